/*
 * Reacts to faceted-project events on projects that have the JSDT web facet. After a facet install
 * it enables Tern support. After a facet uninstall it disposes the project's Tern server and
 * deletes the .tern-project file. Errors are traced when error tracing is on and are never
 * propagated.
 */
package com.ibm.etools.tern.internal.core.support;

import com.ibm.etools.tern.internal.core.Activator;
import com.ibm.etools.tern.internal.core.IConstants;
import com.ibm.etools.tern.internal.core.Trace;
import com.ibm.etools.tern.internal.core.util.Utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;

import tern.eclipse.ide.core.IIDETernProject;
import tern.eclipse.ide.core.TernCorePlugin;
import tern.server.ITernServer;

public class TernSupportEnablerListener implements IFacetedProjectListener {

	@Override
	public void handleEvent(IFacetedProjectEvent event) {
		IProject project = event.getProject().getProject();
		boolean hasJSFacet = Utils.hasFacet(project, IConstants.JSDT_FACET_ID);
		if (!hasJSFacet) {
			return;
		}
		// Only the event type is checked. Any facet install or uninstall on a project that has the
		// JSDT facet triggers these actions, not only changes to the JSDT facet itself.
		if (IFacetedProjectEvent.Type.POST_INSTALL.equals(event.getType())) {
			addTern(project);
		} else if (IFacetedProjectEvent.Type.POST_UNINSTALL.equals(event.getType())) {
			removeTern(project);
		}
	}

	private void addTern(final IProject project) {
		try {
			TernSupportEnabler.addTernSupport(project);
		} catch (CoreException e) {
			if (Trace.ERROR) {
				Activator.getTrace().trace(Activator.PLUGIN_ID, e.getMessage(), e);
			}
		}
	}

	private void removeTern(final IProject project) {

		try {
			// Passing false looks up an existing Tern project without creating one.
			IIDETernProject ternProject = TernCorePlugin.getTernProject(project, false);
			if (ternProject != null) {
				ITernServer ternServer = ternProject.getTernServer();
				if (ternServer != null) {
					ternServer.dispose();

				}
			}
		} catch (CoreException e) {
			if (Trace.ERROR) {
				Activator.getTrace().trace(Activator.PLUGIN_ID, e.getMessage(), e);
			}
		}

		// The file is deleted even if the server lookup failed. The literal here matches
		// IConstants.TERN_METADATA_FILE.
		IFile ternFile = project.getFile(".tern-project");
		if (ternFile != null && ternFile.exists()) {
			try {
				ternFile.delete(true, null);
			} catch (CoreException e) {
				if (Trace.ERROR) {
					Activator.getTrace().trace(Activator.PLUGIN_ID, e.getMessage(), e);
				}
			}
		}
	}
}
