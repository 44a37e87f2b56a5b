/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;

import java.util.Collection;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Knows which edges the items of a diagram kind give rise to. */
public interface IEdgeGeneratorProvider extends IProvider {
	/** The references (edge sources) the item gives rise to for the edge type. */
	Collection generateSources(Item source, IElementType edgeType, IElementType itemTypeToGenerate);

	/** Whether the edge comes from the item. */
	boolean isSourcedToItem(MEdge edge, Item item);
}
