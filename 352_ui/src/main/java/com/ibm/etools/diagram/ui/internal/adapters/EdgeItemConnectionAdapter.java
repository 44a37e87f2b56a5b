/*
 * The diagram UI framework (com.ibm.etools.diagram.ui) is in no part; the faces diagram edge parser names
 * this adapter. Only the members its callers use are written here.
 */
package com.ibm.etools.diagram.ui.internal.adapters;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Hint for a connection from a diagram item: the element type of the edge and that of the item it
 * starts from. It adapts to itself.
 */
public class EdgeItemConnectionAdapter implements IAdaptable {

	private final IElementType edgeType;
	private final IElementType itemType;

	public EdgeItemConnectionAdapter(IElementType edgeType, IElementType itemType) {
		this.edgeType = edgeType;
		this.itemType = itemType;
	}

	public IElementType getEdgeType() {
		return edgeType;
	}

	public IElementType getItemType() {
		return itemType;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(this) ? adapter.cast(this) : null;
	}
}
