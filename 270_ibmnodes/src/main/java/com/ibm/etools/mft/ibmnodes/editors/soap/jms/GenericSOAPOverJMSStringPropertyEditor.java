/*
 * A text editor for a string node property that applies only when the node uses SOAP over JMS. Its
 * node and message severity come from the node-aware string editor it extends, and peer
 * notifications are ignored until notifyEditorsCreationComplete has run. A port change resets the
 * text to the default and adjusts the node's port name, while a transport change re-marks the
 * label with or without an asterisk. isValid combines verifyIsValid with transport-dependent
 * notes, and changeToDefaultValueIfNecessary treats an empty string as no value.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.StringPropertyEditorThatIsNodeAwareAndClearsTextFieldIFCurrentValueIsNull;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Port;

public class GenericSOAPOverJMSStringPropertyEditor extends StringPropertyEditorThatIsNodeAwareAndClearsTextFieldIFCurrentValueIsNull
implements IGetCompletionNotificationEditor {

	/**
	 * Stays false until notifyEditorsCreationComplete, so early notifyChanged calls are dropped.
	 */
	protected boolean processNotifications = false;
	/**
	 * One-shot guard for changeToDefaultValueIfNecessary.
	 */
	protected boolean resetToDefault = false;
	

	public void notifyEditorsCreationComplete() {
		this.processNotifications = true;
	}
	
	// Marks the label mandatory when the node uses the JMS transport and the property is not promoted.
	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);		
		// The cast assumes the edited property is an EAttribute.
		EAttribute eAttribute = (EAttribute) getProperty();
		setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node) && 
		    WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, eAttribute.getName())
		    && !WSDLTransportUtil.isThisAPromotedProperty(eAttribute));
	}
	
	/**
	 * Sets the property editors text, field name, to mandatory or regular.
	 */
	public void setLableMandatory(boolean isMandatory) {
		if ( this.node != null ) {
			EAttribute eAttribute = (EAttribute) getProperty();
			if (eAttribute != null && eAttribute.getEContainingClass() != null) {
				// The label text comes from the key "Property." plus the attribute name; null
				// leaves the label untouched.
				String fieldLabelText = getResourceString("Property." + eAttribute.getName()); //$NON-NLS-1$
				
				if ( fieldLabelText != null ) {
					if ( isMandatory  )
						fieldLabelText = fieldLabelText + "*";
					// Appending or removing the asterisk changes the label's width.
					if ( !label.getText().equals(fieldLabelText)) {
					  label.setText(fieldLabelText);
					  // Re-lays out the parent so that the new label width takes effect.
					  label.getParent().layout(true);
					}
				}	
			}
		}		
	}
	
	@Override
	public String isValid() {
		String errorText = null;
		
		// Reset on each call; only the transport-dependent branch raises it to 1 or 4.
		messageSeverity = 0;
		// For transport-dependent properties, this branch always returns text. On JMS, a
		// verifyIsValid failure is returned at severity 4, and a passing value returns the "only
		// required" note at 1. Without JMS, the "only enabled" note is returned at 1.
		if (WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor((EStructuralFeature) this.property)) {
			if ( WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)) {
			    String reason = verifyIsValid();
			    if ( reason != null ) {
                    errorText = reason;
     			 messageSeverity = 4;
			    }
			    else {
		  	  errorText = IBMNodesResources.SOAP_JMS_Fields_Only_Required_For_SOAPJMS;
		  	  messageSeverity = 1;
			  }
		  } else {
			  errorText = IBMNodesResources.SOAP_JMS_Fields_Only_Enabled_For_SOAPJMS_Binding;
			  messageSeverity = 1;	
		  }			  
		} else
			errorText = verifyIsValid();
			
		return errorText;
	}

	
	@Override
	protected boolean isRequiredEditor() {
		boolean isRequired = false;

		// Requires both a JMS transport on the node and a property that is mandatory for SOAP over
		// JMS; promotion is ignored.
		if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)
				&& WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, ((EStructuralFeature) property).getName()))
			isRequired = true;

		return isRequired;
	}
	
	public void notifyChanged(IPropertyEditor propertyEditor) {
		if ( !this.processNotifications ) return;

		if ( propertyEditor instanceof SOAPPortPropertyEditor ) {
			// The default is taken as a String and becomes the value restored on a port change.
			String defaultValueViaStaticProperty = (String) this.defaultValue;
			SOAPPortPropertyEditor portEditor = (SOAPPortPropertyEditor) propertyEditor;
			if ( portEditor != null ) {
				Port port = portEditor.getPort();
				if ( port != null ) {
					// A JMS port location always restores the default, then fills in the port
					// name.
					if ( WSDLUtils.isPortLocationJMS(port) ) {						
						// we will have to reset this to default
						changeValueTo(defaultValueViaStaticProperty);
						// Now, set the port name if it is empty
						SOAPNodeUtils.updatePortName(this.node, port);
					}
					else {
						// could be the other way
						if ( this.currentValue != null && !this.currentValue.equals(this.defaultValue)) {
							// For a non-JMS port, the reset happens only when the value differs
							// from the default and SOAPNodeUtils reports a port-name change.
							if ( SOAPNodeUtils.changePortName(this.node, port) ) {
								changeValueTo(defaultValueViaStaticProperty);
							}
						}
					}
				}
					
			}
		}
		else if ( propertyEditor instanceof WSDLTransportPropertyEditor ) {
		  // The promoted-property exclusion used in createControls is not applied here.
		  setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)
				     && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, ( (EAttribute) getProperty()).getName()));
		}
		
	}

	public void changeToDefaultValueIfNecessary() {
		// The flag is set before comparing, so only the first call can reset.
		if ( this.resetToDefault ) return; // reset only once
		this.resetToDefault = true;

		Object theDefaultValue = this.defaultValue;
		Object theCurrentValue = this.getValue();
		// Because "" becomes null, default null with current "" needs no reset, while default
		// "abc" with current "" resets to "abc".
		if ( theCurrentValue != null && theCurrentValue instanceof String)
			if ( ((String) theCurrentValue).equals("") )
				theCurrentValue = null; // an empty string counts as no value
		boolean needToClear = false;

		if ( theDefaultValue == null ) {
			if ( theCurrentValue != null ) needToClear = true;
		}
		else {
			if ( theCurrentValue == null ) needToClear = true;
			else
				if ( !theDefaultValue.equals(theCurrentValue)) needToClear = true;
		}
		if ( needToClear ) changeValueTo(theDefaultValue);
	}
}
