/*
 * Supplies the 'All' folder for composite tags by delegating lookup to the composite 'All'
 * specification and creation to the composite factory.
 */
package com.ibm.etools.jsf.composite.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewContributor;
import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

/**
 * Configuration-specific AV contributor class for "All" folder
 */
public class CompositeAllAttributesViewContributor extends JsfAllAttributesViewContributor {

	/**
	 * Constructor for CompositeAllAttributesViewContributor.
	 */
	public CompositeAllAttributesViewContributor() {
		super();
	}

	/*
	 * @see JsfAllAttributesViewContributor#findAllFolder(Node)
	 */
	public HTMLFolderDescriptor findAllFolder(Node node) {
		// Returns the shared 'All' descriptor for component, componentAttribute and contentArea
		// tags, and null for any other tag.
		return CompositeAllAttributesViewSpecification.findAllFolder(node);
	}

	/*
	 * @see JsfAllAttributesViewContributor#createAllFolder(HTMLFolderDescriptor)
	 */
	public JsfAllFolder createAllFolder(HTMLFolderDescriptor folderDesc) {
		// Instantiates the class named in the descriptor by reflection, giving null if the name is
		// empty or instantiation fails.
		return CompositeAttributesViewFactory.createAllFolder(folderDesc);
	}

}
