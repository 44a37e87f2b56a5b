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
 * Property editor for the input queue. It follows the selected WSDL port and takes its destination
 * name when the port location is JMS.
 */
public class InputQueuePropertyEditor extends GenericSOAPOverJMSStringPropertyEditor
{
	// this method is a call back listener provided by IPropertyEditor, if the registered as by
	// the property editor it listens to the property editors that notifies it of any changes
	// made to them and depending on that the this property editor modifies its self 
	public void notifyChanged(IPropertyEditor propertyChangedEditor)
	{
		// Notifications are ignored until notifyEditorsCreationComplete is called, so editors that
		// are still being built do not change each other.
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
			    		  // A null destination name keeps the default value, so the field is reset
			    		  // instead of keeping a stale queue name.
			    		  String tmpValToChangeTo = SOAPJMSHelper.getInstance().getDestinationName(wsdlport);
			    		  
			    		  if (tmpValToChangeTo != null )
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
			// The label is starred only when the node uses the JMS transport and the property is
			// mandatory for SOAP over JMS.
			boolean requiredEditor =  WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(node, ((EAttribute)getProperty()).getName());
			setLableMandatory(requiredEditor);
		}
	}	
}
