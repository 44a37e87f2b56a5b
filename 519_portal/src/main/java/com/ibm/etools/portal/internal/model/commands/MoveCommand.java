package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Moves a navigation element under the topology or under another navigation element.
 */
public class MoveCommand extends AbstractMoveCommand {
	public MoveCommand(EditingDomain domain, EObject oldOwner, Object value, EObject newOwner, int index, boolean changeID) {
		super(domain, oldOwner, value, newOwner, index, changeID);
	}

	protected EStructuralFeature getFeature(EObject o) {
		return (o instanceof IbmPortalTopology) ? TopologyPackage.eINSTANCE.getIbmPortalTopology_NavigationElement()
			: TopologyPackage.eINSTANCE.getNavigationElement_NavigationElement();
	}
}
