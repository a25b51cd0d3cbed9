/*
 * Copies a bundled asset into a folder and empties folders, logging failures rather than throwing;
 * the copy streams through an 8 KB buffer, so large assets never sit whole in memory.
 */
package com.ixrotro.smell.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * 把 assets 中的一个文件拷贝到 destDir 下（同名），目录不存在时创建
     */
    public static void copyAssetsSingleFile(Context context, String assetName, String destDir) {
        // A null context copies nothing, a file of the same name is overwritten, and a copy that
        // fails midway can leave a partial file.
        if (context == null) return;
        File dir = new File(destDir);
        if (!dir.exists()) dir.mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Clog.e(e);
        }
    }

    /**
     * 清空文件夹里的内容（保留文件夹）
     */
    public static void cleanFolder(String folder) {
        AppUtil.cleanFolder(folder);
    }
}
