/*
 * Runs the wizard that creates a new performance tuning session for an open remote project. If the
 * workspace has no open remote project, the wizard holds only a warning page, and finishing just
 * closes it. Otherwise it shows a project and host page, an executables and shared libraries page,
 * a Java options page, and sometimes a starting page from the static-data tool extension's own
 * wizard. On finish, the Java options are read on the UI thread and a workspace operation runs in
 * a forked thread. That operation copies the page values on the UI thread, creates the session
 * and, when the nested wizard asks for one, creates and configures an activity. Afterwards the
 * temp directory is remembered for the runtime host, the perspective is updated and the
 * performance explorer view is shown.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.JavaOptions;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.SessionRoot;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolOptionalWizard;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;
import com.ibm.etools.multicore.tuning.views.util.WorkbenchUtil;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ptp.rdt.core.resources.RemoteNature;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class NewSessionWizard extends BasicNewResourceWizard implements IExecutableExtension {

	static final String LAUNCH_CONFIG_DEFAULT_TEMP_DIR = "NewSessionWizard.session_temp_data_directory";
	static final QualifiedName PROJECT_DEFAULT_LAUNCH_CONFIG = new QualifiedName("NewSessionWizard", "project_default_launch_config");

	/**
	 * These three pages are created only when an open remote project exists; otherwise they stay
	 * null.
	 */
	private NewSessionWizardFirstPage firstPage;
	private ExecutablesAndSharedLibsWizardPage secondPage;
	private StaticDataJavaWizardPage thirdPage;
	/**
	 * A non-null warnPage marks warning-only mode, which canFinish and performFinish check before
	 * touching any other page.
	 */
	private NewSessionWizardWarnPage warnPage;
	
	/**
	 * Both nested fields are set together, and only when the extension supplies a starting page;
	 * while they are null, no activity is created on finish.
	 */
	private IToolOptionalWizard nestedToolWizard;
	private IToolExtension nestedToolWizardExtension;
	
	/**
	 * Filled in by init from the selection and handed to the first page in addPages, so it only
	 * takes effect when init runs before addPages.
	 */
	private IProject initialProject = null;
	
	/**
	 * Kept so that performFinish can pass it to updatePerspective.
	 */
	private IConfigurationElement configElement;

	public NewSessionWizard() {
		super();
		setWindowTitle(Messages.NL_NewSessionWizard_newSession);
		setDefaultPageImageDescriptor(Activator.getImageDescriptor("icons/wizban/new_session_wizban.png"));
		// performFinish runs its work through the container with a progress monitor, which needs
		// this.
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
	}
	
    /**
     * {@inheritDoc}
     */
    @Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
    	// A selected project is used directly, a session gives its own project, and an activity
    	// gives the project of its session; any other selection leaves initialProject null.
    	if (selection != null) {
    		Object element = selection.getFirstElement();
    		if (element instanceof IProject) {
    			initialProject  = (IProject) element;
    		} else if (element instanceof Session) {
    			Session session = (Session) element;
    			initialProject = session.getProject();
    		} else if (element instanceof Activity) {
    			Activity activity = (Activity) element;
    			initialProject = activity.getSession().getProject();
    		}
    	}
    }

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		configElement = config;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	@Override
	public boolean canFinish() {
		// In warning mode Finish is always enabled, so the user can close the wizard;
		// performFinish then returns at once.
		if (warnPage != null) {
			return true;
		} else {
			// Finish is disabled on the three main pages even when they are complete, so the user
			// must reach a later page, such as the nested tool page. There the default check
			// applies, which needs every page complete.
			IWizardPage currPage = getContainer().getCurrentPage();
			if (currPage == firstPage) {
				return false;
			}
			if (currPage == secondPage) {
				return false;
			}
			if (currPage == thirdPage) {
				return false;
			}
			return super.canFinish();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = super.getNextPage(page);
		return nextPage;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		if (!existsOpenRemoteProject()) {
			// The warning page is given the number of closed projects in the workspace, counted
			// regardless of their nature.
			addPage(warnPage = new NewSessionWizardWarnPage(numClosedProjects()));
		} else {
			addPage(firstPage = new NewSessionWizardFirstPage());
			addPage(secondPage = new ExecutablesAndSharedLibsWizardPage(firstPage));
			// The Java page gets its information through an InfoProviderJavaPage built on the
			// first page.
			addPage(thirdPage = new StaticDataJavaWizardPage(new InfoProviderJavaPage(firstPage)));
			
			if (initialProject != null) {
				firstPage.setInitialProject(initialProject);
			}
			
			final String id = "com.ibm.etools.multicore.tuning.tools.activityType.StaticData";
			IToolExtension envValExtension = TuningManager.instance().getActivityTypeExtension(id);
			if (envValExtension != null) {
				try {
					// The nested wizard builds its own pages, but only its starting page is added
					// to this wizard.
					IToolOptionalWizard envValWizard = envValExtension.createNewSessionWizard();
					if (envValWizard != null) {
						envValWizard.addPages();
						IWizardPage envValPage = envValWizard.getStartingPage();
						if (envValPage != null) {
							addPage(envValPage);
							nestedToolWizard = envValWizard;
							nestedToolWizardExtension =  envValExtension;
						}
					}
				} catch (CoreException e) {
					// If creating the nested wizard fails, the error is logged and the wizard goes
					// on without the extra page.
					Activator.logError(e.getMessage(), e);
				}
			}			
		}
	}

	public NewSessionWizardFirstPage getFirstPage() {
		return firstPage;
	}
	
	public ExecutablesAndSharedLibsWizardPage getSecondPage() {
		return secondPage;
	}

	protected static boolean existsOpenRemoteProject() {
		// Returns on the first open project with the remote nature.
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen() && RemoteNature.hasRemoteNature(project)) {
				return true;
			}
		}
		return false;
	}
	
	protected static int numClosedProjects() {
		int sum = 0;
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (!project.isOpen()) {
				sum ++;
			}
		}
		return sum;
	}
	
	/**
	 * Returns a list of all open projects in the workspace that have the remote nature and at least one
	 * remote context, sorted by name.
	 * 
	 * @return all open remote projects in the workspace that have remote contexts
	 */
	public static List<IProject> getAllOpenRemoteProjects() {
		List<IProject> projects = new ArrayList<IProject>();

		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (project.isOpen() && RemoteNature.hasRemoteNature(project)) {
				// Projects with no remote project manager are skipped as well.
				IRemoteProjectManager manager = ProjectsCorePlugin.getRemoteProjectManager(project);

				if (manager != null) {
					IRemoteContext[] contexts = manager.getRemoteContexts(project);

					// only keep remote projects that have at least one remote context
					if (contexts != null && contexts.length > 0) {
						projects.add(project);
					}
				}
			}
		}

		// Sort by name
		Collections.sort(projects, new Comparator<IProject>() {
			@Override
			public int compare(final IProject x, final IProject y) {
				// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha", because
				// uppercase letters have lower code points.
				return x.getName().compareTo(y.getName());
			}
		});

		return projects;
	}

	
	/**
	 * A snapshot of the page values, so the worker thread can use them without touching any
	 * widget.
	 */
	private static class PageData {
		public String sessionName;
		public IRemoteContext context;
		public IHost host;
		public String dataDir;
		public List<String> executables;
		public List<String> sharedLibs;
	}

	private PageData getPageData() {
		// syncExec blocks the calling thread until the UI thread has run the callable and returned
		// its result.
		return SWTUtil.syncExec(getShell().getDisplay(), new Callable<PageData>() {
			@Override
			public PageData call() throws Exception {
				PageData pageData = new PageData();
				pageData.sessionName = firstPage.getSessionName();
				pageData.context = firstPage.getBuildContext();
				pageData.host = firstPage.getRuntimeHost();
				pageData.dataDir = firstPage.getTempDir();
				pageData.executables = Arrays.asList(secondPage.getExecutables());
				pageData.sharedLibs = Arrays.asList(secondPage.getSharedLibraries());
				return pageData;
			}
		});
	}

	/**
	 * True only when the current page is not the first or second page, a nested wizard exists, and
	 * that wizard reports that an activity should be created.
	 */
	private boolean shouldCreateScorecard() {
		IWizardPage currentPage = getContainer().getCurrentPage();
		if (currentPage == firstPage) {
			return false;
		}
		if (currentPage == secondPage) {
			return false;
		}
		if (nestedToolWizard == null) {
			return false;
		}
		Boolean shouldCreate = SWTUtil.syncExec(getShell().getDisplay(), new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return nestedToolWizard.shouldCreateActivity();
			}
		});
		if (shouldCreate) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		if (warnPage != null) {
			return true;
		}
		// Runs on the UI thread before the forked operation starts, so the Java options are final
		// before the session is created.
		final JavaOptions javaOptions = doneJavaWizardPage();

		final IProject project = firstPage.getProject();
		// Passing the project makes it the scheduling rule for the workspace changes below.
		IRunnableWithProgress runnable = new WorkspaceModifyOperation(project) {
			public void execute(final IProgressMonitor monitor) {
				monitor.setTaskName(Messages.NL_NewSessionWizard_taskName);
				// The 60 units are used as 10 at the start, 10 after reading the pages, 10 for the
				// session, and 10 each for the activity and its configuration; done() finishes any
				// units left over.
				monitor.beginTask(Messages.NL_NewSessionWizard_taskName, 60);
				monitor.worked(10);
				try {
					PageData data = getPageData();
					monitor.worked(10);
					SessionRoot sessionRoot = TuningManager.instance().getSessionRoot();
					Session session = sessionRoot.createSession(data.sessionName, project, data.context,
							data.host, data.dataDir, data.executables, data.sharedLibs, javaOptions, false,
							new SubProgressMonitor(monitor, 10));
					// The activity gets the extension's name and id, and the nested wizard then
					// applies its own settings to it.
					if (shouldCreateScorecard()) {
						final String defaultEnvValName = nestedToolWizardExtension.getName();
						final String id = nestedToolWizardExtension.getId();
						Activity activity = session.createActivity(defaultEnvValName, id, 
								new SubProgressMonitor(monitor, 10));
						nestedToolWizard.configureActivity(activity, new SubProgressMonitor(monitor, 10));						
					}
				} catch (CoreException e) {
					Activator.logError(e.getMessage(), e);
					ErrorDialog.openError(getShell(), Messages.NL_NewSessionWizard_errorTitle,
							Messages.NL_NewSessionWizard_error, e.getStatus());
				} finally {
					monitor.done();
				}
			}
		};
		IRunnableContext container = getContainer();
		try {
			// With fork true and cancelable false, this call blocks until the operation ends; the
			// user cannot cancel it.
			container.run(true, false, runnable);
		} catch (InvocationTargetException e) {
			// Failures are only logged, so the steps below still run and the wizard still closes.
			Activator.logError(e.getMessage(), e);
		} catch (InterruptedException e) {
			Activator.logError(e.getMessage(), e);
		}

		// Save the temp dir for the runtime host in the preferences store.
		IHost host = firstPage.getRuntimeHost();
		// The last directory entered is saved under the host's alias name, whether or not session
		// creation succeeded.
		String dataDir = firstPage.getTempDir();
		IPreferenceStore prefs = Activator.getDefault().getPreferenceStore();
		SavedTempDirs data = SavedTempDirs.fromPreferenceStore(prefs);
		data.addMapping(host.getAliasName(), dataDir);
		data.saveToPreferenceStore(prefs);

		// Uses the configuration element stored by setInitializationData.
		BasicNewProjectResourceWizard.updatePerspective(configElement);
		WorkbenchUtil.showView("com.ibm.etools.multicore.tuning.views.performance_explorer");
		
		// Always true, so the wizard closes even after an error was reported.
		return true;
	}

	private JavaOptions doneJavaWizardPage() {
		// done() is called before the options are read, so getJavaOptions sees the page's final
		// state.
		thirdPage.done();
		JavaOptions javaOptions = thirdPage.getJavaOptions();
		return javaOptions;
	}
}
