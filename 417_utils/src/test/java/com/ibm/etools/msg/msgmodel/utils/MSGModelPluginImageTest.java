/*
 * Starts MSGModelPlugin against proxy OSGi objects and checks three things: an image name becomes
 * the URL of the matching gif under the bundle root, starting sets the shared instance, and an
 * absent gif raises MissingResourceException naming the key.
 */
package com.ibm.etools.msg.msgmodel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.MissingResourceException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * EMF asks the plug-in, as its ResourceLocator, for images by name: "name" maps to the bundle's
 * icons/name.gif. The bundle is a stand-in whose root is a temporary folder.
 */
public class MSGModelPluginImageTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	private MSGModelPlugin startedPlugin() throws Exception {
		final URL rootUrl = root.getRoot().toURI().toURL();
		// The bundle proxy answers only getEntry("/"), with the folder's URL, and every other call
		// returns null. The context proxy answers getBundle with that bundle, so start sees the
		// folder as the bundle root.
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Bundle.class },
				(p, m, a) -> m.getName().equals("getEntry") && "/".equals(a[0]) ? rootUrl : null);
		BundleContext context = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { BundleContext.class }, (p, m, a) -> m.getName().equals("getBundle") ? bundle : null);
		MSGModelPlugin plugin = new MSGModelPlugin();
		plugin.start(context);
		return plugin;
	}

	@Test
	public void imageNameResolvesToTheGifUnderIcons() throws Exception {
		// The gif must exist before the lookup; an empty file suffices because only its URL is
		// compared.
		new File(root.newFolder("icons"), "mset.gif").createNewFile();
		MSGModelPlugin plugin = startedPlugin();

		assertEquals(new File(root.getRoot(), "icons/mset.gif").toURI().toURL(), plugin.getImage("mset"));
		assertTrue(MSGModelPlugin.getPlugin() == plugin);
	}

	@Test
	public void missingImageIsReportedAsMissingResource() throws Exception {
		MSGModelPlugin plugin = startedPlugin();
		try {
			plugin.getImage("absent");
			fail("no icons/absent.gif");
		} catch (MissingResourceException e) {
			// The key is the bare name, not the icons path.
			assertEquals("absent", e.getKey());
			assertTrue(e.getMessage(), e.getMessage().contains("absent"));
		}
	}
}
