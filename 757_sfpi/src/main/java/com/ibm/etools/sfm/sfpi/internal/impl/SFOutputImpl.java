/*
 * Holds the single message for an operation's output; setMessage rejects null with code 1001, so
 * getMessage returns null only until a message has first been set.
 */
package com.ibm.etools.sfm.sfpi.internal.impl;

import com.ibm.etools.sfm.sfpi.SFException;
import com.ibm.etools.sfm.sfpi.SFMessage;
import com.ibm.etools.sfm.sfpi.SFOutput;

/**
 * The SFOutputImpl is responsible for setting an SFMessage
 */
public class SFOutputImpl implements SFOutput {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private SFMessage message;

	public SFMessage getMessage() {
		
		return message;
	}

	public void setMessage(SFMessage message) throws SFException {
		
        if (message == null) {
            throw new SFException(1001);
        }

        this.message = message;
	}

}
