/*
 * Matches identifiers as words through WordRule. A word must start with a character that BashLexer
 * accepts as an identifier start, and may continue with identifier-start or number-start
 * characters. The constructor registers no words, so every match returns the token passed in.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.parser.BashLexer;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.WordRule;

public class IDRule
    extends WordRule
    implements IPredicateRule {
  /**
   * The word detector used by this rule.
   *
   */
  private static class IdentifierWordDetector
      implements IWordDetector {
    /**
     * Creates an identifier detector.
     */
    IdentifierWordDetector() {
    }

    /**
     * @see IWordDetector#isWordPart
     */
    public boolean isWordPart(char c) {
      // Continuation also accepts number-start characters, which isWordStart does not, so these
      // characters may follow the first one but cannot begin a word.
      boolean isWordPart = BashLexer.isIdentifierStartChar(c) || BashLexer.isNumberStartChar(c);
      return isWordPart;
    }

    /**
     * @see IWordDetector#isWordStart
     */
    public boolean isWordStart(char c) {
      boolean isWordStart = BashLexer.isIdentifierStartChar(c);
      return isWordStart;
    }
  };

  public IDRule(IToken token) {
    super(new IdentifierWordDetector(), token);

  }

  /**
   * The resume flag is ignored; each call scans afresh from the current position.
   */
  public IToken evaluate(ICharacterScanner cs, boolean resume) {
    return evaluate(cs);
  }

  public IToken getSuccessToken() {
    // This is the token given to the constructor, which is the only result a match can produce.
    return fDefaultToken;
  }
};
