/*
 * Migrates jaxrpcmap metadata for a project configuration and any selected child configurations,
 * all taken from the data model held in migrationConfig. doExecute sets the shared migrationConfig
 * and monitor fields, pauses workspace auto-building, and calls execProjectVersionIfNecessary.
 * That method builds one JaxrpcmapMetadataMigrationOperation per configuration and runs them
 * either alone or inside a J2EEComposedMigrationOperation. The data model is disposed when
 * doExecute ends.
 */
package com.ibm.etools.j2ee.migration.internal;

import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.operations.IOperationHandler;

/**
 * Runs the jaxrpcmap metadata migration for the selected project and its selected child projects.
 */
public class JaxrpcmapMigrationOperation extends J2EEMigrationOperation {
	public JaxrpcmapMigrationOperation() {
		super();
	}

	public JaxrpcmapMigrationOperation(IDataModel operationDataModel, IOperationHandler handler) {
		super(operationDataModel, handler);
		migrationConfig = operationDataModel;
	}

    @Override
    public IStatus doExecute(IProgressMonitor aMonitor, IAdaptable info)
            throws ExecutionException {
        // Refreshes the shared field from the current data model, because the nested operations
        // built later are handed migrationConfig rather than the model itself.
        migrationConfig = getDataModel();
        monitor = aMonitor;
       	
        verifyFilesInSync();

        monitor.beginTask("", getTotalWeight());//$NON-NLS-1$

        // Records whether auto-build was on, so the finally block turns it back on only in that
        // case; a workspace that had it off stays off.
        boolean autoFlag = ResourcesPlugin.getWorkspace().isAutoBuilding();
        try {
            if (autoFlag)
                ProjectUtilities.turnAutoBuildOff();

            execProjectVersionIfNecessary();
        } catch (InvocationTargetException ite) {
            J2EEMigrationPlugin.logError(ite);
        } catch (InterruptedException ie) {
            J2EEMigrationPlugin.logError(ie);
        } finally {
            // Disposal runs on every exit path, after all nested operations have finished with the
            // model.
            migrationConfig.dispose();
            if (autoFlag)
                ProjectUtilities.turnAutoBuildOn();
            monitor.done();
        }
        return OK_STATUS;
    }
    
    protected void execProjectVersionIfNecessary() throws InvocationTargetException, InterruptedException, ExecutionException {
		// Nothing runs unless version migration was requested.
		if (!includesVersionMigration())
			return;

		JaxrpcmapMetadataMigrationOperation op = null;
		op = new JaxrpcmapMetadataMigrationOperation(migrationConfig, getSelectedJ2EEVersion(), operationHandler);

		J2EEComposedMigrationOperation composedOp = new J2EEComposedMigrationOperation(migrationConfig,
				operationHandler);

		boolean addedChildOperations = false;
		// see if we have any nested project models to migrate as well
		List childModels = (List) migrationConfig.getProperty("J2EEMigrationConfig.childerenConfigs"); //$NON-NLS-1$
		// With children present, the parent op joins the composed run only when containsEAR holds,
		// and the composed run starts only if at least one child is selected. For example, with an
		// EAR parent and three children of which one is selected, the composed op runs two
		// migrations; with no child selected, not even the parent migrates.
		if (childModels != null && !childModels.isEmpty()) {
			if (containsEAR(migrationConfig)) {
				composedOp.addRunnable(op);
			}
			for (int i = 0; i < childModels.size(); i++) {
				IDataModel childConfig = (IDataModel) childModels.get(i);
				if (childConfig.getBooleanProperty("J2EEMigrationConfig.isSelected")) { //$NON-NLS-1$
					JaxrpcmapMetadataMigrationOperation childOp = new JaxrpcmapMetadataMigrationOperation(childConfig, getSelectedJ2EEVersion(), operationHandler);
					composedOp.addRunnable(childOp);

					addedChildOperations = true;
				}
			}
			if (addedChildOperations) {
				executeNestedOperation(monitor, composedOp, getProjectMetaWeight());
			}
		} else {
			// A missing or empty child list means the parent migration runs alone, with the same
			// progress weight.
			executeNestedOperation(monitor, op, getProjectMetaWeight());
		}

	}
}
