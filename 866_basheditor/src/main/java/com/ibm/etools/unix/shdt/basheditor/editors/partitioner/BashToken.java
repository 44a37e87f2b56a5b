package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourManager;
import com.ibm.etools.unix.shdt.basheditor.editors.colours.ColourToken;

/**
 * Partition token that always answers false for EOF, other and whitespace. Only the undefined flag
 * tells a failed match from a successful one.
 */
abstract class BashToken extends ColourToken {

  /** 
   * True if this is a token representing an 
   * undefined value.
   */
  private boolean fUndefined = false;

  /**
   * Creates a bash token without colour data.
   */
  protected BashToken() {
    super();
  }

  /**
   * Creates a bash token with the given data 
   *	value.
   */
  protected BashToken(ColourManager cm, String partition) {
    super(cm, partition);
  }

  /**
   * Creates a bash token with the given data 
   *	value.
   */
  protected BashToken(ColourManager cm, int index) {
    super(cm, index);
  }

  /**
   * Asks this token whether it represents the EOF 
   * character.
   *
   * Bash tokens never are for the EOF character.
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
   * Bash tokens never are for the general other 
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
   * Bash tokens never are for the white space rule.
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
    // Rules set this on their static failure token. JFace scanners treat an undefined token as no
    // match and go on to the next rule.
    fUndefined = flag;
  }
}
