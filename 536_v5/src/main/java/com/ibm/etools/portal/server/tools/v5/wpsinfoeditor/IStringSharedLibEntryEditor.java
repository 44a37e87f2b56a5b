package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

/**
 * Interface to an editor for a list of strings that are shared lib entries.
 */
public interface IStringSharedLibEntryEditor {
	/**
	 * Adds the given entries to the classpath.
	 * 
	 * @param paths
	 *            a list of additional path
	 */
	public void addClasspathEntries(String paths[]);

	/**
	 * Removes the given entry from the classpath.
	 * 
	 * @param path
	 *            a path
	 */
	public void removeClasspathEntry(String path);

	/**
	 * Swaps the entries at the given indices.
	 * 
	 * @param index1
	 *            an index
	 * @param index2
	 *            another index
	 */
	public void swapClasspathEntries(int index1, int index2);
}
