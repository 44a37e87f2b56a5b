/*
 * Models the reference-descriptor element. Its constructor does not call addDefaultContents, and
 * that hook adds nothing.
 */
package com.ibm.etools.weblogic.web.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

public class ReferenceDescriptorElement extends AbstractElement {
	public ReferenceDescriptorElement() {
		super("reference-descriptor");
	}
	
	public void addDefaultContents() {
		
	}
}
