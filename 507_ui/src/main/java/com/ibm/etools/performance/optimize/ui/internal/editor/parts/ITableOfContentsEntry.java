package com.ibm.etools.performance.optimize.ui.internal.editor.parts;

import java.util.Collection;

/**
 * <p>
 * Contract that specifies what methods should be defined by classes that
 * represent an entry in the table of contents for an editor.
 * </p>
 */
public interface ITableOfContentsEntry
{
	/**
	 * 
	 * @return the label for this table of contents entry, possibly
	 * <code>null</code>
	 */
	public String getLabel();

	/**
	 * 
	 * @return the parent of this table of contents entry, possibly
	 * <code>null</code>
	 */
	public ITableOfContentsEntry getParent();
	
	/**
	 * 
	 * @return the collection of children for this table of contents entry, possibly
	 * <code>null</code>
	 */
	public Collection<ITableOfContentsEntry> getChildren();
	
	/**
	 * Adds the specified entry to the list of children for this table of contents entry.
	 * 
	 * @param entry the entry to add to the list of children
	 */
	public void addChild(ITableOfContentsEntry entry);
}
