package com.ixrotro.smell.util;

/**
 * 界面操作封装
 */

public class AppOperationUtil {

}
