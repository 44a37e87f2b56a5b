/*
 * Checks how the legacy peeker tells versions apart. A sig attribute on web-diagram means
 * VERSION_1_2, a wires child means VERSION_1_0, and a properties child means VERSION_1_1.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.migration;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IStorage;
import org.junit.Test;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;

/** Tells the legacy web diagram format versions apart by signature and by elements unique to a version. */
public class LegacyWDEVersionPeekerTest {

	private static int version(String text) {
		new WebUIPlugin(); // the peeker's log
		// Fake storage whose getContents gives a fresh UTF-8 stream of the text on each call.
		IStorage storage = (IStorage) Proxy.newProxyInstance(IStorage.class.getClassLoader(), new Class<?>[] { IStorage.class },
				(p, m, a) -> "getContents".equals(m.getName())
						? new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)) : null);
		return new LegacyWDEVersionPeeker(storage).getVersion();
	}

	@Test
	public void signedDiagramIsNewest() {
		// The sig attribute alone, with no child elements, is enough for the newest version.
		assertEquals(LegacyWDEVersionPeeker.VERSION_1_2, version("<web-diagram sig=\"s\"/>"));
	}

	@Test
	public void elementsUniqueToOlderVersions() {
		// The only difference between these two inputs is the child element, which is what
		// separates the two older versions.
		assertEquals(LegacyWDEVersionPeeker.VERSION_1_0, version("<web-diagram><wires/></web-diagram>"));
		assertEquals(LegacyWDEVersionPeeker.VERSION_1_1, version("<web-diagram><properties/></web-diagram>"));
	}
}
