package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a file size of the controller (maxFileSize, memFileSize). Struts reads a size as a number of bytes,
 * optionally followed by K, M or G; other text is not written and the field goes back to the stored value.
 */
public class ControllerFileSizeTextViewerAdapter extends ControllerTextViewerAdapter {

	public ControllerFileSizeTextViewerAdapter(Text text, StructuredTextEditingDomain editingDomain, EAttribute feature,
			StrutsConfig config, IValidateEditListener editValidator) {
		super(text, editingDomain, feature, config, editValidator);
	}

	protected boolean isValid(Object newValue) {
		if (newValue == null || newValue.toString().trim().matches("\\d+[KkMmGg]?")) //$NON-NLS-1$
			return super.isValid(newValue);
		setValueToWidget(oldValue);
		return false;
	}
}
