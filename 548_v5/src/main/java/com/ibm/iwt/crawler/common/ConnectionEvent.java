package com.ibm.iwt.crawler.common;

import java.util.EventObject;

/**
 * Tells a {@link ConnectionListener} that a {@link Connection} (the source) reached a state.
 */
public class ConnectionEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final int state;

	public ConnectionEvent(Connection source, int state) {
		super(source);
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
