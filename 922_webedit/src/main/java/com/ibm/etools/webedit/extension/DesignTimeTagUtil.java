package com.ibm.etools.webedit.extension;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

import org.w3c.dom.Node;

/**
 * Utility class to fetch the design-time/virtual tag attributes. based on Node.
 */
public class DesignTimeTagUtil {

	/**
	 * Cached on first use. An unsynchronized race can at worst load the same class twice.
	 */
	static Class designTimeTagPropertyClass;

	/**
	 * Set while a paste inserts with forced insertion (PasteCommand sets it from its sub commands'
	 * context and clears it when the insertion ends).
	 */
	private static boolean insertForce = false;

	public static void setInsertForce(boolean force) {
		insertForce = force;
	}

	public static boolean isInsertForce() {
		return insertForce;
	}
	/**
	 * @return whether the taglib specified body-content to be "empty"
	 */
	public static boolean isBodyContentEmpty(Node node) {
		// A missing or non-String property counts as false.
		String value = getString(node, DesignTimeTagProperty.VTAG_EMPTY_BODY_CONTENT);
		if (value != null)
			return value.equalsIgnoreCase(DesignTimeTagProperty.VALUE_TRUE);
		return false;
	}

	/**
	 * @return whether the the tag should be deleted, even if it has children
	 */
	public static boolean isDeleteTag(Node node) {
		String value = getString(node, DesignTimeTagProperty.VTAG_DELETE_TAG);
		if (value != null)
			return value.equalsIgnoreCase(DesignTimeTagProperty.VALUE_TRUE);
		return false;
	}

	/**
	 * Return a String representation of the property, <code>key</code>.
	 * This method trims the string.
	 *
	 */
	public static String getString(Node node, String key) {
		Object obj = getProperty(node, key);
		// Only String values count; any other object type gives null.
		if (obj != null && obj instanceof String)
			return ((String) obj).trim();
		return null;
	}

	/**
	 * Return an Object representation of the given property, <code>key</code>.
	 * If the key is invalid (not registered or supported by the registered 
	 * property provider), returns null.
	 *
	 */
	public static Object getProperty(Node node, String key) {
		if (node != null && key != null) {

			DesignTimeTagProperty property = getDesignTimeTagProperty(node);
			if (property != null)
				return property.getProperty(key);
		}
		return null;
	}

	private static DesignTimeTagProperty getDesignTimeTagProperty(Node node) {

		if (node == null)
			return null;

		DesignTimeTagProperty result = null;
		if (node instanceof INodeNotifier) {
			INodeNotifier notifier = (INodeNotifier) node;
			// The class is looked up by name rather than by a class literal and then cached. The
			// adapter is found through the node's adapter registry.
			result = 
			(DesignTimeTagProperty) notifier.getAdapterFor(designTimeTagPropertyClass != null ? designTimeTagPropertyClass : (designTimeTagPropertyClass = loadClass("com.ibm.etools.webedit.extension.DesignTimeTagProperty")));
		}
		return result;
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, so callers never see a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
