/*
 * GEF request of type "distribute" that carries one rectangle constraint, set by the caller or
 * created empty on first read.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.gef.Request;

/**
 * Distribute command request.
 */
public class DistributeCommandRequest extends Request {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	public static final String DISTRIBUTE_CMD = "distribute"; //$NON-NLS-1$

	protected Rectangle fConstraint;

	public DistributeCommandRequest() {
		super(DISTRIBUTE_CMD);
	}

	public Rectangle getConstraint() {
		// A null constraint, including one set to null through setConstraint, is replaced by an
		// empty rectangle at the origin, so callers never get null.
		if (fConstraint == null)
			fConstraint = new Rectangle(0, 0, 0, 0);
		return fConstraint;
	}

	public void setConstraint(Rectangle r) {
		fConstraint = r;
	}
}
