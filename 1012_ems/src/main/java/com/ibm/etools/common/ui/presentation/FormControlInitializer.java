package com.ibm.etools.common.ui.presentation;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.EditingDomain;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;

/**
 * What the pages of a deployment descriptor editor are built with: the edit model, the adapter
 * factory and editing domain of the editor, and the listener asked before a read-only file is
 * changed.
 */
public class FormControlInitializer {

	protected J2EEEditModel editModel;
	protected AdapterFactory adapterFactory;
	protected EditingDomain editingDomain;
	protected Object validateEditListener;

	public J2EEEditModel getEditModel() { return editModel; }
	public void setEditModel(J2EEEditModel editModel) { this.editModel = editModel; }
	public AdapterFactory getAdapterFactory() { return adapterFactory; }
	public void setAdapterFactory(AdapterFactory adapterFactory) { this.adapterFactory = adapterFactory; }
	public EditingDomain getEditingDomain() { return editingDomain; }
	public void setEditingDomain(EditingDomain editingDomain) { this.editingDomain = editingDomain; }
	public Object getValidateEditListener() { return validateEditListener; }
	public void setValidateEditListener(Object validateEditListener) { this.validateEditListener = validateEditListener; }
}
