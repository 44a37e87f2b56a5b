/*
 * Sets the editing rules for a table-based panel box layout tag. frame, rules and align list raw
 * values. layout and valign pair stored values with localized display strings, and summary opens a
 * text-area dialog. Every other name goes to the parent. validateAttrValue gives cellpadding,
 * cellspacing and border the length check, and width and height the percent variant.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

/**
 * ExtendedAllPage  for table-based panel box layouts.
 */
public class PanelBoxLayoutAllPage extends ExtendedAllPage{

	/**
	 * Parallel to LAYOUT_CHOICES: "lineDirection" at index 1 is stored when Messages.Horizontal_10
	 * is picked, and "pageDirection" at index 2 when Messages.Vertical_9 is picked. Both arrays
	 * must keep the same length and order.
	 */
	private static final String[] LAYOUT_CHOICES_VALUES = {
		Strings.DEFAULT,
		"lineDirection", //$NON-NLS-1$
		"pageDirection" //$NON-NLS-1$
	};

	private static final String[] LAYOUT_CHOICES = {
		Strings.DEFAULT,
		Messages.Horizontal_10,
		Messages.Vertical_9
	};

	/**
	 * Parallel to VALIGN_CHOICES by index, so "middle" at index 2 pairs with Messages._Middle_1. A
	 * new value needs a display entry at the same position.
	 */
	private static final String[] VALIGN_CHOICES_VALUES = {
		Strings.DEFAULT,
		"top", //$NON-NLS-1$
		"middle", //$NON-NLS-1$
		"bottom" //$NON-NLS-1$
	};

	private static final String[] VALIGN_CHOICES = {
		Strings.DEFAULT,
		Messages._Top_1,
		Messages._Middle_1,
		Messages._Bottom_1
	};


	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
		if (name.equals("frame")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");	
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					Strings.DEFAULT,
						"void" //$NON-NLS-1$
						, "above" //$NON-NLS-1$
						, "below" //$NON-NLS-1$
						, "hsides" //$NON-NLS-1$
						, "lhs" //$NON-NLS-1$
						, "rhs" //$NON-NLS-1$
						, "vsides" //$NON-NLS-1$
						, "box" //$NON-NLS-1$
						, "border" //$NON-NLS-1$
			});
		}
		else if (name.equals("rules")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");	
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					Strings.DEFAULT,
						"none", //$NON-NLS-1$
						"groups", //$NON-NLS-1$
						"rows", //$NON-NLS-1$
						"cols", //$NON-NLS-1$
						"all" //$NON-NLS-1$
			});
		}
		else if (name.equals("summary")) { //$NON-NLS-1$
			// summary gets a text-area dialog rather than a URL dialog; this page does not
			// override openDialogBox, so the inherited one handles it.
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$
			attrDataMap.put("DialogType", "TextArea"); //$NON-NLS-1$
		}
		else if(name.equals("layout")){
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", LAYOUT_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", LAYOUT_CHOICES);
		}
		else if(name.equals("align")){
			attrDataMap.put("Type", "ENUM");				
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					Strings.DEFAULT,
						"left", //$NON-NLS-1$
						"center", //$NON-NLS-1$
						"right" //$NON-NLS-1$
			});						
		}
		else if(name.equals("valign")){
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", VALIGN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", VALIGN_CHOICES);
		}
		else{
			super.fillAttributeDataMap(node, name);
		}
	}

	public boolean validateAttrValue(String name, String value) {
		// These three take the plain length check; width and height use the percent variant.
		if(name.equals("cellpadding") || name.equals("cellspacing") || name.equals("border") )
			return validateValueChangeLength(name,value);
		if(name.equals("width") || name.equals("height") )
			return validateValueChangeLengthPercent(name,value);
		return super.validateAttrValue(name, value);
	}

}
