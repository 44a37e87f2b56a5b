package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Common part of the Unix PDT main tabs (program, attach, post-mortem): the connection, the
 * associated project with its "use current context" option and the program line, plus the
 * runnable context the RSE registry reports progress to while the tab's shell lives.
 */
public abstract class AbstractPDTMainTab extends AbstractLaunchConfigurationTab implements IRunnableContext {

	/** Name of RSE's temporary files project, never offered as a launch project. */
	private static final String RSETEMPPROJECT = "RemoteSystemsTempFiles"; //$NON-NLS-1$

	// connection
	protected IHost _connection;
	protected SystemHostCombo _connectionCombo;

	// project
	protected Button _projectCheckBox;
	protected Button _useProjectContextCheckBox;
	protected Label _projectLabel;
	protected Text _projectText;
	protected Button _projectBrowseButton;

	// program
	protected Text _programText;
	protected Button _programBrowseButton;

	// progress monitor part, made by the subclasses at the bottom of their tab
	protected ProgressMonitorPart _progressMonitorPart;

	// remote (Unix) file separator
	protected char _fileSeparator = '/';
	protected String _fileSeparatorStr = "/"; //$NON-NLS-1$

	// set when the project or connection changed since the configuration was read
	protected boolean _needUpdateSourceLocation = false;

