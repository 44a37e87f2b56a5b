/*
 * Runs project-version migration of Jaxrpcmap metadata within the J2EE migration framework.
 * doExecute prepares the progress monitor, switches workspace auto-build off if it was on, and
 * calls execProjectVersionIfNecessary, which builds JaxrpcmapMetadataMigrationOperation instances
 * for the top-level data model and for selected child models. Those instances run either alone or
 * grouped in a J2EEComposedMigrationOperation. The inherited fields migrationConfig, monitor and
 * operationHandler carry state between the two methods, so doExecute must set them before the
 * nested work starts.
 */
package com.ibm.etools.j2ee.migration.ui.internal;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.operations.IOperationHandler;

public class JaxrpcmapMigrationOperation extends J2EEMigrationOperation {

   public JaxrpcmapMigrationOperation() {
	   super();
   }

   public JaxrpcmapMigrationOperation(IDataModel config, IOperationHandler handler) {
      super(config, handler);
      // Stores the config for callers that reach execProjectVersionIfNecessary without going
      // through doExecute.
      migrationConfig = config;
   }

   /**
    * the running of the operation calls the migration methods,
    * with auto building turned off while they run.
    */
   public IStatus doExecute(IProgressMonitor aMonitor, IAdaptable info) throws ExecutionException {
      // Re-reads the data model here because the no-argument constructor leaves migrationConfig
      // unset.
      migrationConfig = getDataModel();
      monitor = aMonitor;
      verifyFilesInSync();
      monitor.beginTask("", getTotalWeight()); //$NON-NLS-1$
      // Records the auto-build state first so that the finally block turns auto-build back on only
      // if it was on at the start.
      boolean autoFlag = ResourcesPlugin.getWorkspace().isAutoBuilding();
      try {
         if (autoFlag)
            ProjectUtilities.turnAutoBuildOff();

         execProjectVersionIfNecessary();
         
      } catch (InvocationTargetException ite) {
         Logger.getLogger().log(ite);
      } catch (InterruptedException ie) {
         Logger.getLogger().log(ie);
      } finally {
         // The data model is disposed after every run, so this operation instance cannot be
         // executed a second time with the same config.
         migrationConfig.dispose();
         if (autoFlag)
            ProjectUtilities.turnAutoBuildOn();
         monitor.done();
      }

      return OK_STATUS;
   }

   protected void execProjectVersionIfNecessary() throws InvocationTargetException, InterruptedException, ExecutionException {
      // Returns without scheduling any work when version migration is not part of the selected
      // options.
      if (!includesVersionMigration())
         return;
      
      JaxrpcmapMetadataMigrationOperation op = null;
      
      /* Set up a child operation that will migrate a project version */
         op = new JaxrpcmapMetadataMigrationOperation(migrationConfig, getSelectedJ2EEVersion(), operationHandler);
      
      J2EEComposedMigrationOperation composedOp = new J2EEComposedMigrationOperation(migrationConfig, operationHandler);
      //Check to see if there are any nested children with migrations to accomplish.
      List childModels = (List) migrationConfig.getProperty("J2EEMigrationConfig.childerenConfigs"); //$NON-NLS-1$
      if (!childModels.isEmpty()) {
         // The top-level operation joins the composite only when the config contains an EAR. Even
         // then it runs only if at least one child is selected, because the composite executes
         // only when addedChildOperations is true.
         if (containsEAR(migrationConfig))
            composedOp.addRunnable(op);
         boolean addedChildOperations = false;
         for (int i = 0; i < childModels.size(); i++) {
            IDataModel childConfig = (IDataModel) childModels.get(i);
            // Only children whose isSelected flag is true get an operation. For example, with
            // three children where two are selected, two child operations are added.
            if (childConfig.getBooleanProperty("J2EEMigrationConfig.isSelected")) { //$NON-NLS-1$
               /* Set up a child operation that will migrate a project version */
                  JaxrpcmapMetadataMigrationOperation childOp = new JaxrpcmapMetadataMigrationOperation(childConfig, getSelectedJ2EEVersion(), operationHandler);
               composedOp.addRunnable(childOp);
               addedChildOperations = true;
            }
         }
         if (addedChildOperations)
            executeNestedOperation(monitor, composedOp, getProjectMetaWeight());
      } else {
         // With no child models, the top-level operation runs directly under the same
         // project-metadata progress weight.
         executeNestedOperation(monitor, op, getProjectMetaWeight());
      }
   }
   
}
