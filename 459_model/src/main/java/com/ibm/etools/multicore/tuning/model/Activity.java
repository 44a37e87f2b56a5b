package com.ibm.etools.multicore.tuning.model;

import com.ibm.etools.multicore.tuning.model.nl.Messages;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolExtension;
import com.ibm.etools.multicore.tuning.model.toolextensions.ToolExtension;
import com.ibm.etools.multicore.tuning.model.util.PropertyAdapter;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A tool run inside a Session, stored as a folder holding activity.props.
 */
public class Activity extends ResourceTuningModelElement {

	/*======================== constants ==================================*/

	public static final String ACTIVITY_PROPERTIES_FILE_NAME = "activity.props"; //$NON-NLS-1$
	/**
	 * Each collection option is stored under this prefix plus a dot plus the option key, so "rate"
	 * becomes "...model.collection.rate".
	 */
	public static final String COLLECTION_OPTIONS_PREFIX = "com.ibm.etools.multicore.tuning.model.collection"; //$NON-NLS-1$
	
	public static final String PROPERTY_VERSION = "com.ibm.etools.multicore.tuning.model.version"; //$NON-NLS-1$
	public static final String PROPERTY_ACTIVITY_NAME = "com.ibm.etools.multicore.tuning.model.activityName"; //$NON-NLS-1$
	public static final String PROPERTY_DATE_CREATED = "com.ibm.etools.multicore.tuning.model.created"; //$NON-NLS-1$		
	public static final String PROPERTY_ACTIVITY_TYPE = "com.ibm.etools.multicore.tuning.model.type"; //$NON-NLS-1$
	public static final String PROPERTY_DATA_CONTEXT_ID = "com.ibm.etools.multicore.tuning.model.dataContextId"; //$NON-NLS-1$
	public static final String PROPERTY_STATE = "com.ibm.etools.multicore.tuning.model.state"; //$NON-NLS-1$
	public static final String PROPERTY_IS_ARCHIVED = "com.ibm.etools.multicore.tuning.model.archived";
	public static final String PROPERTY_SOURCE_SNAPSHOT_ID = "com.ibm.etools.multicore.tuning.model.snapshotId"; //$NON-NLS-1$
	public static final String PROPERTY_DATE_RUN = "com.ibm.etools.multicore.tuning.model.run"; //$NON-NLS-1$	
	
	/*======================== data members ==========================*/
	
	/** Identifies the data context of data collected by this activity */
	private final UUID dataContextId;
	
	/** The type of activity this is */
	private final ToolExtension toolExtension;
	
	/** The current state of the activity, e.g., running, complete, failed, etc. */
	private ActivityState state;
	
	private boolean isArchived;
	
	/** Id of the data snapshot associated with this activity, if any */
	private String snapshotId;
	
	/** Variable data collection options specific to the activity type */
	private Map<String, String> collectionOptions;
	
	/** Date indicating when the activity was last run, may be null if never run */
	private Date dateRun;
	
	/*======================== constructors ==================================*/
	
	protected Activity(Session parent, String name, IFolder folder, Date dateCreated,
			UUID dataContextId, ToolExtension toolExtension) {
		this(parent, name, folder, dateCreated, dataContextId, toolExtension,
				ActivityState.NEW, false, null, null);
	}
	
	/**
	 * The toolExtension must not be null. A null option map is replaced by an empty one, and a
	 * non-null map is kept by reference.
	 */
	protected Activity(Session parent, String name, IFolder folder, Date dateCreated,
			UUID dataContextId, ToolExtension toolExtension, ActivityState initialState,
			boolean isArchived, String snapshotId, Map<String, String> collectionOptions) {
		super(parent, name, folder, dateCreated);
		Assert.isNotNull(toolExtension);
		this.dataContextId = dataContextId;
		this.toolExtension = toolExtension;
		this.state = initialState;
		this.isArchived = isArchived;
		this.snapshotId = snapshotId;
		if (collectionOptions != null) {
			this.collectionOptions = collectionOptions;
		} else {
			this.collectionOptions = new HashMap<String, String>();
		}
	}

	/*======================== methods ==================================*/
	
	/*===================== implementation of methods inherited from super-classes ===============*/
	
