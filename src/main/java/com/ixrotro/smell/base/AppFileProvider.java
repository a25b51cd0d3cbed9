package com.ixrotro.smell.base;

import android.support.v4.content.FileProvider;

/**
 * 应用文件存取提供器
 */
public class AppFileProvider extends FileProvider {
}
