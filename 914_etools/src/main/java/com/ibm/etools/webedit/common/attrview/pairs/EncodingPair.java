/*
 * Binds an EncodingData model for the given attribute to a dropdown list part built with its extra
 * flag set to true.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.EncodingData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class EncodingPair extends HTMLStylePair {
  public EncodingPair(AVPage page, String[] targetNames, String attribute, Composite composite, String labelName){
    super(page, targetNames, attribute, composite, labelName);
    // Runs create() after the superclass constructor has stored the inherited fields.
    createContents();
  }
  protected void create(){
    data = new EncodingData(page, tagNames, attrName);
    part = new AVDropdownListPart(data, parent, title, true);
  }
}
