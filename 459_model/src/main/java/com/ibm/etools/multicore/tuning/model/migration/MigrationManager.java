package com.ibm.etools.multicore.tuning.model.migration;

import com.ibm.etools.multicore.tuning.model.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.util.SafeRunnable;

/**
 * Lazily created singleton that owns the single MigrationRoot and the listeners notified about its
 * changes.
 */
public class MigrationManager {
	
	public static final int VERSION_MAJOR = 1;
	public static final int VERSION_MINOR = 0;
	
	
	private static MigrationManager instance = null;
	
	
	private MigrationRoot migrationRoot;
	private ListenerList listenerList;
	
	
	/**
	 * Returns the single instance of migration manager, if necessary a new instance will 
	 * be created.
	 * @return the singleton instance of the MigrationManager.
	 */
	public synchronized static MigrationManager instance() {
		// Synchronized so that concurrent first calls cannot create two managers, each with its
		// own MigrationRoot.
		if (instance == null) {
			instance = new MigrationManager();
		}
		return instance;
	}
	
	
	private MigrationManager(){
		migrationRoot = new MigrationRoot();
		listenerList = new ListenerList();
	}

	
	/**
	 * Returns an instance of MigrationRoot.
	 * @return a Migration root , we can use this object for migrate a project.
	 */
	public MigrationRoot getMigrationRoot() {
		return migrationRoot;
	}

	
	/**
	 * Add a migration change listen to the list of listeners for future change events.
	 * @param listener
	 */
	public void addMigrationChangeListener(IMigrationChangeListener listener) {
		listenerList.add(listener);
	}

	
	/**
	 * Removes a migration change listener from the list of listeners for future change events.
	 * @param listener
	 */
	public void removeMigrationChangeListener(IMigrationChangeListener listener) {
		listenerList.remove(listener);
	}
	
	
	/**
	 * Fire a migration change event, that event will be sent to the currently
	 * registered listeners.  
	 * 
	 * @param event the event that will be dispatched.
	 */
	protected void fireMigrationChangeEvent(final MigrationChangeEvent event) {
		// The listener array is taken before dispatching, so adding or removing a listener during
		// dispatch does not affect this event.
		Object[] listeners = listenerList.getListeners();
		for (final Object listener : listeners) {
			// Each listener runs in SafeRunner, so one failing listener is logged and the
			// remaining listeners still receive the event.
			SafeRunner.run(new SafeRunnable() {
				public void run() throws Exception {
					((IMigrationChangeListener) listener).migrationStateChanged(event);
				}
				public void handleException(Throwable e) {
					Activator.logError(e.getMessage(), e);
				}
			});
		}
	}
	
	/**
	 * Adds the workspace projects which can be migrated to the migration root.
	 * @param monitor
	 */
	public void addMigratedProjectsFromResources(IProgressMonitor monitor) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// addProject skips projects that are already listed, closed or missing, or that have no
		// old session data.
		for(IProject project : projects) {
			migrationRoot.addProject(project);
		}
	}
	
}
