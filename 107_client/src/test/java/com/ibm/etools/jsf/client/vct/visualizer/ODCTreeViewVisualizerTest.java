package com.ibm.etools.jsf.client.vct.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import javax.xml.parsers.DocumentBuilderFactory;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.client.ClientPlugin;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** The tree client component's design visual: a tree bound to no data shows the placeholder table at the tag's width. */
public class ODCTreeViewVisualizerTest {

	/** The placeholder's icon comes from the plug-in's bundle: give it one outside the platform (entries = files of this module). */
	@BeforeClass
	public static void startClientPlugin() throws Exception {
		if (ClientPlugin.getDefault() != null && ClientPlugin.getDefault().getBundle() != null)
			return;
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(ODCTreeViewVisualizerTest.class.getClassLoader(), new Class[] { Bundle.class },
				(p, m, a) -> m.getName().equals("getSymbolicName") ? "com.ibm.etools.jsf.client"
						: m.getName().equals("getEntry") ? new File((String) a[0]).toURI().toURL()
						: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		BundleContext context = (BundleContext) Proxy.newProxyInstance(ODCTreeViewVisualizerTest.class.getClassLoader(), new Class[] { BundleContext.class },
				(p, m, a) -> m.getName().equals("getBundle") ? bundle : null);
		new ClientPlugin().start(context);
	}

	@Test
	public void unboundTreeShowsPlaceholderAtTagWidth() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tree = doc.createElement("odc:tree");
		tree.setAttribute("width", "120");
		doc.appendChild(tree);
		Context context = new Context(tree, "/p.jsp");
		context.setAttribute("ClientName", "RichPageEditor");
		assertSame(VisualizerReturnCode.OK, new ODCTreeViewVisualizer().doStart(context));
		Element table = (Element) context.getVisual().get(0);
		assertEquals("TABLE", table.getTagName());
		assertEquals("defaultNode", table.getAttribute("id")); // no adapter: not bound to data
		assertEquals("120", table.getAttribute("width"));
		Element img = (Element) table.getElementsByTagName("IMG").item(0);
		assertTrue(img.getAttribute("src"), img.getAttribute("src").endsWith("icons/obj24/treeview_pal.gif"));
	}

	/** A tree node attribute renders only through its tree's data adapter: with none bound, nothing is drawn. */
	@Test
	public void treeNodeAttrOfUnboundTreeDrawsNothing() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tree = doc.createElement("odc:tree");
		Element attr = doc.createElement("odc:treeNodeAttr");
		tree.appendChild(attr);
		doc.appendChild(tree);
		Context context = new Context(attr, "/p.jsp");
		context.setAttribute("ClientName", "RichPageEditor");
		assertSame(VisualizerReturnCode.OK, new TreeNodeAttrVisualizer().doStart(context));
		assertTrue(context.getVisual() == null || context.getVisual().isEmpty());
	}
}
