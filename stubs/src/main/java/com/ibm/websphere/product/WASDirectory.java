/*
 * Stand-in for the application server's product information API (com.ibm.websphere.product),
 * which no registry serves. It reads the product files an installation keeps in
 * <install root>/properties/version/*.product. Only the members the project calls are present.
 */
package com.ibm.websphere.product;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A application server installation directory. */
public class WASDirectory {
	private final File root;

	/** @throws IllegalArgumentException when the directory does not exist */
	public WASDirectory(String installRoot) {
		this.root = new File(installRoot);
		if (!root.isDirectory())
			throw new IllegalArgumentException("Not an application server installation: " + installRoot); //$NON-NLS-1$
	}

	/**
	 * The products of the installation, one per properties/version/*.product file
	 * ({@code <product name="..."><id>BASE</id><version>8.0.0.0</version></product>}), by file name.
	 */
	public WASProductInfo[] getWASProductInfoInstances() {
		File[] files = new File(root, "properties/version").listFiles((dir, n) -> n.endsWith(".product")); //$NON-NLS-1$ //$NON-NLS-2$
		if (files == null)
			return new WASProductInfo[0];
		Arrays.sort(files);
		List<WASProductInfo> products = new ArrayList<WASProductInfo>();
		for (File f : files) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
				Document doc = factory.newDocumentBuilder().parse(f);
				Element product = doc.getDocumentElement();
				products.add(new WASProductInfo(text(product, "id"), product.getAttribute("name"), text(product, "version"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} catch (Exception e) {
				// an unreadable product file names no product
			}
		}
		return products.toArray(new WASProductInfo[products.size()]);
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}
}
