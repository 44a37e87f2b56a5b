/*
 * Colours text that has no other rule: spaces and tabs get their own token, and everything else
 * gets the default token.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.WhitespaceRule;

/**
 * The purpose of this scanner is to colour unknown content in the edit view.
 */
public class UKScanner extends RuleBasedScanner {

	public UKScanner(ColourManager manager) {

		super();
		IToken uk = new ColourToken(manager, 0);
		// Characters that match no rule are returned with this token, so all non-whitespace text
		// gets the same colour.
		setDefaultReturnToken(uk);
			
		IRule[] rules = new IRule[1]; 
		rules[0] = new WhitespaceRule(new WhitespaceDetector());
		setRules(rules);
	}

}
