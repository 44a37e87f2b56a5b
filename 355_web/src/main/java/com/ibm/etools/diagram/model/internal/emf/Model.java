/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The root of a diagram model: it holds the edges and belongs to one diagram. */
public interface Model extends EObject {
	EList<MEdge> getEdges();

	/** The diagram this model belongs to (the opposite of MDiagram.getModel()). */
	MDiagram getDiagram();
}
