/*
 * Builds the TPM editor's main form page by handing its content to a master-details block and
 * passing that block's current selection on as a model element or a transform. The page also acts
 * as a button selection listener. When the persist-files toggle no longer matches the editor's
 * stored preference, it writes the new value and then marks the owning editor's model as changed
 * and dirty.
 */
package com.ibm.etools.tpm.framework.ui.editor.pages;

import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.ui.IEGLUMLUIHelpConstants;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Main editor page
 * 
 */
public class TPMEditorFormPage extends FormPage implements SelectionListener {

	/**
	 * The block gets this page at construction, so each page instance owns exactly one block,
	 * created before any form content exists.
	 */
	private TPMEditorMasterDetailsBlock block = new TPMEditorMasterDetailsBlock(
			this);
	private Button runJETButton;
	private Button persistJETButton;

	public TPMEditorFormPage(FormEditor editor) {
		this(editor, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The shell comes from the run button's widget, so this needs that button to hold a created
	 * widget.
	 */
	public Shell getShell() {
		return runJETButton.getShell();
	}

	public TPMEditorFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	/**
	 * Create the content for this Page by letting the MasterDetails block fill the
	 * managed form, then attach the editor help context.
	 * 
	 * @param managedForm
	 *            The managed form to hold the content
	 */
	protected void createFormContent(IManagedForm managedForm) {

		ScrolledForm form = managedForm.getForm();
		// The content is filled first so that the context menu in the next call has controls to
		// attach to.
		block.createContent(managedForm);
		block.createContextMenu();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(form.getBody(),
				IEGLUMLUIHelpConstants.EGL_TPM_EDITOR);
	}

	/**
	 * @return Get the current selection.
	 */
	public EModelElement getEModelElementFromSelection() {
		// Both selection getters forward to the block, so their result depends on what the block
		// currently tracks.
		return block.getCurrentElement();
	}

	public Transform getTransformContributionFromSelection() {
		return block.getCurrentTransform();
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		boolean modelDirty = false;
		
		// Only the persist button is handled, and the change counts only when its state differs
		// from the preference. For example, a toggle that is checked while the preference is
		// already enabled changes nothing.
		if (e.getSource() == persistJETButton) {
			// This cast requires the owning editor to be a TPMEditor; any other editor fails here
			// with a ClassCastException.
			if (persistJETButton.getSelection() != ((TPMEditor)getEditor()).getEditorPreferences().isPersistFilesEnabled()) {
				((TPMEditor)getEditor()).getEditorPreferences().setPersistFilesEnabled(persistJETButton.getSelection());
				modelDirty=true;
			}
		}
		
		// The model is flagged as changed before the dirty-state notification, so listeners that
		// react to the notification already see the changed state.
		if (modelDirty) {
			((TPMEditor)getEditor()).setModelChanged(true);
			((TPMEditor)getEditor()).editorDirtyStateChanged();
			modelDirty = false;
		}

	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {

	}
}
