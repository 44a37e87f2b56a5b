package com.ibm.etools.iseries.subsystems.qsys.comm;

import org.eclipse.rse.core.model.IHost;

/**
 * What happened to a connection's interactive job (started, ended, ...: the event type the
 * RSEInteractiveJobHandler fires), and the connection it happened on.
 */
public class InteractiveJobEvent {

	private final int eventType;
	private final IHost connection;

	public InteractiveJobEvent(int eventType, IHost connection) {
		this.eventType = eventType;
		this.connection = connection;
	}

	public int getEventType() {
		return eventType;
	}

	public IHost getConnection() {
		return connection;
	}
}
