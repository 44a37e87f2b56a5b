package com.ibm.etools.tpm.framework.ui.editor.pages;

import com.ibm.etools.tpm.framework.transform.model.Transform;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.tpm.framework.ui.editor.TPMEditor;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A details page of the TPM editor: it shows the parameters one transform keeps for the selected
 * model element. The subclass fills the page, holds the parameters it is given as its data model
 * and writes its widgets back into them in update(); a commit stores them on the transform.
 */
public abstract class AbstractTPMEditorDetailsPage implements IDetailsPage {

	private IManagedForm managedForm;
	private Transform transform;
	private TransformParameter parameters;
	private boolean created;

	public void initialize(IManagedForm form) {
		managedForm = form;
		customInitialize(form);
	}

	/**
	 * Called with the form the page is initialized in; subclasses that need the form keep it.
	 */
	public void customInitialize(IManagedForm form) {
	}

	/**
	 * A titled section holding the subclass's contents, showing the parameters of the transform the
	 * page was handed (setTransform) before it showed.
	 */
	public void createContents(Composite parent) {
		FormToolkit toolkit = managedForm.getToolkit();
		parent.setLayout(new GridLayout());
		Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.DESCRIPTION);
		section.setText(getTitle());
		section.setDescription(getDescription());
		section.setLayoutData(new GridData(GridData.FILL_BOTH));
		Composite client = toolkit.createComposite(section);
		createCustomContents(client, toolkit);
		section.setClient(client);
		created = true;
		if (parameters != null) {
			setFormInput(parameters);
		}
	}

	public boolean setFormInput(Object input) {
		return input instanceof TransformParameter && setFormInput((TransformParameter) input);
	}

	/**
	 * Shows the parameters of the transform; a transform without parameters yet is given a new data
	 * model (pages reach their transform as their data model's container). Edits of the transform
	 * shown so far are committed first.
	 */
	void setTransform(Transform newTransform) {
		if (newTransform == transform) {
			return;
		}
		if (transform != null && isDirty()) {
			commit(false);
		}
		transform = newTransform;
		TransformParameter input = newTransform == null ? null : newTransform.getTransformParameter();
		if (input == null && newTransform != null) {
			input = createDataModel();
			if (input != null) {
				newTransform.setTransformParameter(input);
			}
		}
		if (!created) {
			// the contents are not made yet: they show these parameters when they are
			parameters = input;
			return;
		}
		parameters = (input != null && setFormInput(input)) ? input : null;
	}

	/**
	 * Writes the page's edits into its data model and stores that on the transform, as one command
	 * on the editor's editing domain; the editor then holds unsaved changes.
	 */
	public void commit(boolean onSave) {
		final Transform target = transform;
		final TransformParameter input = parameters;
		if (target == null || input == null || !isDirty()) {
			return;
		}
		TransactionalEditingDomain domain = TransactionalEditingDomain.Registry.INSTANCE
				.getEditingDomain(TPMEditor.EDITING_DOMAIN_ID);
		Command cmd = new RecordingCommand(domain) {
			protected void doExecute() {
				update();
				if (target.getTransformParameter() != input) {
					target.setTransformParameter(input);
				}
			}
		};
		try {
			((TransactionalCommandStack) domain.getCommandStack()).execute(cmd, null);
		} catch (RollbackException rbe) {
			Debug.log("Transaction Rollback:  Details page commit rolled back due to validation errors", rbe); //$NON-NLS-1$
			return;
		} catch (InterruptedException e) {
			Debug.log("Transaction Interrupted:  Details page commit interrupted", e); //$NON-NLS-1$
			return;
		}
		setDirty(false);
		if (managedForm.getContainer() instanceof FormPage
				&& ((FormPage) managedForm.getContainer()).getEditor() instanceof TPMEditor) {
			((TPMEditor) ((FormPage) managedForm.getContainer()).getEditor()).setModelChanged(true);
		}
	}

	public abstract void createCustomContents(Composite parent, FormToolkit toolkit);

	public abstract String getTitle();

	public abstract String getDescription();

	public abstract boolean setFormInput(TransformParameter input);

	/** A new, empty data model of the page, or null when the page keeps none. */
	public abstract TransformParameter createDataModel();

	public abstract void setDirty(boolean newState);

	/** Writes the widgets into the data model. */
	protected abstract void update();
}
