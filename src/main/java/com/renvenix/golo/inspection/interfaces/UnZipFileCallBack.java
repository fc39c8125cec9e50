/*
 * Callbacks that UnZipFileUtils.unZipSingleFiles makes at the start, on success and on failure.
 */
package com.renvenix.golo.inspection.interfaces;

/**
 * 解压回调接口
 */
public interface UnZipFileCallBack {

    void onUnZipFileFinish(String fromFile, String desFile);

    void onUnZipFileing();

    void onUnZipFileFailed(Exception... errors);
}
