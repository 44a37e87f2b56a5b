package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.weblogic.common.descriptor.AbstractElement;

/**
 * The "security" element; it starts empty because addDefaultContents adds nothing.
 */
public class WeblogicSecurityElement extends AbstractElement {

	
	public WeblogicSecurityElement() {
		super("security");
		// Hook for subclasses that need default children; runs during construction, before
		// subclass fields are set.
		addDefaultContents();
	}

	/**
	 * By default this element gets no contents.
	 *
	 */
	public void addDefaultContents() {
		// empty.
	}
}
