/*
 * Tests EARApplicationTypeCoreProvider's labels for utility jars and EARProviderUtil's facet
 * check, with no workspace. Archives and facet versions are java.lang.reflect.Proxy objects that
 * answer only the few methods the tests call and return null for every other method. A wrapper's
 * parent link is set by reflection before its label is asked for.
 */
package com.ibm.etools.iwd.ear.core.internal.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.internal.archive.ArchiveWrapper;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.junit.Test;

/**
 * The labels of the utility jars in the EAR import table, and which projects are of the EAR type.
 */
public class EARApplicationTypeCoreProviderTest {

	@Test
	public void webLibrariesAreLabelledWithTheirWebModule() {
		EARApplicationTypeCoreProvider provider = new EARApplicationTypeCoreProvider();
		ArchiveWrapper lib = new ArchiveWrapper(archive("WEB-INF/lib/util.jar", "util.jar"));
		setParent(lib, new ArchiveWrapper(archive("shop.war", "shop.war")));
		// The jar inside the web module is labelled with the parent's URI, a '#' and its own URI:
		// "shop.war" + "#" + "WEB-INF/lib/util.jar".
		assertEquals("shop.war#WEB-INF/lib/util.jar", provider.getUtilityLabel(lib));
		// With no parent set, the label is the archive's name "common.jar", not its URI
		// "lib/common.jar".
		assertEquals("common.jar", provider.getUtilityLabel(new ArchiveWrapper(archive("lib/common.jar", "common.jar"))));
	}

	/** Only the EAR facet makes a project one of this type; the mistake: a web project. */
	@Test
	public void onlyTheEarFacetApplies() {
		assertTrue(EARProviderUtil.isApplicableProjectFacet(Collections.singleton(facetVersion("jst.ear"))));
		assertFalse(EARProviderUtil.isApplicableProjectFacet(Collections.singleton(facetVersion("jst.web"))));
		// An empty facet set is also refused, so a project with no facets is not of the EAR type.
		assertFalse(EARProviderUtil.isApplicableProjectFacet(Collections.<IProjectFacetVersion> emptySet()));
	}

	private static Archive archive(final String uri, final String name) {
		return (Archive) Proxy.newProxyInstance(Archive.class.getClassLoader(), new Class<?>[] { Archive.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("getURI".equals(method.getName())) {
							return uri;
						}
						if ("getName".equals(method.getName())) {
							return name;
						}
						// hashCode and equals use identity because the null fallback below cannot
						// serve their primitive return types.
						if ("hashCode".equals(method.getName())) {
							return System.identityHashCode(proxy);
						}
						if ("equals".equals(method.getName())) {
							return proxy == args[0];
						}
						// Any other call gets null; for a method with a primitive return type, the
						// proxy then throws a NullPointerException.
						return null;
					}
				});
	}

	/** The archive model hands the wrapper its parent; here the test does. */
	private static void setParent(ArchiveWrapper child, ArchiveWrapper parent) {
		try {
			// The field is looked up by its declared name and opened with setAccessible; if
			// ArchiveWrapper has no such field, the test fails with an AssertionError.
			java.lang.reflect.Field field = ArchiveWrapper.class.getDeclaredField("parent");
			field.setAccessible(true);
			field.set(child, parent);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The version proxy answers only getProjectFacet, and the facet proxy answers only getId; both
	 * return null for any other call.
	 */
	private static IProjectFacetVersion facetVersion(final String facetId) {
		final IProjectFacet facet = (IProjectFacet) Proxy.newProxyInstance(IProjectFacet.class.getClassLoader(),
				new Class<?>[] { IProjectFacet.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getId".equals(method.getName()) ? facetId : null;
					}
				});
		return (IProjectFacetVersion) Proxy.newProxyInstance(IProjectFacetVersion.class.getClassLoader(),
				new Class<?>[] { IProjectFacetVersion.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getProjectFacet".equals(method.getName()) ? facet : null;
					}
				});
	}
}
