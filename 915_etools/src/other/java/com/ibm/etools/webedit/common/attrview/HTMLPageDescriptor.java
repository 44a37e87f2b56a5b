package com.ibm.etools.webedit.common.attrview;

public class HTMLPageDescriptor extends HTMLAttributesViewDescriptor {

	String helpId;
	String[] keys;
	HTMLFolderDescriptor folder;

	/**
	 * 
	 * @param pageClass String
	 * @param title String
	 * @param helpId String
	 */
	public HTMLPageDescriptor(String pageClass, String title, String helpId) {
		this(pageClass, title, helpId, null);
	}

	/**
	 * 
	 * @param pageClass String
	 * @param title String
	 * @param helpId String
	 * @param tags String[]
	 */
	public HTMLPageDescriptor(String pageClass, String title, String helpId, String[] tags) {
		super(pageClass, title);

		this.helpId = helpId;
		keys = tags;
	}

	/**
	 * @return String
	 */
	public String findTag(String tag) {
		String[] tags = getKeys();

		if (tags != null) {

			for (int i = 0; i < tags.length; i++) {
				// Matching ignores case but returns the stored spelling, so "TD" finds "td" and
				// returns "td".
				if (tags[i].equalsIgnoreCase(tag)) {
					return tags[i];
				}
			}

		} else {
			
			return null;
		}

		return null;
	}

	/**
	 * @return int
	 */
	public int getDescriptorType() {
		return 0;
	}

	/**
	 * @return HTMLFolderDescriptor
	 */
	public HTMLFolderDescriptor getFolder() {
		return folder;
	}

	/**
	 * @return java.lang.String
	 */
	public String getHelpId() {
		return helpId;
	}

	/**
	 * return HTML Tag String array.
	 * @return java.lang.String[]
	 */
	public String[] getKeys() {
		return keys;
	}

	/**
	 * @param newFolder HTMLFolderDescriptor
	 */
	void setFolder(HTMLFolderDescriptor newFolder) {
		folder = newFolder;
	}
}
