/*
 * Callbacks a diagnosis reports through, for success, progress, failure and dialog events;
 * DiagnoseService turns most into broadcasts.
 */
package com.renvenix.golo.inspection.interfaces;

/**
 * 体检回调接口
 */
public interface DiagCallBack {

    void diagSuccess(int diagStatus, String diagResult);

    void diagProgress(int progress, String title, String content, int index);

    void diagDialogDismiss();

    void diagFailed(String diagFailedReason, int errorCode);

    void diagDialogShow(String info, int flag);

    void diagBackPressed();
}
