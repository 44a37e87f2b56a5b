/*
 * Builds the identifier scanner. A ColourToken from colour index 3 is both IDRule's success token
 * and the default return token, so unmatched text gets that colour too. WSRule handles whitespace.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;

public class IDScanner
    extends BashRuleBasedScanner {
  public IDScanner(ColourManager manager) {
    IToken id = new ColourToken(manager, 3);

    setDefaultReturnToken(id);

    IRule[] rules = new IRule[2];
    rules[0] = new IDRule(id);
    rules[1] = new WSRule(new WhitespaceDetector());
    setRules(rules);
  }
}
