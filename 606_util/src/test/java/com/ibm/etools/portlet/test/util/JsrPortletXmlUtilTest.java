/*
 * Checks lookups in a portlet.xml fixture and key/value checks in a properties file. The
 * descriptor is loaded from disk through the portlet app resource factory, while the properties
 * file is a proxied IFile serving given text. Portlet names and property values match
 * case-sensitively, and localized entries are picked by their xml:lang.
 */
package com.ibm.etools.portlet.test.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.model.internal.PortletAppResourceFactory;
import com.ibm.etools.portlet.model.internal.PortletAppResourceImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMRendererFactory;
import org.junit.Test;

public class JsrPortletXmlUtilTest {

	private static PortletAppType descriptor() throws Exception {
		// Resolved against the working directory, so the test must run from the module root.
		URI uri = URI.createFileURI(new File("src/test/resources/jsr168/WEB-INF/portlet.xml").getAbsolutePath());
		EMF2DOMRendererFactory renderers = new EMF2DOMRendererFactory();
		// Loads the fixture without validating it.
		renderers.setValidating(false);
		PortletAppResourceImpl resource = (PortletAppResourceImpl) new PortletAppResourceFactory(renderers).createResource(uri);
		resource.load(null);
		// The root portlet application of the loaded resource.
		return (PortletAppType) resource.getPortletAppModel();
	}

	@Test
	public void portletsAndTheirLocalizedEntriesAreFoundByNameAndLanguage() throws Exception {
		PortletAppType app = descriptor();
		PortletType mail = JsrPortletXmlUtil.getPortlet(app, "Mail");
		assertEquals("sample.MailPortlet", JsrPortletXmlUtil.getPortletClass(mail));
		// no language: the entry without xml:lang; a language: exactly that one
		assertEquals("Mail", JsrPortletXmlUtil.getDisplayName(mail, null).getValue());
		assertEquals("Mail (en)", JsrPortletXmlUtil.getDisplayName(mail, "en").getValue());
		assertEquals("Liest Mail", JsrPortletXmlUtil.getDescription(mail, "de").getValue());
		// No French description exists, so null comes back.
		assertNull(JsrPortletXmlUtil.getDescription(mail, "fr"));
		// a portlet name with the wrong case is not found
		assertNull(JsrPortletXmlUtil.getPortlet(app, "mail"));
		// A null application gives null instead of an exception.
		assertNull(JsrPortletXmlUtil.getPortlet(null, "Mail"));
	}

	/**
	 * Fake file: exists reports whether text was given and getContents serves its bytes; every
	 * other call returns null.
	 */
	private static IFile properties(final String text) {
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if ("exists".equals(m.getName()))
					return Boolean.valueOf(text != null);
				if ("getContents".equals(m.getName()))
					return new ByteArrayInputStream(text.getBytes());
				return null;
			}
		});
	}

	@Test
	public void propertyFileHoldsAKeyOnlyWithThatValue() {
		IFile resource = properties("javax.portlet.title=Mail\njavax.portlet.short-title=Mail\n");
		assertTrue(PropertyFileUtil.containsKeyValuePair(resource, "javax.portlet.title", "Mail"));
		// Same key, with a value differing only in case, is no match.
		assertFalse(PropertyFileUtil.containsKeyValuePair(resource, "javax.portlet.title", "mail"));
		assertFalse(PropertyFileUtil.containsKeyValuePair(resource, "javax.portlet.keywords", "Mail"));
		// A file that does not exist holds no pairs.
		assertFalse(PropertyFileUtil.containsKeyValuePair(properties(null), "javax.portlet.title", "Mail"));
	}
}
