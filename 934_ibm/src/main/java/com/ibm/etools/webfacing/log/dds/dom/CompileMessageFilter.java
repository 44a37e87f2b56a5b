/*
 * Accepts a compile message only when its identifier starts with DDS or DDW and is longer than
 * three characters; null errors and null identifiers are rejected.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.IMessageFilter;

public class CompileMessageFilter implements IMessageFilter {

	public static final String COPYRIGHT = "© Copyright IBM Corporation 2005 all rights reserved.";

	/**
	 * @see com.ibm.etools.iseries.dds.dom.IMessageFilter#include(CompileError)
	 */
	public boolean include(CompileError error) {
		// An identifier of exactly "DDS" has length 3, so it fails this check.
		if ((error == null) || (error.getMessageId() == null)
				|| (error.getMessageId().length() <= 3))
			return false;

		if (error.getMessageId().startsWith("DDS")
				|| error.getMessageId().startsWith("DDW"))
			return true;
		else
			return false;
	}

}
