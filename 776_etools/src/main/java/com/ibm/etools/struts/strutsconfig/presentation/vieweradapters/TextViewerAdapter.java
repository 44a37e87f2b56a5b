package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a string attribute in a text field; an empty field stands for the unset attribute.
 */
public class TextViewerAdapter extends AbstractViewerAdapter {

	public TextViewerAdapter(Text text, StructuredTextEditingDomain editingDomain, EAttribute feature,
			IValidateEditListener editValidator) {
		super(text, editingDomain, feature, editValidator);
	}

	protected Text getText() {
		return (Text) getControl();
	}

	protected Object getValueFromWidget() {
		String text = getText().getText();
		return text.length() == 0 ? null : text;
	}

	protected void setValueToWidget(Object value) {
		getText().setText(value == null ? "" : value.toString()); //$NON-NLS-1$
	}
}
