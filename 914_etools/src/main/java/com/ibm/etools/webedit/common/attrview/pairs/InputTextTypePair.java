/*
 * Binds an InputTextTypeData model for the given attribute of the target tags to a dropdown list
 * part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.InputTextTypeData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class InputTextTypePair extends HTMLStylePair{
  public InputTextTypePair(AVPage page, String[] targetNames, String attribute, Composite container, String labelName){
    super(page, targetNames, attribute, container, labelName);
    // Runs create() after the superclass constructor has stored the inherited fields.
    createContents();
  }
  protected void create(){
    data = new InputTextTypeData(page, tagNames, attrName);
    part = new AVDropdownListPart(data, parent, title);
  }
}
