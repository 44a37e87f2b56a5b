package com.ibm.msl.mapping.util;

import com.ibm.msl.mapping.refinements.IFunctionDeclaration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the mapping engine's MappingFunctionLoader (com.ibm.msl.mapping, not available): reads a function
 * declaration file from the class path. Each element carrying a "name" attribute is a declaration; its prefix is
 * its "prefix" attribute, or the nearest enclosing element's. A missing or unreadable file gives an empty list.
 */
public class MappingFunctionLoader {

	public List<IFunctionDeclaration> getFunctionDeclarationFromXML(String resourcePath) {
		List<IFunctionDeclaration> result = new ArrayList<IFunctionDeclaration>();
		ClassLoader cl = MappingFunctionLoader.class.getClassLoader();
		InputStream in = cl == null ? null : cl.getResourceAsStream(resourcePath);
		if (in == null)
			return result;
		try {
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				NodeList all = f.newDocumentBuilder().parse(in).getElementsByTagName("*");
				for (int i = 0; i < all.getLength(); i++) {
					Element e = (Element) all.item(i);
					if (e.hasAttribute("name"))
						result.add(new Declaration(e.getAttribute("name"), prefixOf(e)));
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// unreadable file: no declarations
		}
		return result;
	}

	private static String prefixOf(Element e) {
		for (org.w3c.dom.Node n = e; n instanceof Element; n = n.getParentNode()) {
			if (((Element) n).hasAttribute("prefix"))
				return ((Element) n).getAttribute("prefix");
		}
		return "";
	}

	private static class Declaration implements IFunctionDeclaration {
		private final String name;
		private final String prefix;

		Declaration(String name, String prefix) {
			this.name = name;
			this.prefix = prefix;
		}

		public String getName() {
			return name;
		}

		public String getPrefix() {
			return prefix;
		}
	}
}
