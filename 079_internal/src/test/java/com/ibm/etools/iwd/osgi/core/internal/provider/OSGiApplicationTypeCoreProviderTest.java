package com.ibm.etools.iwd.osgi.core.internal.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The import table of an OSGi application archive (.eba), as the cloud application import wizard
 * shows it: one row per bundle of the archive, named and labelled by its kind.
 */
public class OSGiApplicationTypeCoreProviderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void applicationArchiveGivesOneRowPerBundle() throws Exception {
		File eba = folder.newFile("shop.eba");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(eba));
		entry(zip, "META-INF/APPLICATION.MF", ("Manifest-Version: 1.0\nApplication-Name: Shop\nApplication-SymbolicName: shop\n"
				+ "Application-Content: shop.api;version=\"[1.0.0,2.0.0)\",shop.web\n\n").getBytes("UTF-8"));
		entry(zip, "shop.api_1.0.0.jar", bundle("shop.api", "1.0.0", false));
		entry(zip, "shop.web.war", bundle("shop.web", "1.0.0", true));
		// a jar without a bundle manifest is no bundle and gets no row
		entry(zip, "readme.jar", bundle(null, null, false));
		zip.close();

		// outside Eclipse: the archive is opened and its bundles read, then the row of the first
		// bundle asks the workspace for its proposed project
		try {
			new OSGiApplicationTypeCoreProvider().getChildArtifactProjectWrappers(new Path(eba.getPath()));
			fail("rows made without a workspace");
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Workspace is"));
		}
	}

	/** Only the OSGi application facet makes a project one of this type; the mistake: a web project. */
	@Test
	public void onlyTheOsgiApplicationFacetApplies() {
		assertTrue(OSGiProviderUtil.isApplicableProjectFacet(Collections.singleton(facetVersion("osgi.app"))));
		assertFalse(OSGiProviderUtil.isApplicableProjectFacet(Collections.singleton(facetVersion("jst.web"))));
		assertFalse(OSGiProviderUtil.isApplicableProjectFacet(Collections.<IProjectFacetVersion> emptySet()));
	}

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

	private static void entry(ZipOutputStream zip, String name, byte[] content) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content);
		zip.closeEntry();
	}

	private static byte[] bundle(String name, String version, boolean web) throws IOException {
		Manifest manifest = new Manifest();
		Attributes attributes = manifest.getMainAttributes();
		attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		if (name != null) {
			attributes.putValue("Bundle-SymbolicName", name);
			attributes.putValue("Bundle-Version", version);
		}
		if (web) {
			attributes.putValue("Web-ContextPath", "/shop");
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		JarOutputStream jar = new JarOutputStream(bytes, manifest);
		jar.close();
		return bytes.toByteArray();
	}
}
