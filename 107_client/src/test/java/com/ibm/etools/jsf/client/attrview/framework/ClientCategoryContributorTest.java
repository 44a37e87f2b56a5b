/*
 * Checks that ClientCategoryContributor.getPagesFor returns an empty array in four cases: an h:
 * tag, an odc: tag that no folder describes, a two-node selection even when one node is odc:tree,
 * and an empty selection. Editor contexts are dynamic proxies whose selection holds a fixed node
 * list.
 */
package com.ibm.etools.jsf.client.attrview.framework;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** The client contributor answers pages only for one selected odc:/r: tag that has a folder. */
public class ClientCategoryContributorTest {

	/**
	 * Builds a provider whose getSelection returns a NodeSelection proxy, whose getNodeList in
	 * turn returns the given nodes; every other method of either proxy returns null.
	 */
	private static AVEditorContextProvider editorSelecting(final Node... nodes) {
		final NodeList list = new NodeList() {
			public Node item(int i) { return nodes[i]; }
			public int getLength() { return nodes.length; }
		};
		final Object sel = Proxy.newProxyInstance(NodeSelection.class.getClassLoader(), new Class[] { NodeSelection.class },
				(p, m, a) -> m.getName().equals("getNodeList") ? list : null);
		return (AVEditorContextProvider) Proxy.newProxyInstance(AVEditorContextProvider.class.getClassLoader(),
				new Class[] { AVEditorContextProvider.class }, (p, m, a) -> m.getName().equals("getSelection") ? sel : null);
	}

	@Test
	public void noPagesOutsideTheClientTags() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		ClientCategoryContributor c = new ClientCategoryContributor();
		Node jsf = doc.createElementNS("http://java.sun.com/jsf/html", "h:inputText");
		Node unknown = doc.createElementNS("http://www.ibm.com/jsf/BrowserFramework", "odc:noSuchTag");
		Node tree = doc.createElementNS("http://www.ibm.com/jsf/BrowserFramework", "odc:tree");
		assertEquals(0, c.getPagesFor(null, null, editorSelecting(jsf)).length);
		assertEquals(0, c.getPagesFor(null, null, editorSelecting(unknown)).length);
		// odc:tree alone would have a folder, but with two nodes selected no pages are given, so
		// only a single selection counts.
		assertEquals(0, c.getPagesFor(null, null, editorSelecting(tree, jsf)).length);
		// An empty selection list gives a zero-length array rather than null.
		assertEquals(0, c.getPagesFor(null, null, editorSelecting()).length);
	}
}
