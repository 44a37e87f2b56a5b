package com.ibm.etools.multicore.tuning.model;

import com.ibm.etools.multicore.tuning.model.nl.Messages;
import com.ibm.etools.multicore.tuning.model.toolextensions.ToolExtension;
import com.ibm.etools.multicore.tuning.model.util.CreationDateComparator;
import com.ibm.etools.multicore.tuning.model.util.PropertyAdapter;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.rse.core.model.IHost;

/**
 * A session represents the static state of the application, i.e. its 
 * executable and shared libraries as well as the context in which to build the
 * application on and the host on which to run it. It also contains 
 * the activities and repeating activities of the application.
 */
public class Session extends ResourceTuningModelElement implements ISessionInfo {
    // file names
    static final String SESSION_PROPERTIES_FILE_NAME = "session.props"; //$NON-NLS-1$
    static final String SESSION_FILE_PATH_MAPPING_FILE_NAME = "session_filepath_mappings.xml"; //$NON-NLS-1$
    
    // property keys
    static final String PROPERTY_VERSION = "com.ibm.etools.multicore.tuning.model.version"; //$NON-NLS-1$
    static final String PROPERTY_SESSION_NAME = "com.ibm.etools.multicore.tuning.model.sessionName"; //$NON-NLS-1$
    static final String PROPERTY_DATE_CREATED = "com.ibm.etools.multicore.tuning.model.created"; //$NON-NLS-1$
    static final String PROPERTY_DATA_DIRECTORY = "com.ibm.etools.multicore.tuning.model.dataDirectory"; //$NON-NLS-1$
    static final String PROPERTY_BASELINE = "com.ibm.etools.multicore.tuning.model.baseline"; //$NON-NLS-1$
    static final String PROPERTY_EXECUTABLES = "com.ibm.etools.multicore.tuning.model.executables"; //$NON-NLS-1$
    static final String PROPERTY_LIBRARIES = "com.ibm.etools.multicore.tuning.model.libraries"; //$NON-NLS-1$
    static final String PROPERTY_BUILD_HOST = "com.ibm.etools.multicore.tuning.model.buildHost"; //$NON-NLS-1$
    static final String PROPERTY_BUILD_CONTEXT_ID = "com.ibm.etools.multicore.tuning.model.buildId"; //$NON-NLS-1$
    static final String PROPERTY_RUNTIME_HOST = "com.ibm.etools.multicore.tuning.model.runtimeHost"; //$NON-NLS-1$
    static final String PROPERTY_IS_IMPORTED = "com.ibm.etools.multicore.tuning.model.imported"; //$NON-NLS-1$
    static final String PROPERTY_JAVA_OPTIONS_PERCENT = "com.ibm.etools.multicore.tuning.model.javaOptionsPercent"; //$NON-NLS-1$
    static final String PROPERTY_JAVA_OPTIONS_PATHS = "com.ibm.etools.multicore.tuning.model.javaOptionsPaths"; //$NON-NLS-1$
    /** Session options are kept in session.props under this prefix. */
    static final String PROPERTY_OPTION_PREFIX = "com.ibm.etools.multicore.tuning.model.option."; //$NON-NLS-1$
    /** The session option holding the root command (e.g. "sudo ${cmd}"). */
    public static final String OPTION_ROOT_COMMAND = "com.ibm.etools.multicore.tuning.model.rootCommand"; //$NON-NLS-1$

    // members
    private IRemoteContext buildContext;
    private UUID baselineActivityID; // the UUID of the baseline activity
    private IHost runtimeHost;
    private String tempDataDirectory; // may be a remote path
    private List<String> executables; // all included/built executables for this session
    private List<String> sharedLibraries; // all included/built libraries for this session
    private boolean isImported;
    private JavaOptions javaOptions;
    private Map<String, String> sessionOptions = new HashMap<String, String>();

    // activities keyed by their data context id
    private Map<UUID, Activity> activities = new HashMap<UUID, Activity>();
    private Map<UUID, RepeatingActivity> repeatingActivities = new HashMap<UUID, RepeatingActivity>();

