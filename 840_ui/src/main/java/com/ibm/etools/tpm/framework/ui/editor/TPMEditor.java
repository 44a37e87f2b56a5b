package com.ibm.etools.tpm.framework.ui.editor;

import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.ui.actions.ActionMessages;
import com.ibm.etools.tpm.framework.ui.editor.pages.PageMessages;
import com.ibm.etools.tpm.framework.ui.editor.pages.TPMEditorFormPage;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * The TPM editor: edits a transformation parameters model (.tpm file), the transforms applied to
 * the elements of its target UML model and their parameters, and runs the transforms.
 */
public class TPMEditor extends FormEditor {

	public static final String ID = "com.ibm.etools.tpm.framework.ui.editor.tpmeditor"; //$NON-NLS-1$

	/** The editing domain all model changes of the TPM framework run in. */
	public static final String EDITING_DOMAIN_ID = "com.ibm.etools.tpm.framework.ui.EGLUMLEMFTEditingDomain"; //$NON-NLS-1$

	private TPMEditorFormPage editorPage;
	private TPMEditorPreferences editorPreferences;
	private boolean modelChanged;

	/**
	 * Opens a .tpm file: its transform model is read; a file without one is refused.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof IFileEditorInput)) {
			throw new PartInitException(NLS.bind(ActionMessages.OpenEditorAction_ResolveTPMMessage, input.getName()));
		}
		TPMEditorInput tpmInput = input instanceof TPMEditorInput ? (TPMEditorInput) input
				: new TPMEditorInput(((IFileEditorInput) input).getFile());
		final TransformModel model = tpmInput.getEditorModel();
		if (model == null) {
			throw new PartInitException(NLS.bind(ActionMessages.OpenEditorAction_ResolveTPMMessage, input.getName()));
		}
		if (model.getModelOptions() == null) {
			// The editor keeps its run settings in the options; a model made without them gets
			// empty ones.
			TransactionalEditingDomain domain = TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain(EDITING_DOMAIN_ID);
			try {
				((TransactionalCommandStack) domain.getCommandStack()).execute(new RecordingCommand(domain) {
					protected void doExecute() {
						model.setModelOptions(ModelFactory.eINSTANCE.createTransformOptions());
					}
				}, null);
			} catch (Exception e) {
				Debug.log("The model options could not be added", e); //$NON-NLS-1$
			}
		}
		if (tpmInput.getTargetModel() == null) {
			Debug.log(NLS.bind(ActionMessages.OpenEditorAction_ResolveTargetMessage, model.getTargetModelFile()));
		}
		super.init(site, tpmInput);
		setPartName(tpmInput.getName());
		editorPreferences = new TPMEditorPreferences(model);
	}

	protected void addPages() {
		try {
			editorPage = new TPMEditorFormPage(this, "com.ibm.etools.tpm.framework.ui.editor.pages.main", //$NON-NLS-1$
					PageMessages.TPMEditorMasterDetailsBlock_FormTitle);
			addPage(editorPage);
		} catch (PartInitException e) {
			Debug.log("The TPM editor page could not be added", e); //$NON-NLS-1$
		}
	}

	public void doSave(IProgressMonitor monitor) {
		commitPages(true);
		try {
			((TPMEditorInput) getEditorInput()).save();
			modelChanged = false;
			editorDirtyStateChanged();
		} catch (IOException e) {
			Debug.log("The transformation parameters model could not be saved", e); //$NON-NLS-1$
			if (monitor != null) {
				monitor.setCanceled(true);
			}
		}
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isDirty() {
		return modelChanged || super.isDirty();
	}

	/** Unsaved changes are dropped with the editor. */
	public void dispose() {
		boolean dirty = isDirty();
		super.dispose();
		if (dirty && getEditorInput() instanceof TPMEditorInput) {
			((TPMEditorInput) getEditorInput()).unload();
		}
	}

	public boolean isModelChanged() {
		return modelChanged;
	}

	public void setModelChanged(boolean modelChanged) {
		this.modelChanged = modelChanged;
	}

	public TPMEditorPreferences getEditorPreferences() {
		return editorPreferences;
	}

	public TPMEditorFormPage getEditorPage() {
		return editorPage;
	}
}
