/*
 * Measures and clears files by walking directory trees recursively: the size sums the length of
 * every file below a path, and cleaning deletes a directory's contents depth-first.
 */
package com.androidkun.frame.utils;

import java.io.File;

/**
 * 文件大小、清理
 */
public class FileUtils {

    /**
     * 文件或文件夹（含子文件）的大小，不存在为0
     */
    public static long getFileSize(String path) {
        return getFileSize(new File(path));
    }

    private static long getFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error or missing permission, so such a folder counts as
        // 0.
        if (files != null) {
            for (File child : files) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件；文件夹则删除其中全部内容，保留文件夹本身
     */
    public static void cleanFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    delete(child);
                }
            }
        } else {
            // Also reached for a path that doesn't exist, where delete just returns false; that
            // result is not checked.
            file.delete();
        }
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; for a plain file
        // listFiles is null and it is deleted directly.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 字节转MB
     */
    public static double b2mbDouble(long b) {
        return b / 1024.0 / 1024.0;
    }
}
