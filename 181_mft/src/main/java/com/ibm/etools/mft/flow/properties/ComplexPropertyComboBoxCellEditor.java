package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * The combo cell editor of a complex (table) property column with a list of choices (read-only
 * or editable): the cell's value is shown as its choice. The value given back is the chosen
 * literal for an enum column (the choices are the enum's literals' display names, in order) and
 * the combo's text for any other column, so that an editable combo gives what was typed.
 */
public class ComplexPropertyComboBoxCellEditor extends ComboBoxCellEditor {

	protected IColumnPropertyEditor columnPropertyEditor;

	public ComplexPropertyComboBoxCellEditor(Composite parent, String[] items, int style, IColumnPropertyEditor columnPropertyEditor) {
		super(parent, items == null ? new String[0] : items, style);
		this.columnPropertyEditor = columnPropertyEditor;
	}

	public IColumnPropertyEditor getColumnPropertyEditor() {
		return columnPropertyEditor;
	}

	/** The column's feature, as its editor was given it; null if it has none. */
	protected EStructuralFeature getFeature() {
		if (columnPropertyEditor instanceof IPropertyEditor && ((IPropertyEditor) columnPropertyEditor).getProperty() instanceof EStructuralFeature)
			return (EStructuralFeature) ((IPropertyEditor) columnPropertyEditor).getProperty();
		return null;
	}

	protected int indexOfItem(String text) {
		return Arrays.asList(getItems()).indexOf(text);
	}

	protected Object doGetValue() {
		CCombo combo = (CCombo) getControl();
		String text = combo.getText();
		EStructuralFeature feature = getFeature();
		if (feature != null && feature.getEType() instanceof EEnum) {
			int index = combo.getSelectionIndex();
			if (index < 0)
				index = indexOfItem(text);
			List literals = ((EEnum) feature.getEType()).getELiterals();
			return index >= 0 && index < literals.size() ? literals.get(index) : null;
		}
		return text;
	}

	protected void doSetValue(Object value) {
		CCombo combo = (CCombo) getControl();
		int index = -1;
		if (value instanceof EEnumLiteral)
			index = ((EEnumLiteral) value).getEEnum().getELiterals().indexOf(value);
		else if (value instanceof Integer && getFeature() != null && getFeature().getEType() instanceof EEnum)
			index = ((Integer) value).intValue();
		else if (value != null)
			index = indexOfItem(value.toString());
		if (index >= 0 && index < combo.getItemCount())
			combo.select(index);
		else
			combo.setText(value == null ? "" : value.toString()); //$NON-NLS-1$
	}
}
