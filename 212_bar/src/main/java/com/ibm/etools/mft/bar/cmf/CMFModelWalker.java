/*
 * Written for this build: reads the compiled message flow (CMF) of an archive entry. Its
 * configurable properties are the elements of the CMF (or, when the CMF has none, of the entry's
 * broker.xml fragment) that carry a "uri" attribute; the node type of a property is the "type"
 * attribute of its element or of the nearest enclosing element that has one. Its subflows are
 * the values of "subflow" attributes.
 */
package com.ibm.etools.mft.bar.cmf;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.util.BARTrace;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CMFModelWalker {

	private final BrokerArchiveEntry fEntry;

	public CMFModelWalker(BrokerArchiveEntry entry) {
		fEntry = entry;
	}

	private Document cmf() {
		byte[] contents = fEntry.getFileContents();
		if (contents == null || contents.length == 0) return null;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			return f.newDocumentBuilder().parse(new ByteArrayInputStream(contents));
		} catch (Exception e) {
			BARTrace.error("Could not read the compiled flow " + fEntry.getName(), e); //$NON-NLS-1$
			return null;
		}
	}

	public CMFConfigurableProperties getConfigurableProperties() {
		CMFConfigurableProperties result = new CMFConfigurableProperties();
		Document doc = cmf();
		if (doc != null) collect(doc.getDocumentElement(), null, result);
		if (result.getConfigurableProperties().isEmpty() && fEntry.getBrokerFragment() != null) {
			collect(fEntry.getBrokerFragment().getDocumentElement(), null, result);
		}
		return result;
	}

	private static void collect(Element e, String type, CMFConfigurableProperties result) {
		if (e == null) return;
		if (e.hasAttribute("type")) type = e.getAttribute("type"); //$NON-NLS-1$ //$NON-NLS-2$
		if (e.hasAttribute("uri")) { //$NON-NLS-1$
			String uri = e.getAttribute("uri"); //$NON-NLS-1$
			int hash = uri.indexOf('#');
			boolean nodeProperty = hash >= 0 && uri.indexOf('.', hash) >= 0;
			result.add(new CMFConfigurableProperty(uri, nodeProperty ? type : null));
		}
		NodeList children = e.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) collect((Element) n, type, result);
		}
	}

	public List<String> getSubflows() {
		List<String> result = new ArrayList<String>();
		Document doc = cmf();
		if (doc == null) return result;
		NodeList all = doc.getElementsByTagName("*"); //$NON-NLS-1$
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			if (e.hasAttribute("subflow") && !result.contains(e.getAttribute("subflow"))) { //$NON-NLS-1$ //$NON-NLS-2$
				result.add(e.getAttribute("subflow")); //$NON-NLS-1$
			}
		}
		return result;
	}
}
