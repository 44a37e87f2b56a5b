package com.ibm.etools.jsf.client.vct.command;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** The client components' drop rules: only the panel containers take dropped children, every client tag needs a form,
 *  and a target other than a tabbed panel keeps the default placement. */
public class ODCDropRulesCustomizerTest {

	@Test
	public void onlyPanelContainersAcceptDroppedChildren() throws Exception {
		ODCDropRulesCustomizer rules = new ODCDropRulesCustomizer();
		assertTrue(rules.isAllowedAsChild("tabbedPanel", "http://java.sun.com/jsf/html", "commandButton"));
		assertTrue(rules.isAllowedAsChild("bfPanel", "any", "anything"));
		assertTrue(rules.isAllowedAsChild("buttonPanel", null, null));
		assertFalse(rules.isAllowedAsChild("tree", "http://java.sun.com/jsf/html", "commandButton"));
		assertFalse(rules.isAllowedAsChild("graphDraw", "http://www.ibm.com/jsf/BrowserFramework", "bfPanel"));
		assertFalse(rules.isAllowedAsChild("TabbedPanel", "any", "anything")); // names are case-sensitive
		assertTrue(rules.requiresForm("tree"));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		assertNull(rules.getCommandForTargetNode(null, null, "http://java.sun.com/jsf/html", "commandButton"));
		assertNull(rules.getCommandForTargetNode(null, doc.createElement("odc:tree"), "http://java.sun.com/jsf/html", "commandButton"));
	}
}
