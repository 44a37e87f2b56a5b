/*
 * Adjusts the inherited JSF API wizard step for portlet projects. After the inherited mappings are
 * set up, the mappings for the commons-logging and jsf-api jars from the com.ibm.etools.jsf.util
 * bundle are removed, so neither jar is copied. The operation applies to projects with either the
 * ibmportlet.base or the jsr.base facet.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.jsr286;

import com.ibm.etools.jsf.wizard.ApiWizardOperation;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.osgi.framework.Bundle;

public class FacesPortletApiWizardOperation extends ApiWizardOperation {

	/**
	 * Paths inside the RUNTIME_PLUGIN bundle whose file locations identify the mappings to remove.
	 */
	private static final String COMMONS_LOGGING_JAR = "/runtime/commons-logging.jar"; //$NON-NLS-1$
	private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.util"; //$NON-NLS-1$
	private static final String API_JAR = "/runtime/jsf-api.jar"; //$NON-NLS-1$

	/**
	 * Removes the commons-logging and jsf-api jar mappings before the
	 * resources are copied.
	 */
	protected void doBeforeResourceCopy(IProgressMonitor monitor) {
		// Runs after the inherited setup, so the removals apply to its mappings.
		super.doBeforeResourceCopy(monitor);
		URL sourceURL;	
		Bundle bundle = Platform.getBundle(RUNTIME_PLUGIN);
		try {
			sourceURL = FileLocator
					.toFileURL(FileLocator.find(bundle, new Path(
							COMMONS_LOGGING_JAR), null));
			if (sourceURL != null) {
				 removeWizardDirectoryMapping(sourceURL.getPath());
			}
			sourceURL = FileLocator
					.toFileURL(FileLocator.find(bundle,
							new Path(API_JAR), null));
			// An IOException from either lookup is logged as text and skips any removal still to
			// come.
			removeWizardDirectoryMapping(sourceURL.getPath());
		} catch (IOException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
	}
	
	public boolean isCorrectOperation() {
		
		 try {
			IFacetedProject targetFacetedProject = ProjectFacetsManager
					.create(getTargetProject());
			IProjectFacet ibmFacet=ProjectFacetsManager.getProjectFacet("ibmportlet.base");
			IProjectFacet jsrFacet=ProjectFacetsManager.getProjectFacet("jsr.base");
			// True if either portlet facet is installed; a CoreException is logged and answers
			// false.
			if (targetFacetedProject.hasProjectFacet(ibmFacet) || targetFacetedProject.hasProjectFacet(jsrFacet) ){
				return true;
			} else {
				return false;
			}
					
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().log(e);
			return false;
		}
		
	}

}
