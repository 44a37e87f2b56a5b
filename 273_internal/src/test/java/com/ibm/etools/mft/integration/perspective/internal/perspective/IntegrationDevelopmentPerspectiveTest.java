package com.ibm.etools.mft.integration.perspective.internal.perspective;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewLayout;
import org.junit.Test;

/** The perspective hides the editor area, pins the breadcrumb and workspace views and places the rest. */
public class IntegrationDevelopmentPerspectiveTest {

	@Test
	public void layoutHidesEditorAndPlacesViews() {
		final List<String> calls = new ArrayList<String>();
		final IViewLayout viewLayout = (IViewLayout) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IViewLayout.class }, (p, m, a) -> {
					calls.add("view." + m.getName() + (a == null ? "" : "(" + a[0] + ")"));
					return null;
				});
		IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IPageLayout.class }, (p, m, a) -> {
					if (m.getName().equals("getEditorArea")) return IPageLayout.ID_EDITOR_AREA;
					if (m.getName().equals("getViewLayout")) return viewLayout;
					if (m.getName().equals("createFolder") || m.getName().equals("createPlaceholderFolder"))
						return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { m.getReturnType() },
								(fp, fm, fa) -> { calls.add("folder." + fm.getName() + "(" + fa[0] + ")"); return null; });
					calls.add(m.getName() + (a == null ? "" : "(" + a[0] + ")"));
					return null;
				});

		new IntegrationDevelopmentPerspective().createInitialLayout(layout);

		assertTrue(calls.contains("setEditorAreaVisible(false)"));
		assertEquals("addStandaloneView(com.ibm.etools.mft.integration.perspective.internal.breadcrumbView)", calls.get(1));
		assertTrue(calls.contains("addStandaloneView(com.ibm.etools.mft.integration.perspective.views.workspaceView)"));
		assertTrue(calls.contains("addView(com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeView)"));
		assertTrue(calls.contains("addPlaceholder(com.ibm.etools.mft.integration.perspective.internal.toolboxView)"));
		assertTrue("breadcrumb and workspace views cannot be closed", calls.contains("view.setCloseable(false)"));
	}
}
