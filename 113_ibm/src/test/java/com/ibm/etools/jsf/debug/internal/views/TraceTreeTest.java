/*
 * Tests three parts of the trace view with plain objects and no workbench. The first reads a
 * navigation message through the DOM helpers, the second follows the error overlay that an invalid
 * component passes upward, and the third checks which rows the changed-objects filter keeps. Each
 * test builds its own document or tree, so the tests share no state.
 */
package com.ibm.etools.jsf.debug.internal.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.ibm.etools.jsf.debug.internal.util.DOMUtil;
import com.ibm.etools.jsf.debug.internal.views.filter.ChangedObjectsFilter;
import com.ibm.etools.jsf.debug.internal.views.tree.ComponentTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeParent;
import com.ibm.etools.jsf.debug.internal.views.tree.ViewTreeObject;

/** The trace view's tree: reading a trace message, error marks and the changed-objects filter. */
public class TraceTreeTest {

	@Test
	public void readsTraceMessage() throws Exception {
		String msg = "<navigation><from-view>/a.jsp</from-view><to-view>/b.jsp</to-view><outcome>ok</outcome></navigation>";
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(msg.getBytes("UTF-8")));
		Node navigation = doc.getFirstChild();
		assertEquals("/b.jsp", DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(navigation, "to-view")));
		// An absent child element must read as null text rather than throwing.
		assertNull(DOMUtil.getNodeTextContent(DOMUtil.getChildNamed(navigation, "action")));
		// A null parent must give an empty list rather than an exception.
		assertEquals(0, DOMUtil.getChildrenNamed(null, "entry").size());
	}

	@Test
	public void invalidComponentMarksComponentAncestors() {
		TreeParent phase = new TreeParent("phase");
		ViewTreeObject view = new ViewTreeObject("/a.jsp");
		ComponentTreeObject form = new ComponentTreeObject("form1", "HtmlForm");
		ComponentTreeObject input = new ComponentTreeObject("in1", null);
		phase.addChild(view);
		view.addChild(form);
		form.addChild(input);
		// The deepest component is marked invalid, and its component ancestors, the form and the
		// view, must both show the error overlay. The plain TreeParent phase above them keeps
		// none.
		input.setInvalid();
		// The name joins the id and the type as "id [type]".
		assertEquals("form1 [HtmlForm]", form.getName());
		assertEquals("error_overlay", form.getOverlay());
		assertEquals("error_overlay", view.getOverlay());
		assertNull(phase.getOverlay());
	}

	@Test
	public void changedObjectsFilterKeepsPathToChanges() {
		TreeParent scope = new TreeParent("Request Scope");
		TreeParent bean = new TreeParent("bean = x");
		TreeObject field = new TreeObject("name = y");
		TreeObject same = new TreeObject("other = z");
		scope.addChild(bean);
		bean.addChild(field);
		scope.addChild(same);
		ChangedObjectsFilter filter = new ChangedObjectsFilter();
		// While every node under bean is NORMAL, the filter rejects bean.
		assertFalse(filter.select(null, scope, bean));
		// After one leaf two levels down changes, the scope and bean pass as the path to it, and
		// the unchanged sibling stays hidden.
		field.setState(TreeObject.TreeObjectState.CHANGED);
		assertTrue(filter.select(null, null, scope));
		assertTrue(filter.select(null, scope, bean));
		assertFalse(filter.select(null, scope, same));
	}
}
