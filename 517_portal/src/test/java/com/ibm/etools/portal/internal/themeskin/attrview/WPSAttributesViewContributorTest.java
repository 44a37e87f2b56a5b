/*
 * Drives the contributor against a proxy view that keeps its data in a plain map. Asking for
 * contents with a provider that answers null to everything gives null, yet leaves exactly one
 * manager stored in the view. Destroying the view removes that manager, and plugin.xml names the
 * contributor class.
 */
package com.ibm.etools.portal.internal.themeskin.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The registered contributor keeps one manager per view, offers nothing for a non-node selection, and drops the manager with the view. */
public class WPSAttributesViewContributorTest {

	@Test
	public void managerPerViewAndNoContentsWithoutNodes() throws Exception {
		final Map<Object, Object> data = new HashMap<>();
		// Calls other than getData, setData and removeData return null, so the contributor sees no
		// other view state.
		AttributesView view = (AttributesView) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { AttributesView.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getData": return data.get(a[0]);
					case "setData": data.put(a[0], a[1]); return null;
					case "removeData": data.remove(a[0]); return null;
					default: return null;
					}
				});
		// Each provider call returns null, so the contributor gets no selection or node to build
		// contents from.
		AVEditorContextProvider provider = (AVEditorContextProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { AVEditorContextProvider.class }, (p, m, a) -> null);
		WPSAttributesViewContributor contributor = new WPSAttributesViewContributor();
		assertNull(contributor.getContentsFor(view, provider));
		// The single entry is the manager that getContentsFor stored, under whatever key the
		// contributor chose.
		assertEquals(1, data.size());
		assertTrue(data.values().iterator().next() instanceof WPSAttributesViewManager);
		contributor.viewDestroyed(view);
		assertTrue(data.isEmpty());
		// plugin.xml is read relative to the working directory, so the test must run from the
		// plugin project root.
		String pluginXml = new String(Files.readAllBytes(Paths.get("plugin.xml")), "UTF-8");
		assertTrue(pluginXml.contains(WPSAttributesViewContributor.class.getName()));
	}
}
