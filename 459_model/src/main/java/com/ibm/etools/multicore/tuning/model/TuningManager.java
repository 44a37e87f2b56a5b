package com.ibm.etools.multicore.tuning.model;

import com.ibm.etools.multicore.tuning.model.nl.Messages;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.toolextensions.IViewAdapter;
import com.ibm.etools.multicore.tuning.model.toolextensions.ToolExtension;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;

/**
 * The tuning model's entry point: the one {@link SessionRoot}, the model's listeners, the tools
 * (activity types) contributed through the extension point {@value #TOOLS_EXTENSION_POINT}, and
 * the folders and properties files the model is kept in.
 * <p>
 * Each project keeps its performance data in its folder {@value #PAR_FOLDER_NAME}: a folder per
 * session (holding session.props), and in it a folder per activity (holding activity.props).
 * </p>
 */
public class TuningManager {

	/** The version written into every properties file of the model. */
	private static final String VERSION = "1.0"; //$NON-NLS-1$

	/**
	 * The project folder holding the performance data. It is not the old <code>.par</code> folder,
	 * which the migration merges into this one and then deletes.
	 */
	public static final String PAR_FOLDER_NAME = ".tuning"; //$NON-NLS-1$

	public static final String TOOLS_EXTENSION_POINT = Activator.PLUGIN_ID + ".tools"; //$NON-NLS-1$

	private static final String SESSION_PROPERTIES = "session.props"; //$NON-NLS-1$
	private static final String ACTIVITY_PROPERTIES = "activity.props"; //$NON-NLS-1$

	private static TuningManager instance;

	private final SessionRoot sessionRoot = new SessionRoot();
	private final List<ITuningModelChangeListener> listeners = new ArrayList<ITuningModelChangeListener>();
	private final Map<IProject, List<Job>> cancelRepeatingActivityJobs = new HashMap<IProject, List<Job>>();
	private Map<String, ToolExtension> tools;

	public static synchronized TuningManager instance() {
		if (instance == null)
			instance = new TuningManager();
		return instance;
	}

	protected TuningManager() {
	}

	public SessionRoot getSessionRoot() {
		return sessionRoot;
	}

	/*======================== listeners ==================================*/

