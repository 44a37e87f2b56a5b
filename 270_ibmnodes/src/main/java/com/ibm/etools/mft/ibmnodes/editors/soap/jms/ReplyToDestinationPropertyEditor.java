package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.wst.wsdl.Port;

/**
 * Reply-to destination editor. The value is required only on the SOAPAsyncRequest node while the
 * transport is JMS.
 */
public class ReplyToDestinationPropertyEditor extends GenericSOAPOverJMSStringPropertyEditor
{
	
	// this method is a call back listener provided by IPropertyEditor, if the registered as by
	// the property editor it listens to the property editors that notifies it of any changes
	// made to them and depending on that the this property editor modifies its self 
	public void notifyChanged(IPropertyEditor propertyChangedEditor)
	{
		if (!processNotifications) return;

		// depending on the property editor that makes the callback do the following actions
		if  (propertyChangedEditor instanceof SOAPPortPropertyEditor)
		{
			String valueToChangeTo = (String)defaultValue; // the default value
	  		SOAPPortPropertyEditor wsdlPortPE = (SOAPPortPropertyEditor)propertyChangedEditor;
			
			if (wsdlPortPE != null)
			{
				Port wsdlport = wsdlPortPE.getPort();
			
				if (wsdlport != null)
				{
					 if (WSDLUtils.isPortLocationJMS(wsdlport))
					 {
						  // A null reply-to name falls back to the default, which clears a name
						  // left over from an earlier port.
						  String tmpValToChangeTo = SOAPJMSHelper.getInstance().getReplyToName(wsdlport) ;
						  
						  if (tmpValToChangeTo != null)
						  {
						  		valueToChangeTo = tmpValToChangeTo;
						  }
						  
						  changeValueTo(valueToChangeTo);
						  SOAPNodeUtils.updatePortName(node, wsdlport);
					 }
					 else if (currentValue != null && !currentValue.equals(defaultValue))
					 {
					 	if (SOAPNodeUtils.changePortName(node, wsdlport))
					 	{
					 		changeValueTo(valueToChangeTo);	
					 	}
					 	
					 }
				}
			}
		}
		else
		if (propertyChangedEditor instanceof WSDLTransportPropertyEditor)
		{
			boolean requiredEditor =  WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(node, ((EAttribute)getProperty()).getName());
			setLableMandatory(requiredEditor);
		}
	}	
	
	/*
	 * This property is required Only for the SOAPAsyncRequest node
	 */
	public Boolean isOnSOAPAsyncRequest()
	{
		Boolean result = false;
		
		if (this.node != null)
		{
			// The node type is identified by its package namespace URI. With no node, the result
			// is false.
			result = node.eClass().getEPackage().getNsURI().equals("ComIbmSOAPAsyncRequest.msgnode");
		}
		
		return result;
	}
    
	protected boolean isRequiredEditor()
	{
		boolean requiredEditor =  false;
		
		// This ignores the mandatory-property table used by the other editors and depends only on
		// the transport and the node type.
		if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && isOnSOAPAsyncRequest())
		{
			requiredEditor = true;	
			
		}
		
		return requiredEditor;	
	}
}
