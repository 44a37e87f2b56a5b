/*
 * Checks how getReferencedRdbmsDescriptors collects the RDBMS descriptor paths named in entity
 * beans' type-storage, and how archive paths map to workspace paths under a release output folder.
 * The refs helper writes a descriptor with a chosen DOCTYPE public id and persistence element to a
 * temporary file, then sorts the result so the comparison does not depend on order.
 */
package com.ibm.etools.weblogic.ejb.archive;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class WeblogicEjbJarUtilTest {

	private static String[] refs(String publicId, String persistence) throws Exception {
		String bean = "<weblogic-enterprise-bean><entity-descriptor><persistence><" + persistence
				+ "><type-storage>%s</type-storage></" + persistence + "></persistence></entity-descriptor></weblogic-enterprise-bean>";
		// Three entity beans name a.xml twice and b.xml once, and a bean without persistence
		// follows; the expected result of two entries shows that repeats collapse.
		String xml = "<?xml version=\"1.0\"?>\n<!DOCTYPE weblogic-ejb-jar PUBLIC \"" + publicId
				+ "\" \"http://localhost:1/none.dtd\">\n<weblogic-ejb-jar>" + String.format(bean, "META-INF/a.xml")
				+ String.format(bean, "META-INF/a.xml") + String.format(bean, "META-INF/b.xml")
				+ "<weblogic-enterprise-bean><ejb-name>S</ejb-name></weblogic-enterprise-bean></weblogic-ejb-jar>";
		File f = File.createTempFile("wlejb", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), xml.getBytes("UTF-8"));
		String[] r = WeblogicEjbJarUtil.getReferencedRdbmsDescriptors(f);
		Arrays.sort(r);
		return r;
	}

	@Test
	public void typeStoragePathFollowsTheDescriptorRelease() throws Exception {
		// 7.0/8.1 read persistence-use, 6.x persistence-type; each distinct descriptor once
		assertEquals("[META-INF/a.xml, META-INF/b.xml]", Arrays.toString(refs(IWeblogicEjbJarConstants.DOCTYPE_EJBJAR_XML_70_PUBLICID, "persistence-use")));
		assertEquals("[META-INF/a.xml, META-INF/b.xml]", Arrays.toString(refs(IWeblogicEjbJarConstants.DOCTYPE_EJBJAR_XML_61_PUBLICID, "persistence-type")));
		// A 6.1 descriptor that uses persistence-use yields nothing, and an unknown public id
		// yields nothing for either element.
		assertEquals(0, refs(IWeblogicEjbJarConstants.DOCTYPE_EJBJAR_XML_61_PUBLICID, "persistence-use").length);
		assertEquals(0, refs("-//Unknown//DTD X//EN", "persistence-use").length);
	}

	@Test
	public void workspacePathDropsMetaInfUnderTheOutputFolder() {
		// Surrounding whitespace is trimmed and a leading META-INF segment is replaced by the
		// output folder, so " META-INF/a.xml\n" with wls70 gives wls70/a.xml.
		assertEquals("wls70/a.xml", WeblogicEjbJarUtil.getWorkspacePath(" META-INF/a.xml\n", "wls70").toString());
		// A bare META-INF with nothing below it is kept and only prefixed, giving wls61/META-INF.
		assertEquals("wls61/META-INF", WeblogicEjbJarUtil.getWorkspacePath("META-INF", "wls61").toString());
		// getArchivePath trims tabs and spaces but keeps the META-INF prefix.
		assertEquals("META-INF/a.xml", WeblogicEjbJarUtil.getArchivePath("\tMETA-INF/a.xml ").toString());
	}
}
