/*
 * Configures the inputHelperTypeahead attribute page by asking an InputHelperTypeaheadAllSection
 * first for choices, validation and help, falling back to ExtendedAllPage whenever the section
 * does not handle the attribute.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.InputHelperTypeaheadAllSection;

/**
 * 
 * All page of inputHelperTypeahead
 */

public class InputHelperTypeaheadAllPage extends ExtendedAllPage {


    /**
     * Created during field initialisation, before the constructor body sets tagName.
     */
    InputHelperTypeaheadAllSection section =new InputHelperTypeaheadAllSection(this);
    
	public InputHelperTypeaheadAllPage() {
        tagName = "inputHelperTypeahead";
                
	}
	
    public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
        if(!section.fillAttributeDataMap(attrName)){
        	super.fillAttributeDataMap(node, attrName);
        }
    }
    
    public boolean validateAttrValue(String name, String value) { 
        boolean retVal = section.validateAttrValue(name, value);
        // isValidated tells whether the section handled this name; if not, its return value is
        // ignored.
        if (section.isValidated()) return retVal;
    	return super.validateAttrValue(name, value);
    }
    
    public String getAttributeHelp(String attrName) {
    	String helpText = section.getHelpText(attrName);
    	if(helpText!=null)return helpText;
        return super.getAttributeHelp(attrName);
    }
}
