package com.ibm.etools.pd.core.action;

import java.util.EventObject;

/**
 * A profiling event: the trace object it concerns (its source) and its kind.
 */
public class ProfileEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private int kind;

	public ProfileEvent(Object source, int kind) {
		super(source);
		this.kind = kind;
	}

	/** @return the kind of the event */
	public int getKind() {
		return kind;
	}

	/** Sets the trace object the event concerns. */
	public void setSource(Object source) {
		this.source = source;
	}

	/** Sets the kind of the event (read with {@link #getKind}). */
	public void setType(int kind) {
		this.kind = kind;
	}
}
