/*
 * Builds the keyword scanner with KWRule alone and a KWToken from colour index 8. Unlike the other
 * scanners here, it sets no default return token and no whitespace rule.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;

import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;

public class KWScanner
    extends BashRuleBasedScanner {
  public KWScanner(ColourManager manager) {
    IToken kw = new KWToken(manager, 8);

    IRule[] rules = new IRule[1];
    rules[0] = new KWRule(kw);
    setRules(rules);
  }
}
