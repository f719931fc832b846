/*
 * Creates threads named "thread#" followed by the string form of the thread that calls newThread,
 * not of the new thread itself.
 */
package com.velrivik.base.utils;

import helper.StringBuilderHelper;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, StringBuilderHelper.create( "thread#").append(Thread.currentThread()).toString());
    }
}
