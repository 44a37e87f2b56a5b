/*
 * Routes attribute setup, validation and help for inputHelperAssist through an
 * InputHelperAssistAllSection first, with ExtendedAllPage handling whatever the section passes on.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.InputHelperAssistAllSection;

/**
 * 
 * All page of inputHelperAssist
 */

public class InputHelperAssistAllPage extends ExtendedAllPage {
    
    InputHelperAssistAllSection section =new InputHelperAssistAllSection(this);
    
	public InputHelperAssistAllPage() {
        tagName = "inputHelperAssist";   
	}
	
    public void fillAttributeDataMap(String attrName) {
        if(!section.fillAttributeDataMap(attrName)){
        	super.fillAttributeDataMap(attrName);
        }
    }
    
    public boolean validateAttrValue(String name, String value) { 
        boolean retVal = section.validateAttrValue(name, value);
        // The section's result counts only when isValidated reports that it handled this name;
        // otherwise the inherited check decides.
        if (section.isValidated()) return retVal;
    	return super.validateAttrValue(name, value);
    }
    
    public String getAttributeHelp(String attrName) {
    	String helpText = section.getHelpText(attrName);
    	// Reached only when the section returns null help text for this attribute.
    	if(helpText!=null)return helpText;
    	return super.getAttributeHelp(attrName);
	}    
    
}
