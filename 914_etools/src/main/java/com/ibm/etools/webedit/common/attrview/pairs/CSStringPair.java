/*
 * Binds a CSStringData model for the given attribute of the target tags to a plain string entry
 * part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class CSStringPair extends HTMLStylePair{
  public CSStringPair(AVPage page, String[] tagNames, String attribute, Composite parent, String title){
    super(page, tagNames, attribute, parent, title);
    // Runs create() after the inherited fields are set.
    createContents();
  }
  protected void create(){
    data = new CSStringData(page, tagNames, attrName);
    part = new AVStringPart(data, parent, title);
  }
}
