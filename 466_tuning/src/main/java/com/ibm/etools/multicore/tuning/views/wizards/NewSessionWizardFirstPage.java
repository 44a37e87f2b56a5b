/*
 * Builds and validates the first page of a wizard that creates a tuning session. On this page the
 * user names the session, picks an open remote project and one of its remote contexts as the build
 * side, picks a runtime host and chooses a temporary data directory on that host. Each combo keeps
 * its backing list or array in its data slot, so getters map the selection index back to a
 * project, context or host. Changing the project refills the contexts and re-selects the runtime
 * host that matches the context's host, and changing the host refills the saved directories. A
 * background job fetches the default directory over a host connection, and every edit ends in
 * validatePage, which sets the page message and completion.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * First page of the New Session Wizard.
 */
public class NewSessionWizardFirstPage extends WizardPage implements
		ExecutablesAndSharedLibsWizardPage.IInfoProvider {
	
	// Data for the wizard page
	private IProject initialProject;

	private Text sessionNameText;
	private Combo projectCombo;
	private Combo remoteContextCombo;
	private Combo runtimeHostCombo;
	/**
	 * When checked, the runtime host combo is disabled and follows the host of the selected build
	 * context.
	 */
	private Button sameButton;
	/**
	 * Busy indicator that is made visible only while the default-temp-directory job runs.
	 */
	private Label spinner;
	private Combo tempDirCombo;
	private Button useDefaultButton;
	private Button browseButton;
	
	protected NewSessionWizardFirstPage() {
		super(NewSessionWizardFirstPage.class.getSimpleName());
		setTitle(Messages.NL_NewSessionWizardFirstPage_title);
	}
	
	/**
	 * Call this before createControl, because populateProjectCombo reads it to pick the initial
	 * selection; null or an unlisted project leaves index 0 selected.
	 */
	public void setInitialProject(IProject initialProject) {
		this.initialProject = initialProject;
	}
	
	public String getSessionName() {
		// The value is trimmed, so a name of only spaces counts as empty in validatePage and is
		// also looked up in trimmed form for duplicates.
		return sessionNameText.getText().trim();
	}
	
	public void createControl(Composite parent) {
		Composite parentPage = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		parentPage.setLayout(gridLayout);
		setControl(parentPage);

		Composite page = new Composite(parentPage, SWT.NONE);
		gridLayout = GridLayoutFactory.swtDefaults().create();
		page.setLayout(gridLayout);
		GridData data = null;
		page.setLayoutData(data = new GridData(SWT.FILL, SWT.FILL, true, true));
		data.heightHint = 400;

		Label label = new Label(page, SWT.NONE);
		label.setText(Messages.NL_NewSessionWizardFirstPage_sessionNameLabel);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		sessionNameText = new Text(page, SWT.BORDER);
		sessionNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sessionNameText.selectAll();
		sessionNameText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});

		new Label(page, SWT.NONE).setText("");

		Group projectGroup = new Group(page, SWT.NONE);
		projectGroup.setText(Messages.NL_NewSessionWizardFirstPage_buildHostLabel);
		projectGroup.setLayout(GridLayoutFactory.swtDefaults().numColumns(2)
				.spacing(5, 10).create());
		projectGroup.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));

		new Label(projectGroup, SWT.NONE).setText(Messages.NL_NewSessionWizardFirstPage_projectLabel);
		projectCombo = new Combo(projectGroup, SWT.READ_ONLY);
		projectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The projects must be filled before the context combo is created, because
		// populateRemoteContextCombo reads the selection through getProject.
		populateProjectCombo();
		projectCombo.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The contexts are refilled first so that selectDefaultRuntimeHost sees the host
				// of the new project's first context.
				populateRemoteContextCombo();
				selectDefaultRuntimeHost();
				validatePage();
			}
		});

		new Label(projectGroup, SWT.NONE).setText(Messages.NL_NewSessionWizardFirstPage_remoteContextLabel);
		remoteContextCombo = new Combo(projectGroup, SWT.READ_ONLY);
		remoteContextCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		populateRemoteContextCombo();
		remoteContextCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				selectDefaultRuntimeHost();
			}
		});

		new Label(page, SWT.NONE).setText("");

		Group runtimeGroup = new Group(page, SWT.NONE);
		runtimeGroup.setText(Messages.NL_NewSessionWizardFirstPage_runtimeHostGroup);
		runtimeGroup.setLayout(GridLayoutFactory.swtDefaults().numColumns(2)
				.spacing(5, 10).create());
		runtimeGroup.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));

		sameButton = new Button(runtimeGroup, SWT.CHECK);

		sameButton.setText(Messages.NL_NewSessionWizardFirstPage_sameAsButton);
		sameButton.setLayoutData(data = new GridData());
		data.horizontalSpan = 2;
		// Checked by default, which matches the runtime host combo starting disabled.
		sameButton.setSelection(true);
		sameButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Unchecking lets the user pick a host by hand, but the host matching the build
				// context is still re-selected as a starting point.
				runtimeHostCombo.setEnabled(!sameButton.getSelection());
				selectDefaultRuntimeHost();
				validatePage();
			}
		});

		new Label(runtimeGroup, SWT.NONE).setText(Messages.NL_NewSessionWizardFirstPage_hostNameLabel);
		runtimeHostCombo = new Combo(runtimeGroup, SWT.READ_ONLY);
		runtimeHostCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		runtimeHostCombo.setEnabled(false);
		// The host array must be stored before selectDefaultRuntimeHost reads it, and a host must
		// be selected before fillTempDirCombo looks up saved directories for it.
		populateRuntimeHostCombo();
		selectDefaultRuntimeHost();

		runtimeHostCombo.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Saved directories are keyed by host alias, so a different host gets a different
				// list.
				fillTempDirCombo();
				validatePage();
			}
		});

		Composite tempDirArea = new Composite(runtimeGroup, SWT.NONE);
		tempDirArea.setLayout(GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(3).create());
		tempDirArea.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.horizontalSpan = 2;

		// Label and busy indicator share one row above the combo and buttons
		Composite labelArea = new Composite(tempDirArea, SWT.NONE);
		labelArea.setLayout(GridLayoutFactory.fillDefaults().numColumns(2).spacing(0, 0).create());
		labelArea.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		data.horizontalSpan = 3;
		Label tempDirLabel = new Label(labelArea, SWT.NONE);
		tempDirLabel.setText(Messages.NL_NewSessionWizardFirstPage_tempDirLabel + "  "); //$NON-NLS-1$

		spinner = new Label(labelArea, SWT.NONE);
		SWTUtil.animateBusyImage(spinner);
		data = new GridData();
		data.widthHint = 18;
		data.heightHint = 18;
		spinner.setLayoutData(data);
		spinner.setVisible(false);

		// Unlike the other combos this one is editable (not READ_ONLY), so a path can be typed in,
		// and each edit revalidates the page.
		tempDirCombo = new Combo(tempDirArea, SWT.NONE);
		tempDirCombo.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		fillTempDirCombo();
		tempDirCombo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				validatePage();
			}
		});

		useDefaultButton = new Button(tempDirArea, SWT.PUSH);
		useDefaultButton.setText(Messages.NL_NewSessionWizardFirstPage_useDefaultButton);
		useDefaultButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// This only starts the background lookup; the combo changes later, when the job
				// posts its result.
				selectDefaultTempDir();
			}
		});
		
		browseButton = new Button(tempDirArea, SWT.PUSH);
		browseButton.setText(Messages.NL_NewSessionWizardFirstPage_browseButton);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				browseForTemporaryDataFolder();
				validatePage();
			}
		});

		// validatePage reads every widget, including tempDirCombo, so it first runs here, once all
		// of them exist.
		selectDefaultRuntimeHost();
		validatePage();
		ContextHelp.setHelp(parentPage, ContextHelp.NEW_SESSION_WIZARD);
	}

	public String getTempDir() {
		return tempDirCombo.getText().trim();
	}
	
	/**
	 * Loads the directories saved in the plugin preference store for the runtime host's alias and
	 * selects the first one. With no runtime host nothing changes, and the previous items stay.
	 */
	private void fillTempDirCombo() {
		IHost runtimeHost = getRuntimeHost();
		if (runtimeHost != null) {
			IPreferenceStore store = Activator.getDefault().getPreferenceStore();
			SavedTempDirs savedTempDirs = SavedTempDirs.fromPreferenceStore(store);
			savedTempDirs.fillCombo(runtimeHost.getAliasName(), tempDirCombo);
			tempDirCombo.select(0);
		}
	}

	/**
	 * Names are added in list order, so combo index i names projects.get(i), which is what
	 * getProject relies on.
	 */
	private void populateProjectCombo() {
		List<IProject> projects = NewSessionWizard.getAllOpenRemoteProjects();
		projectCombo.setData(projects);
		
		int selectedIndex = 0;
		for (int i = 0; i < projects.size(); i++) {
			IProject project = projects.get(i);
			projectCombo.add(project.getName());
			if (project.equals(initialProject))
			{
				selectedIndex = i;
			}
		}
		
		projectCombo.select(selectedIndex);
	}
	
	public IProject getProject() {
		@SuppressWarnings("unchecked")
		List<IProject> projects = (List<IProject>) projectCombo.getData();
		return projects.get(projectCombo.getSelectionIndex());
	}

	/**
	 * Clears and reloads the contexts of the selected project, replaces the backing array, and
	 * selects the first context.
	 */
	private void populateRemoteContextCombo() {
		remoteContextCombo.removeAll();
		IProject project = this.getProject();
		IRemoteProjectManager manager = ProjectsCorePlugin.getRemoteProjectManager(project);
		IRemoteContext[] contexts = manager.getRemoteContexts(project);
		remoteContextCombo.setData(contexts);
		for (int i = 0; i < contexts.length; i++) {
			remoteContextCombo.add(contexts[i].getName());
		}
		remoteContextCombo.select(0);
	}
	
	public IRemoteContext getBuildContext() {
		IRemoteContext[] contexts = (IRemoteContext[]) remoteContextCombo
		.getData();
		// The data slot stays null until populateRemoteContextCombo has run.
		if (contexts == null) {
			return null;
		}
		return contexts[remoteContextCombo.getSelectionIndex()];
	}

	/**
	 * The runtime hosts that may be chosen: remote hosts, and the local host only when it is Linux
	 * (merged from the model.ui.wizards copy).
	 */
	public static IHost[] getSelectableRuntimeHosts() {
		// Keeps every non-local host, and a local host only when X86LinuxUtil.isLocalLinux accepts
		// it.
		ISystemRegistry systemRegistry = RSECorePlugin.getTheSystemRegistry();
		IHost[] hosts = systemRegistry.getHosts();
		List<IHost> filteredHosts = new ArrayList<IHost>(hosts.length);
		for (IHost host : hosts) {
			if (!host.getSystemType().isLocal() || com.ibm.etools.multicore.tuning.model.ui.util.X86LinuxUtil.isLocalLinux(host))
				filteredHosts.add(host);
		}
		return filteredHosts.toArray(new IHost[filteredHosts.size()]);
	}

	/**
	 * Skips hosts whose system type id is the RSE local type, then adds aliases in array order so
	 * the combo index matches the stored array.
	 */
	private void populateRuntimeHostCombo() {
		ISystemRegistry systemRegistry = RSECorePlugin.getTheSystemRegistry();
		IHost[] hosts = systemRegistry.getHosts();
		// Don't allow local connections
		List<IHost> filteredHosts = new ArrayList<IHost>(hosts.length);
		for (IHost host : hosts)
		{
			if ("org.eclipse.rse.systemtype.local".equals(host.getSystemType().getId())) continue;
			filteredHosts.add(host);
		}
		hosts = filteredHosts.toArray(new IHost[filteredHosts.size()]);
		
		runtimeHostCombo.setData(hosts);
		for (IHost host : hosts) {
			runtimeHostCombo.add(host.getAliasName());
		}
	}

	public IHost getRuntimeHost() {
		int index = runtimeHostCombo.getSelectionIndex();
		// The index is -1 when nothing is selected, for example when no host equals the build
		// host; the null result makes validatePage leave the page incomplete.
		if (index < 0) return null;
		
		IHost[] hosts = (IHost[]) runtimeHostCombo.getData();
		return hosts[index];
	}

	/**
	 * Selects the host that equals the build context's host and leaves the selection unchanged
	 * when none matches; for example, with build host A and hosts [B, A], index 1 is selected.
	 */
	private void selectDefaultRuntimeHost() {
		IRemoteContext context = getBuildContext();
		if (context == null) return;
		IHost buildHost = context.getHost();
		IHost[] hosts = (IHost[]) runtimeHostCombo.getData();
		for (int i = 0; i < hosts.length; i++) {
			if (hosts[i].equals(buildHost)) {
				runtimeHostCombo.select(i);
				return;
			}
		}
	}

	/**
	 * Returns the first file subsystem of the host that is an IFileServiceSubSystem, or null when
	 * there is none.
	 */
	protected static IFileServiceSubSystem getFileServiceSubSystem(IHost host) {
		IRemoteFileSubSystem[] fileSubsystems = RemoteFileUtility.getFileSubSystems(host);
		for (IRemoteFileSubSystem subsystem : fileSubsystems) {
			if (subsystem instanceof IFileServiceSubSystem) return (IFileServiceSubSystem) subsystem;
		}
		return null;
	}

	/**
	 * Any exception from connect yields null. Otherwise the path is the user home plus
	 * separator-joined ".eclipse" and "par_temp", so home "/home/u" with "/" gives
	 * "/home/u/.eclipse/par_temp". The result is null when the home is unknown.
	 */
	private String getDefaultConfigDirectory(IFileServiceSubSystem fileSubsystem) {
		try {
			fileSubsystem.connect(false, null);
		} catch (Exception e) {
			return null;
		}
		if (fileSubsystem != null) {
			IHostFile userHome = fileSubsystem.getFileService().getUserHome();
			if (userHome != null) {
				String sep = fileSubsystem.getSeparator();
				return userHome.getAbsolutePath() + sep + ".eclipse" + sep + "par_temp"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		return null;
	}
	
	private void selectDefaultTempDir() {
		final IHost host = getRuntimeHost();	
		final IFileServiceSubSystem fileSubSystem = getFileServiceSubSystem(host);
		if (fileSubSystem == null) return;
		
		// The spinner is shown and the page revalidated before the job starts, so the current
		// state is reflected while the lookup runs.
		spinner.setVisible(true);
		validatePage();
		
		// Connecting and querying the host can block, so this work runs off the UI thread, and
		// every widget access goes through syncExec.
		Job job = new Job("") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					if (!fileSubSystem.isConnected()) {
						// If the user declines or the connection fails, a warning naming the host
						// is shown and no directory is chosen.
						boolean connectedNow = ConnectUtil.promptForConnect(host, new NullProgressMonitor());
						if (!connectedNow)
						{
							// Not connected: report it on the page from the UI thread
							NewSessionWizardFirstPage.this.getShell().getDisplay().syncExec(new Runnable() {
								@Override
								public void run() {
									NewSessionWizardFirstPage.this.setMessage(NLS.bind(Messages.NL_NewSessionWizardFirstPage_connectError, host.getAliasName()), IMessageProvider.WARNING);
								}
							});
							return Status.OK_STATUS;
						}
					}

					// Get the default temp directory		
					final String dir = getDefaultConfigDirectory(fileSubSystem);
					NewSessionWizardFirstPage.this.getShell().getDisplay().syncExec(new Runnable() {
						@Override
						public void run() {
							selectTempDirComboItem(dir);
						}
					});
					return Status.OK_STATUS;
				} finally {
					// The finally block hides the spinner on every path, including the early
					// return and any exception.
					NewSessionWizardFirstPage.this.getShell().getDisplay().syncExec(new Runnable() {
						@Override
						public void run() {
							spinner.setVisible(false);							
						}
					});
				}
			}
		};
		
		// A system job is hidden from the progress views; SHORT priority asks for it to be
		// scheduled soon.
		job.setSystem(true);
		job.setPriority(Job.SHORT);
		job.schedule();
	}
	
	/**
	 * A null directory only revalidates the page. A known directory is selected, and an unknown
	 * one is inserted at the top; for example, items ["/a","/b"] and "/c" become ["/c","/a","/b"]
	 * with index 0 selected.
	 */
	private void selectTempDirComboItem(String defaultDir) {
		if (defaultDir == null) {
			validatePage();
			return;
		}
		String[] items = tempDirCombo.getItems();
		boolean foundIt = false;
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(defaultDir)) {
				foundIt = true;
				tempDirCombo.select(i);
				break;
			}
		}
		if (!foundIt) {
			tempDirCombo.add(defaultDir, 0);
			tempDirCombo.select(0);
		}
		validatePage();
	}

	private void browseForTemporaryDataFolder()
	{
		String strInitialDirectory = "("; //$NON-NLS-1$
		strInitialDirectory += getRuntimeHost().getAliasName();
		strInitialDirectory += ") ";  //$NON-NLS-1$
		// The browser is opened at "(alias) ", for example "(myhost) ", and returns a result of
		// the same form, such as "(myhost) /tmp/x", which is cut after the first ") " to give
		// "/tmp/x". A null result leaves the combo unchanged.
		String strTempDataFolder = UnixUIUtil.browseRemoteLocation(getShell(), strInitialDirectory );

		if(strTempDataFolder != null)
		{
			// strip out the hostname and preceding ") "
			String folderName = strTempDataFolder.substring(strTempDataFolder.indexOf(") ") + 2);  //$NON-NLS-1$
			if( strTempDataFolder != null ) tempDirCombo.setText(folderName);
		}
	}

	/**
	 * A name counts as a duplicate when the session root already holds a session with that name in
	 * the selected project.
	 */
	private boolean isDuplicateSessionName() {
		IProject project = getProject();
		String name = getSessionName();		
		return !TuningManager.instance().getSessionRoot().getSessions(name, project).isEmpty();
	}
	
	/**
	 * Checks run in order and the first failure wins, leaving the page incomplete. A missing
	 * runtime host or an empty temp directory fails with no message, since the message was cleared
	 * at the start. The return value always equals the completion state that was set.
	 */
	private boolean validatePage() {
		setMessage(""); //$NON-NLS-1$
		
		if (getSessionName().length() == 0) {
			setMessage(Messages.NL_NewSessionWizardFirstPage_nameError);
			setPageComplete(false);
			return false;
		}
		
		if (isDuplicateSessionName()) {
			setMessage(Messages.NL_NewSessionWizardFirstPage_duplicateNameError, IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}
		
		if (getRuntimeHost() == null)
		{
			setPageComplete(false);
			return false;
		}
		
		if (tempDirCombo.getText().trim().length() == 0) {
			setPageComplete(false);
			return false;
		}
		
		if (!validateTempDir()) {
			setMessage(Messages.NL_NewSessionWizardFirstPage_tmpDirInProjectError, IMessageProvider.ERROR);
			setPageComplete(false);
			return false;
		}
		
		setMessage(""); //$NON-NLS-1$
		setPageComplete(true);
		return true;
	}

	/*
	 * Implements what will be used in a later wizard page.
	 */
	public List<String> getInitialExecutables()	{ return Collections.<String>emptyList(); }
	public List<String> getInitialSharedLibraries()	{ return Collections.<String>emptyList(); }
	/**
	 * Offers the build context's path only when the runtime host equals the build host, because
	 * only then is that path on the same machine; otherwise it returns null.
	 */
	public String getInitialBrowsePath() {
		IHost buildHost = getBuildContext().getHost();
		IHost runtimeHost = getRuntimeHost();
		if( buildHost.equals(runtimeHost) ) {
			return getBuildContext().getPath();
		} else {
			return null;
		}
	}
	
	/**
	 * Host names are compared case-insensitively, and differing hosts always pass. On the same
	 * host, a temp directory is rejected when it starts with the project path; for example,
	 * project "/home/u/proj" and directory "/home/u/proj/tmp" give false.
	 */
	private boolean validateTempDir() {
		IHost buildHost = getBuildContext().getHost();
		IHost runtimeHost = getRuntimeHost();
		if( !buildHost.getHostName().equalsIgnoreCase( runtimeHost.getHostName() ) ) {
			// Assume that it is a different file system if hosts are different
			return true;
		} else {
			String projectPath = getBuildContext().getPath();
			String tmpDirPath = tempDirCombo.getText().trim();
			return !tmpDirPath.startsWith(projectPath);
		}
	}
}
