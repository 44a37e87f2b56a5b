/*
 * Chains proxies from an extended editor through its part, site and window to a page. The page's
 * showView records the view id and then throws PartInitException. The test checks that the Quick
 * Edit action asks for its view by id and returns normally.
 */
package com.ibm.etools.qev.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.junit.Test;

/** The editors' "Quick Edit" action asks the editor's page for the Quick Edit view. */
public class EventViewActionTest {

	/**
	 * Each proxy hands method names to its answer function. showView is handled apart: it reports
	 * its first argument as "showView:" plus the id, then throws. Boolean methods left unanswered
	 * give false, since null cannot be unboxed.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, java.util.function.Function<String, Object> answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			if (m.getName().equals("showView")) {
				answer.apply("showView:" + a[0]);
				// the harmless mistake: the view is not there
				throw new PartInitException("no such view");
			}
			Object o = answer.apply(m.getName());
			if (o == null && m.getReturnType() == boolean.class)
				return Boolean.FALSE;
			return o;
		});
	}

	@Test
	public void asksForTheQuickEditViewAndSurvivesItsAbsence() {
		final List<String> asked = new ArrayList<String>();
		final IWorkbenchPage page = proxy(IWorkbenchPage.class, n -> {
			// 9 is the length of "showView:", so only the view id is kept.
			if (n.startsWith("showView:"))
				asked.add(n.substring(9));
			return null;
		});
		final IWorkbenchWindow window = proxy(IWorkbenchWindow.class, n -> n.equals("getActivePage") ? page : null);
		final IEditorSite site = proxy(IEditorSite.class, n -> n.equals("getWorkbenchWindow") ? window : null);
		// Both getSite and getEditorSite lead to the same site, whichever one the action calls.
		final IEditorPart part = proxy(IEditorPart.class, n -> n.equals("getSite") || n.equals("getEditorSite") ? site : null);
		IExtendedSimpleEditor editor = proxy(IExtendedSimpleEditor.class, n -> n.equals("getEditorPart") ? part : null);

		EventViewAction action = new EventViewAction();
		assertTrue(action.isVisible());
		action.setActiveExtendedEditor(editor);
		action.run(); // the PartInitException is caught by the action
		// The first request must name the Quick Edit view's id.
		assertEquals("com.ibm.etools.qev.view.QEVView", asked.get(0));
	}
}
