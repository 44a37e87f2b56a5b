/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;

import java.util.Collection;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Knows which nodes the edge references of a diagram kind end at, and fills in the edges and nodes it resolves. */
public interface IEdgeResolverProvider extends IProvider {
	/**
	 * The descriptors (ModelDescriptor) of the nodes of the given type the reference can end at; a singleton
	 * {@link ModelDescriptor#HIDDEN} when the edge is not to be drawn, empty when this provider cannot tell.
	 */
	Collection getTargetableNodeDescriptors(IElementType targetNodeType, SourceReference ref);

	/** Sets the properties of an edge made for the reference to the target node. */
	void instantiateEdge(MEdge edge, SourceReference ref, MNode target);

	/** Sets the properties of a node made from the descriptor as the end of the reference. */
	void instantiateNode(SourceReference ref, MNode target, ModelDescriptor descriptor);

	/** Whether the reference ends at the existing node. */
	boolean isResolvable(MNode target, SourceReference ref);
}
