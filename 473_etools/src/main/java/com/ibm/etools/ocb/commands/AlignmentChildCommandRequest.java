/*
 * A request of type "align child" that carries one edit part together with the alignment request
 * it came from; both are fixed in the constructor and only read afterwards.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;

public class AlignmentChildCommandRequest extends Request {

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	public static final String ALIGNMENT_CHILD_CMD = "align child"; //$NON-NLS-1$

	protected AlignmentCommandRequest fAlignRequest;
	protected EditPart fEditPart;
	
	public AlignmentChildCommandRequest(EditPart part, AlignmentCommandRequest request) {
		super(ALIGNMENT_CHILD_CMD);
		fAlignRequest = request;
		fEditPart = part;
	}
	
	public EditPart getEditPart() {
		return fEditPart;
	}
	
	public AlignmentCommandRequest getAlignmentRequest() {
		return fAlignRequest;
	}
}
