/*
 * Reacts to faceted-project events by refreshing classpath entries when a project's primary
 * runtime changes. Other event kinds, a missing WAS SCA facet definition, and projects without
 * that facet are each traced and skipped. For a Java project that has the facet, entries for its
 * facet version are removed and then added again. Any CoreException from that is traced rather
 * than passed on, so the listener never throws it.
 */
package com.ibm.etools.sca.internal.server.websphere.v85.facet;

import com.ibm.etools.sca.internal.server.websphere.v85.Activator;
import com.ibm.etools.sca.internal.server.websphere.v85.Trace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IPrimaryRuntimeChangedEvent;

public final class FacetRuntimeChangedListener implements
		IFacetedProjectListener {

	private static final String WAS_SCA_FACET_ID = "com.ibm.etools.sca.websphere";

	@Override
	public void handleEvent(IFacetedProjectEvent event) {
		if (!(event instanceof IPrimaryRuntimeChangedEvent)) {
			if (Trace.FACET_KIND) {
				Activator.getTrace().trace(null, "Event is not an instance of IPrimaryRuntimeChangedEvent");
			}
			return;
		}

		final IPrimaryRuntimeChangedEvent evt = (IPrimaryRuntimeChangedEvent) event; 

		// Verifying if this event is about a project that has the WAS SCA Facet
		final IProjectFacet wasScaFacet = ProjectFacetsManager
				.getProjectFacet(WAS_SCA_FACET_ID);

		// Null when the facets manager knows no facet with this id, so no project can be checked
		// against it.
		if (wasScaFacet == null) {
			if (Trace.FACET_KIND) {
				Activator.getTrace().trace(null, "WAS SCA Facet Id was not found");
			}
			return;
		}

		final IFacetedProject fp = evt.getProject();
		final IProjectFacetVersion fv = fp.getProjectFacetVersion(wasScaFacet);
		
		// A null version means this project does not have the facet installed.
		if (fv == null) {
			if (Trace.FACET_KIND) {
				Activator.getTrace().trace(null, "Project does not have WAS SCA Facet");
			}
			return;
		}
		
		final IProject project = fp.getProject();
		
		// A CoreException from either classpath call is caught here and traced only under DEBUG,
		// which needs less than the publish flag the other traces in this method check.
		try {
			if (project.hasNature("org.eclipse.jdt.core.javanature")) {
				// Entries are removed first and then added back for the same facet version; if
				// removal throws, the add is skipped.
				ClasspathHelper.removeClasspathEntries(project, fv);
				ClasspathHelper.addClasspathEntries(project, fv);
			}
			
		} catch (CoreException e) {
			// Only traced, the exception is not rethrown
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, "CoreException while modifying classpath",e);
			}
		}
	}
}
