/*
 * Matches bash reserved words. The detector reads a run of identifier-start characters, and
 * WordRule looks the run up among the reserved words, each mapped to the constructor's token. The
 * one-argument WordRule constructor leaves the default token undefined, so a run that is not a
 * reserved word is unread and reported as undefined.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.parser.BashLexer;
import com.ibm.etools.unix.shdt.parser.IBashReservedWord;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.WordRule;

public class KWRule
    extends WordRule
    implements IPredicateRule {
  /**
   * The word detector used by this rule.
   *
   */
  private static class KeywordDetector
      implements IWordDetector {
    /**
     * Creates a keyword detector.
     */
    KeywordDetector() {
    }

    /**
     * @see IWordDetector#isWordPart
     */
    public boolean isWordPart(char c) {
      // Parts use the same test as starts, so the run ends at the first character that could not
      // begin an identifier.
      boolean isWordPart = BashLexer.isIdentifierStartChar(c);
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

  public KWRule(IToken token) {
    super(new KeywordDetector());
    // Every reserved word maps to the same keyword token; a repeated entry just replaces its
    // mapping with that same token.
    for (int i = 0; i < IBashReservedWord.reservedWord.length; ++i) {
      String word = IBashReservedWord.reservedWord[i];
      addWord(word, token);
    }

  }

  public IToken evaluate(ICharacterScanner cs, boolean resume) {
    return evaluate(cs);
  }

  public IToken getSuccessToken() {
    // This is WordRule's default token, which is undefined here rather than the keyword token.
    return fDefaultToken;
  }
}
