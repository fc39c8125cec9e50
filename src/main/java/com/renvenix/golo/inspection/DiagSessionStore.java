/*
 * Keeps one lazily created session per process; release clears the shared instance only while it
 * is still this object, so an older session cannot discard a newer one.
 */
package com.renvenix.golo.inspection;

import android.content.Context;

/**
 * 体检会话：每个体检进程一个，服务关闭时释放，下一次getInstance开始新的会话。
 */
public class DiagSessionStore {
    private static DiagSessionStore instance;

    public static synchronized DiagSessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new DiagSessionStore();
        }
        return instance;
    }

    public void release() {
        synchronized (DiagSessionStore.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
