package com.ibm.etools.jsf.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;

import org.w3c.dom.Node;

/**
 * Written for the build (in no part): base type of the JSF tag libraries' "All" attributes view
 * specifications (ri, extended, composite, facelet), each of which hides findAllFolder(Node) with its own
 * table and falls back on this one: the generic JSF all folder for a JSF tag, else null.
 */
public class JsfAllAttributesViewSpecification {
	public static HTMLFolderDescriptor findAllFolder(Node node) {
		return JsfAttributesViewSpecification.findAllFolder(node);
	}
}
