package com.ibm.etools.jsf.client.attrview.contributor;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

/**
 * Says which attributes view folder describes a selected tag, for its own view and for its "all
 * attributes" view; null when it describes none. (Written for the build: in no part; the members
 * ODCAttributesViewManager calls.)
 */
public interface AttributesViewSpecification {
	HTMLFolderDescriptor findFolder(Node node);

	HTMLFolderDescriptor findAllFolder(Node node);
}
