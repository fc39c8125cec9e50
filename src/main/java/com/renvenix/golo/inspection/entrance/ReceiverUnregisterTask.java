/*
 * Unregisters the manager's broadcast receiver and clears receiverRegistered; does nothing when no
 * context was ever set or nothing is registered.
 */
package com.renvenix.golo.inspection.entrance;

final class ReceiverUnregisterTask implements Runnable {

	final InspectionManager manager;
	ReceiverUnregisterTask(InspectionManager inspectionManager) {
		manager=inspectionManager;
	}
	@Override
	public final void run() {
		if (manager.context != null && manager.receiverRegistered) {
			manager.context.getApplicationContext().unregisterReceiver(
					manager.receiver);
			manager.receiverRegistered = false;
		}
	}
	
}
