/*
 * Binds an AccessKeysData model for the given attribute of the target tags to an editable combo
 * box part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.AccessKeysData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class AccessKeysPair extends HTMLStylePair {
  public AccessKeysPair(AVPage page, String[] targetNames, String attribute, Composite container, String labelName) {
    super(page, targetNames, attribute, container, labelName);
    // Called after the superclass constructor so that create() runs with the inherited fields
    // already set.
    createContents();
  }
  protected void create(){
    data = new AccessKeysData(page, tagNames, attrName);
    part = new AVEditableComboPart(data, parent, title);
  }
}
