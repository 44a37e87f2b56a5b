// Stand-in: WebSphere Application Server's configuration session (com.ibm.websphere.management.Session), outside code.
package com.ibm.websphere.management;

/** A configuration workspace session; each new session has its own id. */
public class Session {

	private static long next = System.currentTimeMillis();

	private final String sessionId;

	public Session() {
		synchronized (Session.class) {
			sessionId = Long.toString(next++);
		}
	}

	public String toString() {
		return "Session " + sessionId; //$NON-NLS-1$
	}
}
