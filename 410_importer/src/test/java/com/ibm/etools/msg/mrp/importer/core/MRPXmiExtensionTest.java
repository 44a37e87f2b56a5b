package com.ibm.etools.msg.mrp.importer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

/** An MRP file's XMI extensions: wire formats join the message set project, language bindings set its flags. */
public class MRPXmiExtensionTest {
	private static AttributesImpl item(String label, String value) {
		AttributesImpl a = new AttributesImpl();
		a.addAttribute("", "label", "label", "CDATA", label);
		a.addAttribute("", "value", "value", "CDATA", value);
		return a;
	}

	@Test
	public void wireFormatExtensionIsAddedWithIdentifierAndShortenedLabel() {
		MRPProject project = new MRPModel(null).createProject("MRProject");
		MRPXmiExtension ext = project.createXmiExtension();
		ext.createAndAddMetaDataItem(item("xmi.label", "Tagged / Delimited Format Extension"));
		ext.createAndAddMetaDataItem(item("RegName", "A_REGISTERED_NAME_LONGER_THAN_THIRTY_CHARACTERS"));
		ext.addToModel();
		assertEquals("TDS", ext.getIdentifier());
		assertEquals("A_REGISTERED_NAME_LONGER_THAN_", ext.getLabel());
		assertSame(ext, project.getXmiExtension("A_REGISTERED_NAME_LONGER_THAN_"));
	}

	@Test
	public void languageExtensionOnlySetsBinding() {
		MRPProject project = new MRPModel(null).createProject("MRProject");
		MRPXmiExtension ext = project.createXmiExtension();
		ext.createAndAddMetaDataItem(item("xmi.label", "C Language Extension"));
		ext.addToModel();
		assertTrue(project.isCBinding());
		assertNull(project.getXmiExtension(""));
	}
}
