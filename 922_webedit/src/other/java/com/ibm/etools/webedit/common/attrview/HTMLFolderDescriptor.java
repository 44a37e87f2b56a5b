package com.ibm.etools.webedit.common.attrview;

/**
 * The contents descriptor for folder contents
 */
public class HTMLFolderDescriptor extends HTMLAttributesViewDescriptor {
    /**
     * May be null; the constructor allows it, but findPage, findTag and getKeys iterate it without
     * a check.
     */
    private HTMLPageDescriptor[] pages;
    /**
     * Create a HTMLFolderDescriptor.
     * 
     * @param name A name of the folder.
     * @param iconName An icon for the folder
     * @param pages A list of pages (type is HTMLPageDescritor) in the folder
     */
    public HTMLFolderDescriptor(String name, String iconName, HTMLPageDescriptor[] pages) {
        super(name, iconName);
        this.pages = pages;
        // Each page gets a back-reference to this folder so getFolder() on a page can find its
        // container.
        if (this.pages!=null) {
            for (int i=0; i<this.pages.length; i++) {
                this.pages[i].setFolder(this);
            }
        }
    }
    /**
     * Returns the first page, in array order, whose keys match tagName ignoring case, or null if
     * none does.
     */
    public HTMLPageDescriptor findPage(String tagName) {
        for (int i = 0; i < pages.length; i++) {
            String tag = pages[i].findTag(tagName);
            if (tag != null) {
                return pages[i];
            }
        }
        return null;
    }
    /**
     * Returns the matching key as spelled in the page, which may differ in case from tagName.
     */
    public String findTag(String tagName) {
        for (int i = 0; i < pages.length; i++) {
            String tag = pages[i].findTag(tagName);
            if (tag != null) {
                return tag;
            }
        }
        return null;
    }
    /**
     * Returns the descriptor type of a folder
     */
    public int getDescriptorType() {
        // Folders report 1 and pages report 0.
        return 1;
    }
    /**
     * Two passes: the first sizes the array and the second copies, skipping pages whose keys are
     * null. For example, pages with 2, null and 3 keys give an array of 5.
     */
    public String[] getKeys() {
        int length = 0;
        for (int i = 0; i < pages.length; i++) {
            if (pages[i].getKeys()!=null)
                length += pages[i].getKeys().length;
        }
        String[] keys = new String[length];
        int index = 0;
        for (int i = 0; i < pages.length; i++) {
            String[] k = pages[i].getKeys();
            if (k!=null) {
                for (int j = 0; j < k.length; j++) {
                    keys[index++] = k[j];
                }
            }
        }
        return keys;
    }
    /**
     * Return a list of pages (type is HTMLPageDescriptor) in the folder
     */
    public HTMLPageDescriptor[] getPages() {
        return this.pages;
    }
}
