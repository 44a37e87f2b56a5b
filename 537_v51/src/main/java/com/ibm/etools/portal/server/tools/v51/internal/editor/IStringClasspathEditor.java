package com.ibm.etools.portal.server.tools.v51.internal.editor;

/**
 * Represents a classpath editor supporting string-based paths.
 */
public interface IStringClasspathEditor {
	/**
	 * Add the entries provided.
	 * 
	 * @param classpathEntries [] -
	 *            array of new entries to add
	 */
	public void addClasspathEntries(String classpathEntries[]);

 	/**
	 * Replace a classpath entry
	 * @param index Index of entry to replace
	 * @param newEntry New entry to set
	 */
	public void editClasspathEntry(int index, String newEntry); 
	
	/**
	 * Remove an entry from the classpath
	 * @param path Path of entry to remove
	 */
	public void removeClasspathEntry(String path);
	
	/**
	 * Swap two classpath entries
	 * @param index1 Index of entry 1
	 * @param index2 Index of entry 2
	 */
	public void swapClasspathEntries(int index1, int index2);
}
