/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import org.eclipse.emf.common.util.EList;

/** A diagram node: its outgoing edges and its compartments. */
public interface MNode extends CommonElement {
	EList<MEdge> getOutput();

	/** The edges ending at the node. */
	EList<MEdge> getInput();

	EList<Compartment> getCompartments();

	/** The diagram holding the node. */
	MDiagram getParent();

	/** Asks again whether what the node stands for exists. */
	void refreshRealization();

	/** Whether what the node stands for exists. */
	boolean isRealized();

	/** Brings the node up to date with what it stands for. */
	void refresh();
}
