package com.ibm.etools.webedit.common.attrview;

/**
 * A contents descriptor for page contents
 */
public class HTMLPageDescriptor extends HTMLAttributesViewDescriptor {
    /**
     * Package-visible so the folder and this package can reach them directly.
     */
    String helpId;
    String[] keys;
    HTMLFolderDescriptor folder;
    /**
     * Create a HTMLPageDescriptor.
     * 
     * @param name A name of the page.
     * @param iconName An icon for the page
     * @param helpId An help id for the page
     */
    public HTMLPageDescriptor(String name, String iconName, String helpId) {
        // A page built without keys never matches in findTag.
        this(name, iconName, helpId, null);
    }
    /**
     * Create a HTMLPageDescriptor.
     * 
     * @param name A name of the page.
     * @param iconName An icon for the page
     * @param helpId An help id for the page
     * @param keys A list of tag names for the tab items in the page
     */
    public HTMLPageDescriptor(String name, String iconName, String helpId, String[] keys) {
        super(name, iconName);
        this.helpId = helpId;
        this.keys = keys;
    }
    /**
     * Compares ignoring case and returns the stored key, not the argument. Returns null when keys
     * is null or nothing matches.
     */
    public String findTag(String tagName) {
        String[] keys = getKeys();
        if (keys!=null) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equalsIgnoreCase(tagName))
                    return keys[i];
            }
        }
        return null;
    }
    /**
     * Returns the descriptor type of a page
     */
    public int getDescriptorType() {
        return 0;
    }
    /**
     * Returns a folder descriptor that contains this page descriptor
     */
    public HTMLFolderDescriptor getFolder() {
        return this.folder;
    }
    /**
     * Returns an help id for the page
     */
    public String getHelpId() {
        return this.helpId;
    }
    public String[] getKeys() {
        return this.keys;
    }
    /**
     * Package-private; only HTMLFolderDescriptor sets it, when this page is passed to its
     * constructor.
     */
    void setFolder(HTMLFolderDescriptor folder) {
        this.folder = folder;
    }
}
