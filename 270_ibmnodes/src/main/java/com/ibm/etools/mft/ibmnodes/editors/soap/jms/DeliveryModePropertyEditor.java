/*
 * Sets a SOAP node's JMS delivery mode, held as an enum index, from the WSDL port chosen in a
 * SOAPPortPropertyEditor, once notifications are enabled.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;

import org.eclipse.wst.wsdl.Port;

/*
 * 
 * Property Editor for Delivery Mode Property
 * Listens to changes to the port
 * 
 */
public class DeliveryModePropertyEditor extends
		GenericSOAPOverJMSEnumPropertyEditor {

	public void notifyChanged(IPropertyEditor p_changedEditor) {
		if (!processNotifications) {
			return;
		}
		
		if (p_changedEditor instanceof SOAPPortPropertyEditor) {
			Integer newValue = (Integer) defaultValue;
			SOAPPortPropertyEditor editor = (SOAPPortPropertyEditor)p_changedEditor;
			if (editor != null) {
				Port port = editor.getPort();
				if (port != null) {
					if(WSDLUtils.isPortLocationJMS(port)){ 
						// The port's text is trimmed and upper-cased. So " persistent " or "2"
						// maps to the persistent index, and "non_persistent" or "1" maps to the
						// non-persistent one. Any other text, blank text or an index of -1 keeps
						// the default.
						String deliveryMode = SOAPJMSHelper.getInstance().getDeliveryMode(port);
						if(deliveryMode != null && !deliveryMode.trim().equals("")){
							String s = deliveryMode.trim().toUpperCase();				
							
							if (s.equals("PERSISTENT") || s.equals("2")) { //$NON-NLS-1$
								int index = WSDLTransportUtil.getDeliveryModeIndex_From_NonPersistent_And_Persistent("persistent");
								if(index != -1)
										newValue = new Integer(index); 
							}
							else if (s.equals("NON_PERSISTENT") || s.equals("1")) { //$NON-NLS-1$
								int index = WSDLTransportUtil.getDeliveryModeIndex_From_NonPersistent_And_Persistent("non_persistent");
								if(index != -1)
										newValue = new Integer(index); 
							}
						}
						// Applied even when it equals the default, so every JMS port change
						// notifies observers.
						changeValueTo(newValue);
					}
					else {
						// Non-JMS ports reset a non-default value only when changePortName returns
						// true.
						if (currentValue != null && !currentValue.equals(defaultValue)){// make sure the current Value is not default
							if(SOAPNodeUtils.changePortName(node, port))
								changeValueTo(newValue);
						}
					}
				}
			}
		}
	}
	
}
