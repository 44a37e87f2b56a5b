/*
 * Binds CommentData, which is built from the page and tag names alone, to a text part whose text
 * goes through the given converter.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.attrview.sdk.AVTextPart;
import com.ibm.etools.webedit.common.attrview.data.CommentData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class CommentPair extends HTMLStylePair {
  private AVTextConverter converter;
  public CommentPair(AVPage page, String[] targetNames, Composite composite, String labelName, AVTextConverter converter) {
    // No attribute name: the comment data is built without one.
    super(page, targetNames, (String) null, composite, labelName);
    // Assigned before createContents because create() hands the converter to the text part.
    this.converter = converter;
    createContents();
  }
  protected void create(){
    data = new CommentData(page, tagNames);
    part = new AVTextPart(data, parent, title, converter, false, true, true);
  }
}
