package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.widgets.Button;

/**
 * Edits a boolean attribute of the config's controller element with a check box; a click on a config without
 * a controller adds one holding the new value.
 */
public class ControllerCheckBoxViewerAdapter extends CheckBoxViewerAdapter {
	private final StrutsConfig config;

	public ControllerCheckBoxViewerAdapter(Button button, StructuredTextEditingDomain editingDomain, EAttribute feature,
			StrutsConfig config, IValidateEditListener editValidator) {
		super(button, editingDomain, feature, editValidator);
		this.config = config;
	}

	public boolean updateMOF() {
		return ControllerTextViewerAdapter.bindController(this, config) && super.updateMOF();
	}
}
