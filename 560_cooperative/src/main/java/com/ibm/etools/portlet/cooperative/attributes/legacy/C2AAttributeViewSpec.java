/*
 * Declares the page and folder descriptors of the attribute view for the encodeProperty and
 * encodeProperties tags, and maps a DOM node to one of those pages by its tag name. The two folder
 * descriptors group the three page descriptors, and FOLDERS lists both folders, so findPage
 * searches exactly those pages in folder order. A single folder factory is created on first
 * request and handed out afterwards.
 */
package com.ibm.etools.portlet.cooperative.attributes.legacy;

import com.ibm.etools.portlet.designtime.attributes.DesignTimeAttributeViewSpec;
import com.ibm.etools.portlet.designtime.attributes.DesignTimeFolderFactory;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * A class for describing custom folders for the Cooperative support
 * extensions.
 * 
 */
public class C2AAttributeViewSpec implements DesignTimeAttributeViewSpec {

    // pages
    public final HTMLPageDescriptor ENCODEPROPERTY_PAGE = new HTMLPageDescriptor(
            "EncodePropertyPage", //$NON-NLS-1$ 
            "encodeProperty", //$NON-NLS-1$ 
            "com.ibm.etools.portlet.cooperative.c2a0010"); //$NON-NLS-1$
    public final HTMLPageDescriptor ENCODEPROPERTIES_PAGE = new HTMLPageDescriptor(
            "EncodePropertiesPage", //$NON-NLS-1$  
            "encodeProperties", //$NON-NLS-1$ 
            "com.ibm.etools.portlet.cooperative.c2a0020"); //$NON-NLS-1$
    /**
     * Listed only in the encodeProperties folder, after the encodeProperties page.
     */
    public final HTMLPageDescriptor NESTED_ENCEDEPROPERTY_PAGE = new HTMLPageDescriptor(
            "NestedEncodePropertyPage", //$NON-NLS-1$ 
            "Nested EncodeProperty", //$NON-NLS-1$ 
            "com.ibm.etools.portlet.cooperative.c2a0022"); //$NON-NLS-1$ 

    // folders
    public final HTMLFolderDescriptor ENCODEPROPERTY_FOLDER = new HTMLFolderDescriptor(
            "EncodePropertyFolder", //$NON-NLS-1$ 
            "encodeProperty", //$NON-NLS-1$  
            new HTMLPageDescriptor[] { ENCODEPROPERTY_PAGE });
    /**
     * Must stay declared after the page descriptors it lists, because instance initializers run in
     * textual order and an earlier declaration would not compile.
     */
    public final HTMLFolderDescriptor ENCODEPROPERTIES_FOLDER = new HTMLFolderDescriptor(
            "EncodePropertiesFolder", //$NON-NLS-1$ 
            "encodeProperties", //$NON-NLS-1$  
            new HTMLPageDescriptor[] { ENCODEPROPERTIES_PAGE,
                    NESTED_ENCEDEPROPERTY_PAGE });

    // folders list
    private final HTMLFolderDescriptor[] FOLDERS = {
            ENCODEPROPERTY_FOLDER, ENCODEPROPERTIES_FOLDER };

    /**
     * Created by the first getFolderFactory call and reused afterwards.
     */
    private C2AFolderFactory folderFactory;

    public C2AAttributeViewSpec() {
    }

    /**
     * @see com.ibm.etools.portlet.designtime.attributes.DesignTimeAttributeViewSpec#findPage(Node)
     */
    public HTMLPageDescriptor findPage(Node node) {
        // Matching uses the tag name without its prefix, so any tag prefix on the page gives the
        // same result.
        String name = DesignTimeUtil.getTagNameWithoutPrefix(node);
        if (name != null) {
            // Walks the folders, then each folder's pages, and returns the first page whose name
            // equals the tag name; a page listed in both folders would be found through the first
            // folder in FOLDERS.
            for (int i = 0; i < FOLDERS.length; i++) {
                HTMLPageDescriptor[] pages = FOLDERS[i].getPages();
                for (int j = 0; j < pages.length; j++) {
                    if (pages[j].getName().equals(name))
                        return pages[j];
                }
            }
            // No page in any folder matched the tag name.
            return null;
        }

        // A null tag name cannot match any page.
        return null;
    }

    /**
     * @see com.ibm.etools.portlet.designtime.attributes.DesignTimeAttributeViewSpec#getFolderFactory
     */
    public DesignTimeFolderFactory getFolderFactory() {
        // Created on the first call; every later call returns the same instance.
        if (folderFactory == null) {
            folderFactory = new C2AFolderFactory();
        }
        return folderFactory;
    }
}
