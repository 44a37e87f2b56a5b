/*
 * Binds an AlignData model for the given attribute of the target tags to a dropdown list part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.AlignData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class AlignPair extends HTMLStylePair{
  public AlignPair(AVPage page, String[] targetNames, String attribute, Composite composite, String labelName){
    super(page, targetNames, attribute, composite, labelName);
    // Runs create() once the inherited fields are set by the superclass constructor.
    createContents();
  }
  protected void create(){
    data = new AlignData(page, tagNames, attrName);
    part = new AVDropdownListPart(data, parent, title);
  }
}
