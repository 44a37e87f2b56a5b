package com.ibm.etools.portal.internal.model.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Takes the skin away from owner (removes its "skinref" parameter, so the inherited one applies);
 * undo gives it back.
 */
public class UnsetSkinCommand extends RemoveParameterCommand {
	public UnsetSkinCommand(EditingDomain domain, EObject owner) {
		super(domain, owner, "skinref"); //$NON-NLS-1$
		setLabel(Messages._UI_UnsetSkinCommand_0);
	}
}
