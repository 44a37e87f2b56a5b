/*
 * Binds a FontSizeData model for the given attribute to an editable combo part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.FontSizeData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class FontSizePair extends HTMLStylePair {
  /**
   * Unlike the fill flags of other pairs, this flag goes to the data model, not to the part.
   */
  private boolean full;
  public FontSizePair(AVPage page, String[] targetNames, String attribute, Composite container, String labelName, boolean full){
    super(page, targetNames, attribute, container, labelName);
    // Stored before createContents because create() passes it to FontSizeData.
    this.full = full;
    createContents();
  }
  protected void create(){
    data = new FontSizeData(page, tagNames, attrName, full);
    part = new AVEditableComboPart(data, parent, title);
  }
}
