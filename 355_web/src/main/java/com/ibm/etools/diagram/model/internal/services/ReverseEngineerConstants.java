/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.services;

/** Keys of the options and request parameters that reverse engineering (a diagram built from a project) passes on. */
public interface ReverseEngineerConstants {
	/** Options key: the diagram (MDiagram) the found objects are added to. */
	String DIAGRAM_NODE = "reverse.engineer.diagram.node"; //$NON-NLS-1$

	/** Request parameter: Boolean.TRUE when an element is created by reverse engineering, not by the user. */
	String REVERSE_ENGINEERING = "reverse.engineering"; //$NON-NLS-1$
}
