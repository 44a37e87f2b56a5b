/*
 * Reads contributions to the portalAttributesViewExtension point and groups their folder elements
 * by id attribute. getInstance creates one shared instance lazily under the class lock. Because
 * the constructor reads the registry at once, later lookups see only the contributions present
 * then. getExtensions returns an iterator over one id's elements, or null for an unknown id.
 */
package com.ibm.etools.portal.internal.attrview;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;

public final class PortalAttributesViewExtensions {
	private static final String EXTENSION_POINT = "portalAttributesViewExtension";//$NON-NLS-1$
	private static final String ELEMENT_NAME = "folder";//$NON-NLS-1$
	// XSD attributes
	private static final String ATT_ID = "id";//$NON-NLS-1$
	private Hashtable extensions = new Hashtable();
	private static PortalAttributesViewExtensions instance;
	/**
	 * Holds the configuration elements that share one id, in the order they were read.
	 */
	private class ExtensionContainer {
		private ArrayList list = new ArrayList();
		public ExtensionContainer() {
			super();
		}
		public void add(IConfigurationElement element) {
			list.add(element);
		}
		public Iterator getList() {
			return list.iterator();
		}
	}
	
	public PortalAttributesViewExtensions() {
		initializeExtensions();
	}
	
	public Iterator getExtensions(String id) {
		ExtensionContainer container = (ExtensionContainer)extensions.get(id);
		if(null != container)
			return container.getList();
		return null;
	}
	
	public static synchronized PortalAttributesViewExtensions getInstance() {
		if(null == instance)
			instance = new PortalAttributesViewExtensions();
		return instance;
	}
	
	private void initializeExtensions() {
		PortalAttributesViewRegistryReader reader;
		reader = new PortalAttributesViewRegistryReader() {
			protected String getExtensionPoint() {
				return EXTENSION_POINT;
			}
			// Accepts only elements named folder; a null element is rejected.
			protected boolean isExpectedElement(IConfigurationElement element) {
				if(null != element) {
					if(element.getName().equals(ELEMENT_NAME))
						return true;
				}
				return false;
			}
		};
		Iterator iterator = reader.getCollection();
		if(null == iterator)
			return;
		while(iterator.hasNext()) {
			IConfigurationElement element = (IConfigurationElement)iterator.next();
			// Elements without an id are dropped; a repeated id appends to the existing container
			// instead of replacing it.
			String id = element.getAttribute(ATT_ID);
			if(null != id) {
				ExtensionContainer container = (ExtensionContainer)extensions.get(id);
				if(null != container) {
					container.add(element);
					continue;
				}
				container = new ExtensionContainer();
				container.add(element);
				extensions.put(id, container);				
			}
		}
	}
}
