/*
 * Loads a weblogic-ejb-jar.xml string through the EJB model's resource factory and saves it again,
 * checking what the model keeps. The model package is initialized once before the tests, and both
 * tests load through the shared load helper. readAndWriteBack traces the bean name, JNDI name and
 * DOCTYPE through read and write. otherRootIsNoDescriptor shows that a file with another root
 * element loads without error but yields no descriptor object.
 */
package com.ibm.etools.weblogic.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEJBJar;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicEnterpriseBean;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.WeblogicPackageImpl;
import com.ibm.etools.weblogic.ejb.resources.WeblogicEJBJarResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.resources.WeblogicEJBJarResourceImpl;

/**
 * weblogic-ejb-jar.xml read into the WebLogic EJB model and written back, as the EJB plug-in's
 * resource factory does for every file of that name.
 */
public class WeblogicEJBJarResourceTest {

	/**
	 * The ejb-name has spaces around it and local-jndi-name holds only blanks, so the test can
	 * check trimming on read and the dropping of blank values on write.
	 */
	private static final String DD = "<?xml version=\"1.0\"?>\n"
			+ "<!DOCTYPE weblogic-ejb-jar PUBLIC \"-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN\" \"http://www.bea.com/servers/wls700/dtd/weblogic-ejb-jar.dtd\">\n"
			+ "<weblogic-ejb-jar>\n"
			+ "  <weblogic-enterprise-bean>\n"
			+ "    <ejb-name> Account </ejb-name>\n"
			+ "    <entity-descriptor><persistence><persistence-use><type-identifier>WebLogic_CMP_RDBMS</type-identifier></persistence-use></persistence></entity-descriptor>\n"
			+ "    <jndi-name>ejb/AccountHome</jndi-name>\n"
			+ "    <local-jndi-name>   </local-jndi-name>\n"
			+ "  </weblogic-enterprise-bean>\n"
			+ "</weblogic-ejb-jar>\n";

	/**
	 * Runs once before any test, so the model package is set up before the factory parses.
	 */
	@BeforeClass
	public static void registerModel() {
		// as the model package extension (plugin.xml) does on first use
		WeblogicPackageImpl.init();
	}

	private static Resource load(String xml) throws Exception {
		// The path is the one an EJB project keeps its descriptor under, and the text is encoded
		// as UTF-8 to match the XML declaration, which names no encoding.
		return new WeblogicEJBJarResourceFactoryImpl().load(null, "ejbModule/META-INF/weblogic-ejb-jar.xml",
				new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
	}

	@Test
	public void readAndWriteBack() throws Exception {
		WeblogicEJBJarResourceImpl resource = (WeblogicEJBJarResourceImpl) load(DD);
		// A resource that was only loaded must not count as modified.
		assertFalse(resource.isModified());
		WeblogicEJBJar jar = resource.getWeblogicEJBJar();
		assertEquals(1, jar.getWeblogicEnterpriseBean().size());
		WeblogicEnterpriseBean bean = (WeblogicEnterpriseBean) jar.getWeblogicEnterpriseBean().get(0);
		// The source has spaces around Account, so equality here shows the name is trimmed on
		// read.
		assertEquals("Account", bean.getName());
		assertEquals("ejb/AccountHome", bean.getJndiName());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resource.save(out, null);
		String written = out.toString("UTF-8");
		// Each assert passes the written text as its message, so a failure shows the whole output;
		// the DOCTYPE public id must survive the save.
		assertTrue(written, written.contains("-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN"));
		assertTrue(written, written.contains("<ejb-name>Account</ejb-name>"));
		assertTrue(written, written.contains("<jndi-name>ejb/AccountHome</jndi-name>"));
		// the blank local JNDI name is left out, the entity descriptor kept
		assertFalse(written, written.contains("local-jndi-name"));
		assertTrue(written, written.contains("WebLogic_CMP_RDBMS"));
	}

	@Test
	public void otherRootIsNoDescriptor() throws Exception {
		// the harmless mistake: a weblogic.xml (web descriptor) given as the EJB descriptor
		Resource resource = load("<?xml version=\"1.0\"?><weblogic-web-app><jsp-descriptor/></weblogic-web-app>");
		assertNull(((WeblogicEJBJarResourceImpl) resource).getWeblogicEJBJar());
	}
}
