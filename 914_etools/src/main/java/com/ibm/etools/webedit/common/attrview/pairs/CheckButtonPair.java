/*
 * Binds an OnOffData model for the given attribute to a check button part, which can be told to
 * invert the checked state.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class CheckButtonPair extends HTMLStylePair {
  /**
   * Passed to the check button part; the five-argument constructor uses false.
   */
  private boolean reversal;
  public CheckButtonPair(AVPage page, String[] targetNames, String attribute, Composite container, String labelName) {
    this(page, targetNames, attribute, container, labelName, false);
  }
  public CheckButtonPair(AVPage page, String[] targetNames, String attribute, Composite container, String labelName, boolean reversal) {
    super(page, targetNames, attribute, container, labelName);
    // Assigned before createContents because create() reads it; if it were set afterwards, it
    // would still be false when the part is built.
    this.reversal = reversal;
    createContents();
  }
  protected void create(){
    data = new OnOffData(page, tagNames, attrName);
    part = new AVCheckButtonPart(data, parent, null, title, reversal);
  }
}
