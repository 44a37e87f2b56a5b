/*
 * Builds the scanner for heredoc text, with HDRule and a whitespace rule sharing one HDToken. It
 * also reports how far the scan has moved into the current token.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;

import org.eclipse.jface.text.rules.IRule;

public class HDScanner extends BashRuleBasedScanner {
  public HDScanner(ColourManager manager) {
    HDToken hd = new HDToken(manager, 1);
    setDefaultReturnToken(hd);
    IRule[] rules = new IRule[2];
    rules[0] = new HDRule(hd);
    rules[1] = new WSRule(new WhitespaceDetector());
    setRules(rules);
  }

  /**
   * The current offset minus the token start; for example, a token starting at 10 with the offset
   * at 13 gives 3.
   */
  public int getOffsetInToken() {
    return fOffset - getTokenOffset();
  }
}
