/*
 * Stand-in for the native diagnosis engine with the car (the engine library and the car's control
 * units behind the box). DiagnoseMain inspects DiagEnter's DiagModel: it reads the [Systems] section
 * of dpusys.ini in the model's folder (lines SYSTEMNAME=CODE:description;CODE:description, an empty
 * value meaning no faults), goes through the systems one by one reporting progress, and reports
 * the faults found (mode 1) or cleared (mode 2) as JSON. Over Bluetooth it first sends the box the
 * start command. It stops without a result once the stop tag goes off (cancel or failure).
 */
package com.ifoer.expedition.ndk;

import android.content.Context;

import com.renvenix.golo.common.log.ExceptionLog;
import com.renvenix.golo.device.command.BtCommandSender;
import com.renvenix.golo.inspection.main.DiagEnter;
import com.renvenix.golo.inspection.model.DiagModel;
import com.renvenix.golo.inspection.model.FaultBean;
import com.renvenix.golo.inspection.model.FaultSysBean;
import com.renvenix.golo.inspection.utils.MResource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DynamicDepot {

    public void DiagnoseMain() {
        DiagEnter enter = DiagEnter.getInstance();
        Context context = enter.getContext();
        DiagModel model = enter.getDiagModel();
        List<FaultSysBean> systems;
        try {
            systems = readSystems(new File(model.getFilePath(), "dpusys.ini"));
        } catch (IOException e) {
            ExceptionLog.log("读取dpusys.ini失败", e);
            enter.diagFailed(context.getString(
                    MResource.getIdByName(context, "string", "diag_no_config_msg")), 15);
            return;
        }
        int mode = model.getMode();
        boolean clear = mode == DiagEnter.DIAG_MODE_ONEKEY_CLEAR;
        if (enter.getBluetoothSocket() != null) {
            BtCommandSender.getInstance(context).send(
                    BtCommandSender.diagStartCommand(model.getSerialNo(), mode));
        }
        try {
            JSONArray sysArray = new JSONArray();
            int total = 0;
            for (int i = 0; i < systems.size(); i++) {
                if (!enter.getStopTag()) {
                    return;
                }
                FaultSysBean sys = systems.get(i);
                enter.diagProgress((i + 1) * 100 / systems.size(), sys.getSystemName(),
                        (clear ? "清除故障码：" : "检测系统：") + sys.getSystemName(), i + 1);
                JSONObject sysJson = new JSONObject().put("systemName", sys.getSystemName());
                int count = sys.getFaults().size();
                total += count;
                if (clear) {
                    sys.getFaults().clear();
                    sysJson.put("cleared", count);
                }
                JSONArray faults = new JSONArray();
                for (FaultBean fault : sys.getFaults()) {
                    faults.put(new JSONObject().put("faultCode", fault.faultCode)
                            .put("faultDescription", fault.faultDescription));
                }
                sysArray.put(sysJson.put("faults", faults));
            }
            if (!enter.getStopTag()) {
                return;
            }
            JSONObject result = new JSONObject().put("mode", mode).put("systems", sysArray)
                    .put(clear ? "cleared" : "faultCount", total);
            enter.getDiagCallBack().diagSuccess(mode, result.toString());
        } catch (JSONException e) {
            ExceptionLog.log("体检结果生成失败", e);
            return;
        }
        enter.sendBroadcast("com.golo3.action.diagnose.canstartnextdiag");
    }

    /** The systems of the [Systems] section, each with the faults its line lists. */
    private static List<FaultSysBean> readSystems(File ini) throws IOException {
        List<FaultSysBean> systems = new ArrayList<FaultSysBean>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(ini), StandardCharsets.UTF_8));
        try {
            boolean inSystems = false;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.replace("\uFEFF", "").trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    inSystems = line.substring(1, line.length() - 1).trim().equalsIgnoreCase("Systems");
                    continue;
                }
                int eq = line.indexOf('=');
                if (!inSystems || eq <= 0 || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                List<FaultBean> faults = new ArrayList<FaultBean>();
                for (String entry : line.substring(eq + 1).split(";")) {
                    entry = entry.trim();
                    if (entry.length() == 0) {
                        continue;
                    }
                    int colon = entry.indexOf(':');
                    faults.add(colon < 0 ? new FaultBean(entry, "")
                            : new FaultBean(entry.substring(0, colon).trim(), entry.substring(colon + 1).trim()));
                }
                systems.add(new FaultSysBean(line.substring(0, eq).trim(), faults));
            }
        } finally {
            reader.close();
        }
        return systems;
    }
}
