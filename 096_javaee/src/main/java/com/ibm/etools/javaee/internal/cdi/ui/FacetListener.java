/*
 * Reacts to faceted-project events by turning on annotation processing for a project when the
 * facet with id "com.ibm.etools.javaee.cdi" is installed or changes version. On a version change
 * it first runs CDIFacetVersionChangeDelegate to migrate the project, then enables APT,
 * reconcile-time processing and the factory path entry "com.ibm.etools.javaee.cdi.ext.ui" through
 * AptConfig. A CoreException from the enabling steps is written to this plugin's log rather than
 * thrown. disableJEEAnnotationProcessor is the reverse of the enable steps but is not called from
 * handleEvent.
 */
package com.ibm.etools.javaee.internal.cdi.ui;

import com.ibm.etools.javaee.cdi.ui.CDIFacetVersionChangeDelegate;
import com.ibm.etools.javaee.core.JavaEEPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.apt.core.util.IFactoryPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;

public class FacetListener implements IFacetedProjectListener {

	@Override
	public void handleEvent(IFacetedProjectEvent event) {

		try {
			// Because of short-circuit evaluation, the cast to IProjectFacetActionEvent is reached
			// only for POST_INSTALL and POST_VERSION_CHANGE events; all other event types skip the
			// cast and the whole block.
			if ((event.getType() == IFacetedProjectEvent.Type.POST_INSTALL || event.getType() == IFacetedProjectEvent.Type.POST_VERSION_CHANGE)
					&& shouldEnableJEEAnnotationProcessor(((IProjectFacetActionEvent) event).getProjectFacetVersion())) {
				if (event.getType() == IFacetedProjectEvent.Type.POST_VERSION_CHANGE) {
					// Migration runs before APT is enabled. Its CoreException is caught inside
					// migrateFacetVersion, so enabling still happens even when migration fails.
					migrateFacetVersion(event);
				}
				IJavaProject javaProject = JavaCore.create(event.getProject().getProject());
				enableJEEAnnotationProcessor(javaProject);
			}
		} catch (CoreException e) {
			// The status carried by the exception is logged unchanged, so its severity and message
			// come from the failing AptConfig call.
			CDIUIExtPlugin.getDefault().getLog().log(e.getStatus());
		}
	}

	protected boolean shouldEnableJEEAnnotationProcessor(IProjectFacetVersion version)
	{
		// A null version, or any facet whose id is not exactly this string, returns false, so
		// events for unrelated facets are ignored.
		if (version != null && version.getProjectFacet().getId().equals("com.ibm.etools.javaee.cdi")) //$NON-NLS-1$
		{
			return true;
		}

		return false;
	}

	// Enable and add our processor
	protected void enableJEEAnnotationProcessor(IJavaProject javaProject) throws CoreException {
		// APT is switched on and set to run during reconcile before the factory path is touched,
		// so the processor also runs while the user edits.
		AptConfig.setEnabled(javaProject, true);
		AptConfig.setProcessDuringReconcile(javaProject, true);
		// The factory path is read, changed and then stored with setFactoryPath; changing the
		// IFactoryPath object alone does not update the project.
		IFactoryPath path = AptConfig.getFactoryPath(javaProject);
		path.enablePlugin("com.ibm.etools.javaee.cdi.ext.ui"); //$NON-NLS-1$
		AptConfig.setFactoryPath(javaProject, path);
	}

	// Remove our processor and turn annotation processing off
	protected void disableJEEAnnotationProcessor(IJavaProject javaProject) throws CoreException {
		// The steps run in the reverse order of enabling: the entry is removed and saved first,
		// and only then is APT turned off.
		IFactoryPath path = AptConfig.getFactoryPath(javaProject);
		path.disablePlugin("com.ibm.etools.javaee.cdi.ext.ui"); //$NON-NLS-1$
		AptConfig.setFactoryPath(javaProject, path);
		AptConfig.setEnabled(javaProject, false);
	}

	private void migrateFacetVersion(IFacetedProjectEvent event) {
	       if (event.getType() == IFacetedProjectEvent.Type.POST_VERSION_CHANGE) {
	            try {
	                new CDIFacetVersionChangeDelegate().execute(
	                    ((IProjectFacetActionEvent)event).getProject().getProject(),
	                    ((IProjectFacetActionEvent)event).getProjectFacetVersion(),
	                    ((IProjectFacetActionEvent)event).getActionConfig(),
	                    new NullProgressMonitor());
	            } catch (CoreException e) {
	                // This failure goes to JavaEEPlugin's log, not CDIUIExtPlugin's, and is not
	                // rethrown, so handleEvent carries on.
	                JavaEEPlugin.logError(e);
	            }
	        }
	}
}
