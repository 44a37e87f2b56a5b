/*
 * Builds the scanner for double-quoted text. A ColourToken from colour index 4 is both DQRule's
 * success token and the default return token, so text that no rule matches gets the same colour.
 * WSRule handles whitespace.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;

public class DQScanner
    extends BashRuleBasedScanner {
  public DQScanner(ColourManager manager) {
    IToken dq = new ColourToken(manager, 4);

    setDefaultReturnToken(dq);

    IRule[] rules = new IRule[2];
    rules[0] = new DQRule(dq);
    rules[1] = new WSRule(new WhitespaceDetector());
    setRules(rules);
  }
}
