/*
 * Maps a navigation spec id to user-facing strings from ResourceHandler, using the inherited spec
 * checks; checks run in a fixed order and the first match wins.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.util.SiteTagObject;

public class NavSpecSampleUtil extends SiteTagObject {

	
	/**
	 * Returns an empty string when no check matches; bar and image-tab ids get no title here.
	 */
	public static String getTitleText(String id) {
		String result = "";
		if (isNavHorizontal(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Insert_Horizontal_Bar_1;
		} else if (isNavVertical(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Insert_Vertical_Bar_2;
		} else if (isNavHorizontalGr(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Insert_Horizontal_Tabs_3;
		} else if (isNavVerticalGr(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Insert_Vertical_Tabs_4;
		} else if (isNavDropdown(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Insert_Drop_Down_Menu_5;
		} else if (isNavSitemap(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Insert_Site_Map_6;
		} else if (isNavTrail(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Insert_Navigation_Trail_7;
		} 
		else if (isNavHorizontalMn(id)) {
			result = ResourceHandler.NavSpecSampleUtil_0;
		} else if (isNavVerticalMn(id)) {
			result = ResourceHandler.NavSpecSampleUtil_1;
		} else if (isNavTabMn(id)) {
			result = ResourceHandler.NavSpecSampleUtil_2;
		}
		return result;
	}
	
	/**
	 * Unlike getTitleText, it also covers bar and image-tab ids and falls back to a default label,
	 * so it never returns an empty string.
	 */
	public static String getTypeLabel(String id) {
		String result = "";
		if (isNavHorizontal(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Horizontal_Bar_Type_8;
		} else if (isNavVertical(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Vertical_Bar_Type_9;
		} else if (isNavHorizontalGr(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Horizontal_Tabs_Type_10;
		} else if (isNavVerticalGr(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Vertical_Tabs_Type_11;
		} else if (isNavDropdown(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Drop_Down_Menu_Type_12;
		} else if (isNavSitemap(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Site_Map_Type_13;
		} else if (isNavTrail(id)) {
			result = ResourceHandler._UI_EXTENSIONS_Navigation_Trail_Type_14;
		}
		else if (isNavHorizontalMn(id)) {
			result = ResourceHandler.NavSpecSampleUtil_3;
		} else if (isNavVerticalMn(id)) {
			result = ResourceHandler.NavSpecSampleUtil_4;
		} else if (isNavTabMn(id)) {
			result = ResourceHandler.NavSpecSampleUtil_5;
		}
		else if (isNavBar(id)) {
			result = ResourceHandler.NavSpecSampleUtil_6;
		}
		else if (isNavImgTab(id)) {
			result = ResourceHandler.NavSpecSampleUtil_7;
		}
		else{
			result = ResourceHandler.NavSpecSampleUtil_8;
		}
		return result;
	}
}
