package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;

/**
 * The purpose of this scanner is to detect single quoted strings in the edit view.
 */
public class SQScanner extends BashRuleBasedScanner {

	public SQScanner(ColourManager manager) {

		super();
		// Colour index 5 selects this scanner's colour from the manager; the default return token
		// makes any text not matched by the rules take the same colour.
		IToken sq = new ColourToken(manager, 5);
		setDefaultReturnToken(sq);
			
		IRule[] rules = new IRule[2]; 
		// Whitespace is matched separately so runs of blanks are returned as their own tokens.
		rules[0] = new SQRule(sq);
		rules[1] = new WSRule(new WhitespaceDetector());
		setRules(rules);
	}

}
