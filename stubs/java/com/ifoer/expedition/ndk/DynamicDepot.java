package com.ifoer.expedition.ndk;
// PLACEHOLDER: to be written
public class DynamicDepot {
    public void DiagnoseMain() {}
}
