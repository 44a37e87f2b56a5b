/*
 * Holds the attribute folder for one cached tag, building it through its factory on the first
 * request and reusing it afterwards. dispose releases the folder and drops the factory.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.attrview.sdk.AVFolder;

import org.w3c.dom.Node;

public class DesignTimeContentWrapper {
	private AVFolder fFolder;
	private DesignTimeContentWrapperFactory factory;
	
	public DesignTimeContentWrapper(DesignTimeContentWrapperFactory factory) {
		this.factory = factory;
	}

	/**
	 * Return HTMLFolder
	 * @param node
	 * @return HTMLFolder 
	 */
	AVFolder getContainerFolder(Node node) {
		if (fFolder == null) {
			fFolder = factory.findFolder(node);
		}
		return fFolder;
	}
	
	void dispose() {
		if (fFolder != null) {
			fFolder.dispose();
		}
		fFolder = null;
		factory = null;
	}
}
