/*
 * Sets a SOAP node's JMS connection factory name from the WSDL port chosen in a
 * SOAPPortPropertyEditor, once notifications are enabled. A transport change from a
 * WSDLTransportPropertyEditor updates whether the label shows the property as mandatory for JMS.
 */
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

/*
 * 
 * Property Editor for Connection Factory Property
 * Listens to changes to the port
 * 
 */
public class ConnectionFactoryNamePropertyEditor extends
		GenericSOAPOverJMSStringPropertyEditor {
	
	public void notifyChanged(IPropertyEditor p_changedEditor) {
		
		
		if (!processNotifications) {
			return;
		}
		
		if (p_changedEditor instanceof SOAPPortPropertyEditor) {
			// Starts from the default, which stays in place when a JMS port names no connection
			// factory.
			String newValue = (String) defaultValue;
			SOAPPortPropertyEditor editor = (SOAPPortPropertyEditor)p_changedEditor;
			if (editor != null) {
				Port port = editor.getPort();
				if (port != null) {
					if(WSDLUtils.isPortLocationJMS(port)){ 
						// Look into the extensibility element to get the value of the Connection Factory
						String connectionFactoryName = SOAPJMSHelper.getInstance().getJNDIConnectionFactoryName(port);
						if(connectionFactoryName != null)
							newValue = connectionFactoryName;
						// Once the value is applied, the node's port name is updated from the
						// port.
						changeValueTo(newValue);
						SOAPNodeUtils.updatePortName(node, port);	
					}
					else {
						// For a non-JMS port, a value already at the default is left alone.
						// Otherwise it returns to the default only when changePortName returns
						// true.
						if (currentValue != null && !currentValue.equals(defaultValue)){// make sure the current Value is not default
							if(SOAPNodeUtils.changePortName(node, port))
								changeValueTo(newValue);
						}
					}
				}
			}
		}
		else if(p_changedEditor instanceof WSDLTransportPropertyEditor)
			setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && 
					WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(node,((EAttribute) getProperty()).getName()));
	}
}
