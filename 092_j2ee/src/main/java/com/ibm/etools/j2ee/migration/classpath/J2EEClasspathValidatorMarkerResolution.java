/*
 * Supplies one quick fix for the classpath validator markers of the five types declared here.
 * getResolutions wraps the marker in a resolution that reads the marker's type once, at
 * construction. The label and description are picked from Messages by that type. Running the fix
 * rechecks the component's references and then its classpaths for that type before deleting the
 * marker. findOtherMarkers lets the workbench apply the same fix to other selected markers of the
 * same type.
 */
package com.ibm.etools.j2ee.migration.classpath;

import com.ibm.etools.j2ee.migration.ui.internal.plugin.MigrationUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class J2EEClasspathValidatorMarkerResolution implements IMarkerResolutionGenerator {
	
	public static final String MARKER_TYPE_MISSING_MANIFEST = "com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingManifest";
	public static final String MARKER_TYPE_DUPLICATE_MANIFEST = "com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateManifest";

	public static final String MARKER_TYPE_MISSING_WEBLIB = "com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerMissingWebLib";
	public static final String MARKER_TYPE_DUPLICATE_WEBLIB = "com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateWebLib";

	public static final String MARKER_TYPE_DUPLICATE_COMPONENT = "com.ibm.etools.j2ee.migration.ui.J2EEClasspathValidatorMarkerDuplicateComponent";


	/**
	 * Every marker gets exactly one resolution, whatever its type.
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[]{ new J2EEClasspathValidatorResolution(marker) };
	}

	private class J2EEClasspathValidatorResolution extends WorkbenchMarkerResolution {

			private final IMarker theMarker;
			private String markerType;
				
			/**
			 * If getType fails, the error is logged and markerType stays null. getLabel and
			 * getDescription then return null, and findOtherMarkers matches nothing.
			 */
			public J2EEClasspathValidatorResolution(IMarker marker) {
				theMarker = marker;
				try {
					markerType = theMarker.getType();
				} catch (CoreException e) {
					MigrationUIPlugin.logError(e);	
				}
					
			}
			
			public String getLabel() {
				// Both duplicate types share one label but get separate descriptions in
				// getDescription.
				if ((MARKER_TYPE_DUPLICATE_MANIFEST.equals(markerType)) || (MARKER_TYPE_DUPLICATE_WEBLIB.equals(markerType))) {
					return Messages.J2EEClasspathValidatorMarkerResolution_0;
				}
				if ((MARKER_TYPE_MISSING_MANIFEST.equals(markerType)) || (MARKER_TYPE_MISSING_WEBLIB.equals(markerType))) {
					return Messages.J2EEClasspathValidatorMarkerResolution_3;
				}
				if (MARKER_TYPE_DUPLICATE_COMPONENT.equals(markerType)) {
					return Messages.J2EEClasspathValidatorMarkerResolution_6;
				}
				return null;
			}
		

			/**
			 * The marker here may be one returned by findOtherMarkers rather than theMarker. The
			 * stored markerType still fits, because those markers were selected for having that
			 * same type.
			 */
			public void run(IMarker marker) {
				IProject project = marker.getResource().getProject();
				IVirtualComponent component = ComponentCore.createComponent(project);
				try {
					J2EEClasspathValidator.checkReferences(component, markerType);
					J2EEClasspathValidator.checkClasspaths(component, markerType);
					// The marker is deleted only after both checks finish without a CoreException;
					// on failure it stays in place and the error is logged.
					marker.delete();
				} catch (CoreException e) {
					MigrationUIPlugin.logError(e);
				}
			}

			public String getDescription() {
				if (MARKER_TYPE_DUPLICATE_MANIFEST.equals(markerType)) return Messages.J2EEClasspathValidatorMarkerResolution_1;
				if (MARKER_TYPE_DUPLICATE_WEBLIB.equals(markerType)) return Messages.J2EEClasspathValidatorMarkerResolution_2;
				if (MARKER_TYPE_MISSING_MANIFEST.equals(markerType)) return Messages.J2EEClasspathValidatorMarkerResolution_4;
				if (MARKER_TYPE_MISSING_WEBLIB.equals(markerType)) return Messages.J2EEClasspathValidatorMarkerResolution_5;
				if (MARKER_TYPE_DUPLICATE_COMPONENT.equals(markerType)) return Messages.J2EEClasspathValidatorMarkerResolution_7;
				return null;
			}

			public Image getImage() {
				return null;
			}
			
			/**
			 * Keeps markers whose type equals markerType and skips the marker this resolution was
			 * built for. A marker whose type cannot be read is logged and left out. For example,
			 * three selected duplicate-manifest markers, one of them theMarker, yield the other
			 * two.
			 */
			public IMarker[] findOtherMarkers(IMarker[] markers) {
				List marks = new ArrayList();
				for (int i = 0; i < markers.length; i++) {
					IMarker marker = markers[i];
					try {
						if (marker.getType().equals(markerType)) {
							if (!marker.equals(theMarker)) {
								marks.add(marker);
							}
						}
					} catch (CoreException e) {
						MigrationUIPlugin.logError(e);
					}
				}
				return (IMarker[])marks.toArray(new IMarker[marks.size()]);
			}

	}

}
