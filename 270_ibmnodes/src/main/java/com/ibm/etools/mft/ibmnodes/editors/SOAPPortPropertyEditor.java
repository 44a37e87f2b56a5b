/*
 * Property editor for choosing a port of the currently chosen binding, showing each port by name
 * and storing the choice in the shared WSDL data. Storing a port also updates the JMS URI format
 * on SOAPInput and SOAPRequest nodes. canChangeURL uses the previous and current ports to decide
 * whether URL-related editors may be overwritten, and canChangeHTTPs repeats that last decision.
 * modifyText filters repeated text events, and gateway mode on the node disables the control and
 * skips validation.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.WSDLGatewayUtils;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;

import org.apache.xerces.util.URI;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Port;

public class SOAPPortPropertyEditor extends SOAPBindingRelatedPropertyEditor implements IPropertyEditorNodeDecorator {

	/**
	 * Holds the result of the most recent canChangeURL call. canChangeHTTPs returns this field, so
	 * it only reflects the current ports if canChangeURL has run first.
	 */
	private boolean canChangeURLRelatedEditors = true;
	protected FCMNode enclosingNode;
	
	//work related to modifyText and switching Bindings
	private String previousTextValue = "";
	
	public SOAPPortPropertyEditor() {
		super();
		errorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_select_binding_with_port;
	}
	
	/***********************************************************************************************
	 * To implement abstract methods
	 **********************************************************************************************/
	protected void setElements() {
		allElements = bindingEditor.getBindingPorts();
		elementNames = WSDLUtils.getPortNames(allElements);
	}

	protected String getElementName(Object element) {
		return ((Port) element).getName();
	}
	
	protected Object getDataElement() {
		if (wsdlData == null)
			return null;
		return wsdlData.getPort();
	}
	
	public Port getPort() {
		if (wsdlData == null)
			return null;
		return wsdlData.getPort();
	}

	protected void storeState(Object element) {
		super.storeState(element);
		if (wsdlData != null) {
			wsdlData.setPort((Port)element);
		}
		// Runs after the port is stored, so the helper reads the new port through getDataElement
		// (null when wsdlData is null).
		setWSDLProperty_JMS_URI_Format();
	}

	private void setWSDLProperty_JMS_URI_Format() {
		Port p = (Port) getDataElement();
		// Only nodes whose model package namespace URI matches one of the two SOAP node names are
		// updated; other node kinds are left alone.
		if (enclosingNode != null && enclosingNode instanceof FCMBlock) {
		   String nsURI = ((FCMBlock)enclosingNode).eClass().getEPackage().getNsURI(); // $NON-NLS-1$ 
		   if (nsURI.equals("ComIbmSOAPInput.msgnode") // $NON-NLS-1$ 
			|| nsURI.equals("ComIbmSOAPRequest.msgnode") ) { // $NON-NLS-1$ 
				   WSDLUtils.setWSDL_JMS_URI_Format((FCMBlock)enclosingNode, p);
		   }
        }
	}
	
	public String getURLValue() throws URI.MalformedURIException {
		Port port = (Port) getCurrentElement();
		return getURLValue(port);
	}

	private String getURLValue(Port port) throws URI.MalformedURIException{
		// Returns null unless both a node and a port are available. A malformed port address
		// surfaces as MalformedURIException.
		if (enclosingNode != null && port != null) {
			return WSDLUtils.getURLFromPort(port, enclosingNode);
		}
		return null;
	}

	public boolean getUseHttpsValue() {
		Port port = (Port) getCurrentElement();
		return WSDLUtils.getUseHttpsFromPort(port);
	}
	
	protected boolean canChangeURL(Object newBindingObject) {
		// Cases: with no previous port, the result is true only when the passed value is null. If
		// the port is the same as before, the result is false. Otherwise the passed value must
		// match the previous port's URL: previous URL A with value A gives true, and value B gives
		// false. A null or empty value gives true only when the previous URL is also null or
		// empty.
		if (previous != null) {
			if (previous == current) {
				canChangeURLRelatedEditors = false;
			} else {
				String prevURLValue = null;
				try {
					prevURLValue = getURLValue((Port)previous);
				} catch (URI.MalformedURIException e) {
					e.printStackTrace();
				}
				if ((newBindingObject == null) || ("".equals(newBindingObject))) { // $NON-NLS-1$ 
					canChangeURLRelatedEditors = (prevURLValue == null) || ("".equals(prevURLValue)); // $NON-NLS-1$ 
				} else {
					canChangeURLRelatedEditors = (newBindingObject.equals(prevURLValue));
				}
			}
		} else {
			canChangeURLRelatedEditors = (newBindingObject == null);
		}
		return canChangeURLRelatedEditors;
	}
	
	protected boolean canChangeHTTPs() {
		return canChangeURLRelatedEditors;
	}

	public void setNode(FCMNode node){
		enclosingNode = node;
	}
	
	public void modifyText(ModifyEvent event) {
		// The filtering applies only to this exact class; subclasses go straight to the superclass
		// handler.
		if ((this.getClass()).equals(SOAPPortPropertyEditor.class)){
			
			
			String currentTextValue = getText();
			if (currentTextValue == null){
				if (currentValue != null){
					currentTextValue = currentValue.toString();
				} else {
					currentTextValue = "";
				}
			}

			// Text that matches the last text seen is dropped only when the selection has not
			// changed, so switching to a port with an identical name still reaches the superclass.
			// New text is remembered before it is forwarded.
			if (previousTextValue.equals(currentTextValue)){
				if (current == previous) {
					return;
				} else {
					super.modifyText(event);
				}
			} else {
				previousTextValue = currentTextValue;
				super.modifyText(event);
			}
			
	} else {
		super.modifyText(event);
	}
}
	
	public String isValid() {
		if (WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(enclosingNode)) {
			return null;
		}
		return super.isValid();
	}
	
	public void createControls(Composite c) {
		super.createControls(c);
		setEnabled(!WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(enclosingNode));
	}

}
