/*
 * Downloads a ZIP file by POSTing hand-built multipart form fields and reports progress to a
 * caller's Handler. A single lazily created instance owns one HttpUtils client that both download
 * methods use. Each method builds the same body from cc, versionDetailId and productSerialNo and
 * sends cc and sign as headers. Each saves the response to a path under external storage built
 * from productSerialNo. The two methods differ only in the arg1 codes and the obj tag they put on
 * their Messages.
 */
package com.zalmerel.plugin.logic;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.renvenix.golo.logger.GoloLog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DownloadLogic {
	/**
	 * Created by getInstance, which is synchronized so that concurrent first calls still yield one
	 * instance.
	 */
	private static DownloadLogic logic;
	private HttpUtils http = new HttpUtils();
	/**
	 * 构造
	 */
	private DownloadLogic() {

	}

	/**
	 * 获取对象
	 */
	public static synchronized DownloadLogic getInstance() {

		if (logic == null) {
			logic = new DownloadLogic();
		}

		return logic;
	}

	/**
	 * 获取车型配置列表文件列表
	 */
	public void downloadConfigFile(String cc, String versionDetailId,
			String productSerialNo, String sign, final Handler handler) {

		RequestParams params = new RequestParams();
		params.addHeader("cc", cc);
		params.addHeader("sign", sign);
		// CRLF that ends every multipart header line, forms the blank line before each value and
		// ends each value.
		String UPLOAD_END_STR = "\r\n";

		// '--'
		String UPLOAD_PRF = "--";

		// The boundary must be the same text in the Content-Type header below and in every
		// delimiter line of the body, or the server cannot split the parts.
		String boundaryStr = "******";
		params.addHeader("Content-Type",
				String.format("multipart/form-data;boundary=%s", boundaryStr));


		// TreeMap orders the parts by key, so the body always lists cc, then productSerialNo, then
		// versionDetailId.
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("cc", cc);
		map.put("versionDetailId", versionDetailId);
		map.put("productSerialNo", productSerialNo);
		StringBuilder strBuider = new StringBuilder();

		String nameEncodeing = " name=";
		String dispositionEncoding = "Content-Disposition: form-data;";

		Set<Map.Entry<String, String>> set = map.entrySet();
		// Each field becomes "--******", a form-data disposition naming the key, plain-text UTF-8
		// and 8bit headers, an empty line and then the value, with every line ending in CRLF.
		for (Map.Entry<String, String> entry : set) {
			strBuider.append(UPLOAD_PRF + boundaryStr + UPLOAD_END_STR);
			strBuider.append(dispositionEncoding);
			strBuider.append(nameEncodeing).append(entry.getKey())
					.append(UPLOAD_END_STR);
			strBuider.append("Content-Type: text/plain; charset=UTF-8").append(
					UPLOAD_END_STR);
			strBuider.append("Content-Transfer-Encoding: 8bit").append(
					UPLOAD_END_STR);
			strBuider.append(UPLOAD_END_STR);
			strBuider.append(entry.getValue());
			strBuider.append(UPLOAD_END_STR); // 数据结束标志

		}
		// Closing delimiter: the boundary wrapped in "--" on both sides marks the end of the last
		// part.
		strBuider.append(UPLOAD_PRF).append(boundaryStr).append(UPLOAD_PRF)
				.append(UPLOAD_END_STR);
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.STRICT,
				strBuider.toString(), Charset.forName("utf-8"));

		params.setBodyEntity(entity);
		
		// Saves the download under a fixed ZIP file name in a folder named after productSerialNo
		// on external storage.
		http.download(HttpRequest.HttpMethod.POST, "http://dlcenter.example/diag/downloadEncryptDiagSoft.action",
				Environment.getExternalStorageDirectory()+"/renvenix/golo3/"+productSerialNo+"/CN/ZIP/"+"EUROFORD_V12_20_CN.ZIP",params,
				new RequestCallBack<File>() {

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						Message msg = new Message();
						msg.arg1 = 2;
						msg.obj = "config";
						// A total of exactly 456 is reported as 0 percent instead of being
						// computed.
						if (total == 456) {
							msg.what = 0;
						} else if (total > 0) {
							// 保留两位小数点
							float previewRate = (float) current / total;
							// The percentage is cut to whole units: 3 of 8 bytes gives 0.375, then
							// 3750, then 37.5, so what = 37.
							float rate = (int) (previewRate * 10000) / 100.0f;

							msg.what = (int) rate;
						} else {
							// When no total is known, arg1 switches to 1, the code that onFailure
							// also sends, and what stays 0.
							msg.arg1 = 1;
						}
						GoloLog.e("...........current........="
										+ current);
						GoloLog.e("...........total........="
										+ total);
						handler.sendMessage(msg);

					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						// arg1 0 with obj "config" tells the Handler that the file is complete.
						Message msg = new Message();
						msg.arg1 = 0;
						msg.obj = "config";
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// No error details reach the Handler: e and s are dropped and only arg1 1
						// is sent.
						Message msg = new Message();
						msg.arg1 = 1;
						msg.obj = "config";
						handler.sendMessage(msg);

					}

					public void onStart() {
						// The start notice uses arg1 3, the same code that downloadEOBD sends, so
						// only obj tells the two downloads apart.
						Message msg = new Message();
						msg.arg1 = 3;
						msg.obj = "config";
						handler.sendMessage(msg);
					}
				});
	}

	/**
	 * 下载EOBD配置文件
	 */
	public void downloadEOBD(String cc, String versionDetailId,
			String productSerialNo, String sign, final Handler handler) {
		// Sends the same headers and multipart body as downloadConfigFile but different Handler
		// codes: 3 for start, 6 for progress, 7 for success and 1 for failure, all tagged
		// "odb_config".
		RequestParams params = new RequestParams();
		params.addHeader("cc", cc);
		params.addHeader("sign", sign);
		String UPLOAD_END_STR = "\r\n";

		// '--'
		String UPLOAD_PRF = "--";

		String boundaryStr = "******";
		params.addHeader("Content-Type",
				String.format("multipart/form-data;boundary=%s", boundaryStr));

		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("cc", cc);
		map.put("versionDetailId", versionDetailId);
		map.put("productSerialNo", productSerialNo);
		StringBuilder strBuider = new StringBuilder();

		String nameEncodeing = " name=";
		String dispositionEncoding = "Content-Disposition: form-data;";

		Set<Map.Entry<String, String>> set = map.entrySet();
		for (Map.Entry<String, String> entry : set) {
			strBuider.append(UPLOAD_PRF + boundaryStr + UPLOAD_END_STR);
			strBuider.append(dispositionEncoding);
			strBuider.append(nameEncodeing).append(entry.getKey())
					.append(UPLOAD_END_STR);
			strBuider.append("Content-Type: text/plain; charset=UTF-8").append(
					UPLOAD_END_STR);
			strBuider.append("Content-Transfer-Encoding: 8bit").append(
					UPLOAD_END_STR);
			strBuider.append(UPLOAD_END_STR);
			strBuider.append(entry.getValue());
			strBuider.append(UPLOAD_END_STR); // 数据结束标志

		}
		strBuider.append(UPLOAD_PRF).append(boundaryStr).append(UPLOAD_PRF)
				.append(UPLOAD_END_STR);
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.STRICT,
				strBuider.toString(), Charset.forName("utf-8"));

		params.setBodyEntity(entity);
		// Uses the same endpoint and destination path as downloadConfigFile.
		http.download(HttpRequest.HttpMethod.POST, "http://dlcenter.example/diag/downloadEncryptDiagSoft.action",
				Environment.getExternalStorageDirectory()+"/renvenix/golo3/"+productSerialNo+"/CN/ZIP/"+"EUROFORD_V12_20_CN.ZIP",params,
				new RequestCallBack<File>() {
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						// Calls the base callback first. The progress math below follows the same
						// rules as in downloadConfigFile, including the 456 case and arg1 falling
						// back to 1.
						super.onLoading(total, current, isUploading);
						GoloLog.e("...........current........="
										+ current);
						GoloLog.e("...........total........="
										+ total);
						Message msg = new Message();
						msg.arg1 = 6;
						msg.obj = "odb_config";
						if (total == 456) {
							msg.what = 0;
						} else if (total > 0) {
							// 保留两位小数点
							float previewRate = (float) current / total;
							float rate = (int) (previewRate * 10000) / 100.0f;

							msg.what = (int) rate;
						} else {
							msg.arg1 = 1;
						}
						handler.sendMessage(msg);

					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						Message msg = new Message();
						// arg1 7 marks success for this download, distinct from the 0 that
						// downloadConfigFile sends.
						msg.arg1 = 7;
						msg.obj = "odb_config";
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						Message msg = new Message();
						msg.arg1 = 1;
						msg.obj = "odb_config";
						handler.sendMessage(msg);

					}

					public void onStart() {
						Message msg = new Message();
						msg.arg1 = 3;
						msg.obj = "odb_config";
						handler.sendMessage(msg);
					}
				});

	}

}
