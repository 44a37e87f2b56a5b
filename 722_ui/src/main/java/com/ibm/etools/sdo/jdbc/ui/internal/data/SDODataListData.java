package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.ui.internal.data.AbstractSDOData;
import com.ibm.etools.sdo.ui.internal.data.ITagRegionData;

/**
 * Tag data for data lists to represent the data list project in metadata.
 */
public class SDODataListData extends AbstractSDOData {

    /*
     * @see ISDOData#getTagData()
     */
    public ITagRegionData getTagData() {
        
        // The tag data is created lazily on first request and kept by the parent class, so later
        // calls return the same instance.
        if(super.getTagData()==null) {
            setTagData(new DataListTagData(this));
        }
        return super.getTagData();
    }
}
