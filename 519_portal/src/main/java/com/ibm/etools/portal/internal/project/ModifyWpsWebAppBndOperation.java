/*
 * Rewrites a web module's WEB-INF/ibm-web-bnd.xmi in two passes, driven by the model from
 * ModifyWpsWebAppBndDataModelProvider. The first pass points the binding resource at that file's
 * workspace path and reloads it from there. The second pass replaces each resource reference JNDI
 * name equal to the provider's default with the model's JNDI_NAME, then saves. Both passes open a
 * read-only WebArtifactEdit and dispose it in a finally block, and undo and redo are not offered.
 */
package com.ibm.etools.portal.internal.project;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBindingsHelper;
import com.ibm.etools.portal.PortalPlugin;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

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

public class ModifyWpsWebAppBndOperation extends
		AbstractDataModelOperation {

	public ModifyWpsWebAppBndOperation(IDataModel model) {
		super(model);
	}

	public boolean canExecute() {
		IVirtualComponent component = (IVirtualComponent) model
				.getProperty(ModifyWpsWebAppBndDataModelProvider.COMPONENT);
		// The operation may run only if the workspace's validateEdit returns OK for the binding
		// file; no UI context is passed.
		IFile file = component.getRootFolder().getFile("WEB-INF/ibm-web-bnd.xmi").getUnderlyingFile();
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
		// Never reassigned, so a normal return is OK_STATUS even when the file is absent or the
		// save fails; only a reload failure surfaces, as an ExecutionException.
		IStatus retVal = OK_STATUS;
		IVirtualComponent component = (IVirtualComponent) model.getProperty(ModifyWpsWebAppBndDataModelProvider.COMPONENT);

		// See if the file exists.
		IFile file = component.getRootFolder().getFile("WEB-INF/ibm-web-bnd.xmi").getUnderlyingFile();
		if (file.exists()) {
			// Lets fix up the file name.  Get the webApp model.
			WebAppBinding webAppBinding = null;
			WebArtifactEdit artifactEdit = null;
			Resource webAppBindingResource = null;
			try {
				artifactEdit = WebArtifactEdit.getWebArtifactEditForRead(component);
				WebApp webApp = (WebApp) artifactEdit.getDeploymentDescriptorRoot();
				webAppBinding = WebAppBindingsHelper.getWebAppBinding(webApp);
				// Joins the root folder's full workspace path with the file name and sets the
				// result as the resource URI, so the unload and load below read that file.
				String uriPath = component.getRootFolder().getUnderlyingFolder().getFullPath().append("WEB-INF/ibm-web-bnd.xmi").toString();
				webAppBindingResource = webAppBinding.eResource();
				webAppBinding.eResource().setURI(URI.createPlatformResourceURI(uriPath));
			} catch (NullPointerException e) {
				webAppBinding = null;
			} finally {
				if (artifactEdit != null) artifactEdit.dispose();
			}

			if (webAppBinding != null) {
				webAppBindingResource.unload();
				try {
					webAppBindingResource.load(Collections.EMPTY_MAP);
				} catch (IOException e) {
					throw new ExecutionException("Failed to update the binding for the web application.", e);
				}
				// Now that the resource is fixed up, replace the default JNDI name.
				file = component.getRootFolder().getFile("WEB-INF/ibm-web-bnd.xmi").getUnderlyingFile();
				if (file.exists()) {
					try {
						artifactEdit = WebArtifactEdit.getWebArtifactEditForRead(component);
						WebApp webApp = (WebApp) artifactEdit.getDeploymentDescriptorRoot();
						webAppBinding = WebAppBindingsHelper.getWebAppBinding(webApp);
						Iterator iterator = webAppBinding.getResRefBindings().iterator();
						Object item = null;
						ResourceRefBinding resRefBinding = null;
				  		while (iterator.hasNext()) {
				  			item = iterator.next();
				  			if (item instanceof ResourceRefBinding) {
				  				resRefBinding = (ResourceRefBinding) item;
				  				// Only references still holding jdbc/wpsDS change: with JNDI_NAME
				  				// "jdbc/myDS", a reference named jdbc/wpsDS becomes jdbc/myDS,
				  				// while jdbc/otherDS stays as it is.
				  				if (ModifyWpsWebAppBndDataModelProvider.JNDI_DEFAULT_VALUE.equals(resRefBinding.getJndiName())) {
								  resRefBinding.setJndiName((String) model.getStringProperty(ModifyWpsWebAppBndDataModelProvider.JNDI_NAME));
				  				}
				  			}
				  		}
				  		// Saves through the resource captured in the first pass, before the
				  		// finally block disposes the edit.
				  		webAppBindingResource.save(Collections.EMPTY_MAP);
					} catch (IOException e) {
						PortalPlugin.getDefault().log(new Status(IStatus.ERROR, "com.ibm.etools.portal", 0, "Failed to update the binding for the web application.", e));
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
