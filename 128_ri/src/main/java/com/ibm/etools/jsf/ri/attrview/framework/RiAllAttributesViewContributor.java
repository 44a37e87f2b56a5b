/*
 * Gives the all-attributes view its folder lookup and its folder creation. The lookup goes to the
 * view specification and the creation goes to the attributes view factory.
 */
package com.ibm.etools.jsf.ri.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewContributor;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

public class RiAllAttributesViewContributor extends JsfAllAttributesViewContributor {
	
	public HTMLFolderDescriptor findAllFolder(Node node) {
		return RiAllAttributesViewSpecification.findAllFolder(node);
	}

	public JsfAllFolder createAllFolder(HTMLFolderDescriptor folderDesc) {
		return RiAttributesViewFactory.createAllFolder(folderDesc);
	}

}
