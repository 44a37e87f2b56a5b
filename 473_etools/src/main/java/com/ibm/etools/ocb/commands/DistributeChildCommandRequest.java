/*
 * GEF request of type "distribute child" that pairs one child edit part with a
 * DistributeCommandRequest. Code handling the child can then read the distribute request, and its
 * constraint, through this request.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;

/**
 * Request to distribute a child edit part.
 */
public class DistributeChildCommandRequest extends Request {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Request type passed to the superclass; handlers tell this request apart from a plain
	 * "distribute" request by it.
	 */
	public static final String DISTRIBUTE_CHILD_CMD = "distribute child"; //$NON-NLS-1$

	protected DistributeCommandRequest fDistributeReq;

	protected EditPart fEditPart;

	public DistributeChildCommandRequest(EditPart part, DistributeCommandRequest distReq) {
		super(DISTRIBUTE_CHILD_CMD);
		fEditPart = part;
		fDistributeReq = distReq;
	}

	public DistributeCommandRequest getDistributeRequest() {
		return fDistributeReq;
	}

	public EditPart getEditPart() {
		return fEditPart;
	}
}
