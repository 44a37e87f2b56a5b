/*
 * Reads configuration elements named "folder" from the "htmlAttributesViewExtension" extension
 * point once, when the shared instance is built. It groups them by their id attribute, so
 * getExtensions(id) iterates over every element with that id, in reading order. Unknown ids return
 * null rather than an empty iterator.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.IConfigurationElement;

public final class HTMLAttributesViewExtensions {
	private static final String EXTENSION_POINT = "htmlAttributesViewExtension";
	private static final String ELEMENT_NAME = "folder";
	private static final String ATT_ID = "id";
	private static HTMLAttributesViewExtensions instance;
	/**
	 * Maps each id string to the ExtensionContainer holding its elements.
	 */
	private Hashtable extensions = new Hashtable();
	
	/**
	 * Keeps every configuration element that shares one id, in the order they were read.
	 */
	private class ExtensionContainer {
		private ArrayList list = new ArrayList();
		public ExtensionContainer() {}
		public void add(IConfigurationElement el) { list.add(el); }
		public Iterator getList() { return list.iterator(); }
	}

	public HTMLAttributesViewExtensions() {
		initializeExtensions();
	}
	
	public Iterator getExtensions(String key) {
		ExtensionContainer con = (ExtensionContainer)extensions.get(key);
		if( con != null )
			return con.getList();
		return null;
	}
	
	public static synchronized HTMLAttributesViewExtensions getInstance() {
		// Synchronization ensures that concurrent first callers share one instance.
		if( instance == null )
			instance = new HTMLAttributesViewExtensions();
		return instance;
	}
	
	private void initializeExtensions() {
		HTMLAttributesViewRegistryReader reader = new HTMLAttributesViewRegistryReader() {
			protected String getExtensionPoint() {
				return EXTENSION_POINT;
			}

			protected boolean isExpectedElement(IConfigurationElement e) {
				return e != null && e.getName().equals(ELEMENT_NAME);
			}
		};
		Iterator i = reader.getCollection();
		
		// A null collection leaves the table empty.
		if( i != null ) {
			while( i.hasNext() ) {
				IConfigurationElement element = (IConfigurationElement)i.next();
				String id = element.getAttribute(ATT_ID);
				// Elements without an id are skipped.
				if( id != null ) {
					ExtensionContainer con = (ExtensionContainer)extensions.get(id);
					// A repeated id appends to the existing container instead of replacing it.
					if( con != null )
						con.add(element);
					else {
						con = new ExtensionContainer();
						con.add(element);
						extensions.put(id, con);
					}
				}
			}
		}
	}
}
