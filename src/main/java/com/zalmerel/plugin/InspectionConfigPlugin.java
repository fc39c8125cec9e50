/*
 * Cordova plugin that lets the web page download the inspection configuration, unpack it and hand
 * the unpacked path back to the page. Every execute call first rebuilds mHandler, checks that
 * test_serial_no stays inside the base directory and stores it in sn, then dispatches on the
 * action name. "downPre" fills bean through onFinish, and "getparameters" and
 * "download_configuration" do nothing until that has succeeded. Download and unzip events reach
 * mHandler, which forwards them to page JavaScript. The unzipped path is kept in filePath and in
 * SharedPreferences under sn, so "inspection_btn" can recover it after the field is lost.
 */
package com.zalmerel.plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenix.golo.inspection.entrance.InspectionManager;
import com.renvenix.golo.inspection.interfaces.UnZipFileCallBack;
import com.renvenix.golo.inspection.main.UnZipFileUtils;
import com.renvenix.golo.inspection.model.ConfigBean;
import com.zalmerel.plugin.logic.DownloadLogic;
import com.zalmerel.plugin.logic.RequestLogic;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionConfigPlugin extends CordovaPlugin implements RequestLogic.OnRequestFinishListener {

    private TextView resultTxt;
    private TextView unzipfile_result;
    private HttpUtils http;
    private DownloadLogic logic;

    private RequestLogic requestlogic;
    /**
     * Set by the unzip success callback, or read back from preferences; stays null if neither has
     * happened.
     */
    private  String filePath;
    /**
     * Only set by a successful "getConfigParams" response; its ids and signatures feed both
     * download actions.
     */
    private ConfigBean bean;
    private String sn;
    private Handler mHandler;

    /**
     * Overwritten with msg.obj on every handler message; unzip messages carry no obj, so they set
     * it to null.
     */
    private String flag="";
    /**
     * Name of the preferences file that maps each serial number to its unzipped path.
     */
    private  String snshare="snshare";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        Log.e("日志","传入参数-->"+args.toString());
        Log.e("日志","调用方法--》"+action);

        // A download started by an earlier call keeps posting to the Handler it was given; each
        // handler instance writes the same fields and webView.
        initHandler();
        // The first argument must be a JSONObject holding "test_serial_no"; a missing key throws
        // JSONException before any state changes.
        JSONObject cjson = (JSONObject) args.get(0);
        String serialNo = cjson.getString("test_serial_no");    // 得到测试序列号
        // Rejected serials leave sn unchanged, so a bad call cannot retarget later file
        // operations.
        if (!isWithinGoloDir(serialNo)) {
            callbackContext.error("invalid test_serial_no");
            return true;
        }
        sn = serialNo;
        Log.e("test_serial_no",sn);

        http = new HttpUtils();
        logic = DownloadLogic.getInstance();
        requestlogic = RequestLogic.getInstance();
        // Unmatched actions still return true; the matched branches report through sendJavascript
        // or toasts, not through callbackContext.
        if (action.equals("downPre")) {
            requestlogic.getConfigParams(sn, this, cordova.getActivity());

        } else if (action.equals("getparameters")) {

            if (null != bean) {
                // Clears the old ZIP folder so the download cannot mix with a previous archive.
                UnZipFileUtils.deleteFile(Environment.getExternalStorageDirectory()+"/renvenix/golo3/"+sn+"/CN/ZIP/");
                logic.downloadConfigFile(bean.user_id, bean.configId, sn, bean.sign, mHandler);
            }
        } else if (action.equals("download_configuration")) {
            if (null != bean) {
                UnZipFileUtils.deleteFile(Environment.getExternalStorageDirectory()+"/renvenix/golo3/"+sn+"/CN/ZIP/");
                logic.downloadEOBD(bean.user_id, bean.obd_config, sn, bean.obd_sign, mHandler);
            }
        }else if (action.equals("download_sys_ini")) {
            requestlogic.downloadSysIni(sn, this);
        }else if(action.equals("unzipfile_btn")){
            unZipFile();
        }else if(action.equals("getcar_button")){
            requestlogic.getCarInfo(sn, this);
        }else if(action.equals("inspection_btn")){

            String filename=Environment.getExternalStorageDirectory()+ "/renvenix/golo3/"+sn+"/CN/CR_VII/VEHICLES/EUROFORD/V12.20/"+"/dpusys.ini";//文件路径
            File file=new File(filename);
            if(!file.exists()){
                Toast.makeText(cordova.getActivity(), "请先下载体检所需的配置文件!", Toast.LENGTH_LONG).show();
                return true;
            }
            // After the plugin is recreated, the field is empty, so the path saved by the last
            // successful unzip for this serial is reused.
            if(filePath==null){
                SharedPreferences share=cordova.getActivity().getSharedPreferences(snshare,Context.MODE_PRIVATE);
                filePath=share.getString(sn, null);

            }

            if (!InspectionManager.getInstance().isCanStartDiag()){//是否可以诊断

            }else{          //可以诊断则启动诊断界面
                Map<String, String> params=new HashMap<>();
                params.put("filePath",filePath);
                JSONObject json=new JSONObject(params);
                // The page receives a JSON object literal, e.g.
                // updatefilePath({"filePath":"..."}).
                webView.sendJavascript("updatefilePath("+json.toString()+")");
            }
        }
        return true;
    }

    /**
     * Resolves both paths canonically so "..", "." and symlinks are collapsed before comparing.
     * The separator in the prefix check stops a sibling such as "golo3x" from matching "golo3".
     * The base itself is also accepted, e.g. for "." as serial. Any IOException rejects the
     * serial.
     */
    private static boolean isWithinGoloDir(String serialNo) {
        try {
            File base = new File(Environment.getExternalStorageDirectory(), "renvenix/golo3").getCanonicalFile();
            File dir = new File(base, serialNo).getCanonicalFile();
            return dir.equals(base) || dir.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 提示文件是否下载成功
    private  void  initHandler(){

        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                flag=(String) msg.obj;
                // arg1 selects the event: 2 and 6 carry progress in msg.what for the two download
                // channels, 0 and 7 mark their success, 1 is download failure and 4 is unzip
                // success. Other codes, including 5 from a failed unzip, fall through and are
                // ignored.
                switch (msg.arg1) {

                    case 2:
                        LOG.e("下载文件进度1", msg.what + "");
                        webView.sendJavascript("updateDownloadProgress1("+msg.what+")");
                        break;
                    case 0:
                        webView.sendJavascript("updateDownloadProgress1(\"下载成功\")");
                        break;
                    case 1:
                        Toast.makeText(cordova.getActivity(), "下载失败！！", Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        LOG.e("下载文件进度2", msg.what + "");
                        webView.sendJavascript("updateDownloadProgress2("+msg.what+")");
                        break;
                    case 7:
                        webView.sendJavascript("updateDownloadProgress2(\"下载成功\")");
                        break;
                    case 4:
                        Toast.makeText(cordova.getActivity(), "解压成功", Toast.LENGTH_LONG).show();
                        // filePath was assigned by the unzip callback before it posted this
                        // message, so the copy target points at the new unpacked folder.
                        boolean result= UnZipFileUtils.copyFile(Environment.getExternalStorageDirectory() + "/renvenix/golo3/"+ sn+"/CN/CR_VII/VEHICLES/EUROFORD/V12.20/dpusys.ini",filePath + "/dpusys.ini");
                        if (result){
                            Log.e("kevin", "复制成功  ");
                        }else{
                            Log.e("kevin", "复制失败  ");
                        }
                        break;
                    default:
                }
            }
        };

    }

    @Override
    public void onFinish(int responseCode, String tag, Object object) {

        // Only responseCode 0 is acted on; any other code leaves bean and the files as they were.
        if ("getConfigParams".equals(tag)) {
            switch (responseCode) {
                case 0:
                    bean = (ConfigBean) object;
                    break;
            }
        } else if ("downloadSysIni".equals(tag)) {
            switch (responseCode) {
                case 0:
                    String result=(String)object;
                    // Writes the downloaded text as the dpusys.ini file that "inspection_btn"
                    // checks for before starting.
                    saveDpusysIni(result);
                    break;
            }
        } else if ("getCarInfo".equals(tag)) {
            switch (responseCode) {
                case 0:
                    String result=(String)object;
                    new AlertDialog.Builder(cordova.getActivity()).setMessage(result)
                            .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                    break;
            }
        }

    }

    /**
     * Deletes the destination, then unpacks the downloaded archive into it. The callbacks record
     * the outcome in filePath and in preferences.
     */
    private void unZipFile(){

        UnZipFileUtils.deleteFile(Environment.getExternalStorageDirectory()+"/renvenix/golo3/"+sn+"CN/");
        UnZipFileUtils.unZipSingleFiles(Environment.getExternalStorageDirectory() + "/renvenix/golo3/"+ sn+"/CN/ZIP/EUROFORD_V12_20_CN.ZIP",Environment.getExternalStorageDirectory() + "/renvenix/golo3/"+ sn+"CN/", sn,new UnZipFileCallBack() {

            @Override
            public void onUnZipFileFinish(String fromFile, String desFile) {
                filePath=desFile;
                Log.e("kevin", "解压成功filePath：  "+ filePath);

                // Posting defers the toast and file copy to the handler's thread; filePath is
                // already set by then.
                Message msg =new Message();
                msg.arg1=4;
                mHandler.sendMessage(msg);
                SharedPreferences share =cordova.getActivity().getSharedPreferences(snshare,Context.MODE_PRIVATE);
                SharedPreferences.Editor editor =share.edit();
                editor.putString(sn,filePath);
                editor.commit();
            }

            @Override
            public void onUnZipFileing() {
                Log.e("kevin", "正在解压。。。。  ");

            }

            @Override
            public void onUnZipFileFailed(Exception... errors) {
                Log.e("kevin", "解压失败： 请检查是否已下载配置文件 ");
                Message msg =new Message();
                msg.arg1=5;
                mHandler.sendMessage(msg);
                SharedPreferences share=cordova.getActivity().getSharedPreferences(snshare,Context.MODE_PRIVATE);
                // Dropping the saved path stops a later "inspection_btn" from reading an entry
                // from preferences for this serial.
                share.edit().remove(sn).commit();
            }
        });
    }

    private void saveDpusysIni(String result) {

        // Same folder that "inspection_btn" and the unzip copy step read dpusys.ini from.
        String dirPath = Environment.getExternalStorageDirectory()+ "/renvenix/golo3/"+sn+"/CN/CR_VII/VEHICLES/EUROFORD/V12.20/";
        File dir = new File(dirPath);
        if (!dir.exists()){//文件夹不存在则创建
            dir.mkdirs();
        }
        FileWriter fwriter = null;
        try{
            String fileName = dir.getAbsolutePath() + "/dpusys.ini";
            File file = new File(fileName);
            // Deleting and recreating the file replaces any earlier content instead of appending
            // to it.
            if (file.exists()) {// 如果文件存在删除
                file.delete();
            }
            file.createNewFile();// 创建文件
            fwriter = new FileWriter(fileName);
            fwriter.write(result);
        } catch (IOException ex) {
            // A failed write is only logged; the caller gets no signal and the file may be empty
            // or partial.
            ex.printStackTrace();
        } finally {
            try{
                if (fwriter != null) {
                    // Flushes and closes even after a write error, so the file handle is released.
                    fwriter.flush();
                    fwriter.close();
                }
            } catch (IOException ex){
                ex.printStackTrace();
            }
        }
    }
}
