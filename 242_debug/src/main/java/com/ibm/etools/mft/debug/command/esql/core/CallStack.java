/*
 * Holds an ESQL call stack as an array of frames, refusing a null array when it is built and
 * rendering the frames with their positions for display.
 */
package com.ibm.etools.mft.debug.command.esql.core;

import com.ibm.etools.mft.debug.command.core.DebugCoreException;

import java.io.Serializable;

/**
 * 
 * this class stores the information of ESQL callstack.  
 * 
 */
public class CallStack implements Serializable {
	/**
	 * The license information
	 */
	private static final String        copyrightNotice =
			"Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = 611212177621125809L;
	/**
	 * Stored as the caller's array reference, and getStackFrames hands back that same reference,
	 * so changes made through either side show in the other.
	 */
	CallStackFrame[] fStackFrames;

	public CallStack(CallStackFrame[] stackFrames) throws DebugCoreException {
		if (stackFrames == null) {
			// Only null is refused; an empty array is accepted, and toString depends on the field
			// never being null.
			throw new DebugCoreException("Flow stack is NULL");
		} else {
			fStackFrames = stackFrames;
		}
	}

	/**
	 * This returns the array of stack frame information.
	 * @return the stack frame information
	 */
	public CallStackFrame[] getStackFrames() {
		return fStackFrames;
	}

	@Override
	public String toString() {
		String strBuffer = "[CallStack->";
		String strSeparator = "";

		// Two frames give "[CallStack->0:<frame0>,1:<frame1>]", and an empty array gives
		// "[CallStack->]"; the separator is empty before the first entry and a comma after it.
		for (int i = 0; i < this.getStackFrames().length; i++) {
			strBuffer = strBuffer + strSeparator + i + ":"
					+ this.getStackFrames()[i];

			strSeparator = ",";
		}

		return strBuffer + "]";
	}

}
