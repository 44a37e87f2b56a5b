/*
 * Feeds ApproximateFacesXMLFileVisitor a sequence of fake resources and checks that it keeps only
 * the .xml file seen after a web-inf folder, matching the extension without regard to case.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** Only .xml files (any case) met after a WEB-INF folder are collected as possible faces-config files. */
public class ApproximateFacesXMLFileVisitorTest {

	/**
	 * Builds a dynamic proxy of the given resource interface that answers only getType,
	 * getFullPath and getFileExtension; any other method returns null, which throws for a
	 * primitive return type, so the visitor under test may use only these three.
	 */
	private static IResource res(Class<?> type, int kind, String path) {
		return (IResource) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			case "getType": return kind;
			case "getFullPath": return new Path(path);
			case "getFileExtension": return new Path(path).getFileExtension();
			default: return null;
			}
		});
	}

	@Test
	public void collectsXmlUnderWebInf() throws Exception {
		ApproximateFacesXMLFileVisitor v = new ApproximateFacesXMLFileVisitor();
		// Before any web-inf folder, a.xml is not collected, yet visit returns true so the walk
		// continues.
		assertTrue(v.visit(res(IFile.class, IResource.FILE, "/p/WebContent/a.xml")));
		assertTrue(v.visit(res(IFolder.class, IResource.FOLDER, "/p/WebContent/web-inf")));
		IResource config = res(IFile.class, IResource.FILE, "/p/WebContent/web-inf/faces-config.XML");
		v.visit(config);
		v.visit(res(IFile.class, IResource.FILE, "/p/WebContent/web-inf/page.jsp"));
		// page.jsp has the wrong extension and README has none (a null extension), so neither is
		// kept.
		v.visit(res(IFile.class, IResource.FILE, "/p/WebContent/web-inf/README"));
		assertEquals(1, v.getFiles().size());
		assertSame(config, v.getFiles().iterator().next());
	}
}
