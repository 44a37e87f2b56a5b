package com.ibm.msl.mapping.internal.ui.editpart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;

/**
 * Stand-in for the mapping engine's MappingIOEditPart (com.ibm.msl.mapping.ui, not available): the edit part of an input
 * or output box of the map editor; its model is a MappingIOType.
 */
public abstract class MappingIOEditPart extends AbstractGraphicalEditPart {

	/** The map editor whose viewer shows this box; null when the part is not shown in one. */
	public MappingEditor getMappingEditor() {
		EditDomain domain = getViewer() == null ? null : getViewer().getEditDomain();
		if (domain instanceof DefaultEditDomain && ((DefaultEditDomain) domain).getEditorPart() instanceof MappingEditor) {
			return (MappingEditor) ((DefaultEditDomain) domain).getEditorPart();
		}
		return null;
	}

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
