package com.renvenix.golo.inspection.main;
// PLACEHOLDER: to be written
class GuardThread extends Thread {
    GuardThread(int delay) {}
}
