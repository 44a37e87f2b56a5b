package com.ibm.etools.struts.jspeditor.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Which attributes view page shows a Struts tag: the tag library comes from the page's taglib
 * directive for the tag's prefix (or, without one, from the usual prefixes html, bean, logic and
 * nested), and the page is the one named Struts + library + tag + Page in
 * StrutsAttributesViewSpecification (e.g. html:button gives StrutsHTMLButtonPage).
 */
public class StrutsAttributesViewUtil {
	private static final String[][] LIBRARIES = {
		{ "html", "HTML" }, { "bean", "Bean" }, { "logic", "Logic" }, { "nested", "Nested" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/** The name (as HTMLPageDescriptor.getName gives it) of the node's page; null for any other node. */
	public static String findPage(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		String qname = node.getNodeName();
		int colon = qname.indexOf(':');
		if (colon <= 0)
			return null;
		String lib = library(taglibUri(node.getOwnerDocument(), qname.substring(0, colon)), qname.substring(0, colon));
		if (lib == null)
			return null;
		String className = "Struts" + lib + qname.substring(colon + 1) + "Page"; //$NON-NLS-1$ //$NON-NLS-2$
		return pageNames().get(className.toLowerCase());
	}

	private static Map<String, String> pageNames;

	/** Page class name (lower case) to page name, over the page descriptors the specification declares. */
	private static synchronized Map<String, String> pageNames() {
		if (pageNames == null) {
			pageNames = new HashMap<String, String>();
			for (Field f : StrutsAttributesViewSpecification.class.getFields())
				if (f.getType() == HTMLPageDescriptor.class && Modifier.isStatic(f.getModifiers()))
					try {
						HTMLPageDescriptor page = (HTMLPageDescriptor) f.get(null);
						pageNames.put(page.getClassName().toLowerCase(), page.getName());
					} catch (IllegalAccessException e) {
						// public fields: not reached
					}
		}
		return pageNames;
	}

	/** The uri of the page's taglib directive for the prefix; null without one. */
	private static String taglibUri(Document doc, String prefix) {
		if (doc == null)
			return null;
		NodeList directives = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		for (int i = 0; i < directives.getLength(); i++) {
			Element d = (Element) directives.item(i);
			if (prefix.equals(d.getAttribute("prefix"))) //$NON-NLS-1$
				return d.getAttribute("uri"); //$NON-NLS-1$
		}
		return null;
	}

	/** HTML, Bean, Logic or Nested for a Struts tag library uri (tags-html, struts-html.tld ...), else by prefix. */
	private static String library(String uri, String prefix) {
		for (int i = 0; i < LIBRARIES.length; i++) {
			String key = LIBRARIES[i][0];
			if (uri != null && uri.length() > 0) {
				if (uri.endsWith("tags-" + key) || uri.endsWith("tags-" + key + ".tld") || uri.endsWith("struts-" + key + ".tld")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					return LIBRARIES[i][1];
			} else if (key.equals(prefix))
				return LIBRARIES[i][1];
		}
		return null;
	}
}
