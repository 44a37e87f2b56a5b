package com.ibm.etools.jsf.util;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/** Facelet composite components: .xhtml pages that declare the JSF composite namespace. */
public class JsfComponentUtil {
	public static final String COMPOSITE_NAMESPACE = "http://java.sun.com/jsf/composite"; //$NON-NLS-1$

	public static boolean isFaceletComposite(IFile file) {
		if (file == null || !file.exists() || !"xhtml".equalsIgnoreCase(file.getFileExtension())) //$NON-NLS-1$
			return false;
		try (InputStream in = file.getContents(true)) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return text.contains(COMPOSITE_NAMESPACE) && text.contains(":interface"); //$NON-NLS-1$
		} catch (Exception e) {
			return false;
		}
	}

	/** A Facelets page: an .xhtml file in a Facelets (JSF 2.0+ or Facelets facet) project. */
	public static boolean isFacelet(IFile file) {
		return file != null && "xhtml".equalsIgnoreCase(file.getFileExtension()) //$NON-NLS-1$
				&& JsfProjectUtil.isFaceletsProject(file.getProject());
	}

	private static boolean isJsfUri(String uri) {
		return uri != null && (uri.startsWith("http://java.sun.com/jsf/") || uri.startsWith("http://xmlns.jcp.org/jsf/") //$NON-NLS-1$ //$NON-NLS-2$
				|| uri.startsWith("http://www.ibm.com/jsf/")); //$NON-NLS-1$
	}

	/** The elements of a document in document order. */
	private static List<Node> elements(Document doc) {
		List<Node> list = new ArrayList<Node>();
		if (doc == null)
			return list;
		NodeIterator it = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
		for (Node n = it.nextNode(); n != null; n = it.nextNode())
			list.add(n);
		return list;
	}

	/** A tag of a JSF tag library: its prefix maps (xmlns: on it or an ancestor, or a JSP taglib directive) to a JSF URI. */
	public static boolean isJsfTag(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE || node.getNodeName().indexOf(':') < 0)
			return false;
		String prefix = node.getNodeName().substring(0, node.getNodeName().indexOf(':'));
		String uri = node.getNamespaceURI();
		for (Node n = node; uri == null && n instanceof Element; n = n.getParentNode())
			if (((Element) n).hasAttribute("xmlns:" + prefix)) //$NON-NLS-1$
				uri = ((Element) n).getAttribute("xmlns:" + prefix); //$NON-NLS-1$
		if (uri == null && node.getOwnerDocument() != null) {
			NodeList directives = node.getOwnerDocument().getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
			for (int i = 0; uri == null && i < directives.getLength(); i++)
				if (prefix.equals(((Element) directives.item(i)).getAttribute("prefix"))) //$NON-NLS-1$
					uri = ((Element) directives.item(i)).getAttribute("uri"); //$NON-NLS-1$
		}
		return isJsfUri(uri);
	}

	/** A JSF page: it declares a JSF tag library (JSP taglib directive or xmlns: attribute). */
	public static boolean isJsfPage(Document doc) {
		for (Node n : elements(doc)) {
			if ("jsp:directive.taglib".equals(n.getNodeName()) && isJsfUri(((Element) n).getAttribute("uri"))) //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			NamedNodeMap attrs = n.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++)
				if (attrs.item(i).getNodeName().startsWith("xmlns:") && isJsfUri(attrs.item(i).getNodeValue())) //$NON-NLS-1$
					return true;
		}
		return false;
	}
}
