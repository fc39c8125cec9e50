package com.renvenix.golo.inspection.main;
// PLACEHOLDER: to be written
class DiagCancelThread extends Thread {
    DiagCancelThread(DiagEnter enter) {}
}
