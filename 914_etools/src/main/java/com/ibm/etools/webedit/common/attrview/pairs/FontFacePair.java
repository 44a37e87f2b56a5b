/*
 * Binds a FontFaceData model for the given attribute to an editable combo part, whose fill flag
 * can be chosen.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.FontFaceData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class FontFacePair extends HTMLStylePair {
  /**
   * Passed to the combo part; the five-argument constructor uses false.
   */
  private boolean fill;
  public FontFacePair(AVPage page, String[] targetNames, String attribute, Composite composite, String labelName){
    this(page, targetNames, attribute, composite, labelName, false);
  }
  public FontFacePair(AVPage page, String[] targetNames, String attribute, Composite composite, String labelName, boolean fill){
    super(page, targetNames, attribute, composite, labelName);
    // Stored before createContents because create() reads it.
    this.fill = fill;
    createContents();
  }
  protected void create(){
    data = new FontFaceData(page, tagNames, attrName);
    part = new AVEditableComboPart(data, parent, title, fill);
  }
}
