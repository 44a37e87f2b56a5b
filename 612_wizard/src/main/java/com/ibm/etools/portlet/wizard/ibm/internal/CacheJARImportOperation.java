/*
 * Copies portlet-cache.jar from the plug-in bundle's lib folder into the web library folder of the
 * target project's component, but only when the CACHE_ENABLE flag is set and the file is not
 * already there. The bundled entry is resolved to a file-system path through FileLocator and
 * streamed into a newly created workspace file. IO and core failures both become an
 * ExecutionException with one message; otherwise an OK status with an empty message is returned.
 */
package com.ibm.etools.portlet.wizard.ibm.internal;

import com.ibm.etools.portlet.wizard.ibm.IBMPortletWizardPlugin;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import java.io.FileInputStream;
import java.io.IOException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 This operation imports the cache JAR file into the web project.
 @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation
 */

public class CacheJARImportOperation extends AbstractDataModelOperation {
	private static final String CACHE_JAR = "portlet-cache.jar"; //$NON-NLS-1$

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if (PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.CACHE_ENABLE")) { //$NON-NLS-1$
			IVirtualComponent component = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
			// This is a handle only; the exists check below keeps an earlier copy instead of
			// failing on create.
			IFile targetFile = component.getRootFolder().getUnderlyingFolder().getFolder(WebArtifactEdit.WEBLIB).getFile(CACHE_JAR);

			if (!targetFile.exists()) {
				try {
					String sourcePath = FileLocator.toFileURL(FileLocator.find(IBMPortletWizardPlugin.getDefault().getBundle(),
							new Path("lib/" + CACHE_JAR), null)).getPath(); //$NON-NLS-1$
					// force is true, so creation is not blocked by an out-of-sync local file.
					targetFile.create(new FileInputStream(sourcePath), true, monitor);
				} catch (IOException e) {
					throw new ExecutionException(WizardMsg.CacheJARImportOpeation_Error, e);
				} catch (CoreException ce) {
					throw new ExecutionException(WizardMsg.CacheJARImportOpeation_Error, ce);
				}
			}
		}
		return new Status(IStatus.OK, "com.ibm.etools.portlet.wizard.ibm", -1, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
