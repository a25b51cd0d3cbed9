/*
 * Declares no members; the RxJava helpers live in RxJavaThread.
 */
package com.ixrotro.smell.util.RxJava;

public class RxJavaUtil {
}
