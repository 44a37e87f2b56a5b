/*
 * Routes the all-attributes folder lookup to the extended specification and builds the folder by
 * reflection through the extended factory, which yields null if the descriptor's class cannot be
 * instantiated.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewContributor;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

public class ExtendedAllAttributesViewContributor extends JsfAllAttributesViewContributor {

	public HTMLFolderDescriptor findAllFolder(Node node) {
		return ExtendedAllAttributesViewSpecification.findAllFolder(node);
	}
	
	public JsfAllFolder createAllFolder(HTMLFolderDescriptor desc) {
		return ExtendedAttributesViewFactory.createAllFolder(desc);
	}
}
