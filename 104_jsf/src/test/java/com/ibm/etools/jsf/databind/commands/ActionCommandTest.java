package com.ibm.etools.jsf.databind.commands;

import static org.junit.Assert.assertFalse;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** The action binding command binds only to JSF command components (UICommand), not to a plain tag. */
public class ActionCommandTest {
	@Test
	public void plainTagIsNoActionTarget() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		assertFalse(new ActionCommand().isValidTarget(doc.appendChild(doc.createElement("p"))));
	}
}
