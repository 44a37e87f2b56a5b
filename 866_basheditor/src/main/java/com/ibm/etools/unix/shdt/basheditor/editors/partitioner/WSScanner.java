package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;

/**
 * The purpose of this scanner is to detect whitespace in the edit view.
 */
public class WSScanner extends BashRuleBasedScanner {

	public WSScanner(ColourManager manager) {

		super();
		// Colour index 7 marks whitespace, which is also the default for text the rule leaves
		// unmatched.
		IToken ws = new ColourToken(manager, 7);
		setDefaultReturnToken(ws);
			
		IRule[] rules = new IRule[1]; 
		rules[0] = new WSRule(new WhitespaceDetector());
		setRules(rules);
	}

}
