/*
 * Attributes-view contributor for the All folder. findAllFolder asks
 * FaceletAllAttributesViewSpecification which descriptor fits a node, and createAllFolder has
 * FaceletAttributesViewFactory instantiate the folder for that descriptor.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewContributor;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

public class FaceletAllAttributesViewContributor extends JsfAllAttributesViewContributor {
	public FaceletAllAttributesViewContributor() {
		super();
	}

	public HTMLFolderDescriptor findAllFolder(Node node) {
		return FaceletAllAttributesViewSpecification.findAllFolder(node);
	}

	public JsfAllFolder createAllFolder(HTMLFolderDescriptor folderDesc) {
		return FaceletAttributesViewFactory.createAllFolder(folderDesc);
	}
}
