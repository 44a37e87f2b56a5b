/*
 * Looks up attribute help text in the extended resource bundle and falls back to the base JSF
 * page's help.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class ExtendedAllPage extends JsfAllPage {
	
    
    public String getAttributeHelp(String name) {
    	String key = "ATTRHELP_" + name; //$NON-NLS-1$
		String answer = ResourceHandler.getString(key);
		// For name value, a result of !ATTRHELP_value! is treated as no entry, so the help comes
		// from super.
		if (answer.equals("!"+key+"!")) //$NON-NLS-1$ //$NON-NLS-2$
			return super.getAttributeHelp(name);
		else
			return answer;
    }


}
