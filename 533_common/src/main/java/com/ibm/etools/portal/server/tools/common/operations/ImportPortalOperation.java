/*
 * Imports a portal from a portal server into a workspace project, driven by the properties of one
 * IDataModel. execute saves dirty editors, may delete an existing project, and creates the portal
 * project if it does not exist. It then pulls the server configuration through XML access in
 * importPortalComponent and, for a full import, the files through importArtifacts. Dialogs run on
 * the UI thread through Display.syncExec and hand their answers back through instance fields, so
 * execute resets those fields at the start of each run. User cancels and errors already shown in a
 * dialog end as an OK status, so callers check isSuccessfulFinish to learn whether the import
 * completed.
 */
package com.ibm.etools.portal.server.tools.common.operations;

import com.ibm.etools.portal.internal.css.contentproperties.PortalCSSJSPSettingsUtil;
import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.deploy.PortalServerDataModelProvider;
import com.ibm.etools.portal.server.tools.common.operations.configurator.PortalConfiguratorException;
import com.ibm.etools.portal.server.tools.common.operations.configurator.WpsPortalImportConfigurator;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;
import org.eclipse.wst.server.core.ServerCore;

public class ImportPortalOperation extends AbstractDataModelOperation{
	/**
	 * Portal component looked up by the FACET_PROJECT_NAME property; execute looks it up again
	 * after creating the project, and deletePortal and the CSS JSP step both use it.
	 */
	IVirtualComponent component;
	/**
	 * deleteComponent and bSaveEditors are written by Runnables on the UI thread and read after
	 * syncExec returns, since syncExec blocks until the Runnable has finished.
	 */
	boolean deleteComponent = false;
	boolean bSaveEditors = false;
	/**
	 * Set only after every import step has finished; callers read it through isSuccessfulFinish.
	 */
	boolean bSuccessfulFinish = false;
	boolean isPortalCreated = false;
	boolean isPortalEarCreated = false;

	/**
	 * Carries an ExecutionException out of the UI-thread Runnable in createModuleProject so it can
	 * be rethrown on the calling thread.
	 */
	ExecutionException exception = null;

