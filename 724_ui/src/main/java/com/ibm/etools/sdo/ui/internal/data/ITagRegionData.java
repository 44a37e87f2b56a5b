/*
 * Declares access to a tag region's metadata, input file, filter values and tools factory, with a
 * changed flag.
 */
package com.ibm.etools.sdo.ui.internal.data;

import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;

public interface ITagRegionData {
		
	public boolean isTagRegionDataChanged();
	/**
	 * @param isTagRegionDataChanged The isTagRegionDataChanged to set.
	 */
	public void setTagRegionDataChanged(boolean isTagRegionDataChanged);
	public String getFilterValue(FilterArgument rfv);
	
    public String getInputFile();
    public void setInputFile(String fileName, boolean replaceMetaDataValues);
	/**
	 * @return Returns the metadata.
	 */
	Metadata getMetadata(); 
		
	/**
	 * @return Returns the SDOToolsFactory.
	 */
	public SDOToolsFactory getSDOToolsFactory();
	/**
	 * AbstractSDOData.setExistingFilePath calls getSDOToolsFactory on its tag data, so setTagData
	 * must come before that call; this method gives the region the reverse link to its SDO data.
	 */
	public void setSDOData(ISDOData sdoData);
}
