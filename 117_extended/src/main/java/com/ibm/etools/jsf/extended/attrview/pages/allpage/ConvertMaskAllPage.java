/*
 * Asks a shared ConvertMaskAllSection first for convertMask attribute setup and help text, and
 * falls back to the superclass when the section does not handle the attribute.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.ConvertMaskAllSection;

import org.w3c.dom.Node;

public class ConvertMaskAllPage extends ExtendedAllPage {

    ConvertMaskAllSection section = new ConvertMaskAllSection(this);
	public ConvertMaskAllPage() {
		super();
		tagName = "convertMask";
	}

    protected void fillAttributeDataMap(Node aspect, String name) {
        // On a true result the superclass step is skipped.
        if(section.fillAttributeDataMap(name)) {
            return;
        }
        super.fillAttributeDataMap(aspect, name);
    }
    
    
	public String getAttributeHelp(String key) {
	    String ret = section.getHelpText(key);
	    if (ret!=null) {
	        return ret;
	    }
		return super.getAttributeHelp(key);
	}

	
}
