/*
 * Hands inputHelperDatePicker attribute setup, validation and help text to a shared
 * InputHelperDatePickerAllSection, and uses the superclass only where the section declines.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.InputHelperDatePickerAllSection;

import org.w3c.dom.Node;

public class DatePickerAllPage extends ExtendedAllPage {

    InputHelperDatePickerAllSection section = new InputHelperDatePickerAllSection(this);

	public DatePickerAllPage() {
		super();
		tagName = "inputHelperDatePicker";
	}

    protected void fillAttributeDataMap(Node aspect, String name) {
        if(section.fillAttributeDataMap(name)) {
            return;
        }
        super.fillAttributeDataMap(aspect, name);
    }


    public boolean validateAttrValue(String name, String value) {
	    // The section is asked first; its answer counts only when isValidated is true afterwards,
	    // otherwise the superclass decides.
	    boolean retVal = section.validateAttrValue(name, value);
	    if (section.isValidated()) {
	        return retVal;
	    }
		return super.validateAttrValue(name, value);
	}

	
	public String getAttributeHelp(String key) {
	    // A null help text means the section has none for this key.
	    String ret = section.getHelpText(key);
	    if (ret!=null) {
	        return ret;
	    }
		return super.getAttributeHelp(key);
	}

	
}
