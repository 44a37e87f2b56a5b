package com.ibm.etools.webedit.common.attrview;

/**
 * An interface to provide the navigation items for the editor.
 * 
 */
public interface EditorNavigationProvider {
	
	
	/**
	 * Each item's position in this array is the index expected by navigate.
	 */
	EditorNavigationItem[] getNavigationItems();

	/**
	 * Navigate to the child with the given index. 
	 * @param index an index of the navigation collection of the parent object.
	 */
	void navigate(int index);
}
