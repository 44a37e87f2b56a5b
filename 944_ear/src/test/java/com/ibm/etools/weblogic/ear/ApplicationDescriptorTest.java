/*
 * Checks that the two application descriptor models parse small XML strings, keep values as text,
 * and write a DOCTYPE naming their DTD version when saved. load builds an in-memory resource from
 * a string and save turns it back into text, so each test loads, inspects, changes and saves
 * without touching files.
 */
package com.ibm.etools.weblogic.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.junit.Test;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ApplicationParamType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.DocumentRoot;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Factory;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.util.WeblogicApplication20ResourceFactoryImpl;
import com.ibm.etools.weblogic.ear.weblogicApplication10.util.WeblogicApplication10ResourceFactoryImpl;

/** weblogic-application.xml descriptors of our own read and written through the EAR models. */
public class ApplicationDescriptorTest {

	private static Resource load(Resource.Factory factory, String xml) throws IOException {
		// The URI only names the resource; the content comes from the string below, so no file is
		// read.
		Resource resource = factory.createResource(URI.createURI("META-INF/weblogic-application.xml"));
		Map<String, Object> options = new HashMap<String, Object>();
		// A saved descriptor names the vendor DTD on the web; it is not fetched here.
		options.put(XMLResource.OPTION_PARSER_FEATURES, Collections.singletonMap(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd", Boolean.FALSE));
		// The bytes are encoded as UTF-8 to match the decoding that save uses on the output.
		resource.load(new ByteArrayInputStream(xml.getBytes("UTF-8")), options);
		return resource;
	}

	private static String save(Resource resource) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null options map saves with the resource's defaults.
		resource.save(out, null);
		return new String(out.toByteArray(), "UTF-8");
	}

	@Test
	public void application20RoundTrip() throws Exception {
		Resource resource = load(new WeblogicApplication20ResourceFactoryImpl(),
				"<weblogic-application><ejb><entity-cache><entity-cache-name>shared</entity-cache-name>"
				+ "<max-beans-in-cache>100</max-beans-in-cache></entity-cache></ejb></weblogic-application>");
		// The first content object is the DocumentRoot, and its top element is the application.
		WeblogicApplicationType app = ((DocumentRoot) resource.getContents().get(0)).getWeblogicApplication();
		EntityCacheType cache = (EntityCacheType) app.getEjb().getEntityCache().get(0);
		assertEquals("shared", cache.getEntityCacheName());
		assertEquals("100", cache.getMaxBeansInCache());

		// A new parameter made by the shared factory becomes part of the model only once it is
		// added to the live list.
		ApplicationParamType param = WeblogicApplication20Factory.eINSTANCE.createApplicationParamType();
		param.setParamName("webapp.encoding.default");
		param.setParamValue("UTF-8");
		app.getApplicationParam().add(param);
		String xml = save(resource);
		// The input had no DOCTYPE, so this text comes from the 2.0 resource on save.
		assertTrue(xml, xml.contains("DTD WebLogic Application 8.1.0//EN"));
		assertTrue(xml, xml.contains("<param-name>webapp.encoding.default</param-name>"));

		// Reloading the saved text shows that both the new parameter and the old cache count of
		// "100" survive.
		WeblogicApplicationType again = ((DocumentRoot) load(new WeblogicApplication20ResourceFactoryImpl(), xml)
				.getContents().get(0)).getWeblogicApplication();
		assertEquals("UTF-8", ((ApplicationParamType) again.getApplicationParam().get(0)).getParamValue());
		assertEquals("100", ((EntityCacheType) again.getEjb().getEntityCache().get(0)).getMaxBeansInCache());
	}

	@Test
	public void application10ReadsParams() throws Exception {
		Resource resource = load(new WeblogicApplication10ResourceFactoryImpl(),
				"<weblogic-application><application-param><param-name>a</param-name><param-value>b</param-value>"
				+ "</application-param></weblogic-application>");
		// The 1.0 types share simple names with the imported 2.0 ones, so they are written fully
		// qualified.
		com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType app =
				((com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot) resource.getContents().get(0))
						.getWeblogicApplication();
		assertEquals("b", ((com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType)
				app.getApplicationParam().get(0)).getParamValue());
		// Saving through the 1.0 factory writes the older 7.0.0 DTD identifier instead.
		assertTrue(save(resource).contains("DTD WebLogic Application 7.0.0//EN"));
	}
}
