/*
 * Checks that FutureWDEVersionPeeker reads the version attribute of the element whose type is the
 * WebDiagram type, and returns null when that type is absent. The storage helper fakes an IStorage
 * whose contents are the given text as UTF-8.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IStorage;
import org.junit.Test;

/** Reads the web diagram version that follows the WebDiagram type attribute. */
public class FutureWDEVersionPeekerTest {

	private static IStorage storage(String text) {
		// Each getContents call returns a fresh stream, so the contents can be read more than
		// once; every other method returns null.
		return (IStorage) Proxy.newProxyInstance(IStorage.class.getClassLoader(), new Class<?>[] { IStorage.class },
				(p, m, a) -> "getContents".equals(m.getName())
						? new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)) : null);
	}

	@Test
	public void versionAfterDiagramType() {
		String gph = "<?xml version=\"1.0\"?>\n<diagram type=\"com.ibm.etools.model2.diagram.web.WebDiagram\" version=\"7.0.1\"/>";
		assertEquals("7.0.1", new FutureWDEVersionPeeker(storage(gph)).getVersion());
	}

	@Test
	public void noDiagramTypeNoVersion() {
		// A version attribute is present, but on an element without the WebDiagram type, so the
		// expected result is null.
		assertNull(new FutureWDEVersionPeeker(storage("<?xml version=\"1.0\"?><other version=\"2\"/>")).getVersion());
	}
}
