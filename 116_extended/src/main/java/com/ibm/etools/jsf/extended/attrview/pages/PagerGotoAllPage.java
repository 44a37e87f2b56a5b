/*
 * Edits a goto pager's type attribute as a choice of text, combobox, spinner or slider, shown with
 * localised labels and given its own help text; all other names go to the parent page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.w3c.dom.Node;

public class PagerGotoAllPage extends ExtendedAllPage {

	private static final String[] TYPE_CHOICES_VALUES = { Strings.DEFAULT, "text", "combobox", "spinner", "slider" };
	/**
	 * Display labels paired by index with TYPE_CHOICES_VALUES, so both arrays must keep the same
	 * order and the same count of five.
	 */
	private static final String[] TYPE_CHOICES = { Strings.DEFAULT,
												   ResourceHandler.getString("UI_PROPPAGE_GotoPager_All_Text_1"),
												   ResourceHandler.getString("UI_PROPPAGE_GotoPager_All_ComboBox_2"),
												   ResourceHandler.getString("UI_PROPPAGE_GotoPager_All_Spinner_3"),
												   ResourceHandler.getString("UI_PROPPAGE_GotoPager_All_Slider_4")
												 };

	public void fillAttributeDataMap(Node node, String itemText) {
		if (itemText.equals("type")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", TYPE_CHOICES_VALUES);
			attrDataMap.put("DispValues", TYPE_CHOICES);
			return;
		}
		
		super.fillAttributeDataMap(node, itemText);
	}
	
	public String getAttributeHelp(String name) {
		if (name.equals("type"))
			return ResourceHandler.getString("ATTRHELP_PagerGoto_type");
		return super.getAttributeHelp(name);
	}
}
