/*
 * Runs the WebSphere-extension J2EE migration as a series of nested operations: project structure,
 * then optional version metadata, then a merge of method elements, then a map ID fix-up through a
 * plugin extension. execute reads the config and status from the operation data model and turns
 * workspace auto-build off while the steps run. In a finally block it disposes the config, turns
 * auto-build back on if it had been on, and finishes the monitor. Version metadata runs for a
 * single project directly, or for an EAR as one composed operation built from its selected module
 * configs.
 */
package com.ibm.etools.j2ee.migration.ws.ext;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.migration.J2EEMigrationStatus;
import com.ibm.etools.j2ee.ui.ws.ext.plugin.J2EEUIWsExtPlugin;
import com.ibm.wtp.common.operation.IOperationHandler;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.j2ee.migration.ComposedMigrationConfig;
import com.ibm.wtp.j2ee.migration.IJ2EEMigrationExtension;
import com.ibm.wtp.j2ee.migration.J2EEComposedMigrationOperation;
import com.ibm.wtp.j2ee.migration.J2EEMigrationConfig;
import com.ibm.wtp.j2ee.migration.J2EEMigrationOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class J2EEWsExtMigrationOperation extends J2EEMigrationOperation {
	
	/**
	 * Keeps a reference to the outer operation. getRunnables creates the nested list on first use,
	 * so it never returns null.
	 */
	public static class J2EEWsExtComposedMigrationOperation extends J2EEComposedMigrationOperation {
			final J2EEWsExtMigrationOperation operation;
		public J2EEWsExtComposedMigrationOperation(J2EEWsExtMigrationOperation operation, ComposedMigrationConfig config, IOperationHandler handler) {
			super(config,handler);	
			this.operation = operation;
		}
		
		public List getRunnables() {
			if(nestedOperations==null)
				nestedOperations = new ArrayList(3);
			return nestedOperations;
		}
	}	

	public J2EEWsExtMigrationOperation() {
	}

	public J2EEWsExtMigrationOperation(J2EEMigrationConfig config, IOperationHandler handler) {
		super(config, handler);
		migrationConfig = config;
		// The status is taken from the config's migration status property.
		setStatus((J2EEMigrationStatus) ((J2EEMigrationConfig) migrationConfig).getProperty("J2EEMigrationConfig.migrationStatus"));
	}
	
	private void execProjectStructure() throws InvocationTargetException, InterruptedException {	
		J2EEWsExtProjectStructureMigrationOperation op = null;
		op = new J2EEWsExtProjectStructureMigrationOperation(migrationConfig, operationHandler);		
		executeNestedOperation(monitor, op, getProjectStructureWeight());
	}	
	
	private void execProjectVersionIfNecessary() throws InvocationTargetException, InterruptedException {
	// Nothing runs unless version migration is included.
	if (!includesVersionMigration())
			return;
	J2EEProjectWsExtMetadataMigrationOperation op = new J2EEProjectWsExtMetadataMigrationOperation(migrationConfig, getSelectedJ2EEVersion(), operationHandler);	
	ComposedMigrationConfig composed = (ComposedMigrationConfig) migrationConfig;		
	J2EEWsExtComposedMigrationOperation composedOp = new J2EEWsExtComposedMigrationOperation(this, composed, operationHandler);
	List childModels = composed.getChildren();
	// With no child configs the metadata operation runs directly. Otherwise the composed operation
	// gets the EAR's own operation, when the target is an EAR marked for version migration, plus
	// one operation per selected child that is marked too.
	if (childModels.isEmpty()) {
		executeNestedOperation(monitor, op, getProjectMetaWeight());
	}
	else {
		// migrate the EAR itself
		if (containsEAR(migrationConfig) && migrationConfig.shouldMigrateJ2EEVersion()) {
			composedOp.addRunnable(op);
		}
		// migrate the selected modules
		for (int i = 0; i < childModels.size(); i++) {
			J2EEMigrationConfig childConfig = (J2EEMigrationConfig) childModels.get(i);
			if (childConfig.shouldMigrateJ2EEVersion() && childConfig.isSelected()) {
				// createModuleMetadataMigrationOp builds an operation only for projects with the
				// EJB runtime and returns null for all other projects.
				composedOp.addRunnable(createModuleMetadataMigrationOp(childConfig));
			}
		}
		// The composed operation runs only if at least one runnable was added.
		if(composedOp.getRunnables()!=null && !composedOp.getRunnables().isEmpty())
			executeNestedOperation(monitor, composedOp, getProjectMetaWeight());
	}
}

	private J2EEProjectWsExtMetadataMigrationOperation createModuleMetadataMigrationOp(J2EEMigrationConfig childConfig) {
		IProject moduleProject = childConfig.getTargetProject();
		String targetVersion = getSelectedJ2EEVersion();
		
		if(EJBNatureRuntime.hasRuntime(moduleProject)){
			J2EEProjectWsExtMetadataMigrationOperation op = new J2EEProjectWsExtMetadataMigrationOperation(childConfig, targetVersion, operationHandler);
			op.setCurrentProject(childConfig.getTargetProject());
			return op;
		}
		else {
			return null;
		}
	}
	
	protected void execMapIDFixUp() {
		if (getSelectedProjects() == null || getSelectedProjects().isEmpty()) {
			return;
		}
		// The extension is looked up by name, and when it is absent the fix-up is skipped.
		IJ2EEMigrationExtension ext = J2EEUIWsExtPlugin.getDefault().getExtendedJ2EEMigration("J2EEMigrationExtension");
		if(ext == null)
			return;
		ext.setProjectList(getSelectedProjects());
		ext.migrate(null, true);
	}
	
	private void execMerge() throws InvocationTargetException, InterruptedException {
		J2EEMergeMethodElementsOperation op = null;
		op = new J2EEMergeMethodElementsOperation(migrationConfig, operationHandler, 62);		
		executeNestedOperation(monitor, op, 1);
	}



	protected void execute(IProgressMonitor aMonitor) throws CoreException, InvocationTargetException, InterruptedException {
		migrationConfig = (J2EEMigrationConfig) getOperationDataModel();
		setStatus((J2EEMigrationStatus) ((J2EEMigrationConfig) migrationConfig).getProperty("J2EEMigrationConfig.migrationStatus"));
		monitor = aMonitor;
		
		// When files are out of sync, the monitor is finished and no step runs.
		if(!verifyFilesInSync()) {
			monitor.done();
			return;
		}		
		monitor.beginTask("", getTotalWeight());
		boolean autoFlag = false;
		// The auto-build state is saved so that the finally block turns auto-build back on only if
		// it was on before.
		autoFlag = ResourcesPlugin.getWorkspace().isAutoBuilding();
		try{
			if(autoFlag){
				ProjectUtilities.turnAutoBuildOff();
			}
		
			execProjectStructure();
			execProjectVersionIfNecessary();
			execMerge();
			execMapIDFixUp();
			} finally {
				migrationConfig.dispose();
				if(autoFlag){
					ProjectUtilities.turnAutoBuildOn();
				}
				monitor.done();
			}
	}
	
	protected boolean containsEAR(J2EEMigrationConfig config) {
		// A config with no target project is never treated as an EAR.
		IProject project = (IProject)config.getTargetProject();		
		if(project!=null)
			return EARNatureRuntime.hasRuntime(project);
		return false;
	}
}
