package com.ibm.etools.portal.internal.model.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Takes the theme away from owner (removes its "themeref" parameter, so the inherited one applies);
 * undo gives it back.
 */
public class UnsetThemeCommand extends RemoveParameterCommand {
	public UnsetThemeCommand(EditingDomain domain, EObject owner) {
		super(domain, owner, "themeref"); //$NON-NLS-1$
		setLabel(Messages._UI_UnsetThemeCommand_0);
	}
}
