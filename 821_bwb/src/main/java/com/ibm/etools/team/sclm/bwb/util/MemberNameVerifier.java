package com.ibm.etools.team.sclm.bwb.util;

import java.util.regex.Pattern;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Verifies that the first character is an upper case letter or one of the special
 * characters @, #, or $, and that the characters following it are upper case
 * alphanumeric characters or the special characters @, #, or $.
 */
public class MemberNameVerifier implements VerifyListener {
	
	public final static String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private final static Pattern startCharacterPattern = Pattern.compile("[A-Z$@#][A-Z0-9]*");
	private final static Pattern nonStartCharacterPattern = Pattern.compile("[A-Z0-9$@#]*");
	
	public void verifyText(VerifyEvent e) {
		// Empty text is always allowed, so deletions are never blocked.
		if (e.text.length() == 0) {
			e.doit = true;
		} else {
			if (e.start == 0) {
				// lookingAt checks only a prefix, so at position 0 a text such as "A-" passes
				// because "A" matches.
				e.doit = startCharacterPattern.matcher(e.text).lookingAt();
			} else {
				e.doit = nonStartCharacterPattern.matcher(e.text).matches();
			}
		}
	}
}
