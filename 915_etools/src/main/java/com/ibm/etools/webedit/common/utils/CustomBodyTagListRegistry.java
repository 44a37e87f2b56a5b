/*
 * Reads custom body tag names and URIs contributed to this plug-in's customBodyTagList extension
 * point into a set, once, on the first query. isCustomBodyTag then checks whether a DOM node's
 * local name and namespace match an entry in that set.
 */
package com.ibm.etools.webedit.common.utils;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Node;

public class CustomBodyTagListRegistry {
	protected static final String PLUGIN_ID = "com.ibm.etools.webedit.common"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_ID = "customBodyTagList"; //$NON-NLS-1$
	protected static final String EXT_TAG_NAME = "customBodyTagList"; //$NON-NLS-1$
	protected static final String CUSTOM_BODY_TAG_NAME = "customBodyTag"; //$NON-NLS-1$
	protected static final String ATTR_CUSTOM_TAG_NAME = "name"; //$NON-NLS-1$
	protected static final String ATTR_CUSTOM_TAG_URI = "uri"; //$NON-NLS-1$
	private Set<CustomBodyTag> hashSet = null;

	private static CustomBodyTagListRegistry registry;

	/**
	 * The singleton is created on first use, and its constructor reads the extension registry at
	 * that moment.
	 */
	private static CustomBodyTagListRegistry getInstance(){
		if (registry == null)
			registry = new CustomBodyTagListRegistry();
		return registry;
	}
	private CustomBodyTagListRegistry() {
		hashSet = new HashSet<CustomBodyTag>();
		readRegistry(hashSet);
	}
	
	private Set<CustomBodyTag> readElement(IConfigurationElement element){
		
		Set<CustomBodyTag> tagSet = new HashSet<CustomBodyTag>();
		
		// Configuration elements with any other name contribute an empty set.
		if (element.getName().equals(EXT_TAG_NAME)) {
			IConfigurationElement[] tags = element.getChildren();
			for (int i = 0; i < tags.length; i++) {
				// Tag entries without a name attribute are skipped.
				if (tags[i].getName().equals(CUSTOM_BODY_TAG_NAME) && tags[i].getAttribute(ATTR_CUSTOM_TAG_NAME) != null){
					tagSet.add(new CustomBodyTag(tags[i].getAttribute(ATTR_CUSTOM_TAG_NAME), tags[i].getAttribute(ATTR_CUSTOM_TAG_URI)));
					// Each tag is also stored with a null URI, so a node that has no namespace URI
					// still matches by name alone.
					tagSet.add(new CustomBodyTag(tags[i].getAttribute(ATTR_CUSTOM_TAG_NAME), null));
				}
			}
			return tagSet;
		} else {
			return tagSet;
		}
	}
	
	private void readRegistry(Set<CustomBodyTag> set){
		IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extRegistry.getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		// If the extension point is missing, the set stays empty and every node is reported as not
		// custom.
		if (point != null) {
			IConfigurationElement[] elements = point.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				set.addAll(readElement(elements[i]));
			}
		}	
	}
	
	public static boolean isCustomBodyTag(Node node) {
		// Builds a probe from the node's local name and namespace URI and looks it up using equals
		// and hashCode below.
		if(getInstance().hashSet.contains(getInstance().new CustomBodyTag(node))) {
			return true;
		}
		return false;
	}
	
	class CustomBodyTag{
		String name = null;
		String uri = null;

		CustomBodyTag(String name, String uri){
			this.name = name;
			this.uri = uri;
		}
		
		CustomBodyTag(Node node){
			this.name = node.getLocalName();
			this.uri = node.getNamespaceURI();
		}

		/**
		 * Two tags are equal when their names match and their URIs are either both null or equal.
		 * Otherwise it falls back to identity.
		 */
		public boolean equals(Object o){
			if (o instanceof CustomBodyTag) {
				CustomBodyTag obj = (CustomBodyTag) o;
				if (obj == this)
					return true;
				else if(obj.name == null) {
					return false;
				}
				else if(obj.name.equals(name)){
					//if obj.uri and uri is both null, returns true
					//if one of them is not null, we compare 2 uri's
					if ((obj.uri == null && uri == null) || (obj.uri != null && obj.uri.equals(uri)))
							return true;
				}
			}
			return super.equals(o);
		}

		/**
		 * The hash is the sum of the name and URI hashes, using identity hash only when that sum
		 * is 0. For example, name "a" with a null URI hashes to 97.
		 */
		public int hashCode(){
			int code = 0;
			if (name != null)
				code += name.hashCode();
			if (uri != null)
				code += uri.hashCode();
			if (code == 0)
				return super.hashCode();
			else
				return code;
		}

		public String toString() {
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append("{tag : ").append(name);  //$NON-NLS-1$
			sBuilder.append(" :: uri : ").append(uri).append("}");  //$NON-NLS-1$//$NON-NLS-2$
			return sBuilder.toString();
		}

	}
}
