package com.ibm.etools.j2ee.common.presentation.temp;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.Item;

/**
 * Edits the model objects shown in a table: a column's property is the name of the feature of the row's
 * object that the column shows. A change runs as a set command on the editing domain's command stack, so
 * it can be undone; an empty text unsets the feature.
 */
public class MOFCellModifier implements ICellModifier {
	protected EditingDomain editingDomain;

	public MOFCellModifier(EditingDomain editingDomain) {
		this.editingDomain = editingDomain;
	}

	protected EStructuralFeature getFeature(Object element, String property) {
		if (!(element instanceof EObject) || property == null)
			return null;
		return ((EObject) element).eClass().getEStructuralFeature(property);
	}

	public boolean canModify(Object element, String property) {
		return getFeature(element, property) != null;
	}

	public Object getValue(Object element, String property) {
		EStructuralFeature feature = getFeature(element, property);
		Object value = feature == null ? null : ((EObject) element).eGet(feature);
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	public void modify(Object element, String property, Object value) {
		if (element instanceof Item)
			element = ((Item) element).getData();
		EStructuralFeature feature = getFeature(element, property);
		if (feature == null)
			return;
		Object oldValue = ((EObject) element).eGet(feature);
		Object newValue = value == null || "".equals(value) ? null : value; //$NON-NLS-1$
		if (newValue == null ? oldValue == null : newValue.equals(oldValue))
			return;
		Command command = SetCommand.create(editingDomain, element, feature, newValue == null ? SetCommand.UNSET_VALUE : newValue);
		editingDomain.getCommandStack().execute(command);
	}
}
