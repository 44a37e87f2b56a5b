package com.ibm.etools.qev.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.qev.model.impl.ITagEvent;

/**
 * Page edits shared by the Quick Edit dialogs.
 */
public class Utils {
	private static final String SCRIPT = "script"; //$NON-NLS-1$
	private static final String HEAD = "head"; //$NON-NLS-1$

	private Utils() {
	}

	/**
	 * Adds a JavaScript function definition to the page of a tag event: appended to the page's
	 * first inline JavaScript block (a SCRIPT element without src, of type/language JavaScript or
	 * none), or to a new <code>&lt;script type="text/javascript"&gt;</code> in HEAD (else under the
	 * root element) when the page has none.
	 */
	public static void addEventAsFunction(ITagEvent event, String function) {
		if (event == null || function == null)
			return;
		Node node = event.getNode();
		if (node == null)
			return;
		Document doc = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
		if (doc == null)
			return;
		Element script = findInlineScript(doc);
		if (script == null) {
			Element parent = findElement(doc, HEAD);
			if (parent == null)
				parent = doc.getDocumentElement();
			if (parent == null)
				return;
			script = doc.createElement(SCRIPT);
			script.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
			parent.appendChild(script);
		}
		script.appendChild(doc.createTextNode(function + "\n")); //$NON-NLS-1$
	}

	private static Element findInlineScript(Document doc) {
		NodeList scripts = doc.getElementsByTagName(SCRIPT);
		if (scripts.getLength() == 0)
			scripts = doc.getElementsByTagName(SCRIPT.toUpperCase());
		for (int i = 0; i < scripts.getLength(); i++) {
			Element e = (Element) scripts.item(i);
			if (e.getAttribute("src").length() > 0) //$NON-NLS-1$
				continue;
			String type = e.getAttribute("type").toLowerCase(); //$NON-NLS-1$
			String language = e.getAttribute("language").toLowerCase(); //$NON-NLS-1$
			if ((type.length() == 0 || type.indexOf("javascript") >= 0) //$NON-NLS-1$
					&& (language.length() == 0 || language.startsWith("javascript"))) //$NON-NLS-1$
				return e;
		}
		return null;
	}

	private static Element findElement(Document doc, String name) {
		NodeList list = doc.getElementsByTagName(name);
		if (list.getLength() == 0)
			list = doc.getElementsByTagName(name.toUpperCase());
		return list.getLength() > 0 ? (Element) list.item(0) : null;
	}
}
