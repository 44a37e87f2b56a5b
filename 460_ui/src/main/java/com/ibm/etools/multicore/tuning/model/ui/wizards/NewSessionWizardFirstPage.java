/*
 * Collects what a new tuning session needs: a name, an open remote project and one of its build
 * contexts, a runtime host, and a temporary data directory on that host. Selections cascade.
 * Changing the project refills the contexts, a context picks the runtime host equal to its own
 * host, and a runtime host refills the directory list from saved per-host entries and remembered
 * text. The combos keep their backing list or array in setData, and the getters map the selection
 * index back into it, so item order must match that data. Every edit ends in validatePage, which
 * sets the message and page completion. The default directory lookup runs in a background job and
 * posts its results through syncExec.
 */
package com.ibm.etools.multicore.tuning.model.ui.wizards;

import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.ui.Activator;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;
import com.ibm.etools.multicore.tuning.model.ui.util.X86LinuxUtil;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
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
 * Also serves as the info provider for the executables and shared libraries page, giving it empty
 * initial lists and a browse path taken from the build context.
 */
@SuppressWarnings("restriction")
public class NewSessionWizardFirstPage extends WizardPage  implements ExecutablesAndSharedLibsWizardPage.IInfoProvider {

	/**
	 * Used only to preselect the project combo; when it is null or not among the open remote
	 * projects, the first project is selected.
	 */
	private IProject initialProject;
	
	private Text sessionNameText;
	private Combo projectCombo;
	private Combo remoteContextCombo;
	private Combo runtimeHostCombo;
	private Button sameButton;
	private Label spinner;
	private Combo tempDirCombo;
	private Button useDefaultButton;
	private Button browseButton;
	/**
	 * Loaded from the plugin preference store the first time fillTempDirCombo runs with a runtime
	 * host selected, then reused.
	 */
	private SavedTempDirs savedTempDirs = null;
	/**
	 * Keyed by host alias name, it holds the directory text that was showing when
	 * selectDefaultRuntimeHost moved away from that host. fillTempDirCombo restores it when the
	 * host is selected again.
	 */
	private Map <String, String> tempDirMap = new HashMap<String, String>();

	protected NewSessionWizardFirstPage() {
		super(NewSessionWizardFirstPage.class.getSimpleName());
		setTitle(Messages.NL_NewSessionWizardFirstPage_title);
	}
	
	public void setInitialProject(IProject project)
	{
		this.initialProject = project;
	}

	/**
	 * The name is trimmed, so a name of only spaces counts as empty in validatePage.
	 */
	public String getSessionName() {
		return sessionNameText.getText().trim();
	}
	
