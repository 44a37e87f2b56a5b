/*
 * Builds the scanner for comment text by pairing CMRule with a whitespace rule. One CMToken, taken
 * from colour index 2, is both the default return token and CMRule's success token.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;

import org.eclipse.jface.text.rules.IRule;

public class CMScanner extends BashRuleBasedScanner {
  public CMScanner(ColourManager manager) {
    CMToken cm = new CMToken(manager, 2);

    setDefaultReturnToken(cm);

    IRule[] rules = new IRule[2];
    rules[0] = new CMRule(cm);
    rules[1] = new WSRule(new WhitespaceDetector());
    setRules(rules);
  }
}
