/*
 * Provides two static helpers for client-side events. normalizeScript collapses every run of
 * whitespace in a script to a single space. setQEVFocus makes the events view reload the events
 * for a DOM element: it marks the element's events adapter for refresh, then passes a selection
 * event for that element straight to the view's model provider.
 */
package com.ibm.etools.jsf.client.events;

import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.EventModelProvider;
import com.ibm.etools.qev.view.QEVView;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

public class ODCEventUtil {

	public static String normalizeScript(String script) {
		if (script == null || script.length() == 0) {
			return script;
		}
		// The tokens are rejoined with single spaces, and leading and trailing whitespace is
		// dropped, so "a\n\t b " becomes "a b". A script made only of whitespace makes the first
		// nextToken throw; that is logged and an empty string is returned.
		StringTokenizer tk = new StringTokenizer(script, " \t\r\n");
		StringBuffer buf = new StringBuffer();
		try {
			buf.append(tk.nextToken());
			while (tk.hasMoreTokens()) {
				buf.append(' ').append(tk.nextToken());
			}
		} catch (NoSuchElementException e) {
			Debug.log(2, "ODCEventUtil.normalizeScript(): " + e.getMessage());
		}
		return buf.toString();
	}

	public static void setQEVFocus(Element element) {
		QEVView qev = QEVView.getViewInstance();
		if (qev == null || element == null) {
			return;
		}
		if (!(element instanceof IDOMElement)) {
			return;
		}
		EventsNodeAdapter adapter = (EventsNodeAdapter) ((IDOMNode) element)
				.getAdapterFor(EventsNodeAdapter.class);
		if (adapter != null) {
			// This flag makes the provider rebuild the element's events when it handles the
			// selection below, instead of reusing cached ones.
			adapter.setRequiresRefresh(true);
		}
		SelectionChangedEvent changeEvent = new SelectionChangedEvent(qev
				.getViewSite().getSelectionProvider(),
				new StructuredSelection(element));
		EventModelProvider modelProvider = (EventModelProvider) qev
				.getModelProvider();
		modelProvider.selectionChanged(changeEvent);
	}

}