    protected Session(
            SessionRoot parent, String name, IFolder directory, Date dateCreated, IRemoteContext buildContext, IHost runtimeHost, 
            String tempDataDirectory, UUID baselineId, List<String> executables, List<String> sharedLibraries, JavaOptions javaOptions, boolean isImported) {
        super(parent, name, directory, dateCreated);
        this.buildContext = buildContext;
        this.runtimeHost = runtimeHost;
        this.tempDataDirectory = tempDataDirectory;
        this.executables = new ArrayList<String>(executables);
        this.sharedLibraries = new ArrayList<String>(sharedLibraries);
        this.baselineActivityID = baselineId;
        this.isImported = isImported;
        this.javaOptions = javaOptions;
   }

    /**
     * Create a new repeating activity. The name of the activity may not be
     * null.
     * 
     * @param name
     * @param toolExtensionId
     * @param cronInterval
     * @param monitor
     * @return resulting repeating activity
     * @throws CoreException
     * @throws NullPointerException
     * @throws IllegalStateException
     */
    public RepeatingActivity createRepeatingActivity(final String name, final String toolExtensionId, final CronInterval cronInterval, IProgressMonitor monitor)
            throws CoreException {
        // validate
        if (isDeleted()) {
            throw new IllegalStateException();
        }
        if (name == null) {
            throw new NullPointerException();
        }
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // create activity
        try {
            // The anonymous runnable cannot assign a local variable, so the new activity is handed
            // out through this one-element array.
            final RepeatingActivity[] result = new RepeatingActivity[1];
            // All folder and file creation runs as one workspace operation scoped to this
            // session's folder. AVOID_UPDATE holds back resource change notifications until the
            // runnable ends.
            ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
                public void run(IProgressMonitor monitor) throws CoreException {
                    monitor.beginTask(Messages.NL_Session_taskName, 10);

                    ToolExtension toolExtension = TuningManager.instance().getActivityTypeExtensionImpl(toolExtensionId);
                    if (toolExtension == null) {
                        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.model", Messages.bind(Messages.NL_Session_invalid, toolExtensionId))); //$NON-NLS-1$
                    }

                    // Only the folder prefix tells a repeating activity apart on disk: its folder
                    // is "repeating_" followed by the new UUID, while a plain activity's folder is
                    // the bare UUID.
                    UUID dataContextId = UUID.randomUUID();
                    IFolder activityFolder = TuningManager.createDataFolder("repeating_" + dataContextId.toString(), getResource()); //$NON-NLS-1$
                    monitor.worked(2);
                    TuningManager.createProperties(activityFolder, "activity.props"); //$NON-NLS-1$
                    monitor.worked(2);

                    RepeatingActivity activity = new RepeatingActivity(Session.this, name, activityFolder, new Date(), dataContextId, toolExtension, cronInterval);
                    // The repeating activity is registered before save runs. If save throws, it
                    // stays in the map while its folder may be incomplete, and no added event is
                    // fired.
                    repeatingActivities.put(dataContextId, activity);
                    monitor.worked(1);
                    
                    // The progress slices add up to the 10 units begun above: 2 for the folder, 2
                    // for the properties file, 1 for registering, 3 for save and 2 afterwards.
                    activity.save(new SubProgressMonitor(monitor, 3));
                    monitor.worked(2);

                    result[0] = activity;
                }
            }, getResource(), IWorkspace.AVOID_UPDATE, monitor);

