/*
 * Links the reference manager to the migration framework. When the manager is bound, this listener
 * registers itself with the framework. On a type-2 migration event it asks the manager for
 * triggered enablement over the whole workspace root.
 */
package com.ibm.etools.references.web.internal.triggers;

import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;
import com.ibm.etools.common.migration.framework.IMigrationEvent;
import com.ibm.etools.common.migration.framework.IMigrationListener;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.Collections;

import org.eclipse.core.resources.ResourcesPlugin;

public class MigrationListener implements IMigrationListener {

	protected void setReferenceManager(ReferenceManager referenceManager) {
		MigrationPlugin.getMigrationFramework().addMigrationListener(this);
	}
	
	protected void unsetReferenceManager(ReferenceManager referenceManager) {
		MigrationPlugin.getMigrationFramework().removeMigrationListener(this);
	}
	
	public void handleEvent(IMigrationEvent event) {
		// Other event types are ignored, and the remaining arguments are passed as null.
		if(event.getType() == 2) {
			ReferenceManager.getReferenceManager().requestTriggeredEnablement(Collections.singleton(ResourcesPlugin.getWorkspace().getRoot()), null, null, null);
		}
	}

}
