/*
 * Permission name strings kept as public constants in a nested permission class, so code can refer
 * to them by field rather than by literal.
 */
package com.ixrotro.smell;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixrotro.smell.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ixrotro.smell.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.com.yufa.smell.permission.PROCESS_PUSH_MSG";
  }
}
