/*
 * Builds the palette's category drawers and entries from the definitions returned by
 * PortalPluginRegistryLoader, and keeps them in two lists on one shared instance. load asks
 * PaletteFactory to create one category per definition and one entry per child, adding each entry
 * both to its category and to the flat items list. loadDefaults later rebuilds the parent-child
 * links from those lists by category id. Nothing in this class empties the lists, so each further
 * load call appends another set of categories and items.
 */
package com.ibm.etools.portal.internal.palette;

import com.ibm.etools.palette.PaletteDefinitions;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.portal.internal.palette.model.PaletteCategory;
import com.ibm.etools.portal.internal.palette.model.PaletteCategoryItem;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.palette.PaletteEntry;

/**
 * A PaletteLoader loads Palette extension point definitions through PortalPluginRegistryLoader.  It hands
 * these definitions over to PaletteFactory to create live palette elements from.
 */
class PaletteLoader {
    private static PaletteLoader instance = null;  
    /**
     * Filled by createCategories. getCategories returns this list itself, not a copy.
     */
    protected List categories = new ArrayList();
    /**
     * Flat list of the created entries across all categories. connectCategoriesAndItems drops
     * entries whose category name matches no category id.
     */
    protected List items = new ArrayList();  
    
    private PaletteLoader() { }
    
    /**
     * Returns the same definitions object it read, after creating the live categories and items
     * from it.
     */
    public PaletteDefinitions load() {
        PaletteDefinitions pluginDefinitions = (PaletteDefinitions) PortalPluginRegistryLoader.getInstance().getDefinitions();
        createCategories(pluginDefinitions);
        return pluginDefinitions;
    }
    
    public PaletteDefinitions loadDefaults() {
        PaletteDefinitions userDefs  =(PaletteDefinitions) PortalPluginRegistryLoader.getInstance().getDefinitions();
        
        return loadDefaults(userDefs);
    }
    /**
     * The definitions are passed along, but connectCategoriesAndItems works only from the
     * categories and items lists.
     */
    public PaletteDefinitions loadDefaults(PaletteDefinitions base) {
        connectCategoriesAndItems(base);
        return base;
    }    
    
    protected void connectCategoriesAndItems(PaletteDefinitions definitions) {
        Hashtable categoriesHash = new Hashtable();
               
        // Clear out all children ...
        Iterator categoryIterator = categories.iterator();
        while (categoryIterator.hasNext()) {
            PaletteCategory category = (PaletteCategory) categoryIterator.next();
            // Children are emptied first, so re-adding them below cannot duplicate entries that
            // createCategories already added.
            category.getChildren().clear();
            categoriesHash.put(category.getId(), category);
        }
        
        // Now - readd the ones that "line up" and remove the ones which don't
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // Every element of items is cast to PaletteCategoryItem, so an entry that does not
            // implement it throws ClassCastException here.
            PaletteCategoryItem item = (PaletteCategoryItem)iterator.next();
            // Matches an item's category name against category ids; for example, an item naming
            // category "x" is re-added only if some category has the id "x".
            PaletteCategory parentCategory = (PaletteCategory)categoriesHash.get(item.getCategoryName());
            if (parentCategory != null) {
                parentCategory.add((PaletteEntry) item);
            } else {
                // Unmatched items are removed from the items list itself, not only from the
                // palette.
                iterator.remove();
            }
        }
    }
    
    protected void createCategories(PaletteDefinitions definitions) {
        PaletteFactory factory = PaletteFactory.getInstance();
        
        // Create categories and their items from the PaletteCategory data groups
        List categoryDefs = definitions.getCategories();
        Iterator categoryIterator = categoryDefs.iterator();
        PaletteCategoryData categoryData = null;
        PaletteCategory category = null;
        PaletteEntry entry = null;
        while (categoryIterator.hasNext()) {
            categoryData = (PaletteCategoryData) categoryIterator.next();
            // Each category and each child entry is created once per pass, and every entry goes
            // both into its category and into the flat list.
            category = factory.createCategory(categoryData);
            categories.add(category);
            List itemDefs = categoryData.getChildren();
            Iterator itemIterator = itemDefs.iterator();
            while (itemIterator.hasNext()) {
                entry = factory.createEntry((PaletteItemData) itemIterator.next());
                items.add(entry);
                category.add(entry);
            }
        }
    }
    
    /**
     * Adds entries built from top-level item definitions to the flat list without attaching them
     * to any category.
     */
    protected void createItems(PaletteDefinitions definitions) {
        PaletteFactory factory = PaletteFactory.getInstance();
        List itemDefs = definitions.getItems();
        Iterator itemIterator = itemDefs.iterator();
        while (itemIterator.hasNext()) {
            items.add(factory.createEntry((PaletteItemData) itemIterator.next()));
        }
    }    
    public List getCategories() { 
        return categories; 
    }
    /**
     * Lazy singleton created without synchronization.
     */
    public static PaletteLoader getInstance() {
        if (instance == null) {
            instance = new PaletteLoader();
        }
        return instance;
    }
    
}
