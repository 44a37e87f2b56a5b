package com.ibm.etools.webpage.tiles.template.core.internal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webpage.template.validation.IPropertyResolverForContributor;

/** The page properties a template validation reads from the new web page wizard's data model. */
public class WebPageCreationDMPropertyContributorTest {

	/**
	 * Every call on the proxy goes to h, so any method the handler does not name returns null.
	 * Returning null for a primitive result throws NullPointerException, so these stubs fit only
	 * the calls the contributor makes here.
	 */
	private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
		return type.cast(Proxy.newProxyInstance(WebPageCreationDMPropertyContributorTest.class.getClassLoader(), new Class<?>[] { type }, h));
	}

	/**
	 * The model answers getID with id, and any method whose name ends in "Property" with props
	 * looked up by its first argument, so the map keys must be the exact names the contributor
	 * asks for. The resolver gives that model out only for getProperty("object").
	 */
	private static IPropertyResolverForContributor parent(String id, final Map<String, Object> props) {
		final IDataModel model = proxy(IDataModel.class, (p, m, a) -> "getID".equals(m.getName()) ? id
				: m.getName().endsWith("Property") ? props.get(a[0]) : null);
		return proxy(IPropertyResolverForContributor.class, (p, m, a) -> "getProperty".equals(m.getName()) && "object".equals(a[0]) ? model : null);
	}

	@Test
	public void newPageFileIsPrefixDotExtensionInTheProject() {
		// Captures the path the contributor passes to project.getFile, so the test can check how
		// the file name is built.
		final IPath[] asked = new IPath[1];
		// Only this file's identity matters; assertSame below checks that the contributor returns
		// this very object.
		final IFile file = proxy(IFile.class, (p, m, a) -> null);
		IProject project = proxy(IProject.class, (p, m, a) -> {
			if ("getFile".equals(m.getName())) { asked[0] = (IPath) a[0]; return file; }
			return null;
		});
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("IWebPageCreationDataModelProperties.PROJECT", project);
		props.put("IWebPageDataModelProperties.FILE_PREFIX", "index");
		props.put("IWebPageDataModelProperties.FILE_EXTENSION", "jsp");
		WebPageCreationDMPropertyContributor c = new WebPageCreationDMPropertyContributor();
		IPropertyResolverForContributor parent = parent("com.ibm.etools.webtools.webpage.core.WebPageCreationDataModelProvider", props);
		// Before init nothing is cached, so page.file does not count as a property yet.
		assertFalse(c.hasProperty("page.file", parent));
		assertTrue(c.init("page.file", parent));
		// Prefix "index", a dot and extension "jsp" give the path "index.jsp", asked of the
		// project.
		assertEquals("index.jsp", asked[0].toString());
		assertTrue(c.hasProperty("page.file", parent));
		// Only the name init was called with becomes available.
		assertFalse(c.hasProperty("page.title", parent));
		assertSame(file, c.getProperty("page.file", parent));
		c.clear();
		// After clear the value is gone and is not worked out again, so the result is null
		// although the data model still holds the same values.
		assertNull(c.getProperty("page.file", parent));
	}

	@Test
	public void otherDataModelsAreNotContributedTo() {
		// An unknown model ID makes init return false, even before any property is read.
		assertFalse(new WebPageCreationDMPropertyContributor().init("page.file", parent("other", new HashMap<String, Object>())));
	}
}
