package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.widgets.Text;

/**
 * Edits an int attribute of the controller (bufferSize) in a text field. An empty field unsets it; text that is
 * not a whole number is not written and the field goes back to the stored value.
 */
public class ControllerIntegerViewerAdapter extends ControllerTextViewerAdapter {

	public ControllerIntegerViewerAdapter(Text text, StructuredTextEditingDomain editingDomain, EAttribute feature,
			StrutsConfig config, IValidateEditListener editValidator) {
		super(text, editingDomain, feature, config, editValidator);
	}

	protected Object getValueFromWidget() {
		Object text = super.getValueFromWidget();
		if (text == null)
			return null;
		try {
			return Integer.valueOf(text.toString().trim());
		} catch (NumberFormatException e) {
			return text;
		}
	}

	protected void setValueToWidget(Object value) {
		if (value != null && getInput() != null && !((org.eclipse.emf.ecore.EObject) getInput()).eIsSet(getFeature()))
			value = null;
		super.setValueToWidget(value);
	}

	protected boolean isValid(Object newValue) {
		if (newValue == null || newValue instanceof Integer)
			return super.isValid(newValue);
		setValueToWidget(oldValue);
		return false;
	}
}
