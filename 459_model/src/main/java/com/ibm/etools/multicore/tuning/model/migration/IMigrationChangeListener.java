/*
 * Callback for project added, removed and migrated events.
 */
package com.ibm.etools.multicore.tuning.model.migration;

public interface IMigrationChangeListener {

	public void migrationStateChanged(MigrationChangeEvent event);
	
}
