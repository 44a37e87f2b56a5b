/*
 * Checks that updating the classpath of a project the Java model cannot read fails with an
 * ExecutionException whose cause is a JavaModelException.
 */
package com.ibm.etools.portlet.personalization.internal.contentspot.wizard;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class ContentSpotCreationOperationTest {

	/** A project the Java model cannot read makes the classpath step fail instead of writing a classpath. */
	@Test
	public void updateClasspathOfUnreadableProjectFails() {
		// Fake project: identity equals, PROJECT as its type, "P" for every string, /P for every
		// path, and false, 0 or null otherwise.
		IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> {
					Class<?> r = m.getReturnType();
					if (r == boolean.class) return m.getName().equals("equals") ? p == a[0] : false;
					if (r == int.class) return m.getName().equals("getType") ? org.eclipse.core.resources.IResource.PROJECT : 0;
					if (r == String.class) return "P";
					if (r.isAssignableFrom(Path.class)) return new Path("/P");
					return null;
				});
		try {
			// Built with no data model; only the classpath step is exercised.
			new ContentSpotCreationOperation(null).updateClasspath(project);
			fail("classpath written for a missing project");
		} catch (ExecutionException e) {
			assertTrue(e.getCause() instanceof org.eclipse.jdt.core.JavaModelException);
		}
	}
}
