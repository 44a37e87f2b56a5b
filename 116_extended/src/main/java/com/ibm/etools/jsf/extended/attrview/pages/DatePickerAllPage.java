/*
 * Gives the date picker's "firstDay" attribute a weekday choice list. Each other name goes to
 * ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

public class DatePickerAllPage extends ExtendedAllPage {

  /**
   * Pairs index by index with WEEKDAY_CHOICES, so "0" is shown as Sunday and "6" as Saturday.
   * Index 0 is Strings.DEFAULT in both arrays.
   */
  static final String[] WEEKDAY_CHOICES_VALUES = new String[] { Strings.DEFAULT, "0", "1", "2", "3", "4", "5", "6"};
  private static final String[] WEEKDAY_CHOICES = new String[] { Strings.DEFAULT,
          ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Sunday_2"),
          ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Monday_1"),
          ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Tuesday"),
          ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Wednesday"),
          ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Thursday"),
          ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Friday"),
          ResourceHandler.getString("UI_PROPPAGE_DatePicker_All_Saturday") };

  public void fillAttributeDataMap(Node node, String name) {
    // Only firstDay uses the weekday enum. The stored value is the digit and the label is only
    // what is displayed.
    if (name.equals("firstDay")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", WEEKDAY_CHOICES_VALUES); //$NON-NLS-1$
      attrDataMap.put("DispValues", WEEKDAY_CHOICES); //$NON-NLS-1$
    } else {
      super.fillAttributeDataMap(node, name);
    }
  }
}
