/*
 * Hands attribute setup, validation and help for inputHelperDatePicker to an
 * InputHelperDatePickerAllSection, and uses ExtendedAllPage only for names the section does not
 * handle.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.InputHelperDatePickerAllSection;

/**
 * 
 * All page of inputHelperDatePicker
 */

public class DatePickerAllPage extends ExtendedAllPage {
    /**
     * Built with this page during field initialization, before the constructor body sets tagName.
     */
    InputHelperDatePickerAllSection section =new InputHelperDatePickerAllSection(this);
    
	public DatePickerAllPage() {
        tagName = "inputHelperDatePicker";           
	}
	
    public void fillAttributeDataMap(String attrName) {
    	if(!section.fillAttributeDataMap(attrName)){
    		super.fillAttributeDataMap(attrName);
    	}
    }
    
    public boolean validateAttrValue(String name, String value) { 
        boolean retVal = section.validateAttrValue(name, value);
        // The section's result counts only when isValidated reports that it handled this name.
        if (section.isValidated()) return retVal;
    	return super.validateAttrValue(name, value);
    }
    
    public String getAttributeHelp(String attrName) {
    	String helpText = section.getHelpText(attrName);
    	// A null help text sends the lookup to the parent page.
    	if(helpText!=null)return helpText;
        return super.getAttributeHelp(attrName);
    }    
}
