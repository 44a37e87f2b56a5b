/*
 * Tests the project navigator's content provider, its comparator and the form-property node on
 * nodes built by hand, with no Struts model behind them. A node's children come from a
 * dynamic-proxy children provider, so the first getChildren call returns a single loading
 * placeholder while a background job fills the node. The test polls until that job is done before
 * it reads the real children. Forward links are proxies that compare by identity. Form property
 * definitions are built directly to check the read/write permission, the label text and the
 * default open action.
 */
package com.ibm.etools.struts.projnavigator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanCategoryNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavForwardNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanPropertyFieldNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanPropertyFieldNode.BeanReadWritePermission;
import com.ibm.etools.struts.projnavigator.providers.FormPropertyDefinition;
import com.ibm.etools.struts.treeviewer.OpenToStrutsConfigPartAction;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;

/**
 * The navigator loads a node's children in a background job: the first request shows a loading
 * placeholder, and once the job has run the real children come back; other elements get none. The
 * comparator orders children of a category by their text.
 */
public class StrutsProjNavContentProviderTest {

	/**
	 * The children the proxy provider hands back; once loading is done, the content provider must
	 * return an array equal to this one.
	 */
	private static final Object[] KIDS = { "a", "b" };

	private static StrutsProjNavNode node() {
		// Every proxy method other than getChildren answers Boolean.TRUE, so any yes/no question
		// the loading job asks the provider is answered yes.
		final IStrutsProjNavChildrenProvider provider = (IStrutsProjNavChildrenProvider) Proxy.newProxyInstance(
				IStrutsProjNavChildrenProvider.class.getClassLoader(), new Class<?>[] { IStrutsProjNavChildrenProvider.class },
				(p, m, a) -> m.getName().equals("getChildren") ? KIDS : Boolean.TRUE);
		// Overrides text, child type and provider, so the node needs no real Struts element behind
		// it.
		return new StrutsProjNavNode("element", null, "") {
			public String getText() { return "node"; }
			public Class getChildrenType() { return Object.class; }
			public IStrutsProjNavChildrenProvider getProvider() { return provider; }
		};
	}

	@Test
	public void childrenAreLoadedBehindAPlaceholder() throws Exception {
		StrutsProjNavContentProvider contentProvider = new StrutsProjNavContentProvider();
		StrutsProjNavNode node = node();
		Object[] first = contentProvider.getChildren(node);
		assertEquals(1, first.length);
		assertTrue(first[0] instanceof StrutsModelLoadingNode);
		// Waits in two phases, each capped at 100 × 50 ms = 5 s: first until the job has stored
		// children on the node, then until the node is no longer marked as loading. Without this
		// wait the assertions below would race the job.
		for (int i = 0; i < 100 && node.getChildren(false) == null; i++)
			Thread.sleep(50);
		for (int i = 0; i < 100 && StrutsModelLoadingNode.isBeingLoaded(node); i++)
			Thread.sleep(50);
		assertFalse(StrutsModelLoadingNode.isBeingLoaded(node));
		assertArrayEquals(KIDS, contentProvider.getChildren(node));
		assertTrue(contentProvider.hasChildren(node));
		// An object that is not a navigator node gives an empty array, not null; getElements
		// likewise gives none for a node.
		assertEquals(0, contentProvider.getChildren("not a node").length);
		assertEquals(0, contentProvider.getElements(node).length);
	}

	private static ILink forward(String name) {
		// A proxy link that answers getName with the given name and bases hashCode and equals on
		// identity, so it can sit in hash-based collections; every other method returns null.
		return (ILink) Proxy.newProxyInstance(ILink.class.getClassLoader(), new Class<?>[] { ILink.class },
				(p, m, a) -> m.getName().equals("getName") ? name : m.getName().equals("hashCode") ? System.identityHashCode(p)
						: m.getName().equals("equals") ? p == a[0] : null);
	}

	@Test
	public void categoryChildrenSortByText() {
		StrutsProjNavFormBeanCategoryNode category = new StrutsProjNavFormBeanCategoryNode("", null, "");
		StrutsProjNavComparator comparator = new StrutsProjNavComparator();
		StrutsProjNavForwardNode b = new StrutsProjNavForwardNode(forward("beta"), category, "");
		StrutsProjNavForwardNode a = new StrutsProjNavForwardNode(forward("alpha"), category, "");
		// Built with a null parent, so it belongs to no category and the comparator leaves its
		// order alone.
		StrutsProjNavForwardNode unnamed = new StrutsProjNavForwardNode(forward(""), null, "");
		assertTrue(comparator.compare(a, b) < 0);
		assertTrue(comparator.compare(b, a) > 0);
		// outside a category the order is left alone
		assertEquals(0, comparator.compare(unnamed, a));
	}

	@Test
	public void formPropertyNodeReadsAccessorsAndDyna() {
		FormPropertyDefinition readOnly = new FormPropertyDefinition("user", "a.LoginForm", "java.lang.String", true, false, false, null);
		StrutsProjNavFormBeanPropertyFieldNode node = new StrutsProjNavFormBeanPropertyFieldNode(readOnly, null, "");
		assertEquals(BeanReadWritePermission.READ_ONLY, node.getBeanReadWritePermission());
		assertEquals("user (java.lang.String)", node.getText());
		// An empty name, three true flags and a link: the node is expected to report READ_WRITE,
		// to open through OpenToStrutsConfigPartAction and to show "(no name)" as its label.
		FormPropertyDefinition dyna = new FormPropertyDefinition("", "int", null, true, true, true, forward("p"));
		StrutsProjNavFormBeanPropertyFieldNode dynaNode = new StrutsProjNavFormBeanPropertyFieldNode(dyna, null, "");
		assertEquals(BeanReadWritePermission.READ_WRITE, dynaNode.getBeanReadWritePermission());
		assertTrue(dynaNode.getDefaultOpenAction() instanceof OpenToStrutsConfigPartAction);
		assertEquals("(no name)", dynaNode.getText());
	}
}
