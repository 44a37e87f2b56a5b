package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

/**
 * Mirrors BashToken but extends ColourToken directly. It always answers false for EOF, other and
 * whitespace, and is undefined only after setUndefined(true).
 */
class KWToken extends ColourToken {

  /** 
   * True if this is a token representing an 
   * undefined value.
   */
  private boolean fUndefined = false;

  /**
   * Creates a keyword token without colour data.
   */
  KWToken() {
    super();
  }

  /**
   * Creates a keyword token with the given data 
   *	value.
   */
  KWToken(ColourManager cm, String partition) {
    super(cm, partition);
  }

  /**
   * Creates a keyword token with the given data 
   *	value.
   */
  public KWToken(ColourManager cm, int index) {
    super(cm, index);
  }

  /**
   * Asks this token whether it represents the EOF 
   * character.
   *
   * Keyword tokens never are for the EOF character.
   *
   * @return <code>false</code>.
   */
  public boolean isEOF() {
    return false;
  }

  /**
   * Asks this token whether it represents some other 
   * token.
   *
   * Keyword tokens never are for the general other 
   * rule.
   *
   * @return <code>false</code>.
   */
  public boolean isOther() {
    return false;
  }

  /**
   * Asks this token whether it represents the undefined 
   * value. 
   *
   * @return <code>true</code> if it represents the undefined value.
   */
  public boolean isUndefined() {
    return fUndefined;
  }

  /**
   * Asks this token whether it represents the whitespace 
   * rule.
   *
   * Keyword tokens never are for the white space rule.
   *
   * @return <code>false</code>.
   */
  public boolean isWhitespace() {
    return false;
  }

  /**
   * Sets whether this token is an undefined value.
   */
  public void setUndefined(boolean flag) {
    fUndefined = flag;
  }
}
