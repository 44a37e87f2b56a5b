/*
 * Drag-and-drop adapter for the base complex type shown under an extension, reusing the complex
 * type adapter's move-on and link-on handling unchanged.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.BaseComplexTypeByExtensionNode;

public class BaseComplexTypeByExtensionDNDAdapter extends AbstractComplexTypeDNDAdapter {

	/**
	 * Constructor for BaseComplexTypeByExtensionDNDAdapter
	 */
	public BaseComplexTypeByExtensionDNDAdapter(BaseComplexTypeByExtensionNode element) {
		super(element);
	}

}
