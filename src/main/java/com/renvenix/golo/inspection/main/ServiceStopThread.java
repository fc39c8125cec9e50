package com.renvenix.golo.inspection.main;
// PLACEHOLDER: to be written
class ServiceStopThread extends Thread {
}
