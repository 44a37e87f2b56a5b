/*
 * An enum (combo) editor for a node property that applies only when the node uses SOAP over JMS.
 * It is handed its node through setNode and ignores notifications from other editors until
 * notifyEditorsCreationComplete has run. After that, a port change resets the value to the default
 * and adjusts the node's port name, and a transport change re-marks the label with or without an
 * asterisk. isValid stores a severity that getLastMessageSeverity later reports. Every value
 * change goes through changeValueTo, which notifies observers.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Port;

public class GenericSOAPOverJMSEnumPropertyEditor extends
		EnumPropertyEditor implements IGetCompletionNotificationEditor, IPropertyEditorNodeDecorator, ILastMessageDetailsPropertyEditor {

	/**
	 * Stays false until notifyEditorsCreationComplete runs, so notifyChanged ignores events fired
	 * while the editors are still being built.
	 */
	protected boolean processNotifications = false;
	/**
	 * Null until setNode is called; while it is null, setLableMandatory does nothing.
	 */
	protected FCMNode node = null;
	/**
	 * One-shot guard: after the first call to changeToDefaultValueIfNecessary, later calls return
	 * at once.
	 */
	protected boolean resetToDefault = false;
	/**
	 * Set by isValid to 0, 1 or 4 on every call and returned by getLastMessageSeverity.
	 */
	protected int messageSeverity = 0;
	

	public void notifyEditorsCreationComplete() {
		this.processNotifications = true;
	}
	
	public void setNode(FCMNode node) {
		this.node = node;
	}
	
	// Marks the label mandatory when the node uses the JMS transport and the property is not promoted.
	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);		
		// The cast assumes the edited property is an EAttribute; any other feature type throws
		// ClassCastException here.
		EAttribute eAttribute = (EAttribute) getProperty();
		setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node) && 
				WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, eAttribute.getName()) && 
				!WSDLTransportUtil.isThisAPromotedProperty(eAttribute));
	}
	
	/**
	 * Sets the property editors text, field name, to mandatory or regular.
	 */
	public void setLableMandatory(boolean isMandatory) {
		if ( this.node != null ) {
			EAttribute eAttribute = (EAttribute) getProperty();
			if (eAttribute != null && eAttribute.getEContainingClass() != null) {
				// The label is looked up under the key "Property." plus the attribute name, so
				// attribute "x" reads key "Property.x"; a null lookup leaves the label unchanged.
				String fieldLabelText = getResourceString("Property." + eAttribute.getName()); //$NON-NLS-1$
				
				if ( fieldLabelText != null ) {
					// A mandatory field gets a trailing asterisk, so a label "Name" becomes
					// "Name*"; otherwise the plain text is restored.
					if ( isMandatory  )
						fieldLabelText = fieldLabelText + "*";
					// Only writes the label when the text actually differs, so repeated calls with
					// the same state touch no widget.
					if ( !label.getText().equals(fieldLabelText)) 
					  label.setText(fieldLabelText);
				}	
			}
		}		
	}
	
	public void notifyChanged(IPropertyEditor propertyEditor) {
		if ( !this.processNotifications ) return;

		if ( propertyEditor instanceof SOAPPortPropertyEditor ) {
			// The default value is assumed to be an Integer and becomes the value restored on a
			// port change.
			Integer noForLocation = (Integer) this.defaultValue;
			SOAPPortPropertyEditor portEditor = (SOAPPortPropertyEditor) propertyEditor;
			if ( portEditor != null ) {
				Port port = portEditor.getPort();
				if ( port != null ) {
					// A port whose location is JMS always resets this value to the default, then
					// fills in the port name through SOAPNodeUtils.
					if ( WSDLUtils.isPortLocationJMS(port) ) {						
						// we will have to reset this to default
						changeValueTo(noForLocation);
						// Now, set the port name if it is empty
						SOAPNodeUtils.updatePortName(this.node, port);
					}
					else {
						// could be the other way
						if ( this.currentValue != null && !this.currentValue.equals(defaultValue)) {
							// For a non-JMS port, the value is reset only if it differs from the
							// default and SOAPNodeUtils reports that it changed the port name.
							if ( SOAPNodeUtils.changePortName(this.node, port) ) {
								changeValueTo(noForLocation);
							}
						}
					}
				}
					
			}
		}
		else if ( propertyEditor instanceof WSDLTransportPropertyEditor ) {
		  // Unlike createControls, this recomputation does not exclude promoted properties.
		  setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)
				     && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, ( (EAttribute) getProperty()).getName()));
		}
		
	}

	/**
	 * Currently, any changes made in this routine are NOT being placed on the command
	 * stack but applied directly to the node
	 */
	public void changeValueTo(Object defaultValueViaStaticProperty) {
		setCurrentValue(defaultValueViaStaticProperty);
		setChanged();
		notifyObservers("MODIFY_ARG");
	}
	
	public void enableCombo(boolean enableValue) {	
		// The combo is enabled or disabled only when both the combo and the label exist and are
		// undisposed; otherwise the call does nothing.
		if ( this.combo != null && !this.combo.isDisposed() && this.label != null && !this.label.isDisposed()) {
		  this.combo.setEnabled(enableValue);
		}
	}

	@Override
	public String isValid() {
		String errorText = null;
		
		// Cleared first so that a plain superclass validation leaves severity 0.
		messageSeverity = 0;
		// For transport-dependent properties, this branch always returns a message. On JMS, a
		// superclass error gives severity 4 and a valid value gives the "only required" note at 1.
		// Without JMS, the "only enabled" note is returned at 1.
		if (WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor((EStructuralFeature) this.property)) {
			if ( WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)) {
			  errorText = super.isValid();
			  if ( errorText != null ) 
				 messageSeverity = 4;
			  else {
		  	  errorText = IBMNodesResources.SOAP_JMS_Fields_Only_Required_For_SOAPJMS;
		  	  messageSeverity = 1;
			  }
		  }
		  else {
			  errorText = IBMNodesResources.SOAP_JMS_Fields_Only_Enabled_For_SOAPJMS_Binding;
			  messageSeverity = 1;	
		  }
		} else
			errorText = super.isValid(); 
			
		return errorText;
	}
	
	public void changeToDefaultValueIfNecessary() {
		// The flag is set before comparing, so even a call that changes nothing uses up the one
		// reset.
		if ( this.resetToDefault ) return; // reset only once
		this.resetToDefault = true;

		Object theDefaultValue = this.defaultValue;
		Object theCurrentValue = this.getValue();
		boolean needToClear = false;

		// Nulls are handled on both sides: default null with current 3 resets to null, default 3
		// with current null or 5 resets to 3, and default 3 with current 3 leaves the value
		// unchanged.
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
	
	protected boolean isRequiredEditor() {
		boolean isRequired = false;

		// Required needs both a JMS transport on the node and the property being listed as
		// mandatory for SOAP over JMS; promotion is not considered here.
		if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)
				&& WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, ((EStructuralFeature) property).getName()))
			isRequired = true;

		return isRequired;
	}
	
	public int getLastMessageSeverity() {
		return this.messageSeverity;
	}
}
