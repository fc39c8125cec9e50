/*
 * Part of this project's own small replacement for xUtils 2 (see com.lidroid.xutils.HttpUtils):
 * a request body that its caller has already built as multipart text (the caller sets the
 * Content-Type header with the boundary itself).
 */
package com.lidroid.xutils.http.client.multipart;

import java.nio.charset.Charset;

public class MultipartEntity {
    private final byte[] content;

    public MultipartEntity(HttpMultipartMode mode, String content, Charset charset) {
        this.content = content.getBytes(charset);
    }

    public byte[] getContent() {
        return content;
    }
}
