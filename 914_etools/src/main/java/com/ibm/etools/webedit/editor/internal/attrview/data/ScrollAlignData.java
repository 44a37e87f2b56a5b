package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.YesNoData;

/**
 * Adds no behaviour to YesNoData; it only gives this attribute its own type.
 */
public class ScrollAlignData extends YesNoData {
  /**
   * @param page AVPage
   * @param tagName String[]
   * @param attrName String
   */
  public ScrollAlignData(AVPage page, String tagName[], String attrName) {
    super(page, tagName, attrName);
  }
}
