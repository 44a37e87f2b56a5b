package com.ibm.etools.mft.broker.runtime.model;

/** A viewer told by the broker runtime manager that the deployment log has changed. */
public interface ILogNotifier {
	void notifyViewer();
}
