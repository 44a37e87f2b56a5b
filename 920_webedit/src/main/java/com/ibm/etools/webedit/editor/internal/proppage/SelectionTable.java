/*
 * Keeps an ordered list of value/title pairs and maps between values, titles and positions. Every
 * insertion goes through addItem(String, String), which skips a pair whose value already matches
 * an existing one, so values stay unique while titles may repeat. Lookups scan in order and return
 * the first match, using StringUtil.compareIgnoreCase or StringUtil.compare as ignoreCase selects.
 * The list is created on the first insert and dropped by reset.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import java.util.Vector;

public class SelectionTable {
    public class Item {
        private String value;
        private String title;
        
        public Item(String value, String title) {
            this.value = value;
            this.title = title;
        }
        
        public String getValue() {
            return value;
        }
        
        public String getTitle() {
            return title;
        }
    }
    
    /**
     * Applies to value and title lookups and to the duplicate check on insert; changing it later
     * does not re-check items already stored.
     */
    private boolean ignoreCase = true;
    private Vector items;
    
    public SelectionTable() {
        this((String[]) null, (String[]) null, true);
    }
    
    public SelectionTable(boolean ignoreCase) {
        this((String[]) null, (String[]) null, ignoreCase);
    }
    
    public SelectionTable(String[] values) {
        this(values, values, true);
    }
    
    public SelectionTable(String[] values, boolean ignoreCase) {
        this(values, values, ignoreCase);
    }
    
    public SelectionTable(String[] values, String[] titles) {
        this(values, titles, true);
    }
    
    /**
     * The case rule is set before setItems so that its duplicate check already uses the requested
     * rule.
     */
    public SelectionTable(String[] values, String[] titles, boolean ignoreCase) {
        setIgnoreCase(ignoreCase);
        if (values != null) {
            setItems(values, titles);
        }
    }
    
    /**
     * Copies each pair through addItem, so duplicates are judged by this table's own case rule.
     */
    public void add(SelectionTable table) {
        if (table != null) {
            for (int i = 0; i < table.getItemCount(); i++) {
                addItem((Item) table.items.get(i));
            }
        }
    }
    
    private void addItem(Item item) {
        addItem(item.getValue(), item.getTitle());
    }
    
    public void addItem(String value) {
        addItem(value, value);
    }
    
    /**
     * A null title falls back to the value, then to an empty string. Example: with ignoreCase
     * true, adding ("red","Red") and then ("RED","Bright") keeps only the first pair, because the
     * second value matches and the call returns early.
     */
    public void addItem(String value, String title) {
        if (title == null) {
            title = value;
            if (title == null) {
                title = "";
            }
        }
        
        if (items == null) {
            items = new Vector();
        } else if (getItemIndexByValue(value) != -1) {
            return;
        }
        
        items.add(new Item(value, title));
    }
    
    /**
     * Out-of-range indices, including the -1 from failed lookups, give null, which lets
     * getItemByTitle and getItemByValue pass lookup results straight in.
     */
    public Item getItem(int index) {
        if (items != null && index >= 0 && index < items.size()) {
            return (Item) items.get(index);
        }
        return null;
    }
    
    public Item getItemByTitle(String title) {
        return getItem(getItemIndexByTitle(title));
    }
    
    public Item getItemByValue(String value) {
        return getItem(getItemIndexByValue(value));
    }
    
    public int getItemCount() {
        return items != null? items.size() : 0;
    }
    
    /**
     * A null title or an absent list gives -1 without scanning.
     */
    public int getItemIndexByTitle(String title) {
        if (items != null && title != null) {
            for (int i = 0; i < items.size(); i++) {
                Item item = (Item) items.get(i);
                if (ignoreCase) {
                    if (StringUtil.compareIgnoreCase(item.getTitle(), title)) {
                        return i;
                    }
                } else {
                    if (StringUtil.compare(item.getTitle(), title)) {
                        return i;
                    }
                }
            }
            return -1;
        } else {
            return -1;
        }
    }
    
    public int getItemIndexByValue(String value) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Item item = (Item) items.get(i);
                if (ignoreCase) {
                    if (StringUtil.compareIgnoreCase(item.getValue(), value)) {
                        return i;
                    }
                } else {
                    if (StringUtil.compare(item.getValue(), value)) {
                        return i;
                    }
                }
            }
            return -1;
        } else {
            return -1;
        }
    }
    
    public String getTitle(int index) {
        Item item = getItem(index);
        return item != null? item.getTitle() : null;
    }
    
    public String getTitle(String value) {
        Item item = getItemByValue(value);
        return item != null? item.getTitle() : null;
    }
    
    /**
     * Returns null, not an empty array, when there are no items.
     */
    public String[] getTitles() {
        int count = getItemCount();
        if (count > 0) {
            String[] titles = new String[count];
            for (int i = 0; i < count; i++) {
                titles[i] = ((Item) items.get(i)).getTitle();
            }
            return titles;
        }
        
        return null;
    }
    
    public String getValue(int index) {
        Item item = getItem(index);
        return item != null? item.getValue() : null;
    }
    
    public String getValue(String title) {
        Item item = getItemByTitle(title);
        return item != null? item.getValue() : null;
    }
    
    /**
     * Follows the same order as getTitles, so values[i] and titles[i] come from one item.
     */
    public String[] getValues() {
        int count = getItemCount();
        if (count > 0) {
            String[] values = new String[count];
            for (int i = 0; i < count; i++) {
                values[i] = ((Item) items.get(i)).getValue();
            }
            return values;
        }
        
        return null;
    }
    
    public boolean isIgnoreCase() {
        return ignoreCase;
    }
    
    public void reset() {
        items = null;
    }
    
    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }
    
    public void setItems(String[] values) {
        setItems(values, values);
    }
    
    /**
     * Replaces all items; titles pair with values by position and fall back to the value where
     * missing. Example: values {"a","b","A"} with titles {"x"} and ignoreCase true gives ("a","x")
     * and ("b","b"), with "A" skipped as a duplicate of "a".
     */
    public void setItems(String[] values, String[] titles) {
        reset();
        
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                addItem(
                        values[i],
                        titles != null && i < titles.length? titles[i] : values[i]);
            }
        }
    }
}
