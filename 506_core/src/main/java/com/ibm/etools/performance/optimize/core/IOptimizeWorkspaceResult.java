package com.ibm.etools.performance.optimize.core;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Tree like structure for the results of an Optimize rule run.
 * 
 * Each result node has some number of attributes which can convey the results
 * from a run. For example, you may want to store values like the total number
 * of errors for the result of some rule. In this case, this node result would
 * have some int result for number of errors. Clients of the model of Optimize
 * workspace results should be able to traverse the entire contents of the model
 * using only the APIs on this class. For example, a list of strings should be
 * represented as a set of nodes of the same type where in each node, an
 * attribute conveys one of the strings in the list.
 * 
 * To write this node and its child nodes out, use {@link #save(Writer, String)}.
 * An Optimize result may be produced from a {@link IOptimizeWorkspaceRule},
 * however this is not a requirement.
 */
public interface IOptimizeWorkspaceResult {
	/**
	 * Creates a child element under the given name.
	 * 
	 * @param name
	 *        name of the child element to create
	 * @return the newly created child element
	 * @exception IllegalArgumentException
	 *            if the name is not valid
	 */
	public IOptimizeWorkspaceResult createChildElement(String name) throws IllegalArgumentException;

	/**
	 * Returns the child elements of this element.
	 * 
	 * @return collection of child nodes.
	 */
	public Collection<IOptimizeWorkspaceResult> getChildElements();

	/**
	 * Returns the child elements of this element with the given name.
	 * 
	 * @param ruleName
	 *        name of the child nodes
	 * @return collection of child nodes.
	 */
	public Collection<IOptimizeWorkspaceResult> getChildElements(String ruleName);

	/**
	 * Returns the {@link IOptimizeWorkspaceRule} which created this result or
	 * null if there is none. Callers should check that the returned rule is not
	 * null before accessing it.
	 * 
	 * @return the rule that created this node
	 * @throws OptimizeWorkspaceException
	 */
	public IOptimizeWorkspaceRule getRule() throws OptimizeWorkspaceException;

	/**
	 * Gets the time of the last run for this rule
	 * 
	 * @return the lastRun
	 */
	public long getLastRun();

	/**
	 * Sets the time of the last run for the rule that created this result
	 * Node
	 * 
	 * @param lastRun
	 *        the lastRun to set
	 */
	public void setLastRun(long lastRun);

	/**
	 * Returns the name of this result node.
	 * 
	 * @return the name of this node.
	 */
	public String getName();

	/**
	 * Returns all attributes for this result node.
	 * 
	 * @return the attributes of this node as a map of keys and values.
	 */
	public Map<String, String> getAttributes();

	/**
	 * Get the string value of the attribute with the given key.
	 * 
	 * @param key
	 *        of the attribute
	 * @return the stored value for the key or null if it does not exist
	 */
	public String getStringAttribute(String key);

	/**
	 * Returns the boolean value of an attribute in the current node. Returns false
	 * if there is no value stored for the provided key or it cannot be interpreted
	 * as a boolean.
	 * 
	 * @param key
	 *        for the attribute storing a boolean value
	 * @return the boolean value of an attribute that has a key of the given name
	 */
	public boolean getBooleanAttribute(String key);

	/**
	 * Gets the double value of an attribute stored to the current result node.
	 * 
	 * @param key
	 *        for the attribute storing a double value
	 * @return the double stored with the given key
	 * @exception NumberFormatException
	 *            if value is stored but either is not a double or cannot be
	 *            interpreted as one
	 */
	public double getDoubleAttribute(String key) throws NumberFormatException;

	/**
	 * Gets the float value of an attribute stored to the current result node.
	 * 
	 * @param key
	 *        for the attribute storing a float value
	 * @return the float stored with the given key
	 * @exception NumberFormatException
	 *            if value is stored but either is not a float or cannot be
	 *            interpreted as one
	 */
	public float getFloatAttribute(String key) throws NumberFormatException;

	/**
	 * Gets the int value of an attribute stored to the current result node.
	 * 
	 * @param key
	 *        for the attribute storing an int value
	 * @return the int stored with the given key
	 * @exception NumberFormatException
	 *            if value is stored but either is not an int or cannot be
	 *            interpreted as one
	 */
	public int getIntAttribute(String key) throws NumberFormatException;

	/**
	 * Gets the long value of an attribute stored to the current result node.
	 * 
	 * @param key
	 *        for the attribute storing a long value
	 * @return the long stored with the given key
	 * @exception NumberFormatException
	 *            if value is stored but either is not a long or cannot be
	 *            interpreted as one
	 */
	public long getLongAttribute(String key) throws NumberFormatException;

	/**
	 * Puts the given string as the value of an attribute key.
	 * 
	 * @param key
	 *        for the attribute
	 * @param value
	 *        The value to set
	 */
	public void putStringAttribute(String key, String value);

	/**
	 * Puts the given boolean as the value of an attribute key.
	 * 
	 * @param key
	 *        for the attribute
	 * @param value
	 *        The value to set
	 */
	public void putBooleanAttribute(String key, boolean value);

	/**
	 * Stores the double as the value of an attribute with the given key.
	 * 
	 * @param key
	 *        for the attribute
	 * @param value
	 *        The value to set
	 * @exception NumberFormatException
	 *            if the value cannot be stored
	 */
	public void putDoubleAttribute(String key, double value) throws NumberFormatException;

	/**
	 * Stores the float as the value of an attribute with the given key.
	 * 
	 * @param key
	 *        for the attribute
	 * @param value
	 *        The value to set
	 * @exception NumberFormatException
	 *            if the value cannot be stored
	 */
	public void putFloatAttribute(String key, float value) throws NumberFormatException;

	/**
	 * Stores the int as the value of an attribute with the given key.
	 * 
	 * @param key
	 *        for the attribute
	 * @param value
	 *        The value to set
	 * @exception NumberFormatException
	 *            if the value cannot be stored
	 */
	public void putIntAttribute(String key, int value) throws NumberFormatException;

	/**
	 * Stores the long as the value of an attribute with the given key.
	 * 
	 * @param key
	 *        for the attribute
	 * @param value
	 *        The value to set
	 * @exception NumberFormatException
	 *            if the value cannot be stored
	 */
	public void putLongAttribute(String key, long value) throws NumberFormatException;

	/**
	 * Writes this node and all its child nodes to the given writer using the
	 * given encoding.
	 * 
	 * @param writer
	 *        where data is being written
	 * @param encoding
	 *        to use while persisting the saved data
	 * 
	 * @exception IOException
	 *            if an exception occurred while writing to the writer
	 */
	public void save(Writer writer, String encoding) throws IOException;

	/**
	 * Removes this node from the tree.
	 */
	public void delete();

	/**
	 * @return the priority of the result
	 */
	public OptimizeResultPriority getPriority();

	/**
	 * Set the priority for this workspace result.
	 * 
	 * @param priority
	 *        The priority to set for the workspace result.
	 */
	public void setPriority(OptimizeResultPriority priority);

	/**
	 * @return true if the result node has unsaved changes and false otherwise
	 */
	public boolean isDirty();

	/**
	 * Gets the version of the rule that created this result node.
	 * 
	 * @return the version of the rule that created this result node
	 */
	public int getVersion();
}
