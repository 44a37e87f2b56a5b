/*
 * Checks which resolutions the project metadata quick fix generator offers for each validation
 * type a marker carries. The marker proxy answers every getAttribute call with the given type,
 * whatever key is asked for. Its resource leads to a project proxy that answers every call with
 * null.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IMarkerResolution;
import org.junit.Test;

/** The Dojo project validation quick fixes offered per PROJECT_VALIDATION_MARKER_TYPE value. */
public class ProjectMetaDataQuickFixGeneratorTest {

	private static IMarker marker(String type) {
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> null);
		IResource resource = (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] { IResource.class },
				(p, m, a) -> "getProject".equals(m.getName()) ? project : null);
		return (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[] { IMarker.class },
				(p, m, a) -> "getAttribute".equals(m.getName()) ? type : "getResource".equals(m.getName()) ? resource : null);
	}

	@Test
	public void resolutionsFollowTheMarkersValidationType() {
		ProjectMetaDataQuickFixGenerator generator = new ProjectMetaDataQuickFixGenerator();
		// The remote missing metadata type yields exactly one resolution; the other two types are
		// checked only by their first entry.
		IMarkerResolution[] remote = generator.getResolutions(marker("REMOTE_DOJO_MISSING_METADATA"));
		assertEquals(1, remote.length);
		assertTrue(remote[0] instanceof ProjectMetaDataQuickFix);
		assertTrue(generator.getResolutions(marker("MISSING_DOJO_LIBRARY"))[0] instanceof MissingDojoLibraryProjectQuickFix);
		assertTrue(generator.getResolutions(marker("MISSING_DOJO_PROJECT"))[0] instanceof MissingOtherDojoProjectQuickFix);
		// Unknown or missing types give an empty array rather than null.
		assertEquals(0, generator.getResolutions(marker("OTHER")).length);
		assertEquals(0, generator.getResolutions(marker(null)).length);
	}
}
