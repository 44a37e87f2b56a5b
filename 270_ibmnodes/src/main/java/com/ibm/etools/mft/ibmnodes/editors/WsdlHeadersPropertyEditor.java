package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.List;

/**
 * Must-understand headers are editable for this node. 
 * Display same wsdl based must understand headers
 */
public abstract class WsdlHeadersPropertyEditor extends AbstractHeadersPropertyEditor {
	
	/**
	 * Get the headers. 
	 * 
	 * @param hasConstantProperty has constant properties.
	 * @return List of headers.
	 */
	protected abstract List getHeaders(boolean hasConstantProperty);
	
	/**
	 * @see com.ibm.etools.mft.ibmnodes.editors.AbstractHeadersPropertyEditor#populateTable()
	 */
	protected void populateTable(){
		
		// The list is set up before filling, so headers is never null at addAll.
		headers = WSDLUtils.initializeList(headers);
				
		// False asks for the headers without constant properties.
		List wsdlHeaders = getHeaders(false);
		
		// A null or empty result adds nothing, yet the table still refreshes, so cleared headers
		// disappear from view.
		if (wsdlHeaders != null && wsdlHeaders.size() > 0){
			
			headers.addAll(wsdlHeaders);
		}
		
		refreshHeaders();
	}
	
	
	public String getInnerGroupHeader() { return IBMNodesResources.MustUnderstandHeaders_Group; }
	public String getInnerGroupDescription() { return IBMNodesResources.Tooltip_MustUnderstandHeaders_Group; }
}
