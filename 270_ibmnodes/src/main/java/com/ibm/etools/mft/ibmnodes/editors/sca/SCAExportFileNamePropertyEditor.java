/*
 * Specialises the SCA file-name editor for export files: only files with extension "outsca" are
 * listed from SCA folders, and the validator is given the extension "export". Whenever a value is
 * accepted or reset, setOtherRelatedProperties sets the message set property on async request
 * nodes. It also sets the one-way operation property on request or async request nodes.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.sca.SCAUtils;
import com.ibm.etools.mft.sca.scdlmodel.AbstractSCABindingInformation;

/**
 * Lets the user select an SCA export file from the resources,
 * as well as import the scdl in one step. 
 */
public class SCAExportFileNamePropertyEditor extends SCAFileNamePropertyEditor 
{

    public SCAExportFileNamePropertyEditor()
    {
    	super();
		imagePath = "full/obj16/scaexport_obj.gif";   //$NON-NLS-1$
    }

	protected final boolean equalsFileNameExtension(String fileExtension)
	{
		return fileExtension.equals("outsca"); //$NON-NLS-1$
	}
		
	protected String getSupportedExtension()
	{
		return "export"; //$NON-NLS-1$
	}

	protected String getSelectMessage() {
		return IBMNodesResources.SCAOutboundPropertyEditor_selectMessage;
	}

	protected void setOtherRelatedProperties(boolean includeAddlProps)
	{
		// includeAddlProps is ignored, so the same updates run on accept and on reset. After a
		// reset the validator is cleared, so getMessageSetName gives null.
		if(SCAUtils.isSCAAsyncRequestNode(ivNode))
			WSDLUtils.setMessageSetProperty((FCMBlock)ivNode, getMessageSetName());
			
		if(SCAUtils.isSCAReqOrAsyncReqNode(ivNode)) {
			AbstractSCABindingInformation scaBindingInfo = 
				null;
			// With no bean, null binding information is passed to setOneWayOperationProperty.
			if (getSCDLBean() != null)
			{
				scaBindingInfo =
					getSCDLBean().getBindingSpecificInformation();
			}
			SCAUtils.setOneWayOperationProperty((FCMBlock)ivNode, scaBindingInfo);
			
		}
	}

	
}
