package com.velrivik.lib.itv;

public final class R {
	private R() {
	}
}
