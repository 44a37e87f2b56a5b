/*
 * Helpers for the plugin's mapping marker type: they test whether a marker is of that type or a
 * subtype, and fetch such markers on one resource. Core exceptions are traced and turned into
 * false or an empty array.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.internal.Trace;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public final class MappingMarker {

    public static String MAPPING_MARKER_ID = MaplangPlugin.PLUGIN_ID + ".mappingMarker"; //$NON-NLS-1$

    public static boolean isMappingMarker(IMarker marker) {
        try {
            return marker.isSubtypeOf(MAPPING_MARKER_ID);
        } catch (CoreException ce) {
            Trace.trace(ce);
        }
        return false;
    }

    public static IMarker[] getMappingMarkersFor(IResource resource) {
        try {
            // true includes subtypes, and DEPTH_ZERO limits the search to the resource itself, not
            // its children.
            return resource.findMarkers(MAPPING_MARKER_ID, true, IResource.DEPTH_ZERO);
        } catch (CoreException ce) {
            Trace.trace(ce);
        }
        return new IMarker[0];
    }
}
