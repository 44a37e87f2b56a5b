/*
 * Checks that Weblogic810WebJarResourceFactory reads jsp-param values through getJspParamValue.
 * The first test builds a descriptor with the 8.1 model factory, saves it, reloads it into a
 * second resource of the same factory, and then reads params. The second test reads from a
 * weblogic-web-app that has no jsp-descriptor and was never saved.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLResource;
import org.junit.Test;

import com.ibm.etools.weblogic.web.weblogic810WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarFactory;
import com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType;

/** The weblogic.xml 8.1 factory makes a resource and reads its jsp-param values. */
public class Weblogic810WebJarResourceFactoryTest {

	/**
	 * Builds one jsp-param holding a name and a value.
	 */
	private static JspParamType param(String name, String value) {
		JspParamType param = Weblogic810WebJarFactory.eINSTANCE.createJspParamType();
		param.setParamName(name);
		param.setParamValue(value);
		return param;
	}

	@Test
	public void readsJspParamsOfASavedAndReloadedDescriptor() throws Exception {
		Weblogic810WebJarResourceFactory factory = new Weblogic810WebJarResourceFactory();
		XMLResource resource = factory.createResource();
		DocumentRoot root = Weblogic810WebJarFactory.eINSTANCE.createDocumentRoot();
		WeblogicWebAppType app = Weblogic810WebJarFactory.eINSTANCE.createWeblogicWebAppType();
		JspDescriptorType jsp = Weblogic810WebJarFactory.eINSTANCE.createJspDescriptorType();
		// The stored name has spaces around it, yet the lookup for "workingDir" further down
		// expects to find it.
		jsp.getJspParam().add(param(" workingDir ", "/tmp/jsp"));
		// Two params share one name, with different values, so the test can tell which of them the
		// lookup returns.
		jsp.getJspParam().add(param("keepgenerated", "true"));
		jsp.getJspParam().add(param("keepgenerated", "false"));
		app.setJspDescriptor(jsp);
		root.setWeblogicWebApp(app);
		resource.getContents().add(root);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The resource is saved with default options into memory, and the reload then parses these
		// bytes.
		resource.save(out, Collections.EMPTY_MAP);

		XMLResource loaded = factory.createResource();
		// offline: the DOCTYPE's DTD at www.bea.com is not fetched
		Map features = new HashMap();
		// This Xerces feature stops a non-validating parser from loading the external DTD, so the
		// reload needs no network access.
		features.put("http://apache.org/xml/features/nonvalidating/load-external-dtd", Boolean.FALSE);
		Map options = new HashMap();
		options.put(XMLResource.OPTION_PARSER_FEATURES, features);
		loaded.load(new ByteArrayInputStream(out.toByteArray()), options);
		assertEquals("/tmp/jsp", factory.getJspParamValue(loaded, "workingDir"));
		// the first of two params of one name wins; a missing one reads as empty
		assertEquals("true", factory.getJspParamValue(loaded, "keepgenerated"));
		// A param name that is absent gives an empty string, not null.
		assertEquals("", factory.getJspParamValue(loaded, "packagePrefix"));
	}

	@Test
	public void noJspDescriptorReadsEmpty() throws Exception {
		Weblogic810WebJarResourceFactory factory = new Weblogic810WebJarResourceFactory();
		XMLResource resource = factory.createResource();
		DocumentRoot root = Weblogic810WebJarFactory.eINSTANCE.createDocumentRoot();
		root.setWeblogicWebApp(Weblogic810WebJarFactory.eINSTANCE.createWeblogicWebAppType());
		resource.getContents().add(root);
		// With no jsp-descriptor at all the lookup still returns an empty string rather than
		// failing.
		assertEquals("", factory.getJspParamValue(resource, "workingDir"));
	}
}
