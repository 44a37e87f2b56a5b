package com.ibm.etools.jsf.databind.commands.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.ibm.etools.jsf.databind.commands.ActionCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

/**
 * The action provider claims a binding only for a page action ("Action" data category): weakly (2) for a tag
 * that is no UICommand, not at all (0) for other data or no bean; what it builds is an action binding command.
 */
public class JsfActionCommandProviderTest {
	private static BindingContext contextFor(String category) throws Exception {
		PageDataModel m = new PageDataModel(null);
		BindingContextTest.Node bean = new BindingContextTest.Node(m, (PageDataNode) m.getRoot(), "pc", 0);
		bean.setCategory(category);
		return new BindingContext(CodeGenModelFactory.createCodeGenModel(new IPageDataNode[] { bean }, null, "JSF", true), "action", true);
	}

	@Test
	public void onlyActionDataIsClaimed() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Node tag = doc.appendChild(doc.createElement("p"));
		JsfActionCommandProvider p = new JsfActionCommandProvider();

		BindingContext action = contextFor("Action");
		assertEquals("Action", action.getBeanNode().getDataCategory());
		assertEquals(2, p.getBindingIntent(tag, action));
		assertEquals(0, p.getBindingIntent(tag, contextFor("Bean")));
		assertEquals(0, p.getBindingIntent(tag, new BindingContext(null, "action", true))); // no bean node
		assertTrue(p.determineBindingCommand(tag, action) instanceof ActionCommand);
	}
}
