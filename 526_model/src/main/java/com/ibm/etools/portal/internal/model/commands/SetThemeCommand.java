package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.topology.ApplicationElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Makes theme the theme of owner (a page, container, window ...): its "themeref" parameter holds the
 * unique name of the theme element; undo gives back the former one.
 */
public class SetThemeCommand extends SetParameterCommand {
	public SetThemeCommand(EditingDomain domain, EObject owner, ApplicationElement theme) {
		super(domain, owner, "themeref", theme.getUniqueName()); //$NON-NLS-1$
		setLabel(Messages._UI_SetThemeCommand_0);
	}
}
