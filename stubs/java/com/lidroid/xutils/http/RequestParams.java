/* Part of this project's own small replacement for xUtils 2 (see com.lidroid.xutils.HttpUtils): a request's headers and body. */
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private MultipartEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setBodyEntity(MultipartEntity entity) {
        bodyEntity = entity;
    }

    public MultipartEntity getBodyEntity() {
        return bodyEntity;
    }
}
