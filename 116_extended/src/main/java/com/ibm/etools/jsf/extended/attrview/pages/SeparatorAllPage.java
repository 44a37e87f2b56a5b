/*
 * Fills the all-attributes table, giving noshade and align fixed enumerated choices and checking
 * height and width values, and passes every other attribute to ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.eclipse.swt.custom.TableTreeItem;

public class SeparatorAllPage extends ExtendedAllPage {

  public boolean fillAttributeData(TableTreeItem item, String name) {
    // Returns true for the two attributes handled here; for any other name the result is whatever
    // the superclass returns.
    boolean specialHandled = true;

    if (name.equals("noshade"))
    {
      item.setData("Type", "ENUM");
      item.setData("AttrValues", BOOLEAN_CHOICES_VALUES);
      item.setData("DispValues", BOOLEAN_CHOICES);
    }
    else if (name.equals("align"))
    {
      item.setData("Type", "ENUM");
      String[] vals = new String[] {
        "left", "center", "right"
      };
      item.setData("AttrValues", vals);
    }
    else
    {
      specialHandled = super.fillAttributeData(item, name);
    }
    return specialHandled;
  }

	public boolean validateAttrValue(String attribute, String value) {
		boolean error = false;
		// The result of the chosen check is returned unchanged: height uses the plain length check
		// and width the check that also accepts a percentage.
		if (attribute.equals("height")) {
			error = validateValueChangeLength(attribute, value);
		} else if (attribute.equals("width")) {
			error = validateValueChangeLengthPercent(attribute, value);
		} else {
			error = super.validateAttrValue(attribute, value);
		}
		return error;
	}

}
