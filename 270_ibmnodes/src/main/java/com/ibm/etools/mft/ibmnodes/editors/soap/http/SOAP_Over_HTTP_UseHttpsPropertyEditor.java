/*
 * Keeps a SOAP node's Use HTTPS check box in step with the chosen WSDL port. Once
 * notifyEditorsCreationComplete has enabled notifications, a port change for an HTTP SOAP 1.1 or
 * 1.2 port copies the port editor's HTTPS flag into this editor and into the node model, then
 * tells observers. For switchable properties, validation is skipped unless the node's transport is
 * HTTP. The default is applied at most once.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.UseHttpsPropertyEditor;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Port;

public class SOAP_Over_HTTP_UseHttpsPropertyEditor extends
		UseHttpsPropertyEditor implements IGetCompletionNotificationEditor{

	/**
	 * Gates notifyChanged and stays false until notifyEditorsCreationComplete is called.
	 */
	protected boolean processNotifications = false;

	@SuppressWarnings("nls")
	public void notifyEditorsCreationComplete() {
		processNotifications = true;
	}	
	
	public void createControls(Composite parent) {
		super.createControls(parent);
	
	}
	
	public void notifyChanged(IPropertyEditor p_changedEditor) {
		if (!processNotifications) {
			return;
		}
		
		if (p_changedEditor instanceof SOAPPortPropertyEditor) {
			SOAPPortPropertyEditor editor = (SOAPPortPropertyEditor)p_changedEditor;
			if (editor != null) {
				Port port = editor.getPort();
				if (port != null) {
					Binding binding = port.getEBinding();
					if (WSDLUtils.isPortLocationHTTP(port) && (WSDLBindingsHelper.getInstance().isSOAP11(binding) || WSDLBindingsHelper.getInstance().isSOAP12(binding))) {
						boolean soapUseHTTPSValue = editor.getUseHttpsValue();
						Boolean soapUseHTTPSValueObj = new Boolean(soapUseHTTPSValue);
						setCurrentValue(soapUseHTTPSValueObj);
						//need to set it in the model
						if(enclosingNode != null)
							enclosingNode.eSet((EStructuralFeature) property, soapUseHTTPSValueObj);
						this.setChanged();
						this.notifyObservers("MODIFY_ARG");
					}
				}
			}
		}
	}
		
	public void changeValueTo(Object newValue){
		setCurrentValue(newValue);
		setChanged();
		notifyObservers("MODIFY_ARG");
	}

	/**
	 * Touches only the check box, and only when it exists and is not disposed.
	 */
	public void setEnabled(boolean _enabled) {
		if (checkBox != null && !checkBox.isDisposed()) {
			checkBox.setEnabled(_enabled);
		}
	}

	protected boolean isEnabled() {// checking that checkBox is not null, not
									// disposed, and enabled
		if (checkBox != null && !checkBox.isDisposed() && checkBox.isEnabled())
			return true;
		return false;
	}
	
	/**
	 * Returns null without checking when the property can be switched off and the transport is not
	 * HTTP; in every other case it defers to the parent check.
	 */
	public String isValid() {
		String returnString = null;
		if(WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor((EStructuralFeature)property)){
			if(WSDLTransportUtil.isTransportPropertyOnNodeHTTP(enclosingNode)){
				returnString = super.isValid();
			}
		}
		else
			returnString = super.isValid();
		return returnString;
	}

	protected boolean resetToDefault = false;
	/**
	 * Runs at most once because the flag is set first. Values are compared with equals as they
	 * are, with no empty-string case, so a default of true and a current value of false leads to
	 * changeValueTo(true).
	 */
	public void changeToDefaultValueIfNecessary() {
		//only do this one time and only when it needs
		if(resetToDefault)
			return;
		resetToDefault = true;

		Object defaultVal = this.defaultValue;
		Object currentVal = this.getValue();
		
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
