package com.ibm.etools.struts.strutsconfig.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The struts-config editor: registered under the id the tree viewer's link actions open it by, for the
 * struts-config content type, with its own action bar contributor.
 */
public class StrutsconfigEditorTest {

	@Test
	public void registeredUnderTheIdTheLinkActionsOpen() throws Exception {
		NodeList editors = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"))
				.getElementsByTagName("editor");
		Element found = null;
		for (int i = 0; i < editors.getLength(); i++)
			if ("com.ibm.etools.struts.editor.strutsconfig".equals(((Element) editors.item(i)).getAttribute("id")))
				found = (Element) editors.item(i);
		assertNotNull(found);
		assertEquals(StrutsconfigEditor.class, Class.forName(found.getAttribute("class")));
		assertNotNull(Class.forName(found.getAttribute("contributorClass")));
		assertEquals("com.ibm.etools.struts.strutsConfigFile",
				((Element) found.getElementsByTagName("contentTypeBinding").item(0)).getAttribute("contentTypeId"));
	}
}
