/*
 * Filter whose choices are the selector's property group names, headed by a localized entry with a
 * null value. Choosing an entry writes its value back as the selector's property group, and update
 * reads that group back as the current value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

public class StylePropertyData extends StyleFilterData {
  /**
   * StylePropertyData constructor comment.
   * @param page com.ibm.etools.attrview.sdk.AVPage
   */
  public StylePropertyData(AVPage page)  {
  	super(page);
  }
  /**
   * @return com.ibm.etools.attrview.sdk.AVValueItem[]
   */
  protected AVValueItem[] getInitItems() {
    List itemList = new ArrayList();
    // This entry's null value stands for no group; update marks the value unspecified whenever the
    // selector reports null.
    itemList.add(new ValueItem(ResourceHandler._UI_StylePropertyData_0, null, isIgnoreCase()));
    String propGroupNames[] = getPropGroupNames();
    if (propGroupNames != null) {
      for (int nIndex = 0; nIndex < propGroupNames.length; nIndex++) {
        String name = propGroupNames[nIndex];
        itemList.add(new ValueItem(name, name, isIgnoreCase()));
      }
    }
    return (AVValueItem[])itemList.toArray(new AVValueItem[itemList.size()]);
  }
  /**
   * @param selection com.ibm.etools.attrview.AVSelection
   */
  protected void update(AVSelection selection) {
  	super.update(selection);
    String propValue = getPropGroupValue();
  	// No target nodes apply here, and the value always counts as unique because it comes from a
  	// single selector.
  	setTargetNodeList(null);
  	setValue(propValue);
  	setValueSpecified(propValue != null);
  	setValueUnique(true);
  }
  protected void updateStyleSelector() {
    setPropGroupValue(getValue());
  }
}
