/*
 * Checks the DFDL message model validator's library prefix parsing and how its RootData splits
 * document roots. Proxies give each root's file a full path and a project name. Roots whose file
 * appears in the project-only list count as outside libraries, and the rest count as library-only.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.xsd.XSDFactory;
import org.junit.Test;

import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootInfo;

/** The DFDL message model validator's library prefix and its split of document roots into project and library ones. */
public class MessageModelValidatorTest {

	/**
	 * The project proxy answers getName with the given name and true for every boolean-returning
	 * method; everything else is null. The file proxy answers only getFullPath and getProject.
	 */
	private static DocumentRootInfo root(String projectName, String path) {
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> m.getName().equals("getName") ? projectName : m.getReturnType() == boolean.class ? Boolean.TRUE : null);
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("getFullPath") ? new Path(path) : m.getName().equals("getProject") ? project : null);
		return new DocumentRootInfo(XSDFactory.eINSTANCE.createXSDElementDeclaration(), file);
	}

	@Test
	public void libraryPrefixAndRootsOnlyInLibraries() {
		MessageModelValidator validator = new MessageModelValidator();
		// The prefix is the leading braced part, kept with its braces. A path with no braces, or
		// with empty braces, gives null.
		assertEquals("{Lib}", validator.getLibraryPrefix("{Lib}msgs/a.xsd"));
		assertNull(validator.getLibraryPrefix("msgs/a.xsd"));
		assertNull(validator.getLibraryPrefix("{}a.xsd"));

		DocumentRootInfo inLibrary = root("Lib", "/Lib/a.xsd");
		DocumentRootInfo inProject = root("App", "/App/b.xsd");
		// RootData is an inner class, so it is built through a validator instance. It takes every
		// root first, then the roots that belong to the project.
		MessageModelValidator.RootData data = validator.new RootData(Arrays.asList(inLibrary, inProject),
				Collections.singletonList(inProject));
		assertEquals(Collections.singletonList(inProject), data.getRootsNotInLibraries());
		assertEquals(Collections.singletonList(inLibrary), data.getRootsOnlyInLibraries());
		// The library list is taken from the library-only roots' projects, here Lib alone.
		assertTrue(data.isInLibraryList("Lib"));
		assertFalse(data.isInLibraryList("Other"));
	}
}
