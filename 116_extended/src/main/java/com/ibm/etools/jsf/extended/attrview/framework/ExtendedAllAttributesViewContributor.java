package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewContributor;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

/**
 * JSF All Attributes View - Framework piece to hook into Common attributes view.
 *
 */
public class ExtendedAllAttributesViewContributor extends JsfAllAttributesViewContributor {
	/*
	 * overrides function in JsfAllAttributesViewContributor
	 */
	public HTMLFolderDescriptor findAllFolder(Node node) {
		// Folder lookup is handed to the extended specification so that extended tags are
		// recognized.
		return ExtendedAllAttributesViewSpecification.findAllFolder(node);
	}
	/*
	 * overrides function in JsfAllAttributesViewContributor
	 */
	public JsfAllFolder createAllFolder(HTMLFolderDescriptor descriptor) {
		// Creation goes through the extended factory so that the folder types match the
		// descriptors from findAllFolder.
		return ExtendedAttributesViewFactory.createAllFolder(descriptor);
	}
}
