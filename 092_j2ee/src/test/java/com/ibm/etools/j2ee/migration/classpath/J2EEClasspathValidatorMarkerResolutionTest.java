package com.ibm.etools.j2ee.migration.classpath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;
import org.junit.Test;

/** Each classpath validator marker gets the quick fix of its kind, shared only with markers of its type. */
public class J2EEClasspathValidatorMarkerResolutionTest {

	@Test
	public void quickFixFollowsTheMarkerType() {
		IMarker duplicate = MarkerProxy.create(J2EEClasspathValidatorMarkerResolution.MARKER_TYPE_DUPLICATE_MANIFEST, Collections.<String, Object> emptyMap());
		IMarker otherDuplicate = MarkerProxy.create(J2EEClasspathValidatorMarkerResolution.MARKER_TYPE_DUPLICATE_MANIFEST, Collections.<String, Object> emptyMap());
		IMarker missing = MarkerProxy.create(J2EEClasspathValidatorMarkerResolution.MARKER_TYPE_MISSING_WEBLIB, Collections.<String, Object> emptyMap());

		J2EEClasspathValidatorMarkerResolution generator = new J2EEClasspathValidatorMarkerResolution();
		IMarkerResolution[] resolutions = generator.getResolutions(duplicate);
		assertEquals(1, resolutions.length);
		assertEquals(Messages.J2EEClasspathValidatorMarkerResolution_0, resolutions[0].getLabel());
		assertEquals(Messages.J2EEClasspathValidatorMarkerResolution_3, generator.getResolutions(missing)[0].getLabel());

		IMarker[] others = ((WorkbenchMarkerResolution) resolutions[0]).findOtherMarkers(new IMarker[] { duplicate, missing, otherDuplicate });
		assertArrayEquals(new IMarker[] { otherDuplicate }, others);
	}
}
