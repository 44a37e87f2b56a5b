package com.ibm.etools.java.server;

/**
 * The studio's early Java server tooling (no part holds it): a server instance that runs in a
 * Java VM of its own.
 */
public interface IJavaServerInstance {
	void addPropertyChangeListener(java.beans.PropertyChangeListener listener);

	void removePropertyChangeListener(java.beans.PropertyChangeListener listener);
}
