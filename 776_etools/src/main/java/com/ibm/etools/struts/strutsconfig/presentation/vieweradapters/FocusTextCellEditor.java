package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A text cell editor that also applies the edit when the cell loses focus. An edit is applied only while
 * the file may be changed (the edit validator's state is OK); otherwise it is cancelled.
 */
public class FocusTextCellEditor extends TextCellEditor {
	private final IValidateEditListener editValidator;

	public FocusTextCellEditor(Composite parent, IValidateEditListener editValidator) {
		super(parent);
		this.editValidator = editValidator;
	}

	protected Control createControl(Composite parent) {
		Control control = super.createControl(parent);
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				fireApplyEditorValue();
			}
		});
		return control;
	}

	protected void doSetValue(Object value) {
		super.doSetValue(value == null ? "" : value); //$NON-NLS-1$
	}

	protected void fireApplyEditorValue() {
		IStatus status = editValidator == null ? null : editValidator.validateState();
		if (status == null || status.isOK())
			super.fireApplyEditorValue();
		else
			fireCancelEditor();
	}
}
