/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import org.eclipse.emf.common.util.EList;

/** The semantic diagram: its nodes, and the model holding its edges. */
public interface MDiagram extends CommonElement {
	EList<MNode> getNodes();

	Model getModel();
}