	public ImportPortalOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		try {
			// Every flag is reset so a result from an earlier execute on this instance cannot leak
			// into this run, e.g. a stale bSuccessfulFinish of true after a cancel.
			deleteComponent = false;
			bSaveEditors = false;
			bSuccessfulFinish = false;
			isPortalCreated = false;
			isPortalEarCreated = false;
			exception = null;
			
			// Save dirty files
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					if (PlatformUI.getWorkbench().saveAllEditors(true))
						bSaveEditors = true;
				}
			});
			if (!bSaveEditors)
				throw new InterruptedException();
			
			// guess how much work we have to do
			String projectName = model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
			component = ComponentUtilities.getComponent(projectName);
			// Work units are 2 for delete-then-create, or 1 when only a create is needed, plus 2
			// for the XML access import and 4 for a full import of files; e.g. a new project with
			// a full import gives 1 + 2 + 4 = 7 ticks.
			int ticks = 0;
			if (model.getBooleanProperty("ImportPortalDataModel.OVERWRITE_PROJECT")
					&& model.getBooleanProperty("ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT")) {
				ticks+=2;
			}
			else if (component == null || !component.exists()) {
				ticks++;
			}
			
			ticks+=2;
			
			if (model.getBooleanProperty("ImportPortalDataModel.IMPORT_CONFIG_AND_FILES")) {
				ticks+=4;
			}
			monitor.beginTask(null, ticks);
			
			// if portal does already exist ask if it should be deleted before import
			if (component != null && component.exists()
					&& model.getBooleanProperty("ImportPortalDataModel.OVERWRITE_PROJECT") 
					&& model.getBooleanProperty("ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT")) {
				SubProgressMonitor submon = new SubProgressMonitor(monitor, 1);
				submon.beginTask(Messages._UI_ImportPortalOperation_2, 1);
				submon.subTask(Messages._UI_ImportPortalOperation_2);
				try { 
					// The confirmation must open on the UI thread; declining it ends the run
					// through InterruptedException and leaves the existing project as it is.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							if (MessageDialog.openConfirm(Display.getDefault().getActiveShell(), Messages._UI_ImportPortalOperation_0,	Messages._UI_ImportPortalOperation_1)) {
								deleteComponent = true;
							}
							else {
								deleteComponent = false;
							}
						}
					});
					if (!deleteComponent) throw new InterruptedException();
					// deletePortal reads the component field to find the EAR, so it must run
					// before component is looked up again below.
					deletePortal(monitor);
				} finally {
					submon.done();
				}
			}
			
			// if portal component does not exist create new one
			if (component == null || !component.exists()) {
				SubProgressMonitor submon = new SubProgressMonitor(monitor, 1);
				submon.beginTask(Messages._UI_ImportPortalOperation_3, 1);
				submon.subTask(Messages._UI_ImportPortalOperation_3);
				try {
					IVirtualComponent earComponent = null;
					
					// Existence is captured before creation so that the flags below are set only
					// for a component this run brought into being.
					boolean isPortalExists = component != null && component.exists();
		            boolean isPortalEarExists = earComponent != null && earComponent.exists();
					
		            // Create the module project
					createModuleProject(model.getNestedModel("ImportPortalDataModel.NESTED_MODEL_PORTAL_FACET_PROJECT_CREATION"), new SubProgressMonitor(submon, 1));
					
					// now it should exist
					component = ComponentUtilities.getComponent(projectName);
					
					if (!isPortalExists && component != null && component.exists()) {
						isPortalCreated = true;
					}
					
					if (!isPortalEarExists && earComponent != null && earComponent.exists()) {
						isPortalEarCreated = true;	
					}
					
				} finally {
					submon.done();
				}
			}
			
			
			// Cancels and errors inside the XML access import surface as InterruptedException, so
			// they return OK without deleting a project created above.
			importPortalComponent(new SubProgressMonitor(monitor, 2));
			
			if (model.getBooleanProperty("ImportPortalDataModel.IMPORT_CONFIG_AND_FILES")) {
				importArtifacts(new SubProgressMonitor(monitor, 4));
			}
			
			// CSS JSP content types are added only for server versions compatible with 6.0 or 6.1,
			// and this step relies on component having been set by the lookups above.
			if (VersionUtil.isCompatible("6.0", model.getStringProperty("PortalServerDataModel.WPS_VERSION")) ||
					VersionUtil.isCompatible("6.1", model.getStringProperty("PortalServerDataModel.WPS_VERSION")) ) {
				// Add the CSSJSP content types to new project
				PortalCSSJSPSettingsUtil.initializeCSSJSPContentType(component.getProject());
			}
			
			
			bSuccessfulFinish = true;
		} catch (InterruptedException e) {
			return Status.OK_STATUS;
		} catch (InvocationTargetException ite) {
			// Unexpected failures remove the EAR and the portal project before rethrowing; if
			// deletePortal itself fails, its ExecutionException replaces the original one.
			deletePortal(monitor);
			throw new ExecutionException(ite.getLocalizedMessage(), ite);
		} catch (final ExecutionException ee) {
			// Known failures delete the projects, are shown to the user and then end as an OK
			// status.
			deletePortal(monitor);
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.ImportPortalOperation_1, ee.getLocalizedMessage());
				}
			});
			return Status.OK_STATUS;
		} finally {
			monitor.done();
		}
		return WTPCommonPlugin.OK_STATUS;
	}
	
	/**
	 * Run the module project creation operation in the UI thread
	 * @param model
	 * @param monitor
	 * @throws ExecutionException
	 */
	protected void createModuleProject(final IDataModel model, IProgressMonitor monitor) throws ExecutionException {
		try {
			// Cleared first so that a failure left over from an earlier call is not rethrown.
			exception = null;
			Display.getDefault().syncExec(new Runnable() { 
				public void run() {
					IDataModelOperation op = model.getDefaultOperation();
					try {
						// The caller's monitor is not passed down, so the only progress reported
						// for this step is the done() in finally.
						op.execute(new NullProgressMonitor(), null);
					} catch (ExecutionException e) {
						// remember the exception and throw it later in
						// regular thread
						exception = e;
					}
				}
			});
			if (exception != null)
				throw exception;
		} finally {
			monitor.done();
		}
	}
	
	protected void importPortalComponent(IProgressMonitor monitor)throws InvocationTargetException, InterruptedException {
		try {
			// The server is found by the SERVER_ID property and adapted to IWPServer; a missing
			// XML access URL becomes a PortalConfiguratorException so that it takes the same
			// error-dialog path as other configurator failures.
			IWPServer wpServer = (IWPServer)ServerCore.findServer(model.getStringProperty("PortalServerDataModel.SERVER_ID")).loadAdapter(IWPServer.class, null);
			URL url = wpServer.getXmlAccessURL();
			if (url == null) {
				throw new PortalConfiguratorException(Messages.ImportPortalOperation_2,
						Messages.ImportPortalOperation_3);
			}
			final WpsPortalImportConfigurator wpsConfigurator = new WpsPortalImportConfigurator(
					(Shell)model.getProperty("ImportPortalDataModel.SHELL"),
					model.getStringProperty("PortalServerDataModel.SERVER_ID"), 
					url.toString(), 
					model.getStringProperty("PortalServerDataModel.WPS_USER_ID"),
					model.getStringProperty("PortalServerDataModel.WPS_PASSWORD"),	
					model.getStringProperty("PortalServerDataModel.WPS_VERSION"), 
					null,
					ImportPortalDataModelProvider.getComponent(model),
					PortalServerDataModelProvider.isLibraryDeployLocationSet(model));
			wpsConfigurator.setProgressMonitor(monitor);
			wpsConfigurator.setSilent(model.getBooleanProperty("ImportPortalDataModel.SILENT"));
			wpsConfigurator.setFullImport(model.getBooleanProperty("ImportPortalDataModel.IMPORT_CONFIG_AND_FILES"));
			// mergeImport returning false is treated as a user cancel.
			if (!wpsConfigurator.mergeImport()) throw new InterruptedException();
		} catch (final PortalConfiguratorException pe) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(Display.getDefault().getActiveShell(), pe.getDlgTitle(), pe.getMessage());
				}
			}); 
			throw new InterruptedException();
		} catch (final XMLAccessException xmlae) {
			// XML access errors are also written to the log before the dialog opens.
			xmlae.log();
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(Display.getDefault().getActiveShell(), Messages.ImportPortalOperation_4, xmlae.getLocalizedMessage());
				}
			});
			throw new InterruptedException();
		} finally {
			monitor.done();
		}
	}

	protected void importArtifacts(IProgressMonitor monitor)throws ExecutionException {
		// Runs ImportArtifactsOperation on the same model; an ExecutionException from it
		// propagates to execute, which deletes the projects and shows the error.
		ImportArtifactsOperation op = new ImportArtifactsOperation(model);
		try {
			
			 op.execute(monitor, null);
		} finally {
			monitor.done();
		}
	}

	/**
	 * True only when execute ran every step; execute also returns OK for cancels and handled
	 * errors, so this flag is how callers tell those cases apart.
	 */
	public boolean isSuccessfulFinish() {
		return bSuccessfulFinish;
	}

	protected void deletePortal(IProgressMonitor monitor)throws ExecutionException {
		IProject project;		
		
		try {
			// first delete the EAR
			IVirtualComponent ear = WPSDebugUtil.getPortalEAR(component);
			project = ear.getProject();
			if ( project != null && project.exists() ) {
				// delete(true, true, null) removes the project contents on disk and forces the
				// delete even when resources are out of sync.
				project.delete(true, true, null);
			}
			
			// Delete the portal project if exists
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(model.getStringProperty("ImportPortalDataModel.PROJECT_NAME"));
			if ( project != null && project.exists() ) {
				project.delete(true, true, null);
			}
			
		} catch (CoreException ce) {
			// CoreException is rewrapped so that callers only see ExecutionException; an
			// IllegalArgumentException skips any remaining deletes without reporting an error.
			throw new ExecutionException(ce.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			// ignore
		}
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// not implemented
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// not implemented
		return null;
	}

}
