package com.ibm.etools.siteedit.site.model;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The header of a site template file (or of the site part collection): its title and description,
 * each given as an attribute of the root element or as a child element of that name.
 */
public class SiteTemplateModel {
	private final String title;
	private final String description;

	/** Reads the template file at the given file system path; a file that is no XML fails. */
	public SiteTemplateModel(String path) throws ParsingException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			root = factory.newDocumentBuilder().parse(new File(path)).getDocumentElement();
		} catch (Exception e) {
			throw new ParsingException(e.getMessage());
		}
		title = valueOf(root, "title");
		description = valueOf(root, "description");
	}

	private static String valueOf(Element root, String name) {
		if (root.hasAttribute(name)) return root.getAttribute(name);
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equalsIgnoreCase(n.getNodeName())) return n.getTextContent().trim();
		}
		return "";
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
