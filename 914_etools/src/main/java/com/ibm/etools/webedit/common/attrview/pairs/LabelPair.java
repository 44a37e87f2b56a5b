/*
 * Shows a TextData model for the target tags in a label part, with no attribute name.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVLabelPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TextData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class LabelPair extends HTMLStylePair {
  public LabelPair(AVPage page, String[] targetNames, Composite composite, String labelName){
    super(page, targetNames, (String) null, composite, labelName);
    // Runs create() once the inherited fields are set.
    createContents();
  }
  protected void create(){
    data = new TextData(page, tagNames);
    part = new AVLabelPart(data, parent, title);
  }
}
