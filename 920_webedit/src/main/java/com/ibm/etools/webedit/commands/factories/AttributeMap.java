package com.ibm.etools.webedit.commands.factories;

import java.util.Iterator;

/**
 * Generic interface for attribute lists.
 * Usually, a child interface allows to access any attributes on it, but
 * this doesn't mean it is open as public. It is rather internal.
 *
 */
public interface AttributeMap {
	/**
	 * May return null; AttributeList does when its order list is null.
	 */
	public Iterator attribute_iterator();
	/**
	 * Accesses the attributes count.
	 * This method is equivalent interface to the AttributesImpl class
	 *   in the org.xml.sax.helpers package.
	 */
	public int getLength();
	/**
	 * Looks up an attribute's XML qualified (prefixed) name.
	 * <p>
	 * This method is equivalent interface to the AttributesImpl class
	 *   in the org.xml.sax.helpers package.
	 * @param index int
	 * @return java.lang.String
	 */
	public String getName(int index);
	/**
	 * Looks up an attribute's value by index.
	 * <p>
	 * This method is equivalent interface to the AttributesImpl class
	 *   in the org.xml.sax.helpers package.
	 * @param index int
	 * @return java.lang.String
	 */
	public String getValue(int index);
	/**
	 * Looks up an attribute's value by a name.
	 * <p>
	 * This method is equivalent interface to the AttributesImpl class
	 *   in the org.xml.sax.helpers package.
	 * @param qName java.lang.String the qName shold be full the name (i.e. namespaces?)
	 * @return java.lang.String, null if the attribute doesn't exist.
	 */
	public String getValue(String qName);
	/**
	 * pushAttribute: push an attribute with the references name/value to the pushup list for later setting.
	 * <p>
	 * @param	name	java.lang.String
	 * @param	value	java.lang.String value of attribute
	 */
	public void pushAttribute(String name, String value);
}
