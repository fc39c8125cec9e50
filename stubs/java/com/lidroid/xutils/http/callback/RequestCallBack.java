/*
 * Part of this project's own small replacement for xUtils 2 (see com.lidroid.xutils.HttpUtils):
 * what a request reports, always on the main looper; onStart comes first.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public void onStart() {
    }

    /** total is the Content-Length (-1 if the server gave none), current the bytes read so far. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
