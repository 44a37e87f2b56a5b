/*
 * Two-entry choice offering localized labels for the size format values bytes and abbrev, set in
 * the constructor once the superclass exists with no items.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class SSISizeFormatTypeData extends SelectData {
  /**
   * @param page AVPage
   * @param tagName String[]
   * @param attrName String
   */
  public SSISizeFormatTypeData(AVPage page, String tagName[], String attrName) {
    super(page, tagName, attrName, null);
    setItems(getInitItems());
  }
  protected AVValueItem[] getInitItems() {
      // isIgnoreCase is read from this data object, so each item's case handling follows this
      // data's setting.
      return new AVValueItem[]{
      	new ValueItem(ResourceHandler._UI_SSISFTD_0, "bytes", isIgnoreCase()) /*$NON-NLS-1$*/,
      	new ValueItem(ResourceHandler._UI_SSISFTD_2, "abbrev", isIgnoreCase()) /*$NON-NLS-1$*/,
      };
  }
}
