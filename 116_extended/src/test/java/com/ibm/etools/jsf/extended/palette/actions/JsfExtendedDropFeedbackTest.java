/*
 * Tests where the formItem drop feedback places a drop, using dynamic proxies in place of a
 * running editor. A viewer proxy hands out one shared registry map. part creates a proxy edit part
 * for a DOM node, appends it to its parent's children and registers it under that node, so the
 * code under test can go from a node to its part and back. drop wraps a range collapsed at the
 * given node in an editor proxy and asks the contributor's feedback for its drop target.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.ui.IEditorPart;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;

/** Dropping a formItem: a drop inside a panelFormBox goes into its first formItem, or to the box's start. */
public class JsfExtendedDropFeedbackTest {
	private static final String HX = "http://www.ibm.com/jsf/html_extended";
	/**
	 * Maps each DOM node to its proxy part; part fills it, and the viewer proxy returns it from
	 * getEditPartRegistry.
	 */
	private final Map registry = new HashMap();
	/**
	 * The viewer proxy answers only getEditPartRegistry, and every other call gets null, which
	 * throws on unboxing if the method returns a primitive.
	 */
	private final EditPartViewer viewer = (EditPartViewer) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { EditPartViewer.class }, (p, m, a) -> "getEditPartRegistry".equals(m.getName()) ? registry : null);

	/**
	 * The part proxy answers getNode, getParent, getChildren and getViewer from the values it
	 * captured, and gives null for every other method.
	 */
	private NodeEditPart part(Node node, NodeEditPart parent) {
		List children = new ArrayList();
		InvocationHandler h = (p, m, a) -> {
			switch (m.getName()) {
			case "getNode": return node;
			case "getParent": return parent;
			case "getChildren": return children;
			case "getViewer": return viewer;
			// Identity-based hashCode and equals let a proxy work in lists and maps; returning
			// null from either one would throw on unboxing.
			case "hashCode": return System.identityHashCode(p);
			case "equals": return p == a[0];
			default: return null;
			}
		};
		NodeEditPart part = (NodeEditPart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { NodeEditPart.class }, h);
		// Adds to the list that the parent proxy returns from getChildren, which is the same
		// mutable list each time, so the child becomes visible to the parent.
		if (parent != null)
			parent.getChildren().add(part);
		// Registration happens at creation, so parts are built parent first and each call receives
		// its parent's part.
		registry.put(node, part);
		return part;
	}

	/**
	 * The editor proxy answers only getVisualRange, with a range collapsed to offset 0 of the
	 * given node as the caret position; every other call gets null.
	 */
	private DropTargetObject drop(Node at) {
		IEditorPart editor = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IEditorPart.class, IExtendedVisualEditor.class }, (p, m, a) -> {
					if (!"getVisualRange".equals(m.getName()))
						return null;
					Range r = ((org.w3c.dom.ranges.DocumentRange) at.getOwnerDocument()).createRange();
					r.setStart(at, 0);
					r.collapse(true);
					return r;
				});
		// The FORMITEM id gives feedback that is cast to JsfExtendedDropFeedback, and
		// getDropTargetObject is called with null as its first argument.
		Object feedback = new JsfExtendedDropFeedbackContributor().getFeedback(JsfExtendedDropFeedback.FORMITEM);
		return ((JsfExtendedDropFeedback) feedback).getDropTargetObject(null, editor, viewer);
	}

	@Test
	public void formItemTargets() throws Exception {
		// An id other than FORMITEM gets no feedback at all.
		assertNull(new JsfExtendedDropFeedbackContributor().getFeedback("HTML.Standard.Table"));
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("jsp:root");
		// Declares the extended prefix on the root through the XMLNS namespace URI.
		root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:hx", HX);
		Element box = doc.createElementNS(HX, "hx:panelFormBox");
		Element item = doc.createElementNS(HX, "hx:formItem");
		Element span = doc.createElement("SPAN");
		// appendChild returns the node it appends, so this one chain builds document, root, box,
		// item and span.
		doc.appendChild(root).appendChild(box).appendChild(item).appendChild(span);
		NodeEditPart docPart = part(doc, null);
		NodeEditPart boxPart = part(box, part(root, docPart));
		part(span, part(item, boxPart));

		// a drop in the box goes to the start of its first formItem's content, as a caret (type 1)
		DropTargetObject target = drop(box);
		// The start container is the span, the formItem's first child, not the formItem itself.
		assertSame(span, target.getRange().getStartContainer());
		assertEquals(1, target.getTargetType());

		// a box without formItem: the drop goes to the box's start
		box.removeChild(item);
		target = drop(box);
		assertSame(box, target.getRange().getStartContainer());
		assertEquals(0, target.getTargetType());

		// outside any box: no target range
		assertTrue(drop(root).getRange() == null);
	}
}
