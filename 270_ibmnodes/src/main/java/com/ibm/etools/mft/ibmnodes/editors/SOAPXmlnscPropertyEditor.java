/*
 * Xmlnsc property editor that labels its inner group with the SOAP group header text.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

public class SOAPXmlnscPropertyEditor extends XmlnscPropertyEditor {
	
	public String getInnerGroupHeader(){
		return IBMNodesResources.SOAP_Group_HEADER;
	}
}
