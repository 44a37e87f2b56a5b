/*
 * Page descriptor that holds a help id, the tag keys it covers and the folder that owns it, if
 * any.
 */
package com.ibm.etools.webedit.common.attrview;

public class HTMLPageDescriptor extends HTMLAttributesViewDescriptor {
	String		helpId;
	String[]	keys;
	HTMLFolderDescriptor folder;
	
	public HTMLPageDescriptor(String id, String label, String helpId) {
		this(id, label, helpId, null);
	}
	
	public HTMLPageDescriptor(String id, String label, String helpId, String[] keys) {
		super(id, label);
		this.helpId = helpId;
		this.keys = keys;
	}
	
	/**
	 * The match is case-insensitive and returns the stored spelling, so key "TABLE" against keys
	 * {"table"} yields "table". When keys is null, nothing matches.
	 */
	public String findTag(String key) {
		String[] keys = getKeys();
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				if (keys[i].equalsIgnoreCase(key))
					return keys[i];
			}
		}
		return null;
	}
    
    public int getDescriptorType() {
    		return 0;
    }
    
    public HTMLFolderDescriptor getFolder() {
    		return this.folder;
    }
	
	public String getHelpId() {
		return helpId;
	}
	
	public String[] getKeys() {
		return keys;
	}
	
	/**
	 * Set by the HTMLFolderDescriptor constructor; a page that is never placed in a folder keeps a
	 * null folder.
	 */
	void setFolder(HTMLFolderDescriptor folder) {
		this.folder = folder;
	}
}
