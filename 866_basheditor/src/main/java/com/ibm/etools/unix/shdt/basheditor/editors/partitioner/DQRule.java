/*
 * Recognises a double-quoted string as a single word through WordRule. The detector keeps two
 * flags: whether the scan is inside the quotes, and whether the previous character was a
 * backslash. isWordStart opens the string on a double quote. isWordPart then accepts every
 * character up to and including the closing quote, and rejects the character after it. The
 * constructor registers no words, so a match returns the token passed to the constructor.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.WordRule;

public class DQRule
    extends WordRule
    implements IPredicateRule {

  /**
   * The word detector used by this rule.
   *
   */
  private static class StringWordDetector
      implements IWordDetector {
    private boolean _inString = false;
    private boolean _escaped = false;

    /**
     * Creates a double-quoted string detector.
     */
    StringWordDetector() {
      super();
    }

    /**
     * @see IWordDetector#isWordPart
     */
    public boolean isWordPart(char c) {
      // Tracing "a\"b"x: the backslash sets _escaped, so the next quote is taken without closing
      // the string. The final quote clears _inString but is still accepted, and x is then
      // rejected.
      if (!_inString)
        return false;
      if (_escaped) {
        _escaped = false;
      } else {
        _inString = (c != '"');
        _escaped = (c == '\\');
      }
      return true;
    }

    /**
     * @see IWordDetector#isWordStart
     */
    public boolean isWordStart(char c) {
      boolean isStart = (c == '"');
      if (isStart)
        _inString = true;
      return isStart;
    }
  };

  public DQRule(IToken token) {
    super(new StringWordDetector(), token);
  }

  public IToken evaluate(ICharacterScanner cs, boolean resume) {
    return evaluate(cs);
  }

  public IToken evaluate(ICharacterScanner cs) {
    IToken t = super.evaluate(cs);
    return (t);
  }

  public IToken getSuccessToken() {
    return fDefaultToken;
  }
};
