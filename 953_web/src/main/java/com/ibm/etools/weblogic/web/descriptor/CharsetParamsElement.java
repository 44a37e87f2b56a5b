/*
 * Models the charset-parms descriptor element. Its default-contents hook adds nothing, so the
 * element starts with no children.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

public class CharsetParamsElement extends AbstractElement {
	
	public CharsetParamsElement() {
		
		super("charset-parms");

        addDefaultContents();
    }

    public void addDefaultContents() {
    	
    }
}
