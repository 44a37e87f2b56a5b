package com.ibm.etools.esb.ui.internal.wizards;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Wizard page that creates a new file: the user picks a project, a folder in it and a file name;
 * the subclass gives the extension, the help context and the content providers of the project and
 * folder viewers, and may add rules to validateName.
 */
public abstract class AbstractFileCreationWizardPage extends WizardPage {

	private static final String INVALID_CHARACTERS = "/\\:*?\"<>|"; //$NON-NLS-1$

	protected IContainer fContainer;
	private Text fNameText;

	protected AbstractFileCreationWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		fContainer = getContainerForSelection(selection);
		setPageComplete(false);
	}

	protected abstract String getExtension();

	public abstract String getContextID();

	protected abstract IContentProvider getContainerContentProvider();

	protected abstract IContentProvider getProjectContentProvider();

	/**
	 * The folder (or project) of the first selected resource, or null.
	 */
	protected static IContainer getContainerForSelection(IStructuredSelection selection) {
		Object first = selection == null ? null : selection.getFirstElement();
		if (first instanceof IResource) {
			IResource resource = (IResource) first;
			return resource instanceof IContainer ? (IContainer) resource : resource.getParent();
		}
		return null;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Project:"); //$NON-NLS-1$
		final ComboViewer projects = new ComboViewer(composite, SWT.READ_ONLY);
		projects.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		projects.setContentProvider(getProjectContentProvider());
		projects.setLabelProvider(new WorkbenchLabelProvider());
		projects.setInput(ResourcesPlugin.getWorkspace().getRoot());
		new Label(composite, SWT.NONE).setText("Folder:"); //$NON-NLS-1$
		final TreeViewer folders = new TreeViewer(composite, SWT.BORDER | SWT.SINGLE);
		folders.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		folders.setContentProvider(getContainerContentProvider());
		folders.setLabelProvider(new WorkbenchLabelProvider());
		new Label(composite, SWT.NONE).setText("Name:"); //$NON-NLS-1$
		fNameText = new Text(composite, SWT.BORDER);
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		projects.addSelectionChangedListener(event -> {
			Object project = ((IStructuredSelection) event.getSelection()).getFirstElement();
			folders.setInput(project);
			fContainer = (IContainer) project;
			validatePage();
		});
		folders.addSelectionChangedListener(event -> {
			Object folder = ((IStructuredSelection) event.getSelection()).getFirstElement();
			if (folder instanceof IContainer) {
				fContainer = (IContainer) folder;
			}
			validatePage();
		});
		fNameText.addModifyListener(event -> validatePage());
		if (fContainer != null) {
			projects.setSelection(new StructuredSelection(fContainer.getProject()));
			if (fContainer.getType() == IResource.FOLDER) {
				folders.setSelection(new StructuredSelection(fContainer), true);
			}
		}
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, getContextID());
		setControl(composite);
	}

	private void validatePage() {
		String error = fContainer == null ? "Select a project." : validateName(getFileName()); //$NON-NLS-1$
		setErrorMessage(error);
		setPageComplete(error == null);
	}

	/**
	 * The entered name with the extension added when it lacks it.
	 */
	protected String getFileName() {
		String name = fNameText == null ? "" : fNameText.getText().trim(); //$NON-NLS-1$
		return name.length() == 0 || name.endsWith(getExtension()) ? name : name + getExtension();
	}

	/**
	 * @return null when a file of that name can be created in the chosen folder, else the error
	 */
	protected String validateName(String name) {
		if (name == null || name.length() == 0 || name.equals(getExtension())) {
			return "Enter a file name."; //$NON-NLS-1$
		}
		for (char c : name.toCharArray()) {
			if (INVALID_CHARACTERS.indexOf(c) >= 0) {
				return "The name must not contain '" + c + "'."; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		if (fContainer != null && fContainer.findMember(name) != null) {
			return "A resource named " + name + " already exists."; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/**
	 * Creates the (empty) file in the chosen folder; null when it can't be created.
	 */
	public IFile createNewFile() {
		String name = getFileName();
		if (fContainer == null || validateName(name) != null) {
			return null;
		}
		IFile file = fContainer.getFile(new org.eclipse.core.runtime.Path(name));
		try {
			file.create(new ByteArrayInputStream(new byte[0]), true, null);
		} catch (CoreException e) {
			setErrorMessage(e.getMessage());
			return null;
		}
		return file;
	}
}
