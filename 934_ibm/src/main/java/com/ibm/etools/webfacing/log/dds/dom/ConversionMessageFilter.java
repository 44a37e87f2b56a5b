/*
 * Accepts a compile message only when its identifier starts with DDX and has more than three
 * characters, so a bare "DDX" is rejected.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.IMessageFilter;

public class ConversionMessageFilter implements IMessageFilter {

	public static final String COPYRIGHT = "© Copyright IBM Corporation 2005 all rights reserved.";

	/**
	 * @see com.ibm.etools.iseries.dds.dom.IMessageFilter#include(CompileError)
	 */
	public boolean include(CompileError error) {
		// A null error or null identifier returns false instead of throwing.
		if ((error == null) || (error.getMessageId() == null)
				|| (error.getMessageId().length() <= 3))
			return false;

		return error.getMessageId().startsWith("DDX");
	}

}
