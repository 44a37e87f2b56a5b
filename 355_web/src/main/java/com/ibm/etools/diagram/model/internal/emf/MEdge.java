/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

/** A diagram edge. */
public interface MEdge extends CommonElement {
	MNode getTarget();

	/** The node the edge starts from. */
	MNode getSource();

	/** Asks again whether what the edge stands for exists. */
	void refreshRealization();

	/** Whether what the edge stands for exists. */
	boolean isRealized();

	/** The diagram model holding the edge (the opposite of Model.getEdges()). */
	Model getModel();
}
