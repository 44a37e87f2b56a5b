/*
 * A formatting strategy that changes nothing: format returns the content exactly as given, and the
 * start and stop hooks do nothing.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.formatter.IFormattingStrategy;

public class BashParserFormattingStrategy implements IFormattingStrategy {

  public String format(String content, boolean isLineStart, String indentation, int[] positions) {
    return content;
  }

  public void formatterStarts(String initialIndentation) {
    ;
  }

  public void formatterStops() {
    ;
  }

}
