// Stand-in: the mapping engine's TransformEditPart (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.internal.ui.editpart;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import com.ibm.msl.mapping.Mapping;

/**
 * Stand-in for the mapping engine's TransformEditPart (com.ibm.msl.mapping.ui, not available): the edit part of the
 * transform box of a mapping in the map editor; its model is the mapping. Only the members callers use.
 */
public abstract class TransformEditPart extends AbstractGraphicalEditPart {

	/** The mapping whose transform the box shows (null when the model is none). */
	public Mapping getMapping() {
		return getModel() instanceof Mapping ? (Mapping) getModel() : null;
	}
}
