/*
 * Written for this build: answers questions about a deployed flow's configurable properties from
 * its archive entry: the override value a property has in the entry's broker.xml fragment
 * (ConfigurableProperty elements: uri, override), and the full node names ("<flow>#<node>") of
 * the flow's nodes of a type.
 */
package com.ibm.etools.mft.bar.cmf;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BrokerXMLHelper {

	private final BrokerArchiveEntry fEntry;

	public BrokerXMLHelper(BrokerArchiveEntry entry) {
		fEntry = entry;
	}

	/** The override of "<fullNodeName>.<propertyName>" in the broker.xml fragment, or null. */
	public String getBrokerXMLConfigurablePropertyValue(String fullNodeName, String propertyName) {
		Document fragment = fEntry.getBrokerFragment();
		if (fragment == null) return null;
		String uri = fullNodeName + "." + propertyName; //$NON-NLS-1$
		NodeList props = fragment.getElementsByTagName("ConfigurableProperty"); //$NON-NLS-1$
		for (int i = 0; i < props.getLength(); i++) {
			Element e = (Element) props.item(i);
			if (uri.equals(e.getAttribute("uri"))) { //$NON-NLS-1$
				return e.hasAttribute("override") ? e.getAttribute("override") : null; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return null;
	}

	/** The full node names of the flow's nodes of that type. */
	public Set getFullNodeNamesByNodeType(String nodeType) {
		Set result = new HashSet();
		CMFConfigurableProperties props = new CMFModelWalker(fEntry).getConfigurableProperties();
		for (Iterator i = props.getConfigurableProperties().values().iterator(); i.hasNext();) {
			CMFConfigurableProperty p = (CMFConfigurableProperty) i.next();
			if (nodeType != null && nodeType.equals(p.getNodeName())) result.add(p.getFullNodeName());
		}
		return result;
	}
}
