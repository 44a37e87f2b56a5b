package com.ibm.etools.sca.internal.core.packaging;

import java.io.InputStream;
import java.util.List;

/**
 * Provides the structure of data being imported.
 */
public interface IImportDataStructureProvider {
	/**
	 * Gets the children of the given element.
	 * @param element The element to get the children from.
	 * @return An object representing the children.
	 */
	public List<?> getChildren(Object element);
	/**
	 * Gets the contents of a given element.
	 * @param element The element to get the content from.
	 * @return The inputstream to read the element from.
	 */
	public InputStream getContents(Object element);
	/**
	 * Gets the full path of the given element.
	 * @param element The element to get the full path from.
	 * @return The full path.
	 */
	public String getFullPath(Object element);
	/**
	 * Gets the label of the given element.
	 * @param element The element to get the label from.
	 * @return The label.
	 */
	public String getLabel(Object element);
	/**
	 * Determines if the current element is a folder or not.
	 * @param element The element to check from.
	 * @return True if the element represents a folder
	 */
	public boolean isFolder(Object element);
}
