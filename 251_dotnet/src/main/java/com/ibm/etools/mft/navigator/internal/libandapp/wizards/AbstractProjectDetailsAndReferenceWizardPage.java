package com.ibm.etools.mft.navigator.internal.libandapp.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The project details page of the new project wizards: a project name field, then a section
 * (created and titled by the subclass) for the projects the new project is to reference.
 */
public abstract class AbstractProjectDetailsAndReferenceWizardPage extends WizardPage {

	/** The nature of the projects this page's wizard creates. */
	protected final String natureID;

	private Text projectNameField;

	/** The name the project name field starts with (none when null). */
	private String initialProjectFieldValue;

	protected AbstractProjectDetailsAndReferenceWizardPage(String pageName, String natureID) {
		super(pageName);
		this.natureID = natureID;
	}

	/** The label shown before the project name field. */
	public abstract String getProjectNameLabel();

	/** The title of the project reference section. */
	public abstract String getProjectRefernceSectionTitle();

	/** The projects the new project is to reference. */
	public abstract IProject[] getReferencedProjects();

	/** The error shown while the project name is empty. */
	protected abstract String getProjectNameEmptyErrorMessage();

	/** Creates the composite of the project reference section inside the page. */
	protected abstract Composite createProjectReferenceSection(Composite parent);

	/** Fills the project reference section with the projects that can be referenced. */
	protected abstract void createProjectsToReferenceSection(Composite parent);

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(composite, SWT.NONE);
		label.setText(getProjectNameLabel());
		projectNameField = new Text(composite, SWT.BORDER);
		projectNameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		projectNameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		});

		createProjectsToReferenceSection(createProjectReferenceSection(composite));

		// The page starts incomplete, without an error, until a name is typed.
		setPageComplete(false);
		if (initialProjectFieldValue != null) {
			projectNameField.setText(initialProjectFieldValue);
		}
		setControl(composite);
	}

	/** Sets the name the project name field starts with; call it before the controls are created. */
	public void setInitialProjectFieldValue(String projectName) {
		initialProjectFieldValue = projectName;
	}

	/**
	 * The project of the typed name in the workspace (it need not exist); before the controls are
	 * created, the project of the initial name, or null when there is none.
	 */
	public IProject getProjectHandle() {
		String name = projectNameField == null ? initialProjectFieldValue : projectNameField.getText().trim();
		return name == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/**
	 * A name is valid when it is not empty and the workspace accepts it as a project name; the
	 * first problem found is shown as the page's error.
	 */
	protected boolean validatePage() {
		String name = projectNameField.getText().trim();
		if (name.length() == 0) {
			setErrorMessage(getProjectNameEmptyErrorMessage());
			return false;
		}
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = workspace.validateName(name, IResource.PROJECT);
		if (!status.isOK()) {
			setErrorMessage(status.getMessage());
			return false;
		}
		setErrorMessage(null);
		return true;
	}
}
