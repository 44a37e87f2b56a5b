/*
 * Tests the visitor that gathers candidate Struts configuration files, using hand-built resources
 * rather than workspace ones. It descends into a WEB-INF folder and not into other folders or
 * files. Only the file with an xml extension is kept, and the extension matches in any case.
 */
package com.ibm.etools.references.web.struts.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** The candidate Struts configuration files: XML files in and below WEB-INF folders. */
public class ApproximateStrutsXMLFileVisitorTest {

	/**
	 * Builds a dynamic proxy of the given resource interface that answers only type, full path,
	 * extension, hash code and equality, the last two by identity so the visitor can keep proxies
	 * in its collection; any other call returns null.
	 */
	private static IResource resource(Class<?> type, final int kind, final String path) {
		return (IResource) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			case "getType": return kind;
			case "getFullPath": return new Path(path);
			case "getFileExtension": return new Path(path).getFileExtension();
			case "hashCode": return System.identityHashCode(p);
			case "equals": return p == a[0];
			default: return null;
			}
		});
	}

	@Test
	public void collectsXmlFilesUnderWebInf() throws Exception {
		ApproximateStrutsXMLFileVisitor visitor = new ApproximateStrutsXMLFileVisitor();
		assertTrue(visitor.visit(resource(IFolder.class, IResource.FOLDER, "/p/WebContent/WEB-INF")));
		assertFalse(visitor.visit(resource(IFolder.class, IResource.FOLDER, "/p/src")));
		assertFalse(visitor.visit(resource(IFile.class, IResource.FILE, "/p/WebContent/WEB-INF/struts-config.XML")));
		visitor.visit(resource(IFile.class, IResource.FILE, "/p/WebContent/WEB-INF/web.properties"));
		assertEquals(1, visitor.getFiles().size());
		// The kept file is the upper-case .XML one, so matching the extension ignores case.
		assertEquals("struts-config.XML", visitor.getFiles().iterator().next().getFullPath().lastSegment());
	}
}
