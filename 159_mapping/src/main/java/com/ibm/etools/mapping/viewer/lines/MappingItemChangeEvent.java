/*
 * Collects the mapping items added and removed in one change, in two separate lists;
 * DataTreeViewer's listener reads neither list and only schedules a redraw.
 */
package com.ibm.etools.mapping.viewer.lines;

import java.util.ArrayList;
import java.util.List;

public class MappingItemChangeEvent
{
    /**
     * Items are appended in call order, and duplicates are kept.
     */
    private final List addedMappings = new ArrayList();
    private final List removedMappings = new ArrayList();
    
    public MappingItemChangeEvent()
    {
    }
    
    public void add(MappingItem mappingItem)
    {
        addedMappings.add(mappingItem);
    }

    public void remove(MappingItem mappingItem)
    {
        removedMappings.add(mappingItem);
    }

}
