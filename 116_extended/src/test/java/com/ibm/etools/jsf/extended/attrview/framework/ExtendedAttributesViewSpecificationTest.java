package com.ibm.etools.jsf.extended.attrview.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.extended.attrview.folders.JsfExtendedFolder;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

/** An extended tag gets its folder and pages by class names, and the factory makes them from those names. */
public class ExtendedAttributesViewSpecificationTest {
	private static Element tag(String name) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("http://www.ibm.com/jsf/html_extended", name);
		doc.appendChild(tag);
		return tag;
	}

	@Test
	public void panelBoxFolderAndPages() throws Exception {
		HTMLFolderDescriptor folder = ExtendedAttributesViewSpecification.findFolder(tag("hx:panelBox"));
		assertEquals(ExtendedAttributesViewSpecification.PANELBOXFOLDER, folder);
		assertTrue(ExtendedAttributesViewFactory.createFolder(folder) instanceof JsfExtendedFolder);
		for (HTMLPageDescriptor page : folder.getPages()) {
			String name = ExtendedAttributesViewFactory.getPageClassName(page.getClassName());
			assertEquals(page.getClassName(), name);
			Class.forName(name, false, getClass().getClassLoader());
		}
		assertEquals("com.ibm.etools.jsf.extended.attrview.pages.Foo", ExtendedAttributesViewFactory.getPageClassName("Foo"));
		assertNull(ExtendedAttributesViewSpecification.findFolder(null));
	}
}
