/*
 * Binds a ButtonTypeData model for the given attribute to a radio buttons part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.attrview.data.ButtonTypeData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class ButtonTypePair extends HTMLStylePair {
  public ButtonTypePair(AVPage page, String[] tagNames, String attribute, Composite container, String labelName) {
    super(page, tagNames, attribute, container, labelName);
    // Runs create() after the superclass constructor has stored the page, tag names and attribute.
    createContents();
  }
  protected void create(){
    data = new ButtonTypeData(page, tagNames, attrName);
    part = new AVRadioButtonsPart(data, parent, title, 3);
  }
}
