/*
 * Checks XMLEARChecker.shouldValidate against proxied file handles in project /P. It expects a
 * file inside META-INF/ibmconfig to be skipped. It expects META-INF/application.xml and a file in
 * a folder whose name only begins with "ibmconfig" to be validated.
 */
package com.ibm.etools.validation.xml.ear.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class XMLEARCheckerTest {

	/** A file handle of project P at the given workspace path. */
	private static IFile file(final String path) {
		// The project answers only getFullPath with /P, and the file answers getProject and
		// getFullPath; all other calls return null.
		final IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
				new Class<?>[] { IProject.class }, (p, m, a) -> m.getName().equals("getFullPath") ? new Path("/P") : null);
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(p, m, a) -> m.getName().equals("getProject") ? project
						: m.getName().equals("getFullPath") ? new Path(path) : null);
	}

	@Test
	public void filesUnderIbmconfigAreNotValidated() {
		assertFalse(XMLEARChecker.shouldValidate(file("/P/META-INF/ibmconfig/cells/a.xml")));
		assertTrue(XMLEARChecker.shouldValidate(file("/P/META-INF/application.xml")));
		// A folder named ibmconfigX must still be validated, so the exclusion is expected to match
		// the whole folder name and not a prefix.
		assertTrue(XMLEARChecker.shouldValidate(file("/P/META-INF/ibmconfigX/a.xml")));
	}
}
