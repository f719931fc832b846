/*
 * Stand-in for AndroidAutoSize's marker interface (me.jessyan:autosize), which Maven Central does
 * not serve. An activity that implements it opts out of AutoSize's density adaptation; without
 * the library nothing adapts, so the marker carries no members.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
