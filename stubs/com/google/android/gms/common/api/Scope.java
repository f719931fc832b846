// Stand-in for Play services' Scope (a sign-in scope): the vendor pieces only pass it around.
package com.google.android.gms.common.api;

public final class Scope {
}
