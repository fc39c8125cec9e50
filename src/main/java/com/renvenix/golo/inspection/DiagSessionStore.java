package com.renvenix.golo.inspection;
// PLACEHOLDER: to be written
import android.content.Context;
public class DiagSessionStore {
    public static DiagSessionStore getInstance(Context context) { return new DiagSessionStore(); }
    public void release() {}
}
