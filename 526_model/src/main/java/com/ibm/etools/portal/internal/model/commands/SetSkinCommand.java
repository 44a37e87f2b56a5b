package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.topology.ApplicationElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Makes skin the skin of owner (a page, container, window ...): its "skinref" parameter holds the
 * unique name of the skin element; undo gives back the former one.
 */
public class SetSkinCommand extends SetParameterCommand {
	public SetSkinCommand(EditingDomain domain, EObject owner, ApplicationElement skin) {
		super(domain, owner, "skinref", skin.getUniqueName()); //$NON-NLS-1$
		setLabel(Messages._UI_SetSkinCommand_0);
	}
}