	protected void save(IProgressMonitor monitor) throws CoreException {
		// A deleted activity cannot be saved; this throws IllegalStateException.
		if (isDeleted())
			throw new IllegalStateException();
		if (monitor == null)
			monitor = new NullProgressMonitor();
		
		// Create the property file
		try {
			monitor.beginTask(Messages.bind(Messages.NL_Activity_saving, getName()), 10);
			PropertyAdapter properties = new PropertyAdapter();
			properties.saveProperty(PROPERTY_VERSION, TuningManager.getVersionString());
			properties.saveProperty(PROPERTY_ACTIVITY_NAME, getName());
			properties.saveProperty(PROPERTY_DATE_CREATED, getDateCreated(), PropertyConverter.DATE);
			properties.saveProperty(PROPERTY_ACTIVITY_TYPE, toolExtension.getId());		
			properties.saveProperty(PROPERTY_DATA_CONTEXT_ID, dataContextId,
					PropertyConverter.UUID);
			properties.saveProperty(PROPERTY_STATE, state, PropertyConverter.ACTIVITY_STATE);
			properties.saveProperty(PROPERTY_IS_ARCHIVED, isArchived, PropertyConverter.BOOLEAN);
			properties.saveProperty(PROPERTY_SOURCE_SNAPSHOT_ID, snapshotId);
			properties.saveProperty(PROPERTY_DATE_RUN, dateRun, PropertyConverter.DATE);

			// Subclasses may override getOptionsToSave to write a different set than
			// collectionOptions.
			for(Map.Entry<String, String> entry : getOptionsToSave().entrySet())
			{
				properties.saveProperty(COLLECTION_OPTIONS_PREFIX + '.'
						+ entry.getKey(), entry.getValue());
			}
			// The 2 and 4 units of work report 6 of the 10 declared.
			monitor.worked(2);
			TuningManager.saveProperties(properties.getProperties(), getResource(), ACTIVITY_PROPERTIES_FILE_NAME);
			monitor.worked(4);
		} finally {
			monitor.done();
		}
	}
	
	protected Map<String, String> getOptionsToSave() throws CoreException
	{
		return collectionOptions;
	}

