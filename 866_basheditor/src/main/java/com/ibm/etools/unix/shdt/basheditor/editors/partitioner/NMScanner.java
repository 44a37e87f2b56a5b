/*
 * Builds the number scanner. A ColourToken from colour index 6 is both NMRule's success token and
 * the default return token, so unmatched text shares that colour. WSRule handles whitespace.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;

public class NMScanner
    extends BashRuleBasedScanner {
  public NMScanner(ColourManager manager) {
    IToken num = new ColourToken(manager, 6);

    setDefaultReturnToken(num);

    IRule[] rules = new IRule[2];
    rules[0] = new NMRule(num);
    rules[1] = new WSRule(new WhitespaceDetector());
    setRules(rules);
  }
}
