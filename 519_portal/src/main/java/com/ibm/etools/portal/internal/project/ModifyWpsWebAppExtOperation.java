/*
 * Updates a web module's WEB-INF/ibm-web-ext.xmi in two passes, driven by the model from
 * ModifyWpsWebAppExtDataModelProvider. The first pass points the extension resource at the file's
 * workspace path and reloads it from there. The second pass sets the reloading flag from
 * RELOADING_ENABLED and saves. Each pass opens a read-only WebArtifactEdit and disposes it in a
 * finally block, and undo and redo are not offered.
 */
package com.ibm.etools.portal.internal.project;

import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import com.ibm.ejs.models.base.extensions.webappext.WebAppExtensionsHelper;
import com.ibm.etools.portal.PortalPlugin;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ModifyWpsWebAppExtOperation extends
		AbstractDataModelOperation {

	public ModifyWpsWebAppExtOperation(IDataModel model) {
		super(model);
	}

	public boolean canExecute() {
		IVirtualComponent component = (IVirtualComponent) model
				.getProperty(ModifyWpsWebAppExtDataModelProvider.COMPONENT);
		IFile file = component.getRootFolder().getFile(
				"WEB-INF/ibm-web-ext.xmi").getUnderlyingFile();
		// The operation may run only if the workspace's validateEdit returns OK for the extension
		// file; no UI context is passed.
		IStatus stat = component.getProject().getWorkspace().validateEdit(
				new IFile[] { file }, null);
		if (stat.isOK()) {
			return true;
		}
		return false;
	}

	public boolean canRedo() {
		return false;
	}

	public boolean canUndo() {
		return false;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Never reassigned, so a normal return is OK_STATUS even if the file is absent or the save
		// fails; a save failure is only logged.
		IStatus retVal = OK_STATUS;
		IVirtualComponent component = (IVirtualComponent) model.getProperty(ModifyWpsWebAppExtDataModelProvider.COMPONENT);

		// See if the file exists.
		IFile file = component.getRootFolder().getFile(
				"WEB-INF/ibm-web-ext.xmi").getUnderlyingFile();
		if (file.exists()) {
			// Lets fix up the file name.  Get the webApp model.
			WebArtifactEdit artifactEdit = null;
			WebAppExtension webAppExtension = null;
			Resource webAppExtensionResource = null;
			try {
				artifactEdit = WebArtifactEdit.getWebArtifactEditForRead(component);
				WebApp webApp = (WebApp) artifactEdit.getDeploymentDescriptorRoot();
				webAppExtension = WebAppExtensionsHelper.getWebAppExtension(webApp);
				// Uses the file's own full workspace path as the new resource URI, so the reload
				// below reads that file.
				String uriPath = file.getFullPath().toString();
				webAppExtensionResource = webAppExtension.eResource();
				webAppExtension.eResource().setURI(URI.createPlatformResourceURI(uriPath));
			} catch (NullPointerException e) {
				webAppExtension = null;
			} finally {
				if (artifactEdit != null) artifactEdit.dispose();
			}

			if (webAppExtension != null) {
				// The reload happens only when a resource was captured; an IO failure here aborts
				// with an ExecutionException.
				if (webAppExtensionResource != null) {
					webAppExtensionResource.unload();
					try {
						webAppExtensionResource.load(Collections.EMPTY_MAP);
					} catch (IOException e) {
						throw new ExecutionException("Failed to update the extension for the web application.", e);
					}
				}
				// Now that the resource is fixed up.  Set the reload.
				file = component.getRootFolder().getFile(
						"WEB-INF/ibm-web-ext.xmi").getUnderlyingFile();
				if (file.exists()) {
					try {
						artifactEdit = WebArtifactEdit.getWebArtifactEditForRead(component);
						WebApp webApp = (WebApp) artifactEdit.getDeploymentDescriptorRoot();
						webAppExtension = WebAppExtensionsHelper.getWebAppExtension(webApp);
						// With RELOADING_ENABLED left at its default of TRUE, the extension is
						// saved with reloading turned on.
						webAppExtension.setReloadingEnabled(model.getBooleanProperty(ModifyWpsWebAppExtDataModelProvider.RELOADING_ENABLED));
						// Saves through the resource captured in the first pass, before the
						// finally block disposes the edit; without that resource, the flag is set
						// but not written.
						if (webAppExtensionResource != null) {
					  		webAppExtensionResource.save(Collections.EMPTY_MAP);
						}
					} catch (IOException e) {
						PortalPlugin.getDefault().log(new Status(IStatus.ERROR, "com.ibm.etools.portal", 0, "Failed to update the extension for the web application.", e));
					} finally {
						if (artifactEdit != null) artifactEdit.dispose();
					}
				}
			}
		}
		return retVal;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}
}
