package com.lidroid.xutils.http.client.multipart;
// PLACEHOLDER: to be written
import java.nio.charset.Charset;
public class MultipartEntity {
    public MultipartEntity(HttpMultipartMode mode, String content, Charset charset) {}
}
