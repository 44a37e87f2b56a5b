package com.ibm.etools.multicore.tuning.model.migration;

import org.eclipse.core.resources.IProject;

/**
 * Immutable event. Only the package-private factories create it, so the type is always one of the
 * three constants above.
 */
public class MigrationChangeEvent {

	
	/** Event type indicating that the project was added */
	public static final int PROJECT_ADDED = 1;
	/** Event type indicating that the project was removed */
	public static final int PROJECT_REMOVED = 2;
	/** Event type indicating that the project was migrated */
	public static final int PROJECT_MIGRATED = 3;
	
	
	private final int type;
	private final IProject project;

	
	private MigrationChangeEvent(int type, IProject project){
		this.type = type;
		this.project = project;
	}

	
	/**
	 * The factories are package-private, so only the migration package can fire events.
	 */
	static MigrationChangeEvent projectAdded(IProject project){
		return new MigrationChangeEvent(PROJECT_ADDED, project);
	}
	
	static MigrationChangeEvent projectRemoved(IProject project){
		return new MigrationChangeEvent(PROJECT_REMOVED, project);
	}
	
	static MigrationChangeEvent projectMigrated(IProject project){
		return new MigrationChangeEvent(PROJECT_MIGRATED, project);
	}
	
	/**
	 * Returns a migration event type.
	 * @return an integer representing an type supported by the
	 * 		MigrationChangeEvent class
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * Returns the affected project.
	 * @return a instance of IProject
	 */
	public IProject getProject(){
		return project;
	}

	
	@Override
	public String toString() {
		// Every factory passes a known constant, so typeString is never left null for an event
		// built here.
		String typeString = null;
		switch(type){
		case PROJECT_ADDED:
			typeString = "PROJECT_ADDED"; //$NON-NLS-1$
			break;
		case PROJECT_REMOVED:
			typeString = "PROJECT_REMOVED"; //$NON-NLS-1$
			break;
		case PROJECT_MIGRATED:
			typeString = "PROJECT_MIGRATED"; //$NON-NLS-1$
			break;
		}
		
		return "MigrationChangeEvent [type=" + typeString + ", project=" + project + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
}
