package com.ibm.etools.webtools.wdotags.vct.data;

import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.etools.webedit.proppage.core.NodeSource;
import com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;

import org.eclipse.core.runtime.IStatus;

/**
 * Data behind a tag region, tracking its input file, metadata and whether it changed.
 */
public interface ITagRegionData {
	public boolean isNodeSourceChanged(NodeSource ns);
	
	/**
	 * @param arg
	 * @return value of the filter argument
	 */
	public String getFilterValue(FilterArgument arg);

	/**
	 * Refreshes this data from the given SDO node adapter and reports the outcome as a status.
	 */
	public IStatus updateTagRegionData(ISDONodeAdapter nodeAdapter);

	/**
	 * Refreshes this data from the tag nodes of the source (the attribute view's selection).
	 */
	public IStatus updateTagRegionData(NodeSource ns);

	/**
	 * Writes this data's changes back to the tag nodes of the source.
	 */
	public void updateTagNodeSource(NodeSource ns);
	
	public String getInputFile();
	
	/**
	 * @param inputFile
	 * @param save
	 */
	public void setInputFile(String inputFile,boolean save);
	
	public Metadata getMetadata();
	
	public boolean isTagRegionDataChanged();
	/**
	 * @param changed
	 */
	public void setTagRegionDataChanged(boolean changed);
	
	public SDOToolsFactory getSDOToolsFactory();
}
