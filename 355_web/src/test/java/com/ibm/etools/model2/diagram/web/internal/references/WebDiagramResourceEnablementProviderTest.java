/*
 * Checks which resources the provider accepts as diagrams that contain or receive links. Proxies
 * stand in for a file or folder and answer only their file extension.
 */
package com.ibm.etools.model2.diagram.web.internal.references;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.junit.Test;

/** Only files with the exact extension "gph" are web diagrams for the link indexer. */
public class WebDiagramResourceEnablementProviderTest {

	/**
	 * The interface passed in decides whether the proxy is a file or a folder. Every method other
	 * than getFileExtension returns null.
	 */
	private static IResource res(Class<?> type, String ext) {
		return (IResource) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> "getFileExtension".equals(m.getName()) ? ext : null);
	}

	@Test
	public void diagramFilesOnly() {
		WebDiagramResourceEnablementProvider p = new WebDiagramResourceEnablementProvider();
		assertTrue(p.isTargettable(res(IFile.class, "gph")));
		assertTrue(p.containsLinks(res(IFile.class, "gph")));
		// Upper case GPH is rejected, so the extension match is case sensitive.
		assertFalse(p.containsLinks(res(IFile.class, "GPH")));
		assertFalse(p.isTargettable(res(IFile.class, null)));
		// A folder is refused even when its extension is gph.
		assertFalse(p.containsLinks(res(IFolder.class, "gph")));
	}
}
