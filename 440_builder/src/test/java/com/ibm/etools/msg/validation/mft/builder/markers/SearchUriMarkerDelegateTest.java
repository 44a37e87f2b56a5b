/*
 * Checks that SearchUriMarkerDelegate accepts markers of the search-URI marker type and refuses
 * the generic problem marker type, using proxy markers that answer only getType.
 */
package com.ibm.etools.msg.validation.mft.builder.markers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import org.eclipse.core.resources.IMarker;
import org.junit.Test;

/** The message set editor's delegate takes only unresolved search-URI markers. */
public class SearchUriMarkerDelegateTest {
	/**
	 * Every other IMarker method returns null, so the test exercises only the marker type.
	 */
	private static IMarker marker(final String type) {
		return (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class },
				(proxy, m, args) -> m.getName().equals("getType") ? type : null);
	}

	@Test
	public void handlesSearchUriMarkersOnly() {
		SearchUriMarkerDelegate delegate = new SearchUriMarkerDelegate();
		assertTrue(delegate.isHandling(marker("com.ibm.etools.mft.builder.ui.searchuri")));
		assertFalse(delegate.isHandling(marker("org.eclipse.core.resources.problemmarker")));
	}
}
