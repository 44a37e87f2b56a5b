package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;

import org.eclipse.wst.wsdl.Port;

/**
 * Expiration editor that takes the time-to-live from a JMS port.
 */
public class MessageExpirationPropertyEditor extends GenericSOAPOverJMSPositiveIntegerPropertyEditor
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
	    		    	String tmpTimeToLive = SOAPJMSHelper.getInstance().getTimeToLive(wsdlport);
	    		    	
	    		    	if (tmpTimeToLive != null)
	    		    	{
	    		    		// The time-to-live text is parsed as a decimal integer; "5000", for
	    		    		// example, becomes 5000. Text that is not numeric throws
	    		    		// NumberFormatException.
	    		    		valueToChangeTo = new Integer(tmpTimeToLive);
	    		    	}
	    		    	
						changeValueTo(valueToChangeTo);
					 }
					 else if (currentValue != null && !currentValue.equals(defaultValue.toString()))
					 {
					 	// Unlike the other editors, the port name is not updated when the port is
					 	// JMS.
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
