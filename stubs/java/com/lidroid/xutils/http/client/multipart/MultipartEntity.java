/*
 * Part of this project's own small replacement for xUtils 2 (see com.lidroid.xutils.HttpUtils):
 * a multipart body framed by the given boundary. No part is ever added by the callers, so the body
 * is only the closing delimiter, "--" + boundary + "--" CRLF; the caller sets the Content-Type
 * header itself.
 */
package com.lidroid.xutils.http.client.multipart;

import java.nio.charset.Charset;

public class MultipartEntity {
    private final byte[] content;

    public MultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
        this.content = ("--" + boundary + "--\r\n").getBytes(charset);
    }

    public byte[] getContent() {
        return content;
    }
}
