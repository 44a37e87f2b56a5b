package com.ibm.etools.j2ee.migration.ui.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.etools.j2ee.migration.classpath.MarkerProxy;
import com.ibm.etools.j2ee.migration.validation.ValidationMessages;

import java.util.Collections;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;
import org.junit.Test;

/** Only obsolete metadata markers flagged with resolutionAttribute get the remove quick fix. */
public class ObsoleteMetadataMarkerResolutionTest {

	private static final String TYPE = "com.ibm.etools.j2ee.migration.obsoleteMetadataMarker";

	@Test
	public void quickFixOnlyForFlaggedMarkers() {
		IMarker flagged = MarkerProxy.create(TYPE, Collections.<String, Object> singletonMap("resolutionAttribute", Boolean.TRUE));
		IMarker otherFlagged = MarkerProxy.create(TYPE, Collections.<String, Object> singletonMap("resolutionAttribute", Boolean.TRUE));
		IMarker plain = MarkerProxy.create(TYPE, Collections.<String, Object> emptyMap());

		ObsoleteMetadataMarkerResolution generator = new ObsoleteMetadataMarkerResolution();
		assertEquals(0, generator.getResolutions(plain).length);
		IMarkerResolution[] resolutions = generator.getResolutions(flagged);
		assertEquals(1, resolutions.length);
		assertEquals(ValidationMessages.Obsolete_metadata_marker_resolution, resolutions[0].getLabel());
		assertArrayEquals(new IMarker[] { otherFlagged },
				((WorkbenchMarkerResolution) resolutions[0]).findOtherMarkers(new IMarker[] { flagged, plain, otherFlagged }));
	}
}
