package com.lidroid.xutils;
// PLACEHOLDER: to be written
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import java.io.File;
public class HttpUtils {
    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {}
    public void download(HttpRequest.HttpMethod method, String url, String target, RequestParams params, RequestCallBack<File> callBack) {}
}
