package com.lidroid.xutils.http.client;
// PLACEHOLDER: to be written
public class HttpRequest { public enum HttpMethod { GET, POST } }
