package com.ibm.iwt.crawler.common;

import java.util.Vector;

/**
 * One job of the site crawler (listing or fetching one resource), run by a {@link Worker} through
 * {@link #perform()}. It can be told to stop, and tells its listeners each state it reaches.
 */
public abstract class Connection {

	private volatile boolean stopFlag = false;

	private int state;

	private final Vector listeners = new Vector();

	/**
	 * Does the job of the connection.
	 */
	public abstract void perform();

	public void setStopFlag() {
		stopFlag = true;
	}

	public boolean shouldStop() {
		return stopFlag;
	}

	public int getState() {
		return state;
	}

	public void addConnectionListener(ConnectionListener listener) {
		if (!listeners.contains(listener)) {
			listeners.addElement(listener);
		}
	}

	/**
	 * Records the state and tells it to the listeners.
	 */
	protected void setState(int newState) {
		state = newState;
		ConnectionEvent event = new ConnectionEvent(this, newState);
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++) {
			((ConnectionListener) current[i]).connectionStateChanged(event);
		}
	}
}
