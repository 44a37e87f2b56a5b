package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.utils.BuildUtilities;
import com.ibm.etools.sqlj.utils.ProjectUtilities;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Main page of the Java-to-SQLJ conversion wizard: the Java projects without SQLJ support (the
 * selected ones checked), the SQLJ runtime JAR file, and whether the advanced page is wanted.
 * Finishing adds SQLJ support to every checked project.
 */
public class ConvertedProjectsPage extends WizardPage {
	public static final String SQLJ_NATURE = "com.ibm.etools.sqlj.sqljnature"; //$NON-NLS-1$
	private static final String PAGE_NAME = "ConvertedProjectsPage"; //$NON-NLS-1$
	private Vector selected;
	protected Table projectTable;
	protected Text sqljFile;
	protected Button advanced;

	public ConvertedProjectsPage(Vector selection) {
		super(PAGE_NAME);
		selected = selection;
		setTitle(ResourceHandler.getString("ConvertedProjectWizard.title")); //$NON-NLS-1$
		setDescription(ResourceHandler.getString("ConvertedProjectWizard.description")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);

		Label projectsLabel = new Label(composite, SWT.NONE);
		projectsLabel.setText(ResourceHandler.getString("ConvertedProjectWizard.Projects")); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		projectsLabel.setLayoutData(data);

		projectTable = new Table(composite, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 3;
		data.heightHint = 150;
		projectTable.setLayoutData(data);
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			try {
				// Only open Java projects that do not have SQLJ support yet are offered.
				if (!projects[i].isOpen() || !projects[i].hasNature(JavaCore.NATURE_ID)
						|| projects[i].hasNature(SQLJ_NATURE))
					continue;
			} catch (CoreException e) {
				continue;
			}
			TableItem item = new TableItem(projectTable, SWT.NONE);
			item.setText(projects[i].getName());
			item.setData(projects[i]);
			item.setChecked(selected != null && selected.contains(projects[i]));
		}
		projectTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validatePage();
			}
		});

		Label header = new Label(composite, SWT.NONE);
		header.setText(ResourceHandler.getString("ConvertedProjectWizard.SqljHeader")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		header.setLayoutData(data);

		Label sqljFileLabel = new Label(composite, SWT.NONE);
		sqljFileLabel.setText(ResourceHandler.getString("ConvertedProjectWizard.SqljJAR")); //$NON-NLS-1$
		sqljFile = new Text(composite, SWT.SINGLE | SWT.BORDER);
		sqljFile.setText(BuildUtilities.getSQLJTranslatorPath());
		sqljFile.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sqljFile.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});
		Button browse = new Button(composite, SWT.PUSH);
		browse.setText(ResourceHandler.getString("ConvertProjectWizard.browse")); //$NON-NLS-1$
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*.jar;*.zip", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
				String path = dialog.open();
				if (path != null)
					sqljFile.setText(path);
			}
		});

		advanced = new Button(composite, SWT.CHECK);
		advanced.setText(ResourceHandler.getString("ConvertedProjectWizard.Advanced")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 3;
		advanced.setLayoutData(data);
		// Next is enabled only while the advanced page is wanted (see the wizard's getNextPage).
		advanced.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getContainer().updateButtons();
			}
		});

		setControl(composite);
		validatePage();
	}

	/**
	 * The page is complete when a project is checked and the SQLJ runtime JAR file exists.
	 */
	protected void validatePage() {
		String message = null;
		if (getCheckedProjects().isEmpty())
			message = ResourceHandler.getString("ConvertedProjectWizard.NoProject"); //$NON-NLS-1$
		else if (!new File(sqljFile.getText().trim()).isFile())
			message = ResourceHandler.getString("ConvertedProjectWizard.NoSqljJAR"); //$NON-NLS-1$
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	protected List getCheckedProjects() {
		List checked = new ArrayList();
		TableItem[] items = projectTable.getItems();
		for (int i = 0; i < items.length; i++)
			if (items[i].getChecked())
				checked.add(items[i].getData());
		return checked;
	}

	public boolean isAdvancedProjectProperties() {
		return advanced != null && advanced.getSelection();
	}

	/**
	 * Adds SQLJ support to the checked projects, with the advanced settings when they were asked
	 * for. Returns false, after showing the error, when a conversion failed.
	 */
	public boolean finish() {
		final List projects = getCheckedProjects();
		final String sqljPath = sqljFile.getText().trim();
		String[] jars = new String[0];
		String options = ""; //$NON-NLS-1$
		String longpkgname = "false"; //$NON-NLS-1$
		if (isAdvancedProjectProperties()) {
			AdvancedWizardPage page = ((ConvertedProjectWizard) getWizard()).getAdvancedWizPage();
			jars = page.getJarList();
			options = page.getTranslationOptions();
			longpkgname = page.getLongpkgnameSetting();
		}
		final String[] jarList = jars;
		final String translationOptions = options;
		final String longpkgnameSetting = longpkgname;
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
				monitor.beginTask("", projects.size()); //$NON-NLS-1$
				for (int i = 0; i < projects.size(); i++) {
					convertProject((IProject) projects.get(i), sqljPath, jarList,
							translationOptions, longpkgnameSetting, monitor);
					monitor.worked(1);
				}
				monitor.done();
			}
		};
		try {
			getContainer().run(false, false, op);
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			IStatus status = t instanceof CoreException ? ((CoreException) t).getStatus()
					: new org.eclipse.core.runtime.Status(IStatus.ERROR, "com.ibm.etools.sqlj", 0, String.valueOf(t.getMessage()), t); //$NON-NLS-1$
			SQLJPlugin.getDefault().writeLog(status);
			ErrorDialog.openError(getShell(), ResourceHandler.getString("ERRORTITLE"), null, status); //$NON-NLS-1$
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		return true;
	}

	/**
	 * Gives a Java project SQLJ support: the SQLJ runtime JAR and the additional JAR files go on
	 * its class path, the translation options and long package name setting into its SQLJ
	 * properties, and the SQLJ nature into its description.
	 */
	public static void convertProject(IProject project, String sqljPath, String[] jarList,
			String translationOptions, String longpkgnameSetting, IProgressMonitor monitor) throws CoreException {
		if (sqljPath != null && sqljPath.trim().length() > 0)
			ProjectUtilities.appendJavaClassPath(project, JavaCore.newLibraryEntry(new Path(sqljPath.trim()), null, null));
		if (jarList != null)
			for (int i = 0; i < jarList.length; i++)
				ProjectUtilities.appendJavaClassPath(project, JavaCore.newLibraryEntry(new Path(jarList[i]), null, null));

		Properties props = BuildUtilities.loadProjSQLJProperties(project);
		if (translationOptions != null)
			props.setProperty("db.translation", translationOptions); //$NON-NLS-1$
		if (longpkgnameSetting != null)
			props.setProperty("db.longpkgname", longpkgnameSetting); //$NON-NLS-1$
		BuildUtilities.saveProjProps(props, project);

		IProjectDescription description = project.getDescription();
		if (description.hasNature(SQLJ_NATURE))
			return;
		String[] natures = description.getNatureIds();
		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = SQLJ_NATURE;
		IStatus status = ResourcesPlugin.getWorkspace().validateNatureSet(newNatures);
		if (!status.isOK())
			throw new CoreException(status);
		description.setNatureIds(newNatures);
		project.setDescription(description, monitor);
	}
}
