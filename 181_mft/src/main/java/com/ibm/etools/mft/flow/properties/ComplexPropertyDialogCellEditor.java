package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;

import java.util.Arrays;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

/**
 * The cell editor of a complex (table) property column that is edited in a dialog: its button
 * opens the column's dialog property editor, set to the cell's value, in a single entry dialog;
 * on OK the editor's value is the cell's new value. While the dialog is open the complex property
 * editor knows it, so that changes of the editors update its buttons.
 */
public class ComplexPropertyDialogCellEditor extends DialogCellEditor {

	protected IPropertyEditor propertyEditor;
	protected ComplexPropertyEditor complexPropertyEditor;

	public ComplexPropertyDialogCellEditor(Composite parent, IPropertyEditor propertyEditor, ComplexPropertyEditor complexPropertyEditor) {
		super(parent);
		this.propertyEditor = propertyEditor;
		this.complexPropertyEditor = complexPropertyEditor;
	}

	protected Object openDialogBox(Control cellEditorWindow) {
		Object row = null;
		TableItem[] selection = complexPropertyEditor.getTable().getSelection();
		if (selection.length == 1)
			row = selection[0].getData();
		if (propertyEditor instanceof IColumnPropertyEditorRowDecorator) {
			((IColumnPropertyEditorRowDecorator) propertyEditor).setRow(row);
			((IColumnPropertyEditorRowDecorator) propertyEditor).setPropertyEditors(Arrays.asList(complexPropertyEditor.getPropertyEditors()));
		}
		Object value = getValue();
		if (propertyEditor.getProperty() instanceof EStructuralFeature)
			value = ComplexPropertyEntryDialog.toEditorValue((EStructuralFeature) propertyEditor.getProperty(), value);
		propertyEditor.setCurrentValue(value);

		SinglePropertyEntryDialog dialog = new SinglePropertyEntryDialog(cellEditorWindow.getShell(), propertyEditor, MsgFlowStrings.ComplexProperties_SetDlgTitle);
		complexPropertyEditor.makeF1HelpButtonAvailableForDialogIfRequested(dialog);
		complexPropertyEditor.setSingleEntryDialog(dialog);
		try {
			if (dialog.open() != Window.OK)
				return null;
			Object result = dialog.getValue();
			// The table writes the cell as it is given: an enum editor's index becomes its literal.
			if (result instanceof Integer && propertyEditor.getProperty() instanceof EStructuralFeature
					&& ((EStructuralFeature) propertyEditor.getProperty()).getEType() instanceof EEnum) {
				EEnum eenum = (EEnum) ((EStructuralFeature) propertyEditor.getProperty()).getEType();
				int index = ((Integer) result).intValue();
				return index >= 0 && index < eenum.getELiterals().size() ? eenum.getELiterals().get(index) : null;
			}
			return result;
		} finally {
			complexPropertyEditor.setSingleEntryDialog(null);
			propertyEditor.setCurrentValue((String) null);
		}
	}
}
