/*
 * Matches runs of number characters as one word through NumberWordDetector. No words are
 * registered, so each match returns the constructor's token, and the resume flag is ignored.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.WordRule;

public class NMRule
    extends WordRule
    implements IPredicateRule {

  public NMRule(IToken token) {
    super(new NumberWordDetector(), token);
  }

  public IToken evaluate(ICharacterScanner cs, boolean resume) {
    return evaluate(cs);
  }

  public IToken getSuccessToken() {
    return fDefaultToken;
  }

};
