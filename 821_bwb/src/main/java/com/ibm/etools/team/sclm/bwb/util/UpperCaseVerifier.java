package com.ibm.etools.team.sclm.bwb.util;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/** Makes what is typed into a text field upper case (SCLM names are upper case). */
public class UpperCaseVerifier implements VerifyListener {

	public void verifyText(VerifyEvent e) {
		if (e.text != null) {
			e.text = e.text.toUpperCase();
		}
	}
}
