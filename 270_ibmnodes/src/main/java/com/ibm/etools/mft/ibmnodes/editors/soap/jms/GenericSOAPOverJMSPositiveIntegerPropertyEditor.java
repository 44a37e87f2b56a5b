/*
 * A positive-integer text editor for a node property that applies only when the node uses SOAP
 * over JMS. It stores its node from setNode and ignores notifications from peer editors until
 * notifyEditorsCreationComplete has run. After that, a port change resets the value to the default
 * and updates the node's port name, and a transport change re-marks the label mandatory or not.
 * changeValueTo sets the value through the superclass and notifies observers with the focus-lost
 * argument.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.PositiveIntegerPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Port;

public class GenericSOAPOverJMSPositiveIntegerPropertyEditor extends PositiveIntegerPropertyEditor
implements IPropertyEditorNodeDecorator, IGetCompletionNotificationEditor {

	/**
	 * False until notifyEditorsCreationComplete, so notifyChanged returns early while the editors
	 * are being created.
	 */
	protected boolean processNotifications = false;
	/**
	 * Null until setNode; setLableMandatory is a no-op while it is null.
	 */
	protected FCMNode node = null;
	/**
	 * Guards changeToDefaultValueIfNecessary so that its comparison and reset run at most once.
	 */
	protected boolean resetToDefault = false;
	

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
		// The cast assumes the edited property is an EAttribute.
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
				// Resource key is "Property." plus the attribute name; a missing text leaves the
				// label as it is.
				String fieldLabelText = getResourceString("Property." + eAttribute.getName()); //$NON-NLS-1$
				
				if ( fieldLabelText != null ) {
					if ( isMandatory  )
						fieldLabelText = fieldLabelText + "*";
					// Skips setText when the label already shows the wanted text.
					if ( !label.getText().equals(fieldLabelText)) 
					  label.setText(fieldLabelText);
				}	
			}
		}		
	}
	
	public void setEnabled(boolean enableValue) {	
		// Only the text field's enablement changes; a missing or disposed text widget makes the
		// call a no-op.
		if ( this.text != null && !this.text.isDisposed() ) {
		  this.text.setEnabled(enableValue);
		}
	}	
	
	public void notifyChanged(IPropertyEditor propertyEditor) {
		if ( !this.processNotifications ) return;

		if ( propertyEditor instanceof SOAPPortPropertyEditor ) {
			// The default is taken as an Integer and becomes the value restored when the port
			// changes.
			Integer noForLocation = (Integer) this.defaultValue;
			SOAPPortPropertyEditor portEditor = (SOAPPortPropertyEditor) propertyEditor;
			if ( portEditor != null ) {
				Port port = portEditor.getPort();
				if ( port != null ) {
					// A JMS port location always resets the value and then fills in the node's
					// port name.
					if ( WSDLUtils.isPortLocationJMS(port) ) {						
						// we will have to reset this to default
						changeValueTo(noForLocation);
						// Now, set the port name if it is empty
						SOAPNodeUtils.updatePortName(this.node, port);
					}
					else {
						// could be the other way
						if ( this.currentValue != null && !this.currentValue.equals(defaultValue.toString())) {
							// Reached only when the current value differs from the default's
							// string form, e.g. default 0 is compared against "0". The reset then
							// also requires SOAPNodeUtils to report a port-name change.
							if ( SOAPNodeUtils.changePortName(this.node, port) ) {
								changeValueTo(noForLocation);
							}
						}
					}
				}
					
			}
		}
		else if ( propertyEditor instanceof WSDLTransportPropertyEditor ) {
		  // The promoted-property exclusion from createControls is not applied when the transport
		  // changes.
		  setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)
				     && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, ( (EAttribute) getProperty()).getName()));
		}
		
	}

	/**
	 * Currently, any changes made in this routine are NOT being placed on the command
	 * stack but applied directly to the node
	 */
	public void changeValueTo(Object defaultValueViaStaticProperty) {
		// Calls the superclass setter directly, bypassing any override of setCurrentValue.
		super.setCurrentValue(defaultValueViaStaticProperty);
		setChanged();
		// Observers receive the focus-lost argument rather than the modify argument.
		notifyObservers("FOCUSLOST_ARG");
	}

	public void changeToDefaultValueIfNecessary() {
		// The flag is set before the comparison, so a call that finds nothing to change still
		// counts as the single reset.
		if ( this.resetToDefault ) return; // reset only once
		this.resetToDefault = true;

		Object theDefaultValue = this.defaultValue;
		Object theCurrentValue = this.getValue();
		boolean needToClear = false;

		// Default null resets any non-null current value; a non-null default resets a null or
		// unequal current value, so default 5 with current 7 becomes 5.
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

		// True only for a JMS transport on the node and a property that is mandatory for SOAP over
		// JMS.
		if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)
				&& WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, ((EStructuralFeature) property).getName()))
			isRequired = true;

		return isRequired;
	}
}
