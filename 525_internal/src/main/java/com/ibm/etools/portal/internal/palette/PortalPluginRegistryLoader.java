/*
 * Reads palette contributions from the PortalPaletteContributions extension point of the
 * com.ibm.etools.portal.editor plug-in, building on the generic PaletteReader. It makes the reader
 * create PortalObjectData items and CategoryData categories. It copies each item's nested
 * attribute elements, and their property children, into the item. It routes actionContributor and
 * feedbackContributor elements to their factories after checking their id and class. One instance
 * is created lazily and shared.
 */
package com.ibm.etools.portal.internal.palette;

import com.ibm.etools.palette.PaletteReader;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.portal.internal.palette.action.ActionContributorFactory;
import com.ibm.etools.portal.internal.palette.action.FeedbackContributorFactory;
import com.ibm.etools.portal.internal.palette.model.CategoryData;
import com.ibm.etools.portal.internal.palette.model.PortalObjectData;

import org.eclipse.core.runtime.IConfigurationElement;

public class PortalPluginRegistryLoader extends PaletteReader {

    /**
     * Held as the concrete type but handed out as a PaletteReader; creation is not synchronized.
     */
    private static PortalPluginRegistryLoader reader = null;
    public static PaletteReader getInstance() {
        if (reader == null) {
            reader = new PortalPluginRegistryLoader();
        }
        return reader;
    }
    
    protected PortalPluginRegistryLoader() {
        super();
        fPluginID = "com.ibm.etools.portal.editor";
        fExtensionPointID = "PortalPaletteContributions";
    }
    
    /**
     * createItem casts the superclass result to PortalObjectData, which holds for items created
     * through this hook.
     */
    protected PaletteItemData doCreateItem() {
        return new PortalObjectData();
    }
    
    protected PaletteItemData createItem(IConfigurationElement element) {
        PortalObjectData item = (PortalObjectData) super.createItem(element);
        addAttributes(item, element);
        return item;
    }
    
    /**
     * For PortalObjectData items, the element's attribute children are also copied, just as in
     * createItem.
     */
    protected void addExtension(PaletteItemData item, IConfigurationElement element) {
        super.addExtension(item, element);
        if (item instanceof PortalObjectData)
            addAttributes((PortalObjectData)item, element);
    }
    
    protected void addAttributes(PortalObjectData item, IConfigurationElement element) {
        IConfigurationElement[] children = element.getChildren();
        for (int i = 0; i < children.length; i++) {
            // Only children named attribute are read, and every XML attribute on such a child
            // becomes an item attribute.
            if (children[i].getName().equals(PaletteUtil.NAMES.ATTRIBUTE)) {
                String[] strs = children[i].getAttributeNames();
                for (int j = 0; j < strs.length; j++) {
                    // Attribute
                    item.addAttribute(strs[j], children[i].getAttribute(strs[j]));
                    // Child property
                    IConfigurationElement[] grandchildren = children[i].getChildren();
                    if (grandchildren == null) {
                        continue;
                    }
                    int max = grandchildren.length;
                    for (int m = 0; m < max; m++) {
                        IConfigurationElement e = grandchildren[m];
                        if (e != null) {
                            String attrname = e.getAttribute(PaletteUtil.NAMES.ATTR_NAME);
                            String attrvalue = e.getAttribute(PaletteUtil.NAMES.ATTR_VALUE);
                            // A property child needs both attrname and attrvalue; if either is
                            // missing, it is skipped without logging.
                            if (attrname != null && attrvalue != null) {
                                item.addProperty(attrname, attrvalue);
                            }
                        }
                    }
                }
            }
        }
    }
    
    protected void addDefinitionFromExtension(IConfigurationElement element) {
        String name = element.getName();
        // The superclass handles the element first, whatever its name; contributor elements are
        // then also registered here.
        super.addDefinitionFromExtension(element);
        if (name.equals(PaletteUtil.NAMES.ACTIONCONTRIBUTOR)) {
            addActionContributor(element);
        } else if (name.equals(PaletteUtil.NAMES.FEEDBACKCONTRIBUTOR)) {
            addFeedbackContributor(element);
        }
    }
    
    protected void addActionContributor(IConfigurationElement element) {
        String id = element.getAttribute(PaletteUtil.NAMES.ID);
        // A null or empty id or class is logged and the contributor is skipped. The class name is
        // handed to the factory as a string and is not loaded in this method.
        if (id == null || id.length() < 1) {
            logCreationError(PaletteUtil.NAMES.ACTIONCONTRIBUTOR, "no ID specified", element);
            return;
        }
        String cl = element.getAttribute(PaletteUtil.NAMES.CLASS);
        if (cl == null || cl.length() < 1) {
            logCreationError(PaletteUtil.NAMES.ACTIONCONTRIBUTOR, "no class specified", element);
            return;
        }
        ActionContributorFactory.getInstance().addContributor(id, cl, element);
    }
    
    protected void addFeedbackContributor(IConfigurationElement element) {
        String id = element.getAttribute(PaletteUtil.NAMES.ID);
        if (id == null || id.length() < 1) {
            logCreationError(PaletteUtil.NAMES.FEEDBACKCONTRIBUTOR, "no ID specified", element);
            return;
        }
        
        String cl = element.getAttribute(PaletteUtil.NAMES.CLASS);
        if (cl == null || cl.length() < 1) {
            logCreationError(PaletteUtil.NAMES.FEEDBACKCONTRIBUTOR, "no class specified", element);
            return;
        }
        FeedbackContributorFactory.getInstance().addContributor(id, cl, element);
    }
    
    /**
     * Category counterpart of doCreateItem, giving CategoryData for each category definition.
     */
    protected PaletteCategoryData doCreateCategory() {
        return new CategoryData();
    }
}
