/*
 * An editor for the JNDI initial context factory field that adds SOAP over JMS behaviour to the
 * general JMS editor it extends. Once notifyEditorsCreationComplete has run, a change of port to a
 * JMS location copies the port's JNDI initial context factory into the field, and a change to
 * another location can restore the default. Other changes update the node's port name or the label
 * asterisk. Validation reports a required error only when the field is blank or shows its in-field
 * help text, and the node is on JMS with the property mandatory. changeValueTo also resets the
 * text widget when the new value is null.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Port;

public class InitialContextFactoryPropertyEditor
	extends com.ibm.etools.mft.ibmnodes.editors.jms.InitialContextFactoryPropertyEditor
	implements IPropertyEditorNodeDecorator, IGetCompletionNotificationEditor {
		
	/**
	 * Null until setNode; setLableMandatory does nothing while it is null.
	 */
	private FCMNode node = null;
	/**
	 * False until notifyEditorsCreationComplete; before that, notifyChanged skips even the
	 * superclass handling.
	 */
	protected boolean processNotifications = false;
	/**
	 * One-shot guard for changeToDefaultValueIfNecessary.
	 */
	protected boolean resetToDefault = false;
	
	
	public void notifyEditorsCreationComplete() {
		this.processNotifications = true;
	}

	
	/**
	 * Checks only the text widget's content; a missing or disposed widget always validates as
	 * null.
	 */
	public String isValid() {
		if (text != null && !text.isDisposed()) {
			// Whitespace-only text counts as empty, so "   " fails when the editor is required.
			if (text.getText().trim().equals("")) {
				if (isRequiredEditor())
					return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
			}
			else if (getInFieldHelpText() != null && text.getText().trim().equals(getInFieldHelpText())) {
				if (isRequiredEditor())
					return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
			}
		}

		return null;
	}

	
	// Required only when the node uses the JMS transport and the property is mandatory for SOAP over JMS.
	protected boolean isRequiredEditor() {
		// The result depends on the node's current transport, so the same text can be valid or
		// invalid after a transport change.
		boolean isRequired = false;

		if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node)
				&& WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, ((EStructuralFeature) property).getName()))
			isRequired = true;
		
		return isRequired;
	}
	
	
	public void createControls(Composite parent) {
		super.createControls(parent);
		// The cast assumes the edited property is an EAttribute.
		EAttribute eAttribute = (EAttribute) getProperty();
		setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node) &&
			WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, eAttribute.getName()) &&
			!WSDLTransportUtil.isThisAPromotedProperty(eAttribute));
	}

	
	public void setLableMandatory(boolean isMandatory) {
		if (this.node != null) {
			EAttribute eAttribute = (EAttribute) getProperty();
			if (eAttribute != null && eAttribute.getEContainingClass() != null) {
				// Resource key "Property." plus the attribute name; a null result leaves the label
				// unchanged.
				String fieldLabelText = getResourceString("Property." + eAttribute.getName()); //$NON-NLS-1$
				
				if (fieldLabelText != null) {
					// A mandatory label gets a trailing asterisk, e.g. "Factory" becomes
					// "Factory*".
					if (isMandatory)
						fieldLabelText = fieldLabelText + "*";
					
					if (!label.getText().equals(fieldLabelText)) 
					  label.setText(fieldLabelText);
				}	
			}
		}		
	}

	
	public void notifyChanged(IPropertyEditor propertyEditor) {
		if (!this.processNotifications)
			return;
		// The superclass handles the notification first, so the port-specific changes below take
		// effect after it.
		super.notifyChanged(propertyEditor);
		if (propertyEditor instanceof SOAPPortPropertyEditor) {
			String defaultValueViaStaticProperty = (String) this.defaultValue;
			SOAPPortPropertyEditor portEditor = (SOAPPortPropertyEditor) propertyEditor;
			if (portEditor != null) {
				Port port = portEditor.getPort();
				if (port != null) {
					if (WSDLUtils.isPortLocationJMS(port)) {
						// The factory name is read from the JMS port definition itself.
						String jndiInitialContextFactory =
							SOAPJMSHelper.getInstance().getJNDIInitialContextFactory(port);
						// When the port supplies no factory name, neither the value nor the port
						// name is changed.
						if (jndiInitialContextFactory != null) {	
			            changeValueTo(jndiInitialContextFactory);
 						  // Now, set the port name if it is empty
						  SOAPNodeUtils.updatePortName(this.node, port);
						}
					}
					else {
						// For a non-JMS port, the default is restored whenever SOAPNodeUtils
						// reports a port-name change, whatever the current value.
						if (SOAPNodeUtils.changePortName(this.node, port))
							changeValueTo(defaultValueViaStaticProperty);
					}
				}
			}
		}
		else if (propertyEditor instanceof WSDLTransportPropertyEditor)
		  setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeJMS(this.node) &&
					WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(this.node, ((EAttribute) getProperty()).getName()));
	}


	public void changeValueTo(Object defaultValueViaStaticProperty) {
		setCurrentValue(defaultValueViaStaticProperty);
		
		// A null value also clears the visible text, which setCurrentValue alone is not relied on
		// to do.
		if (defaultValueViaStaticProperty == null && text != null && !text.isDisposed()) {
			// An enabled field with help text shows the help placeholder; otherwise the text is
			// emptied and given the default foreground colour.
			if (getInFieldHelpText() != null && this.isEnabled()) {
				text.setText("");
				setFieldToInFieldHelpText();
			}
			else {
				text.setText("");
				text.setForeground(null);
			}
		}

		setChanged();
		notifyObservers("MODIFY_ARG");
	}

	
	public void setNode(FCMNode node) {
		this.node = node;
	}
	

	public void changeToDefaultValueIfNecessary() {
		if (this.resetToDefault)
			return;
		this.resetToDefault = true;
		// Default null resets any non-empty value; a non-null default resets a null, empty or
		// unequal value, so default "a" with current "" becomes "a".
		Object theDefaultValue = this.defaultValue;
		Object theCurrentValue = this.getValue();
		if (theCurrentValue != null && theCurrentValue instanceof String)
			if (((String) theCurrentValue).equals(""))
				theCurrentValue = null; 
		boolean needToClear = false;

		if (theDefaultValue == null) {
			if (theCurrentValue != null)
				needToClear = true;
		}
		else {
			if (theCurrentValue == null)
				needToClear = true;
			else if (!theDefaultValue.equals(theCurrentValue))
				needToClear = true;
		}
		
		if (needToClear)
			changeValueTo(theDefaultValue);
	}
	
	
	/**
	 * True only for an existing, undisposed, enabled text widget; it decides whether a null value
	 * shows the help placeholder.
	 */
	protected boolean isEnabled() {
		if (text != null && !text.isDisposed() && text.isEnabled())
			return true;
		else 
		return false;
	}
}
