/*
 * Supplies attribute metadata and validation for a separator element on the generic all-attributes
 * page. noshade is a boolean choice and align a fixed choice list; height is checked as a length
 * and width as a length or percent. Any other attribute falls through to ExtendedAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

public class SeparatorAllPage extends ExtendedAllPage {

  public void fillAttributeDataMap(Node node, String name) {
    if (name.equals("noshade"))
    {
      attrDataMap.put("Type", "ENUM");
      attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
      attrDataMap.put("DispValues", BOOLEAN_CHOICES);
    }
    else if (name.equals("align"))
    {
      // align gets stored values only and no "DispValues" entry, unlike noshade.
      attrDataMap.put("Type", "ENUM");
      String[] vals = new String[] {
        "left", "center", "right"
      };
      attrDataMap.put("AttrValues", vals);
    }
    else
    {
      // Any other name is handled by the base page.
      super.fillAttributeDataMap(node, name);
    }
  }

	public boolean validateAttrValue(String attribute, String value) {
		boolean error = false;
		// Only width uses the percent-aware check; height accepts a plain length only. The result
		// is whatever the chosen validator returns.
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
