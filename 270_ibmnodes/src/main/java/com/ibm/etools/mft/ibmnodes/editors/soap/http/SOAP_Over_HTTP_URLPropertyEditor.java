/*
 * Edits a URL property of a SOAP node for the HTTP transport and keeps its text in step with other
 * editors on the same node. A port change from a SOAPPortPropertyEditor copies that port's URL
 * into the field when the port is an HTTP port with a SOAP 1.1 or 1.2 binding. A transport change
 * from a WSDLTransportPropertyEditor adds or removes the asterisk on the label. Notifications are
 * ignored until notifyEditorsCreationComplete sets the flag. isValid records a severity that
 * getLastMessageSeverity then reports.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.SOAPURLPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Port;

public class SOAP_Over_HTTP_URLPropertyEditor extends SOAPURLPropertyEditor implements IGetCompletionNotificationEditor,
		ILastMessageDetailsPropertyEditor {
	
	/**
	 * Stays false until notifyEditorsCreationComplete runs; while it is false, notifyChanged
	 * returns without acting.
	 */
	protected boolean processNotifications = false;

	public void notifyEditorsCreationComplete() {
		processNotifications = true;
		//Refresh the widget from the node's Use HTTPS property
		updateWidget(WSDLUtils.get_UseHTTPS_Property((FCMBlock)enclosingNode));
	}	
	
	public void createControls(Composite parent) {
		super.createControls(parent);

		EAttribute attribute = (EAttribute) getProperty();
		// The label is marked mandatory only when three things hold: the node's transport is HTTP,
		// HTTP requires this property, and the attribute is not promoted.
		setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeHTTP(enclosingNode) && 
				WSDLTransportUtil.isPropertyMandatoryForSOAP_over_HTTP(attribute.getName()) && !WSDLTransportUtil.isThisAPromotedProperty(attribute));
		
	}
	
	/**
	 * Rebuilds the label from the resource string keyed by "Property." plus the attribute name,
	 * adding a trailing asterisk when mandatory. If no string is found, or the attribute has no
	 * containing class, the label is left as it is.
	 */
	public void setLableMandatory(boolean makeItMandatory){
		EAttribute attribute = (EAttribute) getProperty();
		if (attribute != null && attribute.getEContainingClass() != null) {
			String localizedStringHivalCLassProp = getResourceString("Property." + attribute.getName());
			if (localizedStringHivalCLassProp != null){
				if (makeItMandatory){
					localizedStringHivalCLassProp = localizedStringHivalCLassProp + "*";
				}
				
				// Comparing first avoids resetting the text and relaying out the parent when the
				// label has not changed.
				if (!label.getText().equals(localizedStringHivalCLassProp)){
					label.setText(localizedStringHivalCLassProp);
					label.getParent().layout(true);
				}
			}
		}
	}

	public void notifyChanged(IPropertyEditor p_changedEditor) {
		if (!processNotifications) {
			return;
		}
		
		// The observer decorator hears of every change before the type checks below.
		getPropertyObserverDecorator().hookNotifyChanged(p_changedEditor);
		if (p_changedEditor instanceof SOAPPortPropertyEditor) {
			String newValue = (String) defaultValue;
			SOAPPortPropertyEditor editor = (SOAPPortPropertyEditor)p_changedEditor;
			if (editor != null) {
				Port port = editor.getPort();
				if (port != null) {
					Binding binding = port.getEBinding();
					// Only HTTP-located ports with a SOAP 1.1 or 1.2 binding supply a URL; other
					// ports leave the field unchanged.
					if (WSDLUtils.isPortLocationHTTP(port) && (WSDLBindingsHelper.getInstance().isSOAP11(binding) || WSDLBindingsHelper.getInstance().isSOAP12(binding))){
						String soapURLValue = null;
						// Cleared before the read so that a message from an earlier port does not
						// outlive a successful read; verifyIsValid returns this message before any
						// other check.
						malformedException = null;
						try {
							soapURLValue = editor.getURLValue();
							setCurrentValue(soapURLValue);
							if(soapURLValue == null){
								setCurrentValue("");
								setFieldToInFieldHelpText(); 
							}
						} catch (Exception e) {
							// A failing read empties the field, shows the help text and keeps the
							// exception message, which isValid then reports with severity 4.
							setCurrentValue(""); 
							setFieldToInFieldHelpText(); 
							malformedException = e.getMessage();
						}
					}
				}
			}
		}
		else if (p_changedEditor instanceof WSDLTransportPropertyEditor) {
			// Unlike createControls, this check does not exclude promoted properties.
			setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeHTTP(enclosingNode) && 
					WSDLTransportUtil.isPropertyMandatoryForSOAP_over_HTTP(((EAttribute) getProperty()).getName()));
		}
	}
	
	
	/**
	 * Stores the value; for null it also clears the text box. It shows help text when there is
	 * some and the editor is enabled, and otherwise resets the text colour. Observers get
	 * MODIFY_ARG in every case.
	 */
	public void changeValueTo(Object newValue){
		setCurrentValue(newValue);
		if(newValue == null)
			if(text != null && !text.isDisposed()){
				if (getInFieldHelpText() != null && isEnabled()){
					text.setText(""); 
					setFieldToInFieldHelpText();
				}
				else{
					text.setText("");
					text.setForeground(null);
				}
			}
		setChanged();
		notifyObservers("MODIFY_ARG");
	}
	
	/**
	 * Returns null when the value is valid, otherwise an error string. The stored malformed-URL
	 * message comes first, then the required error when a required field is blank or still shows
	 * only its in-field help text.
	 */
	protected String verifyIsValid(){
		if(malformedException != null)
			return malformedException;
		if (text != null && !text.isDisposed()) {			
			if (text.getText().trim().equals("") && isRequiredEditor()){
				return  MsgFlowStrings.StringPropertyEditor_errorOnRequired;
			}
			if (getInFieldHelpText() != null && text.getText().trim().equals(getInFieldHelpText()) && isRequiredEditor())
					return  MsgFlowStrings.StringPropertyEditor_errorOnRequired;			
		}
		return null;//no error;
	}
	
	/**
	 * Required means the node's transport is HTTP and the property name is mandatory for SOAP over
	 * HTTP.
	 */
	protected boolean isRequiredEditor(){
		boolean isRequiredEditor = false;
		if(WSDLTransportUtil.isTransportPropertyOnNodeHTTP(enclosingNode) && 
				WSDLTransportUtil.isPropertyMandatoryForSOAP_over_HTTP(((EStructuralFeature) property).getName()))
			isRequiredEditor = true;
		return isRequiredEditor;
	}
	
	/**
	 * Severity resets to 0 on each call. For properties that can be switched on and off, a
	 * non-HTTP transport gives an information message with severity 1 instead of running the
	 * checks. Otherwise any error found gets severity 4.
	 */
	public String isValid() {
		String returnString = null;
		messageSeverity = 0;
		if(WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor((EStructuralFeature)property)){
			//get message severity (4 = error, 1 = information)
			if(WSDLTransportUtil.isTransportPropertyOnNodeHTTP(enclosingNode)){
				returnString = verifyIsValid();
				if(returnString != null)
					messageSeverity = 4;
			}
			else{	
				returnString = IBMNodesResources.SOAP_HTTP_Fields_Only_Enabled_For_SOAPHTTP_Binding;
				messageSeverity = 1;
			}
		}
		else {
			returnString = verifyIsValid();
			if(returnString != null)
				messageSeverity = 4;
		}
		return returnString;
	}
	
	public int getLastMessageSeverity() {
		return messageSeverity;
	}
	protected int messageSeverity = 0;
	protected boolean resetToDefault = false;
	/**
	 * Applies the default at most once per editor, because the flag is set before comparing; a
	 * later call does nothing even if no change was made. An empty string counts as no value. So
	 * with a null default, "" is left as it is, while with a default of "x" and a current value of
	 * "" the value becomes "x".
	 */
	public void changeToDefaultValueIfNecessary() {
		//only do this one time and only when it needs
		if(resetToDefault)
			return;
		resetToDefault = true;

		Object defaultVal = this.defaultValue;
		Object currentVal = this.getValue();
		if (currentVal != null && currentVal instanceof String && ((String)currentVal).equals(""))
			currentVal = null;//treat an empty string as no value
		
		boolean needToChangeToDefaultValue = false;
		if (defaultVal == null){
			if (currentVal != null){
				//Change it
				needToChangeToDefaultValue = true;
			}
		}
		else{
			if(currentVal == null)
				needToChangeToDefaultValue = true;
			else{
				if (!defaultVal.equals(currentVal)){
					//Change it
					needToChangeToDefaultValue = true;
				}
			}
		}
		
		if(needToChangeToDefaultValue)
			changeValueTo(defaultVal);
	}

	
}
