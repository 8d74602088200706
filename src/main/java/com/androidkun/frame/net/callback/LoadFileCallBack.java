/*
 * Receives the outcome of loading a file by path: the File, an error text, or progress.
 */
package com.androidkun.frame.net.callback;

import java.io.File;

public interface LoadFileCallBack {
    void loadSuccess(String path, File file);

    void loadFail(String path, String errorStr);

    void inProgress(int progress);
}
