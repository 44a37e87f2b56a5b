/*
 * Checks two helpers of the node builder: splitting a Require-Bundle value into entries keyed by
 * bundle name, and renaming a help contexts element's name attribute to file.
 */
package com.ibm.etools.mft.node.builder;

import static org.junit.Assert.*;

import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Rules of the node builder's manifest and plugin.xml helpers. */
public class ManifestFileHelperTest {

	@Test
	public void requiredBundlesAreKeyedByNameWithoutAttributes() {
		// Each comma-separated clause is keyed by its text before ';' and maps to the whole
		// clause: "org.a;bundle-version=1.0" is stored under "org.a", and "org.b" maps to itself.
		Map m = ManifestFileHelper.parseRequiredBundles("org.a;bundle-version=1.0,org.b");
		assertEquals(2, m.size());
		assertEquals("org.a;bundle-version=1.0", m.get("org.a"));
		assertEquals("org.b", m.get("org.b"));
		// A null header gives an empty map, not an exception.
		assertTrue(ManifestFileHelper.parseRequiredBundles(null).isEmpty());
	}

	@Test
	public void helpContextNameBecomesFile() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element ext = doc.createElement("extension");
		Element ctx = doc.createElement("contexts");
		ext.appendChild(ctx);
		// With no name attribute on the contexts child, nothing changes and false is returned.
		assertFalse(XMLFileHelper.renameHelpContextAttribute(ext));
		ctx.setAttribute("name", "HelpContexts.xml");
		// Once name is present, it moves to file with the same value, the old attribute is
		// removed, and the call returns true.
		assertTrue(XMLFileHelper.renameHelpContextAttribute(ext));
		assertEquals("HelpContexts.xml", ctx.getAttribute("file"));
		assertFalse(ctx.hasAttribute("name"));
	}
}
