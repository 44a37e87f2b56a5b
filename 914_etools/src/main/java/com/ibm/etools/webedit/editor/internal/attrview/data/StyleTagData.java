/*
 * Filter whose choices are the tag names known to the selector, headed by a localized entry with a
 * null value. Choosing an entry stores its value as the selector's tag name value, and update
 * reads that value back so the list shows the selector's current filter.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

public class StyleTagData extends StyleFilterData {
  /**
   * StyleTagData constructor comment.
   * @param page com.ibm.etools.attrview.sdk.AVPage
   */
  public StyleTagData(AVPage page)  {
  	super(page);
  }
  /**
   * @return com.ibm.etools.attrview.sdk.AVValueItem[]
   */
  protected AVValueItem[] getInitItems() {
    List itemList = new ArrayList();
    // This entry's null value means no tag filter; update leaves the value unspecified when the
    // selector reports null.
    itemList.add(new ValueItem(ResourceHandler._UI_StyleTagData_0, null, isIgnoreCase()));
    String tagNames[] = getTableTagNames();
    if (tagNames != null) {
      for (int nIndex = 0; nIndex < tagNames.length; nIndex++) {
        String tagName = tagNames[nIndex];
        itemList.add(new ValueItem(tagName, tagName, isIgnoreCase()));
      }
    }
    return (AVValueItem[])itemList.toArray(new AVValueItem[itemList.size()]);
  }
  /**
   * @param selection com.ibm.etools.attrview.AVSelection
   */
  protected void update(AVSelection selection) {
  	super.update(selection);
    String tagNameValue = getTableTagNameValue();
  	// No target nodes apply, and the value always counts as unique because it comes from a single
  	// selector.
  	setTargetNodeList(null);
  	setValue(tagNameValue);
  	setValueSpecified(tagNameValue != null);
  	setValueUnique(true);
  }
  protected void updateStyleSelector() {
    setTableTagNameValue(getValue());
  }
}
