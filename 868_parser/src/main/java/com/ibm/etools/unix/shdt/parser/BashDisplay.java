/*
 * Supplies a tab string and a tab size for display.
 */
package com.ibm.etools.unix.shdt.parser;

public interface BashDisplay {
      public String tabString();
      public int tabSize();
}
