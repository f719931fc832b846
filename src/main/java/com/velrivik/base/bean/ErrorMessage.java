/*
 * Plain holder for an error message, status code and timestamp.
 */
package com.velrivik.base.bean;

public class ErrorMessage {
    public String message;
    public int status;
    public long timestamp;
}
