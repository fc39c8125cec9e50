package com.lidroid.xutils.http;
// PLACEHOLDER: to be written
public class ResponseInfo<T> { public T result; }
