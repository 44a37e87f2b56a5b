/*
 * Binds a HorizontalAlignData model for the given attribute to a dropdown list part whose fill
 * flag can be chosen.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.HorizontalAlignData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class HorizontalAlignPair extends HTMLStylePair{
  /**
   * Passed to the dropdown part; the five-argument constructor uses true, unlike FontFacePair,
   * which defaults to false.
   */
  private boolean fill;
  public HorizontalAlignPair(AVPage page, String[] targetNames, String attribute, Composite container, String labelName){
    this(page, targetNames, attribute, container, labelName, true);
  }
  public HorizontalAlignPair(AVPage page, String[] targetNames, String attribute, Composite container, String labelName, boolean fill){
    super(page, targetNames, attribute, container, labelName);
    // Stored before createContents because create() reads it.
    this.fill = fill;
    createContents();
  }
  protected void create(){
    data = new HorizontalAlignData(page, tagNames, attrName);
    part = new AVDropdownListPart(data, parent, title, fill);
  }
}
