package com.lidroid.xutils.http.client.multipart;
// PLACEHOLDER: to be written
public enum HttpMultipartMode { STRICT }
