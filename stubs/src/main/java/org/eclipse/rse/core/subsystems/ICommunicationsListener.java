/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** Told when a connector service connects or disconnects. */
public interface ICommunicationsListener {
	void communicationsStateChange(CommunicationsEvent e);

	boolean isPassiveCommunicationsListener();
}
