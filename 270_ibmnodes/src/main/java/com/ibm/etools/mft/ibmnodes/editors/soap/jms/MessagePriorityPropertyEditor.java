package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;

import org.eclipse.wst.wsdl.Port;

/**
 * Priority editor that maps a JMS port's priority text to an index in the enum list.
 */
public class MessagePriorityPropertyEditor extends GenericSOAPOverJMSEnumPropertyEditor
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
			Integer valueToChangeTo = (Integer)defaultValue; // the default value
	  		SOAPPortPropertyEditor wsdlPortPE = (SOAPPortPropertyEditor)propertyChangedEditor;
			
			if (wsdlPortPE != null)
			{
				Port wsdlport = wsdlPortPE.getPort();
			
				if (wsdlport != null)
				{
					 if (WSDLUtils.isPortLocationJMS(wsdlport))
					 {
						 String priority = SOAPJMSHelper.getInstance().getPriority(wsdlport);
						 
						 // A blank or null priority keeps the default index.
						 if (priority != null && !priority.trim().equals(""))
						 {
							
							 int tmpValToChangeTo = WSDLTransportUtil.getMessagePriorityIndex(priority);
							 
							 // An index of -1 means the priority was not recognised, so the
							 // default is kept instead.
							 if (tmpValToChangeTo != -1)
							 {
							 	valueToChangeTo = new Integer(tmpValToChangeTo);
							 }
						 }
			    		 
						  
						  SOAPNodeUtils.updatePortName(node, wsdlport);
		    		 
						  changeValueTo(valueToChangeTo);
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
	}	
}
