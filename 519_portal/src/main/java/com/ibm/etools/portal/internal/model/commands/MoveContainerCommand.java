package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Moves a container (row or column) within a page's layout: under the page itself or under
 * another container.
 */
public class MoveContainerCommand extends AbstractMoveCommand {
	public MoveContainerCommand(EditingDomain domain, EObject oldOwner, Object value, EObject newOwner, int index, boolean changeID) {
		super(domain, oldOwner, value, newOwner, index, changeID);
	}

	protected EStructuralFeature getFeature(EObject o) {
		return (o instanceof LayoutElement) ? TopologyPackage.eINSTANCE.getLayoutElement_Container()
			: TopologyPackage.eINSTANCE.getContainer_Container();
	}
}
