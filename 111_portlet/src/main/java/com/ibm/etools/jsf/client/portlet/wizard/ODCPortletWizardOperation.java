/*
 * Wizard operation for portlet projects that adds the portlet runtime jar to a project's web
 * library folder. The constructor finds the jar inside the portlet plugin bundle, turns it into a
 * local file path, maps that path to /WEB-INF/lib and records the plugin's version as the runtime
 * version. After the resources are copied, the jar is left out of archive scanning in the target
 * project.
 */
package com.ibm.etools.jsf.client.portlet.wizard;

import com.ibm.etools.jsf.client.wizard.operation.ODCWizardOperation;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class ODCPortletWizardOperation extends ODCWizardOperation 
{


	private static final String PORTLET_RUNTIME_PLUGIN_ID = "com.ibm.etools.jsf.client.portlet"; //$NON-NLS-1$
	private static final String PORTLET_JAR = "odc-jsf-portlet.jar"; //$NON-NLS-1$
	private static final String PORTLET_PATH = "/runtime/" + PORTLET_JAR; //$NON-NLS-1$

	/**
	 * Constructor.
	 */
	public ODCPortletWizardOperation() 
	{

		super();
		try {
			String contextPath, weblibPath;
		URL url = FileLocator.find(Platform.getBundle(PORTLET_RUNTIME_PLUGIN_ID), new Path(PORTLET_PATH), null);
			// The bundle entry is turned into a local file URL so its path can serve as the source
			// of the directory mapping.
			URL currentURL = FileLocator.toFileURL(url);
			weblibPath = currentURL.getPath().toString();
			contextPath = "/WEB-INF/lib"; //$NON-NLS-1$			
			addWizardDirectoryMapping(weblibPath,contextPath);
		} catch (IOException e) {
		}

		// This runs even when the jar lookup above throws an IOException, which skips the mapping.
		setRuntimeVersion(getPluginVersion(PORTLET_RUNTIME_PLUGIN_ID));
	}


	public boolean isCorrectOperation() {
		return JsfProjectUtil.isPortletProject(getTargetProject());
	}

	/*
	 * Excludes the portlet jar from archive scanning in the target project.
	 */
	@Override
	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		// The base copy steps finish before the jar is left out of scanning.
		super.doAfterResourceCopy(monitor);
		IProject project = getTargetProject();
		updateIgnoreScanningArchives(project, PORTLET_JAR);
	}

}
