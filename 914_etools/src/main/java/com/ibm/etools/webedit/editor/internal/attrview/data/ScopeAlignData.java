package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.ScopeData;

/**
 * Adds no behaviour to ScopeData; it only gives this attribute its own data type.
 */
public class ScopeAlignData extends ScopeData {
  /**
   * @param page AVPage
   * @param tagName String[]
   * @param attrName String
   */
  public ScopeAlignData(AVPage page, String tagName[], String attrName) {
    super(page, tagName, attrName);
  }
}
