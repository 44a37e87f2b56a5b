/*
 * Two-entry choice for an SSI include attribute, offering localized labels for the values file and
 * virtual as NodeAttributeItem entries. The superclass is built with no items, and the constructor
 * then sets the fixed pair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeAttributeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.data.SelectAttributeData;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class SSIIncludeTypeData extends SelectAttributeData {
  /**
   * @param page AVPage
   * @param tagName String[]
   * @param attrName String
   */
  public SSIIncludeTypeData(AVPage page, String tagName[], String attrName) {
    super(page, tagName, attrName, null);
    setItems(getInitItems());
  }
  protected AVValueItem[] getInitItems() {
      return new NodeNameItem[]{
      	new NodeAttributeItem(ResourceHandler._UI_SSIITD_0, "file"), //$NON-NLS-1$
      	new NodeAttributeItem(ResourceHandler._UI_SSIITD_1, "virtual"), //$NON-NLS-1$
      };
  }
}
