package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;

/**
 * Matches a line comment: an optional single blank or tab, then '#', through the end of the line.
 */
public class CMRule implements IPredicateRule {
  private CMToken fSuccessToken;

  private static final CMToken fFailureToken = new CMToken();

  static {
    fFailureToken.setUndefined(true);
  }

  enum States {
    PrecedingWhiteSpace, HashMark, EndOfComment
  }
  
  /**
   * Offset of the '#' within the current token, recorded when a comment start is found.
   */
  private int _initialBlanks;

  public CMRule(CMToken token) {
    fSuccessToken = token;
  }

  public IToken getSuccessToken() {
    return fSuccessToken;
  }

  /**
   * Resumed scan. While the token offset has not passed the recorded '#', the comment start is
   * looked for again; past it, the rest of the line is consumed.
   */
  public IToken evaluate(ICharacterScanner ics, boolean resume) {

    if (!(ics instanceof PartitionScanner)) {
      return fFailureToken;
    }
    PartitionScanner pcs = (PartitionScanner) ics;
    int tokenOffset = pcs.getOffsetInToken();

    if (tokenOffset <= _initialBlanks) {
      //Does this character sequence represent the hashmark in a comment?
      int commentOffset = offsetToCommentCharacter(pcs);
      if (commentOffset >= 0) {
        _initialBlanks = tokenOffset + commentOffset;
        return evaluatePartialStream(pcs);
      }
      return fFailureToken;
    }
    return evaluatePartialStream(pcs);
  }

  public IToken evaluate(ICharacterScanner ics) {

    _initialBlanks = 0;
    //Does this character sequence represent the hashmark in a comment?
    int offset = offsetToCommentCharacter(ics);
    // A bare '#' gives 0 and is left unread, so it only counts as a comment at column 0 below.
    if (offset > 0) {
      _initialBlanks = offset;
      return evaluatePartialStream(ics);
    }
    //Does this character sequence follow a newline character?
    int column = ics.getColumn();
    if (column == 0) {
      //Is this character sequence preceded by a newline?
      int firstCharacter = ics.read();
      if (firstCharacter == '#') {
        return evaluatePartialStream(ics);
      }
      ics.unread();
    }
    //No, so we simply fail.
    return fFailureToken;
  }

  /**
   * Returns 0 if the next character is '#', 1 if one blank or tab precedes it, else -1. On -1
   * everything read is unread; on 0 the '#' is unread; on 1 both characters stay consumed.
   */
  private int offsetToCommentCharacter(ICharacterScanner pcs) {
    //Does this character sequence represent the hashmark in a comment?
    int offset = 0;
    int firstCharacter = pcs.read();
    if (firstCharacter == ' ' || firstCharacter == '\t') {
      //A leading blank or tab is skipped before looking for the hashmark.
      firstCharacter = pcs.read();
      ++offset;
    }
    if (firstCharacter == '#') {
      if (offset == 0)
        pcs.unread();
      return offset;
    }
    pcs.unread();
    if (offset > 0)
      pcs.unread();
    return -1;
  }

  // Reads the rest of the comment up to and including the end of the line.
  private IToken evaluatePartialStream(ICharacterScanner pcs) {
    int c;
    do {
      c = pcs.read();
      // end of file reached
      if (c < 0) {
        pcs.unread();
        return fSuccessToken;
      }
    } while (c != '\n');
    // The newline is consumed and becomes part of the comment token.
    return fSuccessToken;
  }

}
