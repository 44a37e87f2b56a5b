/*
 * Holds one two-column summary row: a label with its mnemonic marker removed, and a second text,
 * each returned by column index.
 */
package com.ibm.etools.subuilder.mqudf.table;

public class SummaryTableElement {

  private String firstText;
  private String secondText;

  /**
   * Strips the mnemonic marker '&' from the first text; a parenthesized
   * mnemonic such as "(&X)" is removed entirely.
   */
  public SummaryTableElement(String firstText, String secondText) {
    int i = firstText.indexOf("&");
    if (i != -1) {
      // The bracketed form needs ')' two places after '&' and '(' just before it at index 1 or
      // later. For example, "Name(&N)" (i=5) becomes "Name". Otherwise only the '&' is dropped, so
      // "&Name" becomes "Name" and "(&X)" at index 0 becomes "(X)".
      if ((i + 2 <= firstText.length() - 1) && (firstText.charAt(i + 2) == ')') && (i - 1 > 0) && (firstText.charAt(i - 1) == '(')) {
        this.firstText = firstText.substring(0, i - 1) + firstText.substring(i + 3, firstText.length());
      } else {
        this.firstText = firstText.substring(0, i) + firstText.substring(i + 1, firstText.length());
      }
    } else {
      this.firstText = firstText;
    }
    this.secondText = secondText;
  }

  public String getText(int columnIndex) {
    if (columnIndex == 0) {
      return firstText;
    }
    if (columnIndex == 1) {
      return secondText;
    }
    // Any other column index gives an empty cell.
    return "";

  }
}
