/*
 * Accepts a typed or pasted edit only when every inserted character is an uppercase letter, digit,
 * $, @, # or *.
 */
package com.ibm.etools.team.sclm.bwb.util;

import java.util.regex.Pattern;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * A simple verifier for entry data.  
 */
public class FilterFieldVerifier implements VerifyListener{
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Lowercase text is rejected, not converted; an empty insertion, as in a deletion, matches and
	 * is allowed.
	 */
	private static final Pattern p = Pattern.compile("[A-Z0-9$@#\\*]*"); //$NON-NLS-1$
    public void verifyText(VerifyEvent e) {
        e.doit = p.matcher(e.text).matches();
    }
}
