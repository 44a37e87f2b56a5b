/*
 * Copies business-process JAR files from the plug-in's lib folder into the web library folder of
 * the target project's component, choosing them by data-model flags. Nothing is imported unless
 * BP_ENABLE is set: the JSR168 and JSR286 APIs get portlet-bp.jar, while WP4 gets
 * wp-portlet-bp.jar and also pbportlet.jar when BP_TASK is set. Each import gets its workspace
 * handle from getTargetFile and skips a file that already exists. Otherwise it fills a new file
 * from the bundle path returned by getSourceLocation. Open or create failures surface as
 * ExecutionException; otherwise an OK status is returned.
 */
package com.ibm.etools.portlet.wizard.ibm.internal;

import com.ibm.etools.portlet.wizard.ibm.IBMPortletWizardPlugin;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardMsg;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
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
 * This operation imports the business process JAR files into the web project.
 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation
 */
public class BPJarsImportOperation extends AbstractDataModelOperation {
	/**
	 * Each name is used twice: to find the JAR under lib/ in the plug-in bundle and as the name of
	 * the file created in the project.
	 */
	private static final String LEGACY_BP_JAR = "wp-portlet-bp.jar"; //$NON-NLS-1$
	private static final String JSR_BP_JAR = "portlet-bp.jar"; //$NON-NLS-1$
	private static final String PBPORTLET_JAR = "pbportlet.jar"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		boolean bpEnabled = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.BP_ENABLE"); //$NON-NLS-1$

		if (bpEnabled) {
			String api = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$

			// An API value other than these three imports nothing, and execute still reports OK.
			if (api.equals("JSR168") || api.equals("JSR286")) { //$NON-NLS-1$ //$NON-NLS-2$
				importBPJar(monitor, JSR_BP_JAR);
			} else if (api.equals("WP4")) { //$NON-NLS-1$
				importBPJar(monitor, LEGACY_BP_JAR);

				boolean bpTask = PortletDataModelUtil.getBooleanProperty(model,
						"IPortletAPIExtensionDataModelProperties.BP_TASK"); //$NON-NLS-1$

				if (bpTask) {
					importPBJar(monitor);
				}
			}
		}
		// Carries the plug-in id, code -1 and the BPJarsImportOperation_0 message, whether or not
		// anything was copied.
		return new Status(IStatus.OK, "com.ibm.etools.portlet.wizard.ibm", -1, WizardMsg.BPJarsImportOperation_0, null); //$NON-NLS-1$
	}

	/**
	 * Both API branches share this method; the jar name picks both source and target, and an
	 * existing target is left as it is rather than overwritten.
	 */
	private void importBPJar(IProgressMonitor monitor, String jarName) throws ExecutionException {
		IFile bpJar = getTargetFile(jarName);

		// Don't import the jar if it's already there.
		if (!bpJar.exists()) {
			String source = getSourceLocation(jarName);

			try {
				FileInputStream input = new FileInputStream(source);
				// force is true, so creation goes ahead even if the workspace is out of sync with
				// the local file system.
				bpJar.create(input, true, monitor);
			} catch (FileNotFoundException e) {
				throw new ExecutionException(WizardMsg.BPJarsImportOperation_1, e);
			} catch (CoreException e) {
				throw new ExecutionException(WizardMsg.BPJarsImportOperation_2, e);
			}
		}
	}

	/**
	 * Same steps as importBPJar for the fixed pbportlet.jar, reporting failures with its own two
	 * messages.
	 */
	private void importPBJar(IProgressMonitor monitor) throws ExecutionException {
		IFile bpJar = getTargetFile(PBPORTLET_JAR);

		// Don't import if the jar is there.
		if (!bpJar.exists()) {
			String source = getSourceLocation(PBPORTLET_JAR);

			try {
				FileInputStream input = new FileInputStream(source);
				bpJar.create(input, true, monitor);
			} catch (FileNotFoundException e) {
				throw new ExecutionException(WizardMsg.BPJarsImportOperation_3, e);
			} catch (CoreException e) {
				throw new ExecutionException(WizardMsg.BPJarsImportOperation_4, e);
			}
		}
	}

	/**
	 * Builds handles only, for the component's root folder, its WEBLIB subfolder and the named
	 * file; nothing is created here, which is why callers test exists() first.
	 */
	private IFile getTargetFile(String jarName) {
		IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
		IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();
		IFolder libFolder = rootFolder.getFolder(WebArtifactEdit.WEBLIB);
		IFile bpJar = libFolder.getFile(jarName);
		return bpJar;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	private String getSourceLocation(String jarName) {
		try {
			// find locates the entry inside the bundle and toFileURL turns it into a file URL,
			// extracting it to disk if needed, so getPath gives a path FileInputStream can open;
			// an IOException is logged at SEVERE and null is returned.
			return FileLocator.toFileURL(FileLocator.find(IBMPortletWizardPlugin.getDefault().getBundle(),
					new Path("lib/" + jarName), null)).getPath(); //$NON-NLS-1$
		} catch (IOException e) {
			IBMPortletWizardPlugin.getLogger().log(Level.SEVERE, e.toString());
		}
		return null;
	}
}
