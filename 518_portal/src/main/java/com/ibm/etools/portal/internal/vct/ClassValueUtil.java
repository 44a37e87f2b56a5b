package com.ibm.etools.portal.internal.vct;

public class ClassValueUtil
{
	public static String getRowCssClassValue(boolean isNodeSelected) {
		String rowCssClass = isNodeSelected ? "wpsNavItem selected" : "wpsNavItem";
		return rowCssClass;
	}
	
	/**
	 * For 6.1 it is required to differentiate between Labels and Pages
	 * 
	 * @param isNodeSelected
	 * @param isLabel
	 * @return the class for the row
	 */
	public static String getRowCssClassValueFor61(boolean isNodeSelected, boolean isLabel) {
		
		if(isLabel) {
			return "wptheme-sideNavLabel";
		}
		
		String rowCssClass = isNodeSelected ? "wptheme-sideNavItem wptheme-sideNavSelected" : "wptheme-sideNavItem";
		return rowCssClass;
	}
	
	public static String getTopNavClassValue(boolean firstRow) {
		String classValue = firstRow ? "wpsPageBarFirstRow" : "wpsPageBar";
		return classValue; 
	}
	
	public static String getPageSeparatorClassValue(boolean lastRow) {
		// Note that the last row gets the class without the "1" suffix.
		String classValue = lastRow? "pageBarSeparator" : "pageBarSeparator1";
		return classValue; 
	}
	
}
