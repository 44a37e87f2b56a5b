/*
 * Supplies a scenario transform's editor and run-wizard pieces, and records what they are handed
 * in a shared text log. getDetailsPageFor gives a ClassPage only for the UML Class metaclass and
 * keeps the latest one in the static page field. The page, the run-wizard tab's finishing
 * operation and the page's updates all append lines to the static LOG, which a scenario can read
 * back to check which events happened and in what order. The page reports its dirty flag through
 * the managed form it gets in customInitialize, so that call has to come before setDirty.
 */
package com.ibm.etools.tpm.framework.ui.test.scenario;

import com.ibm.etools.tpm.framework.transform.model.ModelFactory;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.tpm.framework.ui.editor.pages.AbstractTPMEditorDetailsPage;
import com.ibm.etools.tpm.framework.ui.editor.pages.AbstractTransformDialogContribution;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITPMEditorUIProvider;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContribution;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogContributionConfiguration;
import com.ibm.etools.tpm.framework.ui.editor.pages.ITransformDialogOperation;
import com.ibm.etools.tpm.framework.ui.editor.pages.TransformDialogOperation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The scenario's transform: a details page for classes, which records what it is given, a tab of the
 * run wizard and its finishing work.
 */
public class ShopUIProvider implements ITPMEditorUIProvider {

	/**
	 * Shared by every provider and page in the process; each event appends one newline-ended line
	 * in call order, and nothing here clears it.
	 */
	static final StringBuilder LOG = new StringBuilder();
	/**
	 * The page handed out most recently; each request for the Class type replaces it, so a caller
	 * can reach the page the editor is showing.
	 */
	static ClassPage page;

	public IDetailsPage getDetailsPageFor(EClass typeClass) {
		// Identity check against the UML package's Class metaclass; any other EClass gets null,
		// meaning no details page.
		if (typeClass == UMLPackage.eINSTANCE.getClass_()) {
			page = new ClassPage();
			return page;
		}
		return null;
	}

	/** A tab of the run wizard, whose settings go to the transform's context as "shopRunPage". */
	public ITransformDialogContribution getTransformationDialogContribution() {
		return new AbstractTransformDialogContribution() {
			public void createCustomContents(Composite parent, TabItem item) {
				new Label(parent, SWT.NONE).setText("shop options"); //$NON-NLS-1$
			}

			public ITransformDialogContributionConfiguration getModel() {
				return new ITransformDialogContributionConfiguration() {
					public String getPropertyID() {
						return "shopRunPage"; //$NON-NLS-1$
					}
				};
			}

			public void showContribution() {
			}

			public IStatus[] customValidate() {
				return null;
			}
		};
	}

	/** Work done when the run wizard finishes: recorded. */
	public ITransformDialogOperation getTransformationDialogOperationContribution() {
		// The log line ends with the property id of whatever configuration getConfiguration
		// reports when the operation runs.
		return new TransformDialogOperation(null) {
			protected void execute(IProgressMonitor monitor) {
				LOG.append("shop operation ran with ").append(getConfiguration().getPropertyID()).append('\n'); //$NON-NLS-1$
			}
		};
	}

	static class ClassPage extends AbstractTPMEditorDetailsPage {
		private boolean dirty;
		/**
		 * Stays null until customInitialize stores the form; setDirty dereferences it, so calling
		 * setDirty first would throw a NullPointerException.
		 */
		private IManagedForm form;

		public void customInitialize(IManagedForm newForm) {
			form = newForm;
		}

		public void createCustomContents(Composite parent, FormToolkit toolkit) {
			new Label(parent, SWT.NONE).setText("class parameters"); //$NON-NLS-1$
		}

		public String getTitle() {
			return "Class"; //$NON-NLS-1$
		}

		public String getDescription() {
			return "Parameters of a class"; //$NON-NLS-1$
		}

		public boolean setFormInput(TransformParameter newInput) {
			// Example: a parameter from createDataModel has no container yet and logs "page input:
			// new parameters"; one that has a container logs "parameters of the transform"; null
			// logs "none".
			LOG.append("page input: ").append(newInput == null ? "none" //$NON-NLS-1$ //$NON-NLS-2$
					: newInput.eContainer() == null ? "new parameters" : "parameters of the transform").append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}

		public TransformParameter createDataModel() {
			return ModelFactory.eINSTANCE.createTransformParameter();
		}

		public void setDirty(boolean newState) {
			dirty = newState;
			// Tells the managed form the state changed, so it can ask isDirty again, which returns
			// the flag just stored.
			form.dirtyStateChanged();
		}

		public boolean isDirty() {
			return dirty;
		}

		protected void update() {
			// One line per update, so the log shows how many updates ran and where they fell
			// between page inputs.
			LOG.append("page update\n"); //$NON-NLS-1$
		}

		public void dispose() {
		}

		public void setFocus() {
		}

		public boolean isStale() {
			return false;
		}

		public void refresh() {
		}

		public void selectionChanged(IFormPart part, ISelection selection) {
		}
	}
}
