package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Moves a portlet window from one container to another (or within one container).
 */
public class MovePortletCommand extends AbstractMoveCommand {
	public MovePortletCommand(EditingDomain domain, EObject oldOwner, Object value, EObject newOwner, int index, boolean changeID) {
		super(domain, oldOwner, value, newOwner, index, changeID);
	}

	protected EStructuralFeature getFeature(EObject o) {
		return TopologyPackage.eINSTANCE.getContainer_Window();
	}
}
