/*
 * Stand-in for the SDK's Bluetooth connection to the golo box (a device). DiagEnter only declares a
 * field of this type; the connection itself is the BluetoothSocket that DeviceListActivity opens.
 */
package com.renvenix.golo.bluetooth.connection;

public class BluetoothConnection {
}
