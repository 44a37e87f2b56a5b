package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Edits a boolean attribute with a check box; each click is written to the model at once.
 */
public class CheckBoxViewerAdapter extends AbstractViewerAdapter {

	public CheckBoxViewerAdapter(Button button, StructuredTextEditingDomain editingDomain, EAttribute feature,
			IValidateEditListener editValidator) {
		super(button, editingDomain, feature, editValidator);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (!getButton().isDisposed())
					updateMOF();
			}
		});
	}

	protected Button getButton() {
		return (Button) getControl();
	}

	protected Object getValueFromWidget() {
		return Boolean.valueOf(getButton().getSelection());
	}

	protected void setValueToWidget(Object value) {
		getButton().setSelection(value instanceof Boolean && ((Boolean) value).booleanValue());
	}
}
