package com.renvenix.golo.inspection.diag;
// PLACEHOLDER: to be written
import java.io.IOException;
import java.util.Timer;
public class DiagnoseTimerHelper {
    public static Timer timer;
    public static DiagnoseTimerHelper getInstance() { return new DiagnoseTimerHelper(); }
    public void closeSocket() throws IOException {}
}
