/*
 * Groups several page specs under one top-level spec and answers lookups across them. The
 * constructor links each page back to this folder. Tag and key queries search or concatenate the
 * pages in array order, and createNewFolder builds the viewer and binds it to this spec.
 */
package com.ibm.etools.jsf.support.attrview;

/**
 * The FolderSpec is a top level SheetSpec that provides 
 * a means of grouping several PageSpecs
 */

public class FolderSpec extends PropertySpec {
	
	PageSpec[] pages;

	public FolderSpec(String typeName, PageSpec[] pages, String desc) {
		super(typeName, desc);
		this.pages = pages;
		if (this.pages != null) 
			for (int i = 0; i < this.pages.length; i++)
				this.pages[i].setFolder(this);
	}
	/**
	 * Returns the first page, in array order, whose findTag recognises the tag, or null.
	 */
	public PageSpec findPage(String tag) {
		for (int i = 0; i < pages.length; i++)
			if (pages[i].findTag(tag) != null)
				return pages[i];
		return null;
	}
	public String findTag(String tag) {
		for (int i = 0; i < pages.length; i++) {
			String found = pages[i].findTag(tag);
			if (found != null) return found;
		}
		return null;
	}
	/**
	 * Two passes: count the keys to size the array, then copy them in page order, skipping pages
	 * with no keys; pages with 2 and 3 keys give 5.
	 */
	public String[] getKeys() {
		int numKeys = 0;
		for (int i = 0; i < pages.length; i++) 
			if (pages[i].getKeys() != null) numKeys += pages[i].getKeys().length;
		String[] keyList = new String[numKeys];
		int counter = 0;
		for (int i = 0; i < pages.length; i++) {
			String[] keys = pages[i].getKeys();
			if (keys != null) {
				for (int j = 0; j < keys.length; j++) 
					keyList[counter++] = keys[j];
			}
		}
		return keyList;
	}
	public PageSpec[] getPages() {
		return pages;
	}
	public int getSpecType() {
		return 1;
	}
	public String[] getTags() {
		int numTags = 0;
		for (int i = 0; i < pages.length; i++) 
			numTags += pages[i].getTags().length;
		String[] tagList = new String[numTags];
		int counter = 0;
		for (int i = 0; i < pages.length; i++) {
			String[] tags = pages[i].getTags();
			for (int j = 0; j < tags.length; j++) {
				tagList[counter++] = tags[j];
			}
		}
		return tagList;
	}
	/**
	 * Create the controller for this folder.
	 */
	public AttributesFolder createNewFolder() {
		// The viewer made from this spec is expected to be an AttributesFolder; the cast throws
		// otherwise.
		AttributesFolder folder = (AttributesFolder)instanciateViewer();
		folder.setSpec(this);
		return folder;
	}
}
