/*
 * A word detector whose start and continuation use the same test, BashLexer.isNumberStartChar, so
 * a number word is any unbroken run of such characters.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import com.ibm.etools.unix.shdt.parser.BashLexer;

import org.eclipse.jface.text.rules.IWordDetector;

class NumberWordDetector
    implements IWordDetector {
  public boolean isWordPart(char c) {
    return BashLexer.isNumberStartChar(c);
  }

  public boolean isWordStart(char c) {
    return BashLexer.isNumberStartChar(c);
  }
}