	/**
	 * Fails if the activity is already deleted. The flag is set before the folder is removed, and
	 * the model entry is removed even if the removal fails.
	 */
	public synchronized void delete(IProgressMonitor monitor) throws CoreException {
		if (isDeleted())
			throw new IllegalStateException("Activity already deleted"); //$NON-NLS-1$
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		workspace.run(new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				try {
					setDeleted(true);
					getResource().delete(true, monitor);
				} finally {
					getParent().removeActivityFromModel(Activity.this);
					monitor.done();
				}
			}
		}, getSession().getResource(), IWorkspace.AVOID_UPDATE, monitor);
	}
	
	public synchronized void reset(IProgressMonitor monitor) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		workspace.run(new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				try {
					cleanCollectedData();
				} finally {
					monitor.done();
				}
			}
		}, getResource(), IWorkspace.AVOID_UPDATE, monitor);
		// The state is reset only after the data cleanup has finished without throwing.
		setState(ActivityState.NEW, new NullProgressMonitor());
	}
	
	/*======================== Assorted methods ==================================*/
	
	public Session getParent() {
		return (Session)super.getParent();
	}

	public Session getSession() {
		return (Session)getParent();
	}

	public UUID getDataContextId() {
		return dataContextId;
	}
	
	/**
	 * The settings of the activity's session that its collection uses. The session's current settings
	 * are answered (no separate copy is kept per activity).
	 */
	public ISessionInfo getSessionSnapshot() {
		return getSession();
	}

	/** The names of the properties saved in this element's properties file. */
	public java.util.Set<String> getPropertyNames(IProgressMonitor monitor) throws CoreException {
		return TuningManager.getProperties(getResource(), ACTIVITY_PROPERTIES_FILE_NAME).stringPropertyNames();
	}

	/** The version written into activity.props (the tool version, saved on every save). */
	public String getVersionString() {
		return TuningManager.getVersionString();
	}

	public Date getDateRun() {
		return dateRun;
	}
	
	public void setDateRun(Date date) {
		dateRun = date;
	}
	
	public IToolExtension getToolExtension() {
		return toolExtension;
	}
	
	public IToolApplicationContext getToolApplicationContext() {
		return toolExtension.createToolApplicationContext(this);
	}
	
	/**
	 * A null state throws NullPointerException. Setting the same state again does nothing: no
	 * event fires and nothing is saved. Entering RUNNING stamps dateRun.
	 */
	public void setState(ActivityState state, IProgressMonitor monitor) throws CoreException {
		if (state == null)
			throw new NullPointerException();
		if (isDeleted())
			throw new IllegalStateException();
		if (this.state != state){
			this.state = state;
			if (state == ActivityState.RUNNING)
				dateRun = new Date();
			TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.changed(this));
			save(monitor);
		}
	}

	/**
	 * @return the state
	 */
	public ActivityState getState() {
		return state;
	}
	
	public void setCollectionOptions(Map<String, String> options, IProgressMonitor monitor) throws CoreException
	{
		// Stores the map by reference; later changes to it show up in the next save.
		this.collectionOptions = options;

		// Fire change event so views can update themselves
		TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.changed(this));

		// Save data collector properties to the activity properties file
		save(monitor);
	}
	
	public Map<String, String> getCollectionOptions()
	{
		return collectionOptions;
	}
	
	/**
	 * @return True if the activity has been archived, false (the default) otherwise.
	 */
	public boolean isArchived()
	{
		return isArchived;
	}
	
	/**
	 * Sets the archived state of this activity. Archiving the session's
	 * baseline activity clears the baseline. Change events are fired and the
	 * activity is saved.
	 * 
	 * @param isArchived
	 *            The new archived state, as a boolean.
	 */
	public void setArchived(boolean isArchived)
	{
		// Archiving the session's baseline activity clears the baseline first. A failure there is
		// logged and archiving continues.
		if (isArchived)
		{
			Activity baseLine = getSession().getBaselineActivity();
			// The UUIDs are compared by reference, not with equals.
			if(baseLine != null && baseLine.getDataContextId() == this.dataContextId)
			{
				try
				{
					getSession().setBaseline(null, new NullProgressMonitor());
				}
				catch(CoreException coreExc)
				{
					Activator.logError(Messages.bind(Messages.NL_Session_Archive_Error, this.getName()), coreExc);
				}
			}
		}
		this.isArchived = isArchived;
		// Fires both the session-changed and the archived events before saving. A failed save is
		// only logged.
		TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.changed(getSession()));
		TuningManager.instance().fireModelChangeEvent(TuningModelChangeEvent.archived(this));
		try
		{
			save(new NullProgressMonitor());
		}
		catch(CoreException coreExc)
		{
			Activator.logError(coreExc.getMessage(), coreExc);
		}
	}
	
	/**
	 * @return A string corresponding to the id of a data snapshot, if one is
	 *         associated with this activity; return null otherwise.
	 */
	public String getSnapshotId()
	{
		return snapshotId;
	}
	
	/**
	 * Sets the data snapshot id for this activity and attempts to save it
	 * in the activity properties file. A failed save is ignored.
	 * 
	 * @param snapshotId
	 *            The data snapshot id associated with this activity
	 */
	public void setSnapshotId(String snapshotId)
	{
		this.snapshotId = snapshotId;
		try
		{
			save(new NullProgressMonitor());
		}
		catch(CoreException coreExc)
		{
			// save failures are ignored here
		}
	}

	/** True when the activity belongs to a session that was imported. */
	public boolean isImported() {
		return getSession() != null && getSession().isImported();
	}

	/**
	 * True when this activity can be moved to the given session: another live session of the same project, not an
	 * imported one, that holds no activity of the same data context, and the activity itself is neither deleted nor
	 * repeating.
	 */
	public boolean isValidMove(Session target, IProgressMonitor monitor) {
		if (target == null || target == getSession() || target.isDeleted() || target.isImported() || isDeleted()) {
			return false;
		}
		if (this instanceof RepeatingActivity) {
			return false;
		}
		if (!target.getProject().equals(getSession().getProject())) {
			return false;
		}
		return target.getActivityByID(getDataContextId()) == null;
	}

	/**
	 * Moves the activity's folder into the target session's folder and reloads the project's model, so the
	 * activity then shows under the target session.
	 */
	public synchronized void moveTo(final Session target, IProgressMonitor monitor) throws CoreException {
		if (!isValidMove(target, monitor)) {
			throw new IllegalArgumentException("Activity cannot be moved to session " + target); //$NON-NLS-1$
		}
		final IProject project = getSession().getProject();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		workspace.run(new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				getResource().move(target.getResource().getFullPath().append(getResource().getName()), true, monitor);
			}
		}, project, IWorkspace.AVOID_UPDATE, monitor);
		TuningManager.instance().refreshProject(project, monitor);
	}
}
