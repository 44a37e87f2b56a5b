/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** A change of a connector service's connection state. */
public class CommunicationsEvent {
	public static final int BEFORE_CONNECT = 0;
	public static final int AFTER_CONNECT = 1;
	public static final int BEFORE_DISCONNECT = 2;
	public static final int CONNECTION_ERROR = 3;
	public static final int AFTER_DISCONNECT = 4;

	private final IConnectorService system;
	private final int state;

	public CommunicationsEvent(IConnectorService system, int state) {
		this.system = system;
		this.state = state;
	}

	public IConnectorService getSystem() {
		return system;
	}

	public int getState() {
		return state;
	}
}
