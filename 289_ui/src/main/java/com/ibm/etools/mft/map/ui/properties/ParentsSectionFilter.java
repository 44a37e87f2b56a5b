package com.ibm.etools.mft.map.ui.properties;

import com.ibm.msl.mapping.MappingDesignator;

public class ParentsSectionFilter extends com.ibm.msl.mapping.ui.properties.ParentsSectionFilter{

    /* (non-Javadoc)
     * @see com.ibm.msl.mapping.ui.properties.ParentsSectionFilter#select(com.ibm.msl.mapping.MappingDesignator)
     */
    @Override
    protected boolean select(MappingDesignator designator) {

        // A throwaway ParentsSection is created only to reuse its parent lookup. The tab is shown
        // only when a parent designator exists.
        if (super.select(designator)) {
            ParentsSection parentsSection = new ParentsSection();
            // select only if there is a parent designator to display
            return (parentsSection.getParentDesignator(designator) != null);
        }
        return false;
    }
}
