/*
 * After a WAR import, this reads the imported component from the operation's data model and, if it
 * is a Tiles component, installs the Tiles facet as a pseudo install from a background system job.
 * execute schedules that job and returns OK at once, so an install failure shows only in the job's
 * own status and the log.
 */
package com.ibm.etools.tiles.wizards.project;

import com.ibm.etools.tiles.Logger;
import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.tiles.facet.TilesFacetInstallDataModelProvider;
import com.ibm.etools.tiles.util.TilesComponentUtil;
import com.ibm.etools.tiles.util.TilesFacetUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TilesPostWarImportOperation extends
		AbstractDataModelOperation {

	public TilesPostWarImportOperation() {
		super();
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		// With no data model, nothing is scheduled and OK is still returned.
		final IDataModel dataModel = getDataModel();
		if (dataModel != null) {
			final IVirtualComponent component = (IVirtualComponent) dataModel
					.getProperty("IJ2EEComponentImportDataModelProperties.COMPONENT");
			// Install the facet in the background, locked on the workspace root
			Job tilesFacetInstallJob = new Job(
					"Dynamic Template Facet Install Operation") {
				@Override
				public IStatus run(IProgressMonitor monitor) {
					try {
						// The null check runs inside the job, so a missing component property ends
						// the job with OK and no install.
						if (component != null && TilesComponentUtil.isTilesComponent(component)) {
							TilesFacetInstallDataModelProvider provider = new TilesFacetInstallDataModelProvider();
							IDataModel model = (IDataModel) provider.create();
							model.setBooleanProperty(
									"ITilesFacetDataModelProperties.PSEUDO_INSTALL",
									true);
							TilesFacetUtil.installTilesFacet(component, model,
									monitor);
						}
					} catch (CoreException ce) {
						// A CoreException is logged and turned into an ERROR status with the
						// plugin id and the exception's message.
						Logger.logException(ce);
						return new Status(IStatus.ERROR, TilesPlugin
								.getPluginId(), ce.getLocalizedMessage(), ce);
					}
					return OK_STATUS;
				}
			};
			// As a system job it is kept out of the usual progress display.
			tilesFacetInstallJob.setSystem(true);
			// The workspace root rule keeps jobs with conflicting resource rules from running
			// during the install.
			tilesFacetInstallJob.setRule(ResourcesPlugin.getWorkspace()
					.getRoot());
			tilesFacetInstallJob.schedule();
		}
		return OK_STATUS;
	}

	/**
	 * execute records no state, so redo and undo just return null.
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	@Override
	public boolean canRedo() {
		return super.canRedo();
	}

	@Override
	public boolean canUndo() {
		return super.canUndo();
	}
}
