/*
 * Listens for faceted project events and, after the CDI facet is installed or its version changes,
 * turns on annotation processing for the project. It enables APT, asks for processing during
 * reconcile, and enables this plug-in's entry on the project's factory path. Any CoreException
 * raised while doing so is written to the plug-in log. disableJEEAnnotationProcessor reverses the
 * factory path and enablement steps.
 */
package com.ibm.etools.javaee.cdi.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.apt.core.util.IFactoryPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;

public class FacetListener implements IFacetedProjectListener {

	public void handleEvent(IFacetedProjectEvent event) {
		try {
			if (event.getType() == IFacetedProjectEvent.Type.POST_INSTALL
					|| event.getType() == IFacetedProjectEvent.Type.POST_VERSION_CHANGE) {
				// Events of these two types are facet action events, so the cast holds for them.
				IProjectFacetVersion version = ((IProjectFacetActionEvent) event)
						.getProjectFacetVersion();
				if (shouldEnableJEEAnnotationProcessor(version)) {
					IJavaProject javaProject = JavaCore.create(event.getProject().getProject());
					enableJEEAnnotationProcessor(javaProject);
				}
					
			} 
		} catch (CoreException e) {
			// The failure's own status is logged, and the event is not handled further.
			CDIUIExtPlugin.getDefault().getLog().log(e.getStatus());		
		}	
	}
	
	protected boolean shouldEnableJEEAnnotationProcessor(IProjectFacetVersion version) {
		// A null version returns false; only the facet id "com.ibm.etools.javaee.cdi" qualifies.
		if (version != null && version.getProjectFacet().getId().equals("com.ibm.etools.javaee.cdi")) { //$NON-NLS-1$
			return true;
		}
		
		return false;
	}
	
	protected void enableJEEAnnotationProcessor(IJavaProject javaProject) throws CoreException {
		AptConfig.setEnabled(javaProject, true);
		// Processing during reconcile makes results appear while the file is edited, not only on
		// build.
		AptConfig.setProcessDuringReconcile(javaProject, true);
		IFactoryPath path = AptConfig.getFactoryPath(javaProject);
		path.enablePlugin(CDIUIExtPlugin.PLUGIN_ID);
		// The path returned by getFactoryPath is a working copy, so the enabled entry takes effect
		// only once it is stored here.
		AptConfig.setFactoryPath(javaProject, path);
	}
	
	/**
	 * Runs the steps in reverse order and leaves the reconcile setting as it is.
	 */
	protected void disableJEEAnnotationProcessor(IJavaProject javaProject) throws CoreException {
		IFactoryPath path = AptConfig.getFactoryPath(javaProject);
		path.disablePlugin(CDIUIExtPlugin.PLUGIN_ID);
		AptConfig.setFactoryPath(javaProject, path);
		AptConfig.setEnabled(javaProject, false);
	}
}
