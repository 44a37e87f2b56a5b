package com.ibm.etools.j2ee.ui;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * One change of a deployment descriptor model: the value to add to (many-valued feature) or set
 * as (single-valued) the owner's feature.
 */
public class J2EEModifierHelper {

	protected EObject owner;
	protected EStructuralFeature feature;
	protected Object value;

	public EObject getOwner() { return owner; }
	public void setOwner(EObject owner) { this.owner = owner; }
	public EStructuralFeature getFeature() { return feature; }
	public void setFeature(EStructuralFeature feature) { this.feature = feature; }
	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }

	/**
	 * Makes the change: as a command of the editing domain when there is one, else directly.
	 * Answers false when the helper names no owner or feature, or the command cannot run.
	 */
	public boolean execute(EditingDomain domain) {
		if (owner == null || feature == null)
			return false;
		if (domain != null) {
			Command command = feature.isMany() ? AddCommand.create(domain, owner, feature, value)
					: SetCommand.create(domain, owner, feature, value);
			if (!command.canExecute())
				return false;
			domain.getCommandStack().execute(command);
			return true;
		}
		if (feature.isMany())
			((java.util.List) owner.eGet(feature)).add(value);
		else
			owner.eSet(feature, value);
		return true;
	}
}