            // fire event
            TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.added(result[0]));
            return result[0];
        } finally {
            monitor.done();
        }
    }
    
    /**
     * Create a new activity. The name of the activity may not be null.
     * 
     * @param name
     * @param toolExtensionId
     * @param monitor
     * @return resulting activity
     * @throws CoreException
     * @throws NullPointerException
     * @throws IllegalStateException
     */
    public Activity createActivity(final String name, final String toolExtensionId, IProgressMonitor monitor)
            throws CoreException {
        // validate
        if (isDeleted()) {
            throw new IllegalStateException();
        }
        if (name == null) {
            throw new NullPointerException();
        }
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        // create activity
        try {
            final Activity[] result = new Activity[1];
            ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
                public void run(IProgressMonitor monitor) throws CoreException {
                    monitor.beginTask(Messages.NL_Session_taskName, 10);

                    ToolExtension toolExtension = TuningManager.instance().getActivityTypeExtensionImpl(toolExtensionId);
                    if (toolExtension == null) {
                        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.model", Messages.bind(Messages.NL_Session_invalid, toolExtensionId))); //$NON-NLS-1$
                    }

                    // generate a random ID to use as the activity folder
                    UUID dataContextId = UUID.randomUUID();
                    // The folder name is the bare UUID, which keeps plain activity folders
                    // distinct from the "repeating_" ones.
                    IFolder activityFolder = TuningManager.createDataFolder(dataContextId.toString(), getResource());
                    monitor.worked(2);
                    TuningManager.createProperties(activityFolder, "activity.props"); //$NON-NLS-1$
                    monitor.worked(2);

                    Activity activity = new Activity(Session.this, name, activityFolder, new Date(), dataContextId, toolExtension);
                    // As with repeating activities, the activity is in the map before its save. A
                    // failing save leaves a registered activity with no event fired.
                    activities.put(dataContextId, activity);
                    monitor.worked(1);
                    
                    activity.save(new SubProgressMonitor(monitor, 3));
                    monitor.worked(2);

                    result[0] = activity;
                }
            }, getResource(), IWorkspace.AVOID_UPDATE, monitor);

            // fire event
            TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.added(result[0]));
            return result[0];
        } finally {
            monitor.done();
        }
    }

    /**
     * @param activityFolder
     * @param monitor
     * @return resulting activity
     * @throws CoreException
     */
    public Activity loadActivity(IFolder activityFolder, IProgressMonitor monitor)throws CoreException {
        return loadActivity(activityFolder, monitor, true);
    }
    
    /**
     * @param activityFolder
     * @param monitor
     * @return resulting activity
     * @throws CoreException
     */
    protected Activity loadActivity(IFolder activityFolder, IProgressMonitor monitor, boolean fireEvent)
            throws CoreException {
        // validate
        if (isDeleted()) {
            throw new IllegalStateException();
        }

        // create activity
        try {
            monitor.beginTask(Messages.NL_Session_loading, 10);

           // an activity for this folder already exists, let's return it
            Activity localActivity = getActivityByFolder(activityFolder);
            // This early return still passes through the finally block, so the monitor is closed
            // even on this path.
            if(localActivity != null){
            	return localActivity;
            }

            // load properties
            PropertyAdapter properties = new PropertyAdapter(TuningManager.getProperties(activityFolder, "activity.props")); //$NON-NLS-1$
            monitor.worked(4);

            // validate and decode/convert
            String name = properties.loadProperty("com.ibm.etools.multicore.tuning.model.activityName"); //$NON-NLS-1$
            Date date = properties.loadProperty("com.ibm.etools.multicore.tuning.model.created", PropertyConverter.DATE); //$NON-NLS-1$
            UUID dataContextId = properties.loadProperty("com.ibm.etools.multicore.tuning.model.dataContextId", PropertyConverter.UUID); //$NON-NLS-1$
            String type = properties.loadProperty("com.ibm.etools.multicore.tuning.model.type"); //$NON-NLS-1$
            ActivityState state = properties.loadProperty("com.ibm.etools.multicore.tuning.model.state", PropertyConverter.ACTIVITY_STATE); //$NON-NLS-1$
            // Only the archived flag, snapshot id and run date may be absent. Any other missing
            // key makes loadProperty fail.
            Boolean isArchived = properties.loadProperty("com.ibm.etools.multicore.tuning.model.archived", PropertyConverter.BOOLEAN, true); // optional //$NON-NLS-1$
            String snapshot = properties.loadProperty("com.ibm.etools.multicore.tuning.model.snapshotId", true); // optional //$NON-NLS-1$

            // optional
            Date dateRun = properties.loadProperty("com.ibm.etools.multicore.tuning.model.run", PropertyConverter.DATE, true); //$NON-NLS-1$

            // load user properties
            Map<String, String> userProperties = new HashMap<String, String>();
            // Every key under the collection prefix is kept with that prefix and its separator
            // removed. For example,
            // "com.ibm.etools.multicore.tuning.model.collection.cronInterval" becomes
            // "cronInterval", which getCronInterval later reads.
            for (String key : properties.keySet()) {
                if (key.startsWith("com.ibm.etools.multicore.tuning.model.collection")) { //$NON-NLS-1$
                    // The extra 1 drops the single separator character that follows the prefix.
                    String newKey = key.substring("com.ibm.etools.multicore.tuning.model.collection".length() + 1); //$NON-NLS-1$
                    userProperties.put(newKey, properties.loadProperty(key));
                }
            }
            monitor.worked(4);

            // get activity type extension
            ToolExtension extension = TuningManager.instance().getActivityTypeExtensionImpl(type);
            // The type stored in the file must still name a registered tool extension, or loading
            // fails.
            if (extension == null) {
                throw new CoreException(Activator.invalid("com.ibm.etools.multicore.tuning.model.type")); //$NON-NLS-1$
            }

            // default missing properties
            if (isArchived == null) {
                isArchived = Boolean.FALSE;
            }

            // if dataContextId already exists, throw exception
            if (getParent().getActivityByID(dataContextId) != null) {
                throw new CoreException(Activator.duplicateID("com.ibm.etools.multicore.tuning.model.dataContextId")); //$NON-NLS-1$
            }

            // create activity
            Activity activity = null;
            // The REPEATING state picks the class to build. A repeating activity goes only into
            // repeatingActivities, and its archived flag, snapshot and run date are never read.
            if(state == ActivityState.REPEATING){
                // A repeating activity with no "cronInterval" user property fails here with a
                // CoreException, before anything is added to the maps.
                CronInterval cronInterval = getCronInterval(userProperties);
                RepeatingActivity repeatingActivity =  new RepeatingActivity(this, name, activityFolder, date, dataContextId, extension, cronInterval, userProperties);
                repeatingActivities.put(dataContextId, repeatingActivity);
                activity = repeatingActivity;
            } else {
                 activity = new Activity(this, name, activityFolder, date, dataContextId, extension, state,
                        isArchived, snapshot, userProperties);

                // add activity to the session
                activity.setDateRun(dateRun);
                activities.put(dataContextId, activity);
            }
            
            // The event goes out before the RUNNING check below, so listeners may first see the
            // activity in its stored RUNNING state.
            if (fireEvent) {
                // fire event
                TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.added(activity));
            }
            
            // if activity was running when metadata was saved mark it as failed now
             if(activity.getState() == ActivityState.RUNNING) {
                 activity.setState(ActivityState.FAILED, new NullProgressMonitor());
             }
            return activity;
        } finally {
            monitor.done();
        }
    }
    
    /**
     * Retrieve cron interval from the cron interval properties
     * @param extensionProperties
     * @return the cron interval
     * @throws CoreException if no cron interval property is present
     */
    private CronInterval getCronInterval(Map<String, String> extensionProperties) throws CoreException{
        // Both keys come from the collection user properties that have already had their prefix
        // removed. The end date is optional, but the interval itself is required.
        String property = extensionProperties.get("cronInterval"); //$NON-NLS-1$
        if(property != null){
            CronInterval cronInterval = PropertyConverter.CRON_INTERVAL.fromProperty(property);
            property = extensionProperties.get("cronIntervalEndDate"); //$NON-NLS-1$
            if(property != null){
                cronInterval.setEndDate(PropertyConverter.DATE.fromProperty(property));
            }
            return cronInterval;
        } else {
            throw new CoreException(Activator.notFound("cronInterval")); //$NON-NLS-1$
        }
    }   

    @Override
    public Session getSession() {
        return this;
    }

    /**
     * Get the remote context object that describes the remote host and shell environment used to build this application.  
     * 
     * @return the remote context object that describes the build properties for this session.
     */
    public IRemoteContext getBuildContext() {
    	return buildContext;
    }
    
    /**
     * Get the runtime remote host object.
     * 
     * @return the runtime host object
     */
    public IHost getRuntimeHost() {
        return runtimeHost;
    }

    /**
     * Get the session's executables list. The returned list is unmodifiable.
     * 
     * @return the session's executables
     */
    public List<String> getExecutables() {
        return Collections.unmodifiableList(executables);
    }

    /**
     * Get the session's shared libraries list. The returned list is
     * unmodifiable.
     * 
     * @return the session's shared libraries
     */
    public List<String> getSharedLibraries() {
        return Collections.unmodifiableList(sharedLibraries);
    }

    /**
     * Iterate over all activities and return the activity with resource that matches the given resource.
     * @param resource
     * @return the matching activity, null if not found
     */
    private Activity getActivityByFolder(IResource resource){
        // This covers only unarchived plain activities and repeating ones. An archived activity's
        // folder is not matched here, so loading that folder again creates a second object for it.
        for (Activity activity : getActivities()) {
            if (activity.getResource().equals(resource)) {
                return activity;
            }
        }
        for (RepeatingActivity activity : getRepeatingActivities()) {
            if (activity.getResource().equals(resource)) {
                return activity;
            }
        }
        return null;
    }

    
    /**
     * This overwrites session.props with a full fresh property set. Optional values that are null
     * are left out rather than written as empty.
     */
    @Override
    protected void save(IProgressMonitor monitor) throws CoreException {
        // validate
        if (isDeleted()) {
            throw new IllegalStateException(Messages.NL_Session_Deleted);
        }
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        try {
            monitor.beginTask(Messages.bind(Messages.NL_Session_saving, getName()), 10);

            PropertyAdapter properties = new PropertyAdapter();
            // The version string is written on every save, so a session always carries the version
            // of the tool that last saved it.
            properties.saveProperty(PROPERTY_VERSION, TuningManager.getVersionString());
            properties.saveProperty(PROPERTY_SESSION_NAME, getName());
            properties.saveProperty(PROPERTY_DATA_DIRECTORY, getDataDirectory());
            properties.saveProperty(PROPERTY_DATE_CREATED, getDateCreated(), PropertyConverter.DATE);
            properties.saveProperty(PROPERTY_BASELINE, baselineActivityID, PropertyConverter.UUID);
            properties.saveProperty(PROPERTY_EXECUTABLES, executables, PropertyConverter.COMMA_SEPERATED);
            properties.saveProperty(PROPERTY_LIBRARIES, sharedLibraries, PropertyConverter.COMMA_SEPERATED);
            properties.saveProperty(PROPERTY_IS_IMPORTED, isImported, PropertyConverter.BOOLEAN);
            
            JavaOptions javaOptions = getJavaOptions();
            if(javaOptions != null){
                properties.saveProperty(PROPERTY_JAVA_OPTIONS_PERCENT, Double.toString(javaOptions.getPercent()));
                List<String> javaPaths = javaOptions.getJavaPaths();
                if (javaPaths != null) {
                    // The Java paths are copied before they are handed to the converter.
                    properties.saveProperty(PROPERTY_JAVA_OPTIONS_PATHS, new ArrayList<String>(javaPaths), PropertyConverter.COMMA_SEPERATED);
                }
            }
            // The runtime host and build context are optional. When the build context is null,
            // both its host and its id keys are omitted.
            if (runtimeHost != null) {
                properties.saveProperty(PROPERTY_RUNTIME_HOST, runtimeHost, PropertyConverter.IHOST);
            }
            if (buildContext != null) {
                properties.saveProperty(PROPERTY_BUILD_HOST, buildContext.getHost(), PropertyConverter.IHOST);
                properties.saveProperty(PROPERTY_BUILD_CONTEXT_ID, buildContext.getID());
            }            
            monitor.worked(2);

            for (Map.Entry<String, String> option : sessionOptions.entrySet()) {
                properties.saveProperty(PROPERTY_OPTION_PREFIX + option.getKey(), option.getValue());
            }
            TuningManager.saveProperties(properties.getProperties(), getResource(), SESSION_PROPERTIES_FILE_NAME);
            monitor.worked(6);
        } finally {
            monitor.done();
        }
    }

    /**
     * Deletion is synchronized against concurrent calls on the same session. The deleted check
     * comes before the workspace operation, so a second call throws IllegalStateException.
     */
    @Override
    public synchronized void delete(IProgressMonitor monitor) throws CoreException {
        // validate
        if (isDeleted()) {
            throw new IllegalStateException(Messages.NL_Session_deleteError);
        }

        // delete session
        ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException {
                try {
                    // The deleted flag is set first. While the folder is being removed, other code
                    // that checks isDeleted stops using the session.
                    setDeleted(true); // set first, before the resource is deleted
                    getResource().delete(true, monitor);
                } finally {
                    // The session leaves the model even when deleting the folder throws, so the
                    // model never keeps a session whose folder may be half removed.
                    getParent().removeSessionFromModel(Session.this);
                }
            }
        }, getParFolder(), IWorkspace.AVOID_UPDATE, null);
    }

    /**
     * @param activity
     * @throws IllegalArgumentException
     */
    protected void removeActivityFromModel(Activity activity) {
        // Only this session's own activities may be removed; any other activity gets
        // IllegalArgumentException.
        if (activity.getParent() != this) {
            throw new IllegalArgumentException(Messages.NL_Session_removeError);
        }
        activity.setDeleted(true);
        activities.remove(activity.getDataContextId());
        // Check if removed activity was repeating activity and remove if needed
        repeatingActivities.remove(activity.getDataContextId());
        TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.removed(activity));
    }

    /**
     * Get the project to which this session belongs.
     * Convenience method for <code>getResource().getProject()</code>.
     * 
     * @return the project
     */
    public IProject getProject() {
        return getResource().getProject();
    }

    /**
     * Get all <em>unarchived</em> activities of this session.
     * The returned collection is unmodifiable.
     * 
     * @return the collection of activities
     */
    public Collection<Activity> getActivities() {
        return getActivitiesByArchiveState(false);
    }

    /**
     * Get all repeating activities of this session.
     * 
     * @return the collection of repeating activities
     */
    public Collection<RepeatingActivity> getRepeatingActivities() {
        // This is a live view of the map, unlike the copied collections returned for plain
        // activities.
        return this.repeatingActivities.values();
    }    
    /**
     * Get the par folder of this session's project, used as the scheduling
     * rule when deleting the session.
     * 
     * @return the par folder
     */
    public IFolder getParFolder() {
        return TuningManager.getParFolder(getProject());
    }

    /**
     * Get all <em>archived</em> activities of this session.
     * The returned collection is unmodifiable.
     * 
     * @return the collection of archived activities
     */
    public Collection<Activity> getArchivedActivities() {
        return getActivitiesByArchiveState(true);
    }

    /**
     * Get the collection of activities in this session filtered by the archived
     * flag. The returned collection is unmodifiable.
     * 
     * @param isArchived
     * @return the collection of activities
     */
    private Collection<Activity> getActivitiesByArchiveState(boolean isArchived) {
        List<Activity> list = new ArrayList<Activity>();
        for (Activity activity : activities.values()) {
            if (activity.isArchived() == isArchived) {
                list.add(activity);
            }
        }
        // The list is a snapshot: activities added or archived later do not show up in it.
        return Collections.unmodifiableCollection(list);
    }

    /**
     * Get the collection of activities in this session matching the given name.
     * 
     * @param name
     * @return the collection of matching activities
     * @throws NullPointerException
     */
    public Collection<Activity> getActivities(String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        List<Activity> list = new ArrayList<Activity>();
        for (Activity activity : activities.values()) {
            if (activity.getName().equals(name)) {
                list.add(activity);
            }
        }

        // This list is a modifiable copy, and archived activities are included.
        return list;
    }

    /**
     * Get the activity that matches the given dataContextId.
     * 
     * @param dataContextId
     * @return the activity, null if not found
     * @throws NullPointerException
     */
    public Activity getActivityByID(UUID dataContextId) {
        if (dataContextId == null) {
            throw new NullPointerException();
        }
        // Only plain activities are found here; a repeating activity's id returns null.
        return activities.get(dataContextId);
    }

    /**
     * Convenience method. equivalent to
     * activity.getParent() == this
     * 
     * @param activity
     * @return true if we have this activity
     */
    public boolean hasActivity(Activity activity) {
        if (activity.getParent() == this) {
            return true;
        }
        return false;
    }

    @Override
    public SessionRoot getParent() {
        return (SessionRoot) super.getParent();
    }

    /**
     * Get this session's data directory. This may be a path local or on a
     * remote host.
     * 
     * @return data directory path
     */
    public String getDataDirectory() {
        return tempDataDirectory;
    }

    /**
     * Set this session's data directory. This will immediately update the 
     * session's properties file on disk. This may be a path local or on a
     * remote host.
     * 
     * @param dataDirectory
     * @throws CoreException 
     */
    public void setDataDirectory(String dataDirectory, IProgressMonitor monitor) throws CoreException {
        this.tempDataDirectory = dataDirectory;
        save(monitor);
    }

    /**
     * 
     * @return session_filepath_mappings.xml
     */
    public IFile getFilePathMappingFile() {
        return getResource().getFile(SESSION_FILE_PATH_MAPPING_FILE_NAME);
    }
    
    /**
     * Set this session's remote context used for building the application. This will immediately update the 
     * session's properties file on disk.
     * 
     * @param context
     * @throws CoreException 
     */
    /** Sets the host the application is profiled on, tells the listeners and saves the session. */
    public void setRuntimeHost(IHost host, IProgressMonitor monitor) throws CoreException {
        runtimeHost = host;
        TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.changed(this));
        save(monitor);
    }

    public void setBuildContext(IRemoteContext context, IProgressMonitor monitor) throws CoreException {
    	buildContext = context;
    	    	
        // fire event
        TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.changed(this));

        save(monitor);
    }

    /**
     * Get the baseline activity for this session.
     * 
     * @return the baseline activity object, may be null
     */
    public Activity getBaselineActivity() {
        if (baselineActivityID == null) {
            return null;
        }
        // The id is checked for null above, so this catch is never reached through the null check
        // in getActivityByID.
        try {
            return getActivityByID(baselineActivityID);
        } catch (NullPointerException e) {
            // should never happen
            return null;
        }
    }

    /**
     * Set the baseline activity for this session. If activity is null,
     * baseline is set to null. Does nothing if activity is already the
     * baseline.
     * 
     * @param activity
     * @param monitor
     * @throws CoreException 
     */
    public void setBaseline(Activity activity, IProgressMonitor monitor) throws CoreException {
        if (activity == null) {
            if (baselineActivityID == null) {
                return;
            }
            baselineActivityID = null;
        } else {
            UUID id = activity.getDataContextId();
            // Setting the current baseline again returns early, with no event and no save.
            if (id.equals(baselineActivityID)) {
                return;
            }

            baselineActivityID = id;
        }

        // fire event
        TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.changed(this));

        // save session
        save(monitor);
    }

    /**
     * Add an executable path to this session and save the session.
     * 
     * @param exe
     * @param monitor
     * @throws CoreException
     */
    public void addExecutable(String exe, IProgressMonitor monitor) throws CoreException {
        // Duplicates are not rejected; the same path added twice is listed twice.
        Assert.isNotNull(exe);

        executables.add(exe);
        save(monitor);
    }

    /** 
     * Sets executables of this session 
     * @param exes The list of executables, may be null, in which case the list of executables will be emptied.
     * If not null, exes will be safely copied before assigning <code>this.executables</code>. 
     * @param monitor The progress monitor, may be null
     * @throws CoreException
     */
    public void setExecutables(List<String> exes, IProgressMonitor monitor) throws CoreException {
        // The list is copied, so later changes to the caller's list do not affect the session. A
        // null list becomes an empty one.
        this.executables = exes==null?new ArrayList<String>():new ArrayList<String>(exes);
        save(monitor);
    }

    /** 
     * Sets shared libraries of this session 
     * @param sharedLibs The list of libraries, may be null, in which case the list of libraries will be emptied.
     * If not null, sharedLibs will be safely copied before assigning <code>this.sharedLibraries</code>. 
     * @param monitor The progress monitor, may be null
     * @throws CoreException
     */
    public void setSharedLibraries(List<String> sharedLibs, IProgressMonitor monitor) throws CoreException {
        this.sharedLibraries = sharedLibs==null?new ArrayList<String>():new ArrayList<String>(sharedLibs);
        save(monitor);
    }    
    
    /**
     * @return the isImported
     */
    public boolean isImported() {
        return isImported;
    }
    
    public List<Activity> getActivitiesByState(ActivityState state){
        List<Activity> acts=new ArrayList<Activity>();
        for(Activity act: activities.values()){
            // Archived activities are left out whatever their state.
            if(act.getState()==state && !act.isArchived()){
                acts.add(act);
            }
        }
        return acts;
    }
    
    /*
     * Get the activity previous to 'activity' (by creation date) that is of the same type,
     * among the unarchived activities in the given state.
     * @param activity  The activity to find the previous activity for
     * @param state   The state of the activities to consider
     */
    public Activity getPreviousActivity(Activity activity, ActivityState state){
        List<Activity> acts;
        
        // only interested in activities of the given state
        acts=getActivitiesByState(state);
        // With fewer than two candidates there can be nothing before the given activity.
        if(acts.isEmpty() || acts.size()==1){
            return null;
        }
        Collections.sort(acts, new CreationDateComparator());

        
        // walk the sorted list up to the given activity
        Activity temp;
        Activity candidate=null;
        Iterator<Activity> iter=acts.iterator();
        
        while(iter.hasNext()){
            temp=iter.next();
            // Matching is by identity. If the activity is not in the filtered list, for example
            // because it is archived or in another state, the result is null.
            if(temp==activity){
                return candidate;
            }
            // The candidate is the latest earlier activity with an equal tool extension.
            // Activities of other types in between are skipped.
            if(temp.getToolExtension().equals(activity.getToolExtension())){
                candidate=temp;
            }
        }
        return null;
    }

    /**
     * Unlike the other setters, this one neither saves nor fires an event; the options reach disk
     * only on the next save.
     */
    public void setJavaOptions(JavaOptions javaOptions){
        this.javaOptions = javaOptions;
    }
    
    public synchronized Map<String, String> getSessionOptions() {
        return new HashMap<String, String>(sessionOptions);
    }

    /** Replaces the session options and saves the session. */
    public synchronized void setSessionOptions(Map<String, String> options, IProgressMonitor monitor) throws CoreException {
        sessionOptions = new HashMap<String, String>(options);
        save(monitor);
    }

    /** Reads the options saved by save (keys with the option prefix). */
    synchronized void loadSessionOptions(PropertyAdapter properties) {
        for (String key : properties.keySet()) {
            if (key.startsWith(PROPERTY_OPTION_PREFIX)) {
                sessionOptions.put(key.substring(PROPERTY_OPTION_PREFIX.length()), properties.getProperties().getProperty(key));
            }
        }
    }

    /** The version written into session.props (the tool version, saved on every save). */
    public String getVersionString() {
        return TuningManager.getVersionString();
    }

    /** The names of the properties saved in this element's properties file. */
    public java.util.Set<String> getPropertyNames(IProgressMonitor monitor) throws CoreException {
        return TuningManager.getProperties(getResource(), SESSION_PROPERTIES_FILE_NAME).stringPropertyNames();
    }

    public String getRootCommand() {
        return getSessionOptions().get(OPTION_ROOT_COMMAND);
    }

    public JavaOptions getJavaOptions(){
        return javaOptions;
    }
    
}
