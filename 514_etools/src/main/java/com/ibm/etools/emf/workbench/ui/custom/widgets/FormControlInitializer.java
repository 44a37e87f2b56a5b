package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.wst.common.componentcore.ArtifactEdit;

import com.ibm.etools.webtools.flatui.WidgetFactory;

/** What an editor page is built with: the editor's widget factory, editing domain and artifact edit. */
public class FormControlInitializer {
	protected WidgetFactory widgetFactory;
	protected EditingDomain editingDomain;
	protected ArtifactEdit artifactEdit;
	protected boolean readOnly;
	/** The editor's validate-edit listener (an emf.workbench.ui.listeners IValidateEditListener, of a module above this one). */
	protected Object validateEditListener;

	public WidgetFactory getWidgetFactory() { return widgetFactory; }
	public void setWidgetFactory(WidgetFactory wf) { widgetFactory = wf; }
	public EditingDomain getEditingDomain() { return editingDomain; }
	public void setEditingDomain(EditingDomain domain) { editingDomain = domain; }
	public ArtifactEdit getArtifactEdit() { return artifactEdit; }
	public void setArtifactEdit(ArtifactEdit edit) { artifactEdit = edit; }
	public boolean isReadOnly() { return readOnly; }
	public void setReadOnly(boolean b) { readOnly = b; }
	public Object getValidateEditListener() { return validateEditListener; }
	public void setValidateEditListener(Object listener) { validateEditListener = listener; }
}