	public void addTuningModelChangeListener(ITuningModelChangeListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removeTuningModelChangeListener(ITuningModelChangeListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/** Tells every listener; one that fails is logged and the others still hear of the event. */
	public void fireModelChangeEvent(TuningModelChangeEvent event) {
		ITuningModelChangeListener[] current;
		synchronized (listeners) {
			current = listeners.toArray(new ITuningModelChangeListener[listeners.size()]);
		}
		for (ITuningModelChangeListener listener : current) {
			try {
				listener.tuningModelElementChanged(event);
			} catch (RuntimeException e) {
				Activator.logError(e.getMessage(), e);
			}
		}
	}

	/*======================== tools ==================================*/

	/** The tool of that id; null when no tool of that id is contributed. */
	public ToolExtension getActivityTypeExtensionImpl(String id) {
		return id == null ? null : getTools().get(id);
	}

	public IToolExtension getActivityTypeExtension(String id) {
		return getActivityTypeExtensionImpl(id);
	}

	/** Every contributed tool, by priority. */
	public Collection<IToolExtension> getActivityTypeExtensions() {
		List<IToolExtension> list = new ArrayList<IToolExtension>(getTools().values());
		Collections.sort(list, new java.util.Comparator<IToolExtension>() {
			public int compare(IToolExtension a, IToolExtension b) {
				return a.getPriority() - b.getPriority();
			}
		});
		return Collections.unmodifiableCollection(list);
	}

	/** Registers a tool by hand (besides those of the extension point). */
	public synchronized void addActivityTypeExtension(ToolExtension tool) {
		getTools().put(tool.getId(), tool);
	}

	private synchronized Map<String, ToolExtension> getTools() {
		if (tools == null) {
			tools = new LinkedHashMap<String, ToolExtension>();
			if (Platform.getExtensionRegistry() != null) {
				for (IConfigurationElement element : Platform.getExtensionRegistry()
						.getConfigurationElementsFor(TOOLS_EXTENSION_POINT)) {
					try {
						ToolExtension tool = readTool(element);
						tools.put(tool.getId(), tool);
					} catch (RuntimeException e) {
						Activator.logError(Activator.invalid(element.getAttribute("id")).getMessage(), e); //$NON-NLS-1$
					}
				}
			}
		}
		return tools;
	}

	/** A tool element: id, name, description, icon, priority, canBeBaseline and its class elements. */
	private static ToolExtension readTool(IConfigurationElement element) {
		String icon = element.getAttribute("icon"); //$NON-NLS-1$
		ImageDescriptor image = icon == null ? null
				: org.eclipse.ui.plugin.AbstractUIPlugin.imageDescriptorFromPlugin(element.getContributor().getName(), icon);
		String priority = element.getAttribute("priority"); //$NON-NLS-1$
		ToolExtension tool = new ToolExtension(element.getAttribute("id"), element.getAttribute("name"), //$NON-NLS-1$ //$NON-NLS-2$
				element.getAttribute("description"), image, //$NON-NLS-1$
				priority == null ? Integer.MAX_VALUE : Integer.parseInt(priority.trim()),
				Boolean.parseBoolean(element.getAttribute("canBeBaseline"))); //$NON-NLS-1$
		for (IConfigurationElement child : element.getChildren()) {
			String kind = child.getName();
			if ("newActivityWizard".equals(kind)) //$NON-NLS-1$
				tool.setNewActivityWizardElement(child);
			else if ("optionsWizard".equals(kind)) //$NON-NLS-1$
				tool.setOptionsWizardElement(child);
			else if ("collectionPage".equals(kind)) //$NON-NLS-1$
				tool.setCollectionPageElement(child);
			else if ("propertyAdapter".equals(kind)) //$NON-NLS-1$
				tool.setPropertyAdapterElement(child);
			else if ("newSessionWizard".equals(kind)) //$NON-NLS-1$
				tool.setNewSessionWizardElement(child);
			else if ("toolApplicationContext".equals(kind)) //$NON-NLS-1$
				tool.setToolApplicationContextElement(child);
			else if ("scheduleWizard".equals(kind)) //$NON-NLS-1$
				tool.setScheduleWizard(child);
			else if ("viewAdapter".equals(kind)) { //$NON-NLS-1$
				try {
					tool.addViewAdapter((IViewAdapter) child.createExecutableExtension("class")); //$NON-NLS-1$
				} catch (CoreException e) {
					Activator.logError(e.getMessage(), e);
				}
			}
		}
		return tool;
	}

	/*======================== loading ==================================*/

	/** Loads the sessions and activities of every open project, then tells the listeners. */
	public void loadTuningModelFromResources(IProgressMonitor monitor) throws CoreException {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		monitor.beginTask(Messages.NL_Activator_loadJob, projects.length);
		try {
			List<Session> loaded = new ArrayList<Session>();
			for (IProject project : projects) {
				if (monitor.isCanceled())
					break;
				if (isProjectLoadable(project))
					loaded.addAll(loadProject(project, false));
				monitor.worked(1);
			}
			if (!loaded.isEmpty())
				fireModelChangeEvent(TuningModelChangeEvent.loaded(sessionRoot, loaded));
		} finally {
			monitor.done();
		}
	}

	/** Loads the project's sessions and activities that the model does not hold yet. */
	public void refreshProject(IProject project, IProgressMonitor monitor) {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		monitor.beginTask(NLS.bind(Messages.NL_TuningManager_loading, project.getName()), 1);
		try {
			if (isProjectLoadable(project)) {
				List<Session> loaded = loadProject(project, true);
				if (!loaded.isEmpty())
					fireModelChangeEvent(TuningModelChangeEvent.loaded(sessionRoot, loaded));
			}
		} finally {
			monitor.done();
		}
	}

	/** Takes the project's sessions out of the model (the project is closing or being deleted). */
	void unloadProject(IProject project) {
		for (Session session : new ArrayList<Session>(sessionRoot.getSessions(project)))
			sessionRoot.removeSessionFromModel(session);
		List<Job> jobs;
		synchronized (cancelRepeatingActivityJobs) {
			jobs = cancelRepeatingActivityJobs.remove(project);
		}
		if (jobs != null)
			for (Job job : jobs)
				job.schedule();
	}

	/**
	 * Loads each session folder (one with session.props) and in it each activity folder (one with
	 * activity.props). A folder that can't be read is logged and skipped.
	 */
	private List<Session> loadProject(IProject project, boolean fireEvents) {
		List<Session> loaded = new ArrayList<Session>();
		IFolder parFolder = getParFolder(project);
		try {
			parFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			if (!parFolder.exists())
				return loaded;
			for (IResource member : parFolder.members()) {
				if (!(member instanceof IFolder) || !((IFolder) member).getFile(SESSION_PROPERTIES).exists())
					continue;
				IFolder sessionFolder = (IFolder) member;
				boolean known = false;
				for (Session s : sessionRoot.getSessions(project))
					known |= s.getResource().equals(sessionFolder);
				try {
					Session session = sessionRoot.loadSession(sessionFolder, new NullProgressMonitor(), fireEvents);
					if (!known)
						loaded.add(session);
					for (IResource child : sessionFolder.members()) {
						if (child instanceof IFolder && ((IFolder) child).getFile(ACTIVITY_PROPERTIES).exists()) {
							try {
								session.loadActivity((IFolder) child, new NullProgressMonitor(), fireEvents);
							} catch (CoreException e) {
								Activator.logError(e.getMessage(), e);
							}
						}
					}
				} catch (CoreException e) {
					Activator.logError(e.getMessage(), e);
				}
			}
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
		}
		return loaded;
	}

	/** A project is loadable when it is open. */
	public static boolean isProjectLoadable(IProject project) {
		return project != null && project.isAccessible();
	}

	/**
	 * Keeps a job that cancels a repeating activity's collection on the host; it runs when the
	 * project is closed or deleted.
	 */
	public void addCancelRepeatingActivityJob(IProject project, Job job) {
		synchronized (cancelRepeatingActivityJobs) {
			List<Job> jobs = cancelRepeatingActivityJobs.get(project);
			if (jobs == null) {
				jobs = new ArrayList<Job>();
				cancelRepeatingActivityJobs.put(project, jobs);
			}
			jobs.add(job);
		}
	}

	/*======================== folders and properties ==================================*/

	public static String getVersionString() {
		return VERSION;
	}

	/** The project's performance data folder (it need not exist). */
	public static IFolder getParFolder(IProject project) {
		return project.getFolder(PAR_FOLDER_NAME);
	}

	/** The project's performance data folder on disk, made if missing. */
	public static File getOrCreateParFolder(IProject project) {
		IFolder folder = getParFolder(project);
		try {
			if (!folder.exists())
				createFolder(folder);
		} catch (CoreException e) {
			Activator.logError(NLS.bind(Messages.NL_TuningManager_parFolder, folder.getFullPath()), e);
		}
		File file = folder.getLocation().toFile();
		file.mkdirs();
		return file;
	}

	/** A new session folder of that name in the project's performance data folder. */
	public static IFolder createSessionFolder(String name, IProject project) throws CoreException {
		IFolder parFolder = getParFolder(project);
		if (!parFolder.exists())
			createFolder(parFolder);
		IFolder folder = parFolder.getFolder(name);
		createFolder(folder);
		return folder;
	}

	/** A new activity (data) folder of that name in a session folder. */
	public static IFolder createDataFolder(String name, IFolder sessionFolder) throws CoreException {
		IFolder folder = sessionFolder.getFolder(name);
		createFolder(folder);
		return folder;
	}

	private static void createFolder(IFolder folder) throws CoreException {
		if (!folder.getParent().exists() && folder.getParent() instanceof IFolder)
			createFolder((IFolder) folder.getParent());
		if (!folder.exists())
			folder.create(true, true, null);
	}

	/** An empty properties file of that name in the folder. */
	public static void createProperties(IFolder folder, String fileName) throws CoreException {
		IFile file = folder.getFile(fileName);
		if (!file.exists())
			file.create(new ByteArrayInputStream(new byte[0]), true, null);
	}

	public static Properties getProperties(IFolder folder, String fileName) throws CoreException {
		IFile file = folder.getFile(fileName);
		if (!file.exists())
			throw new CoreException(Activator.notFound(file.getFullPath().toString()));
		Properties properties = new Properties();
		InputStream in = file.getContents(true);
		try {
			properties.load(in);
		} catch (IOException e) {
			throw new CoreException(Activator.invalid(file.getFullPath().toString(), e));
		} finally {
			close(in);
		}
		return properties;
	}

	public static Properties getProperties(File folder, String fileName) throws CoreException {
		File file = new File(folder, fileName);
		Properties properties = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				properties.load(in);
			} finally {
				close(in);
			}
		} catch (IOException e) {
			throw new CoreException(Activator.invalid(file.getPath(), e));
		}
		return properties;
	}

	/** Writes the properties into the file of that name in the folder (the resource must be a folder or project). */
	public static void saveProperties(Properties properties, IResource folder, String fileName) throws CoreException {
		IFile file = ((IContainer) folder).getFile(new org.eclipse.core.runtime.Path(fileName));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			properties.store(bytes, null);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		}
		if (file.exists())
			file.setContents(new ByteArrayInputStream(bytes.toByteArray()), true, false, null);
		else
			file.create(new ByteArrayInputStream(bytes.toByteArray()), true, null);
	}

	public static void saveProperties(Properties properties, File folder, String fileName) throws CoreException {
		File file = new File(folder, fileName);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				properties.store(out, null);
			} finally {
				close(out);
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		}
	}

	private static void close(java.io.Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
			// nothing more to do
		}
	}
}
