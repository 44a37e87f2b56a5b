package com.ibm.etools.webedit.editor.internal.attrview.collector;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Collects the ids of the form controls (input, select, textarea, button) of a document, the
 * values a label's for attribute may name. One instance is shared; each collect replaces the ids.
 */
public class InputIDCollector {
	private static final String[] CONTROLS = {"input", "select", "textarea", "button"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static InputIDCollector instance;
	private String[] inputIDs = new String[0];

	public static synchronized InputIDCollector getInstance() {
		if (instance == null)
			instance = new InputIDCollector();
		return instance;
	}

	/** Collects from the document of the first node of nodes; no node gives no ids. */
	public void collect(NodeList nodes) {
		List ids = new ArrayList();
		Node node = (nodes != null && nodes.getLength() > 0) ? nodes.item(0) : null;
		Document doc = node == null ? null : (node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument());
		if (doc != null) {
			NodeList all = doc.getElementsByTagName("*"); //$NON-NLS-1$
			for (int i = 0; i < all.getLength(); i++) {
				Element e = (Element) all.item(i);
				if (!isControl(e.getNodeName()))
					continue;
				String id = e.getAttribute("id"); //$NON-NLS-1$
				if (id != null && id.length() > 0 && !ids.contains(id))
					ids.add(id);
			}
		}
		inputIDs = (String[]) ids.toArray(new String[ids.size()]);
	}

	public String[] getInputIDs() {
		return inputIDs;
	}

	private static boolean isControl(String name) {
		for (int i = 0; i < CONTROLS.length; i++) {
			if (CONTROLS[i].equalsIgnoreCase(name))
				return true;
		}
		return false;
	}
}
