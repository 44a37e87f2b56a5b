/*
 * Checks that ParameterMismatchMarkerResolutionGenerator offers a fix only when both the marker
 * type and its id attribute match, using proxy markers instead of workspace resources.
 */
package com.ibm.etools.webedit.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.junit.Test;

/** The template mismatch quick fix is offered only for template error markers with id 100. */
public class ParameterMismatchMarkerResolutionGeneratorTest {

	/**
	 * The proxy marker answers getType with the given type, and any two-argument getAttribute
	 * whose default is an Integer with the given id, whatever the key; every other call returns
	 * null.
	 */
	private static IMarker marker(final String type, final int id) {
		return (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class }, (p, m, a) -> {
			if (m.getName().equals("getType"))
				return type;
			if (m.getName().equals("getAttribute") && a.length == 2 && a[1] instanceof Integer)
				return id;
			return null;
		});
	}

	@Test
	public void offersTheFixOnlyForParameterMismatchMarkers() {
		ParameterMismatchMarkerResolutionGenerator gen = new ParameterMismatchMarkerResolutionGenerator();
		String type = "com.ibm.etools.webpage.template.templateerrormarker";
		assertTrue(gen.hasResolutions(marker(type, 100)));
		assertFalse(gen.hasResolutions(marker(type, 101)));
		// Id 100 with another marker type, so the type must match as well as the id.
		assertFalse(gen.hasResolutions(marker("org.eclipse.core.resources.problemmarker", 100)));
		IMarkerResolution[] fixes = gen.getResolutions(marker(type, 100));
		assertEquals(1, fixes.length);
		assertTrue(fixes[0] instanceof ParameterMismatchMarkerResolution);
	}
}
