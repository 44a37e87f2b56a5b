package com.ibm.etools.rsc.core.ui.extensions.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Sets a feature of a relational model object as an undoable step of the editors' command stack (written:
 * no part holds it).
 */
public class RDBSetCommand extends SetCommand {

	public RDBSetCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, value);
	}

	public static OverrideableCommand RDBcreate(EditingDomain domain, Object owner, Object feature, Object value) {
		return new RDBSetCommand(domain, (EObject) owner, (EStructuralFeature) feature, value);
	}
}
