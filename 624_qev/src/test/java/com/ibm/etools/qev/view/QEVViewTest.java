/*
 * Builds the view inside a shell with proxy site, page and action bars. It then feeds the view a
 * proxy event list of two events, one of them scripted. The test checks that the table fills, that
 * the scripted event gets selected and that the content description names the page. The registry
 * from FilterDialogTest is loaded first.
 */
package com.ibm.etools.qev.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.Assume;
import org.junit.Test;

import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.IEventList;

/** The Quick Edit view lists the events of the page it is given and opens the first scripted one. */
public class QEVViewTest {

	/**
	 * hashCode and equals follow object identity, so each proxy equals only itself. Other methods
	 * go to the answer function by name, with false for unanswered boolean methods.
	 */
	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type, java.util.function.Function<String, Object> answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			if (m.getName().equals("hashCode"))
				return Integer.valueOf(System.identityHashCode(p));
			if (m.getName().equals("equals"))
				return Boolean.valueOf(p == a[0]);
			Object o = answer.apply(m.getName());
			return o == null && m.getReturnType() == boolean.class ? Boolean.FALSE : o;
		});
	}

	/**
	 * getID and getDisplayName both return the id, and the language is always javascript.
	 */
	private static IEvent event(String id, boolean scripted) {
		return proxy(IEvent.class, n -> n.equals("getID") || n.equals("getDisplayName") ? id
				: n.equals("isScripted") ? Boolean.valueOf(scripted) : n.equals("getLanguage") ? "javascript" : null);
	}

	@Test
	public void listsTheEventsAndOpensTheScriptedOne() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Display display = Display.getDefault();
		FilterDialogTest.registry();
		final MenuManager menu = new MenuManager();
		// A page that answers nothing: null, or false for boolean calls.
		final IWorkbenchPage page = proxy(IWorkbenchPage.class, n -> null);
		final IActionBars bars = proxy(IActionBars.class, n -> n.equals("getMenuManager") ? menu : null);
		IViewSite site = proxy(IViewSite.class, n -> n.equals("getPage") ? page : n.equals("getActionBars") ? bars : null);
		final IEvent click = event("onclick", false), over = event("onmouseover", true);
		// getEvents builds a new iterator on each call, so the view can walk the events more than
		// once.
		IEventList list = proxy(IEventList.class, n -> n.equals("getName") ? "index.html"
				: n.equals("getEvents") ? Arrays.asList(click, over).iterator() : null);

		Shell shell = new Shell(display);
		QEVView view = new QEVView();
		try {
			view.init(site);
			view.createPartControl(shell);
			// The table stays empty until an event list arrives.
			assertEquals(0, view.getEventTableViewer().getTable().getItemCount());
			assertTrue(menu.getItems().length > 0); // filter, insert, edit, break apart, delete
			view.eventModelChanged(list);
			assertEquals(2, view.getEventTableViewer().getTable().getItemCount());
			// over is the scripted event, so it is selected even though click comes first in the
			// list.
			assertSame(over, ((IStructuredSelection) view.getEventTableViewer().getSelection()).getFirstElement());
			// The description begins with the view title, followed by the list's name in brackets.
			assertTrue(view.getContentDescription(), view.getContentDescription().startsWith("Quick Edit [index.html]"));
		} finally {
			shell.dispose();
		}
	}
}
