/* Part of this project's own small replacement for xUtils 2 (see com.lidroid.xutils.HttpUtils): the multipart mode callers name. */
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode { STRICT }