	/**
	 * Builds the controls all the PDT main tabs share: connection, project and program.
	 * 
	 * @return the composite the subclass adds its own controls to
	 */
	protected Composite createCommonControls(Composite parent) {
		Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, 1);
		((GridData) layoutComposite.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) layoutComposite.getLayoutData()).verticalAlignment = GridData.BEGINNING;
		setControl(layoutComposite);

		createVerticalSpacer(layoutComposite, 1);

		// connection
		Composite connectionComposite = SystemWidgetHelpers.createComposite(layoutComposite, 1, 2, false, null, -1, -1);
		_connectionCombo = new SystemHostCombo(connectionComposite, SWT.NONE, getSupportedSystemTypes(), null, true);
		_connectionCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				_connection = _connectionCombo.getHost();
				_needUpdateSourceLocation = true;
				updateLaunchConfigurationDialog();
			}
		});

		createVerticalSpacer(layoutComposite, 1);

		// project check box and current context check box
		Composite useProjectComposite = new Composite(layoutComposite, SWT.NONE);
		GridLayout myLayout = new GridLayout();
		myLayout.numColumns = 4;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		useProjectComposite.setLayout(myLayout);
		useProjectComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		_projectCheckBox = createCheckButton(useProjectComposite, RSEPDTResources.REMOTEPDT_TABS_MAIN_PROJECT_CHECK_LABEL);
		_projectCheckBox.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROJECT_CHECK_TOOLTIP);
		_projectCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				handleProjectCheckBoxChanged();
				updateLaunchConfigurationDialog();
			}
		});

		_useProjectContextCheckBox = createCheckButton(useProjectComposite, RSEPDTResources.REMOTEPDT_TABS_MAIN_USE_CURRENT_CONTEXT);
		_useProjectContextCheckBox.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		_useProjectContextCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				handleUseProjectContextCheckBoxChanged();
				updateLaunchConfigurationDialog();
			}
		});

		// project
		Composite projectComposite = new Composite(layoutComposite, SWT.NONE);
		myLayout = new GridLayout();
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		projectComposite.setLayout(myLayout);
		projectComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		_projectLabel = new Label(projectComposite, SWT.NONE);
		_projectLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_LABEL);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		_projectLabel.setLayoutData(gd);

		_projectText = new Text(projectComposite, SWT.SINGLE | SWT.BORDER);
		_projectText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_projectText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_TOOLTIP);
		_projectText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				_needUpdateSourceLocation = true;
				updateLaunchConfigurationDialog();
			}
		});

		_projectBrowseButton = createPushButton(projectComposite, RSEPDTResources.BROWSEPROMPT, null);
		_projectBrowseButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_TOOLTIP);
		_projectBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				browseProject();
			}
		});

		createVerticalSpacer(layoutComposite, 1);

		// program
		Composite programComposite = new Composite(layoutComposite, SWT.NONE);
		myLayout = new GridLayout();
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		programComposite.setLayout(myLayout);
		programComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label programLabel = new Label(programComposite, SWT.NONE);
		programLabel.setText(getMainFileLabel());
		gd = new GridData();
		gd.horizontalSpan = 2;
		programLabel.setLayoutData(gd);

		_programText = new Text(programComposite, SWT.SINGLE | SWT.BORDER);
		_programText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_programText.setToolTipText(getMainFileTooltip());
		_programText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});

		_programBrowseButton = createPushButton(programComposite, RSEPDTResources.BROWSEPROMPT, null);
		_programBrowseButton.setToolTipText(getMainFileBrowseTooltip());
		_programBrowseButton.setEnabled(canBrowseForProgram());
		_programBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				browseProgramFromRSE();
				updateLaunchConfigurationDialog();
			}
		});

		return layoutComposite;
	}

	/**
	 * The system types whose connections the connection combo offers; all valid ones unless a
	 * subclass restricts them.
	 */
	protected IRSESystemType[] getSupportedSystemTypes() {
		return SystemWidgetHelpers.getValidSystemTypes(null);
	}

	protected String getMainFileLabel() {
		return RSEPDTResources.REMOTEPDT_TABS_MAIN_PROGRAM_LABEL;
	}

	protected String getMainFileTooltip() {
		return RSEPDTResources.REMOTEPDT_TABS_MAIN_PROGRAM_TOOLTIP;
	}

	protected String getMainFileBrowseTooltip() {
		return RSEPDTResources.REMOTEPDT_TABS_MAIN_PROGRAM_BROWSE_TOOLTIP;
	}

	/** Whether the program can be browsed for on the remote system. */
	protected boolean canBrowseForProgram() {
		return true;
	}

	/** Lets the user pick the program on the remote system. */
	protected abstract void browseProgramFromRSE();

	/**
	 * Reads the connection and the project part of the configuration into the common controls.
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			String connProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			String aliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				aliasName = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(aliasName);
			} catch (CoreException ce) {
				// the alias stays unresolved and names no connection
			}
			_connection = UniversalLaunchUtil.getSystemConnection(connProfileName, aliasName);
			if (_connection != null) {
				_connectionCombo.select(_connection);
			} else {
				_connection = _connectionCombo.getHost();
			}

			boolean hasAssociatedProject = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject", true); //$NON-NLS-1$
			String projectName = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", ""); //$NON-NLS-1$ //$NON-NLS-2$
			_projectText.setText(projectName);
			_projectCheckBox.setSelection(hasAssociatedProject);
			setProjectWidgetsEnablement(hasAssociatedProject);

			boolean useContext = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false); //$NON-NLS-1$
			_useProjectContextCheckBox.setSelection(useContext);
			if (hasAssociatedProject && useContext) {
				handleUseProjectContextCheckBoxChanged();
			}
			_needUpdateSourceLocation = false;
		} catch (CoreException e) {
			SystemBasePlugin.logError("Failed to retrieve information from launch configuration", e); //$NON-NLS-1$
		}
	}

	/**
	 * Switches the project widgets on or off with the project check box.
	 */
	protected void handleProjectCheckBoxChanged() {
		setProjectWidgetsEnablement(_projectCheckBox.getSelection());
		_needUpdateSourceLocation = true;
	}

	/**
	 * With the current project context used, the connection is the context's and can't be
	 * changed.
	 */
	protected void handleUseProjectContextCheckBoxChanged() {
		if (_useProjectContextCheckBox.getSelection()) {
			IRemoteContext context = getRemoteContext();
			if (context != null) {
				_connection = context.getHost();
				_connectionCombo.select(_connection);
				_connectionCombo.setEnabled(false);
				return;
			}
		}
		_connectionCombo.setEnabled(true);
	}

	private void setProjectWidgetsEnablement(boolean enabled) {
		_projectLabel.setEnabled(enabled);
		_projectText.setEnabled(enabled);
		_projectBrowseButton.setEnabled(enabled);
		boolean hasContext = false;
		if (enabled) {
			IProject project = getProject();
			if (project != null && project.exists()) {
				IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
				if (mgr != null) {
					hasContext = mgr.hasRemoteContext(project);
				}
			}
		}
		_useProjectContextCheckBox.setEnabled(hasContext);
		if (!hasContext) {
			_connectionCombo.setEnabled(true);
		}
	}

	private void browseProject() {
		List<IProject> list = new ArrayList<IProject>();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (!projects[i].getName().equals(RSETEMPPROJECT)) {
				list.add(projects[i]);
			}
		}
		ILabelProvider labelProvider = new WorkbenchLabelProvider();
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);
		dialog.setTitle(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROJECT_BROWSE_DIALOG_LABEL);
		dialog.setMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROJECT_BROWSE_DIALOG_TOOLTIP);
		dialog.setElements(list.toArray());
		IProject current = getProject();
		if (current != null) {
			dialog.setInitialSelections(new Object[] { current });
		}
		if (dialog.open() != Window.OK) {
			return;
		}
		IProject project = (IProject) dialog.getFirstResult();
		if (project == null) {
			return;
		}
		_projectText.setText(project.getName());
		setProjectWidgetsEnablement(_projectCheckBox.getSelection());
		if (_useProjectContextCheckBox.getSelection()) {
			handleUseProjectContextCheckBoxChanged();
		}
	}

	/**
	 * @return a handle to the project named in the project field, null when it is empty
	 */
	protected IProject getProject() {
		String projectName = _projectText.getText().trim();
		if (projectName.length() > 0) {
			return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		}
		return null;
	}

	/**
	 * @return whether the name is that of an existing workspace project
	 */
	protected boolean checkProjectName(String projectName) {
		if (projectName.length() > 0) {
			return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).exists();
		}
		return false;
	}

	/**
	 * @return the current remote context of the project in the project field, or null
	 */
	protected IRemoteContext getRemoteContext() {
		IProject project = getProject();
		if (project != null) {
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
			if (mgr != null) {
				return mgr.getRemoteContext(project);
			}
		}
		return null;
	}

	/**
	 * @return the remote context of the project in the project field on the given connection: its
	 *         current context when that is on the connection, else its first one there; null when
	 *         it has none there
	 */
	protected IRemoteContext getRemoteContext(IHost host) {
		IRemoteContext current = getRemoteContext();
		if (host == null || current == null || host.equals(current.getHost())) {
			return current;
		}
		IProject project = getProject();
		IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
		IRemoteContext[] contexts = mgr.getRemoteContexts(project);
		if (contexts != null) {
			for (int i = 0; i < contexts.length; i++) {
				if (contexts[i] != null && host.equals(contexts[i].getHost())) {
					return contexts[i];
				}
			}
		}
		return null;
	}

	/** Called when the working directory text changes. */
	protected void modifyWorkingPath() {
		updateLaunchConfigurationDialog();
	}

	/**
	 * Runs the operation in the tab's progress monitor part.
	 */
	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
			throws InvocationTargetException, InterruptedException {
		ModalContext.run(runnable, fork, getProgressMonitor(), getShell().getDisplay());
	}

	protected IProgressMonitor getProgressMonitor() {
		return _progressMonitorPart;
	}

	public void dispose() {
		if (_progressMonitorPart != null) {
			_progressMonitorPart.setCanceled(true);
		}
		super.dispose();
	}
}
