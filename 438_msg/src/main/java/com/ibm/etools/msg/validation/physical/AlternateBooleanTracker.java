/*
 * Counts hits through setCount and keeps a separate one-way flag set by setOtherFound. isFound
 * reports any nonzero count, and isCountValid accepts only 8, 16, 24 or 32.
 */
package com.ibm.etools.msg.validation.physical;

class AlternateBooleanTracker {
  public final static String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$
  private int count = 0;
  private boolean otherFound = false;

  private AlternateBooleanTracker() {
  }

  /**
   * The constructor is private, so each call here yields a fresh tracker with a zero count and a
   * clear flag.
   */
  static AlternateBooleanTracker getAlternateBooleanTracker() {
    return new AlternateBooleanTracker();
  }

  int getCount() {
    return this.count;
  }

  boolean isFound() {
    return this.count == 0 ? false : true;
  }

  boolean isCountValid() {
    return this.count == 8 || this.count == 16 || this.count == 24 || this.count == 32;
  }

  boolean isOtherFound() {
    return this.otherFound;
  }

  void setCount() {
    this.count++;
  }

  void setOtherFound() {
    this.otherFound = true;
  }
}
