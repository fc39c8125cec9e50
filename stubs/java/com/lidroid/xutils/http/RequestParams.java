package com.lidroid.xutils.http;
// PLACEHOLDER: to be written
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
public class RequestParams {
    public void addHeader(String name, String value) {}
    public void setBodyEntity(MultipartEntity entity) {}
}
