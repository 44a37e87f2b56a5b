/*
 * Runs StrutsBeanWriteTagVisualizer on a document holding one bean:write element and reads the
 * text node it draws. With default preferences the text is name.property. Turning the
 * bean_write_name_display preference off leaves only the property. When the page scope holds an
 * iterate structure whose loop element is the name, the name is replaced by the collection
 * followed by [].
 */
package com.ibm.etools.struts.jspeditor.vct.beantags;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.struts.jspeditor.vct.HeadlessStrutsPlugin;
import com.ibm.etools.struts.jspeditor.vct.IterateStructure;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.webedit.vct.Context;

/** bean:write is drawn as name.property, the loop element standing for the name inside an iterate. */
public class StrutsBeanWriteTagVisualizerTest {

	/**
	 * A new document for each call keeps every tag's context apart.
	 */
	private static Context write(String name, String property) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElement("bean:write");
		tag.setAttribute("name", name);
		tag.setAttribute("property", property);
		doc.appendChild(tag);
		return new Context(tag, null);
	}

	/**
	 * The return code of doStart is not checked; the first visual node is taken as the drawn text.
	 */
	private static String drawn(Context cxt) {
		new StrutsBeanWriteTagVisualizer().doStart(cxt);
		return ((Node) cxt.getVisual().get(0)).getNodeValue();
	}

	@Test
	public void writesNameDotProperty() throws Exception {
		// Made before drawing so the visualizer reads preferences from the in-memory store, which
		// the test then changes directly.
		HeadlessStrutsPlugin plugin = new HeadlessStrutsPlugin();
		assertEquals("user.id", drawn(write("user", "id")));
		plugin.store.setValue("bean_write_name_display", false);
		assertEquals("id", drawn(write("user", "id")));
	}

	@Test
	public void theLoopElementOfAnIterateShowsAsItsCollection() throws Exception {
		new HeadlessStrutsPlugin();
		Context cxt = write("u", "id");
		// Stores loop element u over collection users under ITERATEKEY, so write(u, id) draws
		// users[].id.
		StrutsVisualizerUtil.getPageScopeVariable(cxt, StrutsVisualizerUtil.ITERATEKEY, new IterateStructure("u", "users"));
		assertEquals("users[].id", drawn(cxt));
	}
}
