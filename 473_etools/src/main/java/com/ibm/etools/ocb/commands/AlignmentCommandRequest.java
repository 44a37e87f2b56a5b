/*
 * A request of type "align" that carries an integer alignment type, fixed at construction, and an
 * anchor object that stays null until setAnchorObject is called.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.gef.Request;

public class AlignmentCommandRequest extends Request {

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	public static final String ALIGNMENT_CMD = "align"; //$NON-NLS-1$

	protected int fAlignType;
	protected Object fAnchorObject;
	
	public AlignmentCommandRequest(int align) {
		super(ALIGNMENT_CMD);		
		fAlignType = align;
	}
	
	public int getAlignType() {
		return fAlignType;
	}
	
	public Object getAnchorObject() {
		return fAnchorObject;
	}
	
	public void setAnchorObject(Object anchor) {
		fAnchorObject = anchor;
	}
}
