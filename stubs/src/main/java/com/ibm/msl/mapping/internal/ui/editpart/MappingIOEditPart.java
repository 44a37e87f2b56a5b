package com.ibm.msl.mapping.internal.ui.editpart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;

/**
 * Stand-in for the mapping engine's MappingIOEditPart (com.ibm.msl.mapping.ui, not available): the edit part of an input
 * or output box of the map editor; its model is a MappingIOType.
 */
public abstract class MappingIOEditPart extends AbstractGraphicalEditPart {

	/** True when the box shows an output (target) of its mapping. */
	public boolean isTargetObject() {
		if (!(getModel() instanceof MappingIOType)) {
			return false;
		}
		MappingDesignator designator = ((MappingIOType) getModel()).getDesignator();
		EObject owner = designator == null ? null : designator.eContainer();
		return owner instanceof Mapping && ((Mapping) owner).getOutputs().contains(designator);
	}
}
