/*
 * Supplies attribute choices for a Flash player tag on top of MediaComponentAllPage: some
 * attributes get fixed value lists, all others fall through to the parent, and the src dialog is
 * answered by a file picker.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

/**
 * 
 * All page of the Flash player
 */

public class FlashAllPage extends MediaComponentAllPage {
	
	public FlashAllPage() {
		super();
	}
	
	protected String openSelectUrlDialog()
	{
		// Relies on docUtil, which MediaComponentAllPage stores on the first update call, so
		// update must have run before this dialog opens; the picker is parented to the shell of
		// the All part's second button.
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 6); 
	}

	/**
	 * Paired by index with QUALITY_CHOICES: "autolow" at index 2 is shown as Messages.Autolow_16,
	 * so both arrays must keep the same order and length.
	 */
	static final String[] QUALITY_CHOICES_VALUES = { Strings.DEFAULT, "low", "autolow", "autohigh", "medium", "high", "best"};
	static final String[] QUALITY_CHOICES = {
		Strings.DEFAULT,	
		Messages.Low_15,
		Messages.Autolow_16,
		Messages.Autohigh_17,
		Messages.Medium_18,
		Messages.High_14,
		Messages.Best_19
	};
	
	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("menu") || attrName.equals("loop")) {
			attrDataMap.put("Type", "ENUM");
	        attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);
	        attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}
		else if (attrName.equals("quality")) {
			attrDataMap.put("Type", "ENUM");
	        attrDataMap.put("AttrValues", QUALITY_CHOICES_VALUES);
	        attrDataMap.put("DispValues", QUALITY_CHOICES);
		}
		else if (attrName.equals("salign")) {
			// For salign, scale and wmode only AttrValues is put, with no DispValues entry.
			attrDataMap.put("Type", "ENUM");
	        attrDataMap.put("AttrValues", new String[]{ Strings.DEFAULT, "left", "right", "top", "bottom"});
		}
		else if (attrName.equals("scale")) {
			attrDataMap.put("Type", "ENUM");
	        attrDataMap.put("AttrValues", new String[]{ Strings.DEFAULT, "showall", "noborder", "exactfit"});
		}
		else if (attrName.equals("wmode")) {
			attrDataMap.put("Type", "ENUM");
	        attrDataMap.put("AttrValues", new String[]{ Strings.DEFAULT, "window", "opaque", "transparent"});
		}
        else {
            super.fillAttributeDataMap(node, attrName);
        }
    }
}
