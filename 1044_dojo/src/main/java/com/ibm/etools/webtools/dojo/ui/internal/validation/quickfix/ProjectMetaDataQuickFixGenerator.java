/*
 * Chooses a resolution for a Dojo project validation marker from its
 * PROJECT_VALIDATION_MARKER_TYPE attribute. Missing remote metadata maps to a shared
 * ProjectMetaDataQuickFix. A missing library project or missing other Dojo project maps to a new
 * resolution that opens the matching property page for the marker's project. Any other type, a
 * missing attribute or a CoreException yields the empty array.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/**
 * Provides a quick fix for the dojo project problem.
 * 
 */
public class ProjectMetaDataQuickFixGenerator implements IMarkerResolutionGenerator {

	/**
	 * Built once and shared across calls; this works because ProjectMetaDataQuickFix keeps only
	 * its label and takes the project from the marker at run time.
	 */
	private static final IMarkerResolution[] REMOTE_METADATA_MISSING_FIX = new IMarkerResolution[] {
			new ProjectMetaDataQuickFix(Messages.ProjectMetaDataQuickFixGenerator_quick_fix_label) };

	private static final IMarkerResolution[] EMPTY_RESOLUTION_ARRAY = new IMarkerResolution[0];
	
	public ProjectMetaDataQuickFixGenerator() {
	}

	@Override
	public IMarkerResolution[] getResolutions(IMarker marker) {
		try {
			// getAttribute returns null when the attribute is absent, which falls through to the
			// empty array.
			String type = (String) marker.getAttribute("PROJECT_VALIDATION_MARKER_TYPE");
			if (type != null ) {
				if (type.equals("REMOTE_DOJO_MISSING_METADATA")) {
					return REMOTE_METADATA_MISSING_FIX;
				}else if (type.equals("MISSING_DOJO_LIBRARY")) {
					// return a quick fix that will display the Project Properties for setting up a new Dojo Library project reference
					IProject project = marker.getResource().getProject();
					return new IMarkerResolution[] {new MissingDojoLibraryProjectQuickFix(project, Messages.ProjectMetaDataQuickFixGenerator_ConfigureLibraryProject)};
				}else if (type.equals("MISSING_DOJO_PROJECT")) {
					IProject project = marker.getResource().getProject();
					return new IMarkerResolution[] {new MissingOtherDojoProjectQuickFix(project, Messages.ProjectMetaDataQuickFixGenerator_OtherProjectConfigure)};
				}
			}
		} catch (CoreException e) {
		}

		return EMPTY_RESOLUTION_ARRAY;
	}

}
