package com.velrivik.tsmart.cloud.entity;

/**
 * Reply entity of the cloud; no caller reads its fields yet.
 */
public class WeatherEntity {
}
