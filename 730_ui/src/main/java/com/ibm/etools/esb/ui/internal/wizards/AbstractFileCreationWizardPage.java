package com.ibm.etools.esb.ui.internal.wizards;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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
		new Label(composite, SWT.NONE).setText(getString("project")); //$NON-NLS-1$
		final ComboViewer projects = new ComboViewer(composite, SWT.READ_ONLY);
		projects.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		projects.setContentProvider(getProjectContentProvider());
		projects.setLabelProvider(new WorkbenchLabelProvider());
		projects.setInput(ResourcesPlugin.getWorkspace().getRoot());
		new Label(composite, SWT.NONE).setText(getString("folder")); //$NON-NLS-1$
		final TreeViewer folders = new TreeViewer(composite, SWT.BORDER | SWT.SINGLE);
		folders.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		folders.setContentProvider(getContainerContentProvider());
		folders.setLabelProvider(new WorkbenchLabelProvider());
		new Label(composite, SWT.NONE).setText(getString("name")); //$NON-NLS-1$
		fNameText = new Text(composite, SWT.BORDER);
		fNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		projects.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object project = ((IStructuredSelection) event.getSelection()).getFirstElement();
				folders.setInput(project);
				fContainer = (IContainer) project;
				validatePage();
			}
		});
		folders.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object folder = ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (folder instanceof IContainer) {
					fContainer = (IContainer) folder;
				}
				validatePage();
			}
		});
		fNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				validatePage();
			}
		});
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
		String error = fContainer == null ? getString("selectProject") : validateName(getFileName()); //$NON-NLS-1$
		setErrorMessage(error);
		setPageComplete(error == null);
	}

	/**
	 * The page's text under "AbstractFileCreationWizardPage.&lt;key&gt;" in its wizard's resource bundle;
	 * the key itself when the page is in no such wizard or the bundle lacks it.
	 */
	private String getString(String key) {
		String text = getWizard() instanceof AbstractNewWizard
				? ((AbstractNewWizard) getWizard()).getString("AbstractFileCreationWizardPage." + key) : null; //$NON-NLS-1$
		return text != null ? text : key;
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
			return getString("enterName"); //$NON-NLS-1$
		}
		for (char c : name.toCharArray()) {
			if (INVALID_CHARACTERS.indexOf(c) >= 0) {
				return NLS.bind(getString("invalidCharacter"), String.valueOf(c)); //$NON-NLS-1$
			}
		}
		if (fContainer != null && fContainer.findMember(name) != null) {
			return NLS.bind(getString("exists"), name); //$NON-NLS-1$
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
