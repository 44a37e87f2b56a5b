// The palette model's item data (plug-in com.ibm.etools.palette, held by no part; written for the build, moved here
// from the stubs module): one palette item read from its plug-in.xml element, known by its id. Only the members the
// built callers use.
package com.ibm.etools.palette.model;

import org.eclipse.core.runtime.IConfigurationElement;

public class PaletteItemDataImpl {

	private String id;

	public PaletteItemDataImpl() {
	}

	/** Takes the item's settings from its contributing element (here its "id" attribute). */
	public void configure(IConfigurationElement element) {
		id = element.getAttribute("id"); //$NON-NLS-1$
	}

	public String getId() {
		return id;
	}
}
