/*
 * Tests the Dojo widget visualizer and its enablers. The first test builds a form div with two
 * children and checks that the provider hands out an ImageVisualizer that shows the children. The
 * second test ties a child enabler to a root enabler and checks that listeners hear each real
 * change once and stop after dispose.
 */
package com.ibm.etools.webtools.ajax.dojo.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;
import com.ibm.etools.webedit.vct.Context;

/** The Dojo widget visualizer and its enablers. */
public class DojoVisualizerTest {

	@Test
	public void formWithChildrenShowsItsChildrenNotTheIcon() throws Exception {
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element form = d.createElement("div");
		form.setAttribute("dojoType", "dijit.form.Form");
		d.appendChild(form);
		Element a = d.createElement("input"), b = d.createElement("button");
		form.appendChild(a);
		form.appendChild(b);
		// The context wraps the form element, and doStart fills its visual list.
		Context c = new Context(form, null);
		assertTrue(new DojoVisualizerProvider().getVisualizer("dojo") instanceof ImageVisualizer);
		// doStart returns 1 and puts the form's two children, in document order, into the visual
		// list in place of an icon.
		assertEquals(1, new ImageVisualizer().doStart(c));
		assertEquals(2, c.getVisual().size());
		assertSame(a, c.getVisual().get(0));
		// A null key gets no visualizer.
		assertNull(new DojoVisualizerProvider().getVisualizer(null));
	}

	@Test
	public void enablersSharingAManagerHearEachChangeOnce() {
		// An anonymous PlatformObject is the adaptable passed to both enablers.
		IAdaptable any = new org.eclipse.core.runtime.PlatformObject() {};
		final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		DojoVisualizerEnabler root = new DojoVisualizerEnabler(any);
		// With an adaptable, acquire gives a child enabler that reports the root's changes; with a
		// null adaptable it returns null.
		IVisualizerEnabler child = root.acquire(null, any);
		child.addEnablementChangedListener(events::add);
		assertNull(root.acquire(null, null));
		root.setEnabled(true);
		// Setting the same value again fires nothing, so only one event is recorded. Its old
		// value, FALSE, shows enablement starts off.
		root.setEnabled(true);
		assertEquals(1, events.size());
		assertEquals(Boolean.FALSE, events.get(0).getOldValue());
		// After dispose the child no longer hears changes, so disabling adds no event.
		child.dispose();
		root.setEnabled(false);
		assertEquals(1, events.size());
	}
}
