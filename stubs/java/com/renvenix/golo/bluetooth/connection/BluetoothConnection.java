package com.renvenix.golo.bluetooth.connection;
// PLACEHOLDER: to be written
public class BluetoothConnection {}
