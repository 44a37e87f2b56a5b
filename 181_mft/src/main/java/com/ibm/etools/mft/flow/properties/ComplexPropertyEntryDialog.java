package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.celleditors.IPersistentEditableComboCellPropertyEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The Add and Edit row dialog of a complex (table) property: one dialog property editor per
 * column of the table, laid out label and field in two columns. On OK the editors' values, in
 * column order, are the dialog's value (the new or changed row). OK is enabled only while every
 * editor's value is valid; the first error is shown under the fields. The editors find the dialog
 * as the data of the composites that hold them.
 */
public class ComplexPropertyEntryDialog extends TrayDialog {

	protected List propertyEditors;
	protected List cellPropertyEditors;
	protected String title;
	protected EObject row;
	protected int rowIndex;
	protected List values = new ArrayList();
	protected CLabel statusLine;

	/** The Add dialog: a new row, to be placed at rowIndex (the number of rows there are). */
	public ComplexPropertyEntryDialog(Shell parentShell, List propertyEditors, String title, int rowIndex, List cellPropertyEditors) {
		this(parentShell, propertyEditors, title, null, rowIndex, cellPropertyEditors);
	}

	/** The Edit dialog: the editors start from the values of the given row, at rowIndex. */
	public ComplexPropertyEntryDialog(Shell parentShell, List propertyEditors, String title, EObject row, int rowIndex, List cellPropertyEditors) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.propertyEditors = propertyEditors;
		this.title = title;
		this.row = row;
		this.rowIndex = rowIndex;
		this.cellPropertyEditors = cellPropertyEditors;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setData(this);
		Composite fields = new Composite(area, SWT.NONE);
		fields.setData(this);
		fields.setLayout(new GridLayout(2, false));
		fields.setLayoutData(new GridData(GridData.FILL_BOTH));

		for (Iterator it = propertyEditors.iterator(); it.hasNext();) {
			IPropertyEditor editor = (IPropertyEditor) it.next();
			if (editor instanceof IColumnPropertyEditorRowDecorator) {
				((IColumnPropertyEditorRowDecorator) editor).setRow(row);
				((IColumnPropertyEditorRowDecorator) editor).setPropertyEditors(propertyEditors);
			}
			if (row != null && editor.getProperty() instanceof EStructuralFeature)
				editor.setCurrentValue(toEditorValue((EStructuralFeature) editor.getProperty(), row.eGet((EStructuralFeature) editor.getProperty())));
			editor.createControls(fields);
		}

		statusLine = new CLabel(area, SWT.LEFT);
		statusLine.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		applyDialogFont(area);
		return area;
	}

	/**
	 * The value a dialog editor takes for a cell of the row: an enum cell's literal is given as its
	 * index, as the enum editors hold it; other values as they are.
	 */
	protected static Object toEditorValue(EStructuralFeature feature, Object value) {
		if (value instanceof EEnumLiteral && feature.getEType() instanceof EEnum)
			return new Integer(((EEnum) feature.getEType()).getELiterals().indexOf(value));
		return value;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		updateButtons();
	}

	/** Enables OK while every editor's value is valid, and shows the first error. */
	public void updateButtons() {
		String error = null;
		for (Iterator it = propertyEditors.iterator(); it.hasNext() && error == null;) {
			IPropertyEditor editor = (IPropertyEditor) it.next();
			String message = editor.isValid();
			if (message != null)
				error = editor.getDisplayName() == null ? message : editor.getDisplayName() + ": " + message; //$NON-NLS-1$
		}
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(error == null);
		if (statusLine != null && !statusLine.isDisposed()) {
			statusLine.setText(error == null ? "" : error); //$NON-NLS-1$
			statusLine.setImage(error == null ? null : JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR));
		}
	}

	protected void okPressed() {
		values = new ArrayList();
		for (Iterator it = propertyEditors.iterator(); it.hasNext();)
			values.add(((IPropertyEditor) it.next()).getValue());
		// The per-row values of the table's persistent combos follow the row being added or edited.
		if (cellPropertyEditors != null) {
			for (Iterator it = cellPropertyEditors.iterator(); it.hasNext();) {
				Object editor = it.next();
				if (editor instanceof IPersistentEditableComboCellPropertyEditor)
					((IPersistentEditableComboCellPropertyEditor) editor).setRowIndex(rowIndex);
			}
		}
		super.okPressed();
	}

	/** The row's values in column order, after OK. */
	public List getValue() {
		return values;
	}

	public List getPropertyEditors() {
		return propertyEditors;
	}

	public int getRowIndex() {
		return rowIndex;
	}
}
