/*
 * Offers a quick fix only for markers whose resolutionAttribute is true and offers none for
 * others. The fix runs RemoveCompatibilityOperation on the marker's project synchronously. It then
 * deletes the marker in a system background job scheduled under the project rule. findOtherMarkers
 * extends the fix to other selected markers of the same type that also carry the attribute.
 */
package com.ibm.etools.j2ee.migration.ui.internal;

import com.ibm.etools.j2ee.migration.ui.internal.plugin.MigrationUIPlugin;
import com.ibm.etools.j2ee.migration.validation.ValidationMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;

/**
 * This is a delegate class which provides local resolutions by registering with extension point
 * The actual work is handled by a common operation
 *
 */
public class ObsoleteMetadataMarkerResolution implements IMarkerResolutionGenerator {
	
	public IMarkerResolution[] getResolutions(IMarker marker) {
		// A missing attribute counts as false, so such a marker gets an empty resolution array.
		boolean hasQuickFix = marker.getAttribute("resolutionAttribute", false);
		if (hasQuickFix)
			return new IMarkerResolution[] { new RemoveObsoleteResolution(marker) };
		else
			return new IMarkerResolution[0];
	}

	private static final class RemoveObsoleteResolution extends WorkbenchMarkerResolution {

		private final IMarker theMarker;
		private String markerType;
		
		public RemoveObsoleteResolution(IMarker marker) {
			theMarker = marker;
			try {
				// If the type cannot be read, markerType stays null and findOtherMarkers matches
				// nothing.
				markerType = theMarker.getType();
			} catch (CoreException e) {
				MigrationUIPlugin.logError(e);
			}
			
		}
		
		public String getLabel() {
			return ValidationMessages.Obsolete_metadata_marker_resolution;
		}
	

		public void run(final IMarker marker) {
			
			IProject project = marker.getResource().getProject();

			RemoveCompatibilityOperation operation = new RemoveCompatibilityOperation(project);
			
			try {
				// Failures from the operation are only logged, so the marker is still deleted by
				// the job below.
				operation.run(null);
			} catch (InvocationTargetException e) {
				MigrationUIPlugin.logError(e);
			} catch (InterruptedException e) {
				MigrationUIPlugin.logError(e);
			}
			
			// delete the marker in a background job
			Job job = new Job(ValidationMessages.Obsolete_metadata_marker_job) {
				protected IStatus run(IProgressMonitor monitor) {
					try {
						ResourcesPlugin.getWorkspace().deleteMarkers(new IMarker[] { marker });
					} catch (CoreException e) {
						MigrationUIPlugin.logError(e);
					}
					return Status.OK_STATUS;
				}
				
			};
			// With the project as its rule, the job waits for any running job that holds a
			// conflicting rule. setSystem keeps the job out of the progress views.
			job.setRule(project);
			job.setSystem(true);
			job.schedule();
		}
		

		/**
		 * Applies the same resolutionAttribute test as getResolutions, so a bulk fix only covers
		 * markers that would have offered this fix themselves.
		 */
		public IMarker[] findOtherMarkers(IMarker[] markers) {
			List<IMarker> marks = new ArrayList<IMarker>();
			for (int i = 0; i < markers.length; i++) {
				IMarker marker = markers[i];
				try {
					if (marker.getType().equals(markerType)) {
						if (!marker.equals(theMarker)) {
							// A missing attribute counts as false, which leaves the marker out.
							boolean hasQuickFix = marker.getAttribute("resolutionAttribute", false);
							if (hasQuickFix)
								marks.add(marker);
						}
					}
				} catch (CoreException e) {
					MigrationUIPlugin.logError(e);
				}
			}
			return marks.toArray(new IMarker[marks.size()]);
		}

		public String getDescription() {
			return null;
		}

		public Image getImage() {
			return null;
		}

	}

}
