/*
 * Tests SkinDataParser by overriding getAppDescriptor, so that parse() reads an in-memory
 * application descriptor rather than a project file. The resulting SkinData answers folder lists
 * for each environment and skin, and the list of all environments and skins. It also checks that
 * SkinPreviewTester answers false for an unknown property and when no workbench is running.
 */
package com.ibm.etools.rpe.worklight.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.junit.Test;
import org.w3c.dom.Document;

import com.ibm.etools.rpe.worklight.internal.properties.SkinPreviewTester;

public class SkinDataParserTest {

	/**
	 * The parser gets a null file, which the overridden getAppDescriptor ignores; parse errors are
	 * rethrown unchecked, so a malformed fixture fails the test.
	 */
	private static SkinData parse(final String xml) {
		return new SkinDataParser(null) {
			public Document getAppDescriptor(IFile file) {
				try {
					return DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}.parse();
	}

	@Test
	public void skinsFoldersAndEnvironmentElementNames() {
		// The fixture gives android two skins, the second adding a folder; windowsPhone8 is an
		// empty element; iphone has an empty skins list.
		SkinData data = parse("<application><android><skins>"
				+ "<skin name=\"default\"><folder name=\"common\"/><folder name=\"android\"/></skin>"
				+ "<skin name=\"tablet\"><folder name=\"common\"/><folder name=\"android\"/><folder name=\"android.tablet\"/></skin>"
				+ "</skins></android><windowsPhone8/><iphone><skins/></iphone></application>");
		assertEquals(Arrays.asList("common", "android", "android.tablet"), data.getFoldersInSkin("android", "tablet"));
		// the environment name stands for its default skin
		assertEquals(Arrays.asList("common", "android"), data.getFoldersInSkin("android", "android"));
		// windowsphone8 is read from the windowsPhone8 element; no default skin: common + its own folder
		assertEquals(Arrays.asList("common", "windowsphone8"), data.getFoldersInSkin("windowsphone8", "windowsphone8"));
		// ipad does not appear in the descriptor, so there is no folder list for it, rather than
		// an empty one.
		assertNull(data.getFoldersInSkin("ipad", "ipad"));
		List<String> all = data.getAllEnvironmentsAndSkins();
		// common comes first and the default skin is not listed by its own name. iphone comes
		// before windowsphone8 even though it follows it in the XML, so the expected order is not
		// the element order.
		assertEquals(Arrays.asList("common", "android", "tablet", "iphone", "windowsphone8"), all);
	}

	@Test
	public void unreadableDescriptorGivesEmptyData() {
		// A null descriptor stands for one that cannot be read; parse must still return SkinData,
		// with an empty environment list.
		SkinData data = new SkinDataParser(null) {
			public Document getAppDescriptor(IFile file) {
				return null;
			}
		}.parse();
		assertTrue(data.getAllEnvironmentsAndSkins().isEmpty());
	}

	@Test
	public void testerAnswersNoWithoutAnEditor() {
		SkinPreviewTester tester = new SkinPreviewTester();
		assertFalse(tester.test(null, "SomethingElse", new Object[0], null));
		// no running workbench: the tester stays quiet and answers false
		assertFalse(tester.test(null, "SkinsAvailable", new Object[0], null));
	}
}
