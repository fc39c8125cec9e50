/* Part of this project's own small replacement for xUtils 2 (see com.lidroid.xutils.HttpUtils): a request's result. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;
}
