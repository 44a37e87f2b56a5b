package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.rse.ui.MassagerFoldCaseOutsideQuotes;

/**
 * This class is used to help speed up case folding when no delimiters
 * are used.
 */
public class IBMiMassagerFoldCaseOutsideQuotes extends MassagerFoldCaseOutsideQuotes {

	/**
	 * This gets the string as uppercase, outside any delimiters.
	 */
	@Override
	protected String toUpperCase(String inString) {
		// Null and empty input come back unchanged, so neither reaches the folding code.
		if ((inString == null) || (inString.length() == 0)) {return inString;}
		// With no delimiters present the whole string can be uppercased in one pass instead of
		// being scanned for quoted parts.
		if (!hasAnyDelimiters(inString)) {
			return NlsUtil.toUpperCase(inString);
		}
		else {
			return doFolding(inString,true);
		}
	}
	
}
