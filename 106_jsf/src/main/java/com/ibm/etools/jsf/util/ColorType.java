/*
 * Supplies a combo box's color entries and turns a chosen entry into a color value. Colors found
 * in the current document that are not plain color names come first, followed by ColorUtil's
 * display and value pairs.
 */
package com.ibm.etools.jsf.util;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.HashSet;

public class ColorType extends ComboDataType {
	
		
	public ColorType(DocumentUtil docUtil) {
		super(docUtil);
	}
		

	public String getValueString(String value,boolean strict) {		
		
		if(type != 2)  
			return NOT_FOUND_STRING ; 

		String result = super.getValueString(value);
		// The not-found marker is compared by reference, so only the superclass's exact constant
		// counts; in that case the raw input is used as the value.
		if(result == NOT_FOUND_STRING) 
			result = value;
		
		if(!strict) 
			return result;
			
		// validation 
		if(!isValidColorName(result) && !isValidRGBString(result))
					return NOT_FOUND_STRING;
		
		return result;
	}
	
	protected void	initData() {
		
		initTable(-1);

		HashSet collected = new HashSet();
		if(docUtil != null) {
			String[] colors = com.ibm.etools.webedit.utils.CollectionUtil.collectColors(docUtil.getModel().getDocument()); // mended: the collector has no collectColors()
			if(colors != null) {
				for(int i=0; i < colors.length; i++) {
					if(!isValidColorName(colors[i]))
						if(collected.add(colors[i])) 
								add(colors[i]);
				}
			}
		}		
		
		String[] displayList = ColorUtil.getDisplayList();
		String[] valuesList = ColorUtil.getValueList();
		// displayList is read with the same index as valuesList, so it must be at least as long.
		for(int i = 0; i < valuesList.length; i++)  { 
			add(displayList[i], valuesList[i]);
				
		}
		
	}
	
	private boolean isValidColorName(String color) {
		return ColorUtil.isValidColorName(color, false);	
	}
	
	private boolean isValidRGBString(String color) {
		return ColorUtil.isValidRGBString(color, false);
	}
		
	
	
}
