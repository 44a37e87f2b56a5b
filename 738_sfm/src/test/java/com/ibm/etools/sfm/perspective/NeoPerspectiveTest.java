/*
 * Passes createInitialLayout an IPageLayout proxy that records, in creation order, each folder id
 * and the views added to it. It then checks the folder names and the view ids in each folder.
 */
package com.ibm.etools.sfm.perspective;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.junit.Test;

/** The service flow perspective: the project view first in the top-left stack, outline and problems below. */
public class NeoPerspectiveTest {
	@Test
	public void laysOutTheServiceFlowViews() {
		// A LinkedHashMap keeps folders in the order createFolder was called, which the first
		// assertion compares.
		final Map<String, List<Object>> folders = new LinkedHashMap<String, List<Object>>();
		IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IPageLayout.class }, (p, m, a) -> {
					if (m.getName().equals("getEditorArea"))
						return IPageLayout.ID_EDITOR_AREA;
					if (m.getName().equals("createFolder")) {
						final List<Object> views = new ArrayList<Object>();
						folders.put((String) a[0], views);
						// Each folder gets its own IFolderLayout proxy that closes over that
						// folder's list, so addView calls land under the right id; every other
						// call on either proxy returns null.
						return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFolderLayout.class },
								(p2, m2, a2) -> {
									if (m2.getName().equals("addView"))
										views.add(a2[0]);
									return null;
								});
					}
					return null;
				});
		new NeoPerspective().createInitialLayout(layout);
		assertEquals(Arrays.asList("topLeft", "bottomLeft", "bottomRight"), new ArrayList<String>(folders.keySet()));
		assertEquals(Arrays.asList("com.ibm.etools.sfm.views.NeoView", IPageLayout.ID_RES_NAV), folders.get("topLeft"));
		assertEquals(Arrays.asList(IPageLayout.ID_OUTLINE), folders.get("bottomLeft"));
		assertEquals(Arrays.asList(IPageLayout.ID_PROP_SHEET, IPageLayout.ID_TASK_LIST, IPageLayout.ID_PROBLEM_VIEW),
				folders.get("bottomRight"));
	}
}
