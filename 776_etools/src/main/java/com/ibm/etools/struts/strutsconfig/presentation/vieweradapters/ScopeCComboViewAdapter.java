package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Edits a request scope attribute with a drop-down of the scope values; choosing one writes it
 * to the model at once. An unset scope shows no choice.
 */
public class ScopeCComboViewAdapter extends AbstractViewerAdapter {

	public ScopeCComboViewAdapter(CCombo combo, StructuredTextEditingDomain editingDomain, EAttribute feature,
			IValidateEditListener editValidator) {
		super(combo, editingDomain, feature, editValidator);
		combo.removeAll();
		for (Iterator it = RequestScope.VALUES.iterator(); it.hasNext();)
			combo.add(it.next().toString());
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (!getCombo().isDisposed())
					updateMOF();
			}
		});
	}

	protected CCombo getCombo() {
		return (CCombo) getControl();
	}

	protected Object getValueFromWidget() {
		return RequestScope.get(getCombo().getText());
	}

	protected void setValueToWidget(Object value) {
		if (value == null) {
			getCombo().deselectAll();
			getCombo().setText(""); //$NON-NLS-1$
		} else {
			getCombo().setText(value.toString());
		}
	}
}