	public void createControl(Composite parent)
	{
		Composite parentPage = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		parentPage.setLayout(gridLayout);
    	setControl(parentPage);
		
    	Composite page = new Composite(parentPage, SWT.NONE);
		gridLayout = GridLayoutFactory.swtDefaults().create();
		page.setLayout(gridLayout);
		
		GridData data;
    	page.setLayoutData(data = new GridData(SWT.FILL, SWT.FILL, true, true));
    	data.heightHint = 400;

		Label label;
		
		label = new Label(page, SWT.NONE);
		label.setText(Messages.NL_NewSessionWizardFirstPage_sessionNameLabel);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		sessionNameText = new Text(page, SWT.BORDER);
		sessionNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sessionNameText.selectAll();
		sessionNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}

		});
		
		(new Label(page, SWT.NONE)).setText(""); //$NON-NLS-1$
		
		Group projectGroup = new Group(page, SWT.NONE);
		projectGroup.setText(Messages.NL_NewSessionWizardFirstPage_buildHostLabel);
		projectGroup.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).spacing(5, 10).create());
		projectGroup.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		
		(new Label(projectGroup, SWT.NONE)).setText(Messages.NL_NewSessionWizardFirstPage_projectLabel);
		projectCombo = new Combo(projectGroup, SWT.READ_ONLY);
		projectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Filled before the context combo exists, because populateRemoteContextCombo reads the
		// selected project.
		populateProjectCombo();
		projectCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The contexts are refilled first so that selectDefaultRuntimeHost sees the new
				// project's build host.
				populateRemoteContextCombo();
				selectDefaultRuntimeHost();
				validatePage();
			}			
		});
		
		(new Label(projectGroup, SWT.NONE)).setText(Messages.NL_NewSessionWizardFirstPage_remoteContextLabel);
		remoteContextCombo = new Combo(projectGroup, SWT.READ_ONLY);
		remoteContextCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		populateRemoteContextCombo();
		remoteContextCombo.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Keeps the runtime host aligned with the host of the newly chosen build context.
				selectDefaultRuntimeHost();				
			}			
		});
		
		(new Label(page, SWT.NONE)).setText(""); //$NON-NLS-1$
		
		Group runtimeGroup = new Group(page, SWT.NONE);
		runtimeGroup.setText(Messages.NL_NewSessionWizardFirstPage_runtimeHostGroup);
		runtimeGroup.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).spacing(5, 10).create());
		runtimeGroup.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
		
		sameButton = new Button(runtimeGroup, SWT.CHECK);
		sameButton.setText(Messages.NL_NewSessionWizardFirstPage_sameAsButton);
		sameButton.setLayoutData(data = new GridData());
		data.horizontalSpan = 2;
		// Starts checked, so the runtime host combo starts disabled and follows the build host.
		sameButton.setSelection(true);
		sameButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Unchecking enables manual choice. selectDefaultRuntimeHost still runs on every
				// toggle, so the runtime host is reset to the build host whenever that host is in
				// the list.
				runtimeHostCombo.setEnabled(!sameButton.getSelection());
				selectDefaultRuntimeHost();
				validatePage();
			}
		});
		
		(new Label (runtimeGroup, SWT.NONE)).setText(Messages.NL_NewSessionWizardFirstPage_hostNameLabel);
		runtimeHostCombo = new Combo(runtimeGroup, SWT.READ_ONLY);
		runtimeHostCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		runtimeHostCombo.setEnabled(false);
		// The host list is built once. The array is stored as combo data in the same order as the
		// items, so getRuntimeHost can turn the selection index into an IHost.
		IHost[] hosts = getSelectableRuntimeHosts();
		runtimeHostCombo.setData(hosts);
		for (IHost host : hosts) {
			runtimeHostCombo.add(host.getAliasName());
		}
		runtimeHostCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				fillTempDirCombo();
				validatePage();
			}
		});
		
        Composite tempDirArea = new Composite(runtimeGroup, SWT.NONE);
        tempDirArea.setLayout(GridLayoutFactory.swtDefaults().margins(0, 0).numColumns(3).create());
        tempDirArea.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
        data.horizontalSpan = 2;
        
        Composite labelArea = new Composite(tempDirArea, SWT.NONE);
        labelArea.setLayout(GridLayoutFactory.fillDefaults().numColumns(2).spacing(0, 0).create());
        labelArea.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
        data.horizontalSpan = 3;

        
        Label tempDirLabel = new Label(labelArea, SWT.NONE);
        tempDirLabel.setText(Messages.NL_NewSessionWizardFirstPage_tempDirLabel + "  "); //$NON-NLS-1$
        
		// Hidden until selectDefaultTempDir starts a lookup, and hidden again when that job ends.
		this.spinner = new Label(labelArea, SWT.NONE);
		SWTUtil.animateBusyImage(this.spinner);
		data = new GridData();
		data.widthHint = 18;
		data.heightHint = 18;
		this.spinner.setLayoutData(data);
		this.spinner.setVisible(false);
		
        // SWT.NONE leaves the combo editable so a path can be typed. The fill call here changes
        // nothing, because no runtime host is selected yet and getRuntimeHost returns null.
        tempDirCombo = new Combo(tempDirArea, SWT.NONE);
        tempDirCombo.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
        fillTempDirCombo();
        tempDirCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validatePage();
			}
        });
        
        useDefaultButton = new Button(tempDirArea, SWT.PUSH);
        useDefaultButton.setText(Messages.NL_NewSessionWizardFirstPage_useDefaultButton);
        useDefaultButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectDefaultTempDir();
			}        	
        });
        
        browseButton = new Button(tempDirArea, SWT.PUSH);
        browseButton.setText(Messages.NL_NewSessionWizardFirstPage_browseButton);
        browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browseForTemporaryDataFolder();
				validatePage();
			}
        });
		
        // Runs only after every widget exists, because it reads and refills tempDirCombo. It
        // selects the runtime host equal to the first build context's host.
        selectDefaultRuntimeHost();
        
        validatePage();
        ContextHelp.setHelp(parentPage, "NewSessionWizard");
	}
	
	public String getTempDir() {
		return tempDirCombo.getText().trim();
	}
	
	/**
	 * Does nothing while no runtime host is selected. It loads the saved entries for the host
	 * alias and selects the first, then applies the remembered text. For example, with items
	 * "/a","/b" and remembered "/b", index 1 is selected; with remembered "/c", the text becomes
	 * "/c" and the list is unchanged.
	 */
	private void fillTempDirCombo() {
		IHost runtimeHost = getRuntimeHost();
		if (runtimeHost != null) {
			if (savedTempDirs == null) {
				IPreferenceStore store = Activator.getDefault().getPreferenceStore();
				savedTempDirs = SavedTempDirs.fromPreferenceStore(store);
			}
			savedTempDirs.fillCombo(runtimeHost.getAliasName(), tempDirCombo);
			tempDirCombo.select(0);
			String lastSelected = tempDirMap.get(runtimeHost.getAliasName());
			if (lastSelected != null) {
				String[] items = tempDirCombo.getItems();
				boolean foundIt = false;
				for (int i = 0; i < items.length; i++) {
					if (lastSelected.equals(items[i])) {
						tempDirCombo.select(i);
						foundIt = true;
						break;
					}
				}
				if (!foundIt) {
					tempDirCombo.setText(lastSelected);
				}
			}
		}
	}
	
	/**
	 * The project list is stored as combo data in item order. The selected index is that of
	 * initialProject, or 0 when it is not found.
	 */
	private void populateProjectCombo()
	{
		List<IProject> projects = NewSessionWizard.getAllOpenRemoteProjects();
		projectCombo.setData(projects);
		int selectedIndex = 0;
		for(int i=0; i<projects.size(); i++){
			IProject project = projects.get(i);
			projectCombo.add(project.getName());
			if(project.equals(this.initialProject))
				selectedIndex = i;
		}
		projectCombo.select(selectedIndex);
	}
	
	public IProject getProject()
	{
		// Requires a selection: getSelectionIndex returns -1 when there is none, and get(-1)
		// throws.
		List<IProject> projects = (List<IProject>)projectCombo.getData();
		return projects.get(projectCombo.getSelectionIndex());
	}
	
	private void populateRemoteContextCombo()
	{
		// Cleared first because this runs again on every project change.
		this.remoteContextCombo.removeAll();
		
		IProject project = getProject();
		IRemoteProjectManager manager = ProjectsCorePlugin.getRemoteProjectManager(project);
		IRemoteContext[] contexts = manager.getRemoteContexts(project);
		
		List<IRemoteContext> filteredContexts = new ArrayList<IRemoteContext>(contexts.length);
		for (int i=0; i<contexts.length; i++) {
			IHost host = contexts[i].getHost();
			// Keeps remote hosts, and a local host only when X86LinuxUtil.isLocalLinux accepts it.
			// This is the same filter as getSelectableRuntimeHosts, so the build host can be
			// matched in the runtime list.
			if (!host.getSystemType().isLocal() || X86LinuxUtil.isLocalLinux(host)) {
				filteredContexts.add(contexts[i]);
				this.remoteContextCombo.add(contexts[i].getName());
			}
		}
		// The array stays parallel to the combo items. With no matching contexts, the combo is
		// empty and getBuildContext returns null.
		this.remoteContextCombo.setData(filteredContexts.toArray(new IRemoteContext[filteredContexts.size()]));

		remoteContextCombo.select(0);	
	}
	
	public IRemoteContext getBuildContext(){
		IRemoteContext[] contexts = (IRemoteContext[])remoteContextCombo.getData();
		// A null result makes validatePage leave the page incomplete and makes
		// selectDefaultRuntimeHost return early.
		if(contexts == null || contexts.length==0)
			return null;
		return contexts[remoteContextCombo.getSelectionIndex()];
	}	
	
	/**
	 * Queries the RSE system registry on each call. It uses the same local-host filter as the
	 * build contexts.
	 */
	public static IHost[] getSelectableRuntimeHosts() {
		ISystemRegistry systemRegistry = RSECorePlugin.getTheSystemRegistry();
		IHost[] hosts = systemRegistry.getHosts();
		List<IHost> filteredHosts = new ArrayList<IHost>(hosts.length);
		for (IHost host : hosts) {
			if (!host.getSystemType().isLocal() || X86LinuxUtil.isLocalLinux(host))
				filteredHosts.add(host);
		}
		return filteredHosts.toArray(new IHost[filteredHosts.size()]);
	}
	
	public IHost getRuntimeHost() {
		// Returns null when nothing is selected, for example before a build host has been matched.
		int index = this.runtimeHostCombo.getSelectionIndex();
		if (index < 0)
			return null;
		IHost[] hosts = (IHost[])this.runtimeHostCombo.getData();
		return hosts[index];
	}
	
	/**
	 * First saves the current directory text under the current runtime host's alias, so switching
	 * back restores it. It then selects the entry equal to the build host and refills the
	 * directories. If the build host is not in the list, the selection and the directory combo
	 * stay unchanged.
	 */
	private void selectDefaultRuntimeHost(){
		IRemoteContext context = getBuildContext();
		if(context==null) return;
		IHost buildHost = context.getHost();
		IHost runtimeHost = getRuntimeHost();
		if (runtimeHost != null) {
			tempDirMap.put(runtimeHost.getAliasName(), tempDirCombo.getText());
		}
		IHost[] hosts = (IHost[])runtimeHostCombo.getData();
		for(int i=0; i<hosts.length; i++) {
			if(hosts[i].equals(buildHost)) {
				runtimeHostCombo.select(i);
				fillTempDirCombo();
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
			if (subsystem instanceof IFileServiceSubSystem) {
				return (IFileServiceSubSystem)subsystem;
			}
		}
		return null;
	}
	
	/**
	 * Builds the path as user home + separator + ".eclipse" + separator + "par_temp". For example,
	 * home "/home/u" with separator "/" gives "/home/u/.eclipse/par_temp". It returns null if
	 * connecting throws or no user home is known.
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
				return userHome.getAbsolutePath() + sep + ".eclipse" + sep + "par_temp";  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		return null;
	}
	
	/**
	 * Returns at once when the runtime host has no file service subsystem. Otherwise it shows the
	 * spinner and does the lookup in a job, because connecting can block. Each widget update
	 * inside the job goes through syncExec on the UI thread. As a system job, it is kept out of
	 * the user's progress view.
	 */
	private void selectDefaultTempDir() {
		final IHost host = getRuntimeHost();
		final IFileServiceSubSystem fileSubSystem = getFileServiceSubSystem(host);
		if (fileSubSystem == null) {
			return;
		}
		this.spinner.setVisible(true);
		validatePage();
		Job job = new Job("") { 
			protected IStatus run(IProgressMonitor monitor) {
				try {
					if (!fileSubSystem.isConnected()) {
						boolean connectedNow = ConnectUtil.promptForConnect(host, new NullProgressMonitor());
						if (!connectedNow) {
							// When the user declines or the connection fails, only a warning
							// naming the host is shown, and the directory is left as it was.
							getShell().getDisplay().syncExec(new Runnable() {
								public void run() {
									setMessage(NLS.bind(Messages.NL_NewSessionWizardFirstPage_connectError,
											host.getAliasName()), WARNING);
								}	
							});
							return Status.OK_STATUS;
						}
					}
					final String dir = getDefaultConfigDirectory(fileSubSystem);
					getShell().getDisplay().syncExec(new Runnable() {
						public void run() {
							setDefaultTempDirComboItem(host.getAliasName(), dir);
						}	
					});
								
					return Status.OK_STATUS;
				} finally {
					// The finally block hides the spinner on both the early return and the normal
					// return.
					getShell().getDisplay().syncExec(new Runnable() {
						public void run() {
							spinner.setVisible(false);
						}	
					});
				}
			}
		};
		job.setSystem(true);
		job.setPriority(Job.SHORT);
		job.schedule();
	}
	
	/**
	 * Selects an existing item equal to defaultDir. Otherwise it inserts the value at the top and
	 * selects it, so a repeat lookup never adds a duplicate.
	 */
	private void setDefaultTempDirComboItem(String hostAliasName, String defaultDir) {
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
	
	private void browseForTemporaryDataFolder() {
		// The remote browser takes and returns locations in the form "(alias) path". Everything up
		// to ") " is stripped, so "(h) /tmp/x" becomes "/tmp/x".
		String strInitialDirectory = "(" + getRuntimeHost().getAliasName() + ") "; //$NON-NLS-1$ //$NON-NLS-2$
        String strTempDataFolder = UnixUIUtil.browseRemoteLocation(getShell(), strInitialDirectory);
        if (strTempDataFolder != null) {
        	//remove the host name prefix
        	String folderName = strTempDataFolder.substring(strTempDataFolder.indexOf(") ")+2);
	        if (strTempDataFolder != null)
	        	tempDirCombo.setText(folderName);
        }
	}
	
	/**
	 * Sessions are looked up by name within the selected project only, so the same name can be
	 * used under another project.
	 */
	private boolean isDuplicateSessionName()
	{	
		IProject project = getProject();
		String name = getSessionName();
		return !TuningManager.instance().getSessionRoot().getSessions(name, project).isEmpty();
	}
	
	/**
	 * The checks run in order and stop at the first failure. validateTempDir dereferences the
	 * build context and runtime host, so it must stay after their null checks. An empty directory
	 * or a missing context or host leaves the page incomplete without a message.
	 */
	private boolean validatePage()
	{
		setMessage(""); //$NON-NLS-1$
		
		if(getSessionName().length() == 0)
		{
			setMessage(Messages.NL_NewSessionWizardFirstPage_nameError);
			setPageComplete(false);
			return false;
		}
		
		if(isDuplicateSessionName())
		{
			setMessage(Messages.NL_NewSessionWizardFirstPage_duplicateNameError, ERROR);
			setPageComplete(false);
			return false;
		}		
		
		if(getBuildContext() == null)
		{
			setPageComplete(false);
			return false;
		}
		
		if(getRuntimeHost() == null)
		{
			setPageComplete(false);
			return false;
		}
		
		if (tempDirCombo.getText().trim().length() == 0) {
			setPageComplete(false);
			return false;
		}
		
		if (!validateTempDir()) {
			setMessage(Messages.NL_NewSessionWizardFirstPage_tmpDirInProjectError, ERROR);
			setPageComplete(false);
			return false;
		}	
		setMessage(""); //$NON-NLS-1$	
		
		setPageComplete(true);
		return true;
	}

	public List<String> getInitialExecutables() {
		return Collections.emptyList();
	}

	public List<String> getInitialSharedLibraries() {
		return Collections.emptyList();
	}

	/**
	 * Gives the build context path only when the runtime host equals the build host; otherwise it
	 * gives null. It assumes a build context exists.
	 */
	public String getInitialBrowsePath() {
		IHost buildHost = getBuildContext().getHost();
		IHost runtimeHost = getRuntimeHost();
		if (buildHost.equals(runtimeHost))
			return getBuildContext().getPath();
		else
			return null;
	}
	
	/**
	 * When the host names differ, ignoring case, any directory is accepted. On the same host, a
	 * directory that starts with the build context path is rejected; for example, project
	 * "/home/u/proj" with temp "/home/u/proj/tmp" returns false.
	 */
	private boolean validateTempDir() {
		IHost buildHost = getBuildContext().getHost();
		IHost runtimeHost = getRuntimeHost();
		if (!buildHost.getHostName().equalsIgnoreCase(runtimeHost.getHostName())) {
			return true;
		}
		String projectPath = getBuildContext().getPath();
		String tmpDirPath = tempDirCombo.getText().trim();
		return !tmpDirPath.startsWith(projectPath);
	}
	
}
