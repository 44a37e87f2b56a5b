package com.ibm.etools.mft.bar.cmf;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents a list of Configurable Properties, defined either by the Java Nodes or
 * Message Flow Nodes.
 */
public class CMFConfigurableProperties {

	/**
	 * Keyed by property URI, so adding a property whose URI is already present replaces the
	 * earlier one. Hashtable rejects null keys, so a property with a null URI cannot be added.
	 */
	private Hashtable fConfigurableProperties = new Hashtable();

	/**
	 * This methods add a Configurable Property to the list of Configurable Properties.
	 */
	public void add(CMFConfigurableProperty value) {
		fConfigurableProperties.put(value.getUri(), value);
	}

	/**
	 * This method returns a Hashtable of Configurable Properties. Where the key is the Property URI
	 * and the value is a CMF Configurable Property object.
	 */
	public Hashtable getConfigurableProperties() {
		// Returns the live table rather than a copy, so changes made through it change this list.
		return fConfigurableProperties;
	}

	/**
	 * This method returns a CMF Configurable Property object, associated with the Property URI.
	 */
	public CMFConfigurableProperty getConfigurableProperty(String propertyUri) {

		return (CMFConfigurableProperty) getConfigurableProperties().get(propertyUri);
	}

	/**
	 * This method returns a Hashtable of Property Names. Where the key is the Full Node Name and
	 * the value is a set of Property names.
	 * 
	 * Example: key=(BIP3067I_uri) value=set1("workPath","fileNamePattern") set2("mimeType")....
	 * 
	 * If the nodeName param is null then this method will return an empty Hashtable.
	 * 
	 * @param nodeName
	 *            - <code>String</code> representing the Node Type (e.g.
	 *            com.ibm.broker.config.MQQueue)
	 */
	public Hashtable getConfigurablePropertiesFullNodeNameByNodeType(String nodeName) {

		String fullNodeName;
		Set set;
		String propertyName;

		Hashtable table = new Hashtable();

		/*
		 * Return an empty Hashtable
		 */
		if (nodeName == null) {
			return table;
		}

		Collection collection = getConfigurableProperties().values();
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			CMFConfigurableProperty property = (CMFConfigurableProperty) iterator.next();
			// Calling equals on nodeName means properties with a null node name simply fail to
			// match.
			if (nodeName.equals(property.getNodeName())) {
				fullNodeName = property.getFullNodeName();
				propertyName = property.getPropertyName();
				// Groups property names under their full node name, and the set drops duplicate
				// names. Hashtable rejects null keys, so a matching property with a null full node
				// name throws here.
				if (table.containsKey(fullNodeName)) {
					set = (Set) table.get(fullNodeName);
					set.add(propertyName);
				} else {
					set = new HashSet();
					set.add(propertyName);
					table.put(fullNodeName, set);
				}
			}
		}
		return table;
	}

	/**
	 * This method returns a Hashtable of the Configurable Properties associated with the node
	 * name, keyed by Property URI.
	 * 
	 * If the nodeName param is null then this method will return an empty Hashtable.
	 * 
	 * @param nodeName
	 *            - <code>String</code> representing the Node Type (e.g.
	 *            com.ibm.broker.config.MQQueue)
	 */
	public Hashtable getConfigurablePropertyURIsByNodeType(String nodeName) {

		Hashtable listOfURIs = new Hashtable();

		/*
		 * Return an empty Hashtable
		 */
		if (nodeName == null) {
			return listOfURIs;
		}

		Collection collection = getConfigurableProperties().values();
		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {

			CMFConfigurableProperty property = (CMFConfigurableProperty) iterator.next();

			if (nodeName.equals(property.getNodeName())) {
				// URIs are unique keys, so each matching property appears once.
				listOfURIs.put(property.getUri(), property);
			}
		}

		return listOfURIs;
	}
}
