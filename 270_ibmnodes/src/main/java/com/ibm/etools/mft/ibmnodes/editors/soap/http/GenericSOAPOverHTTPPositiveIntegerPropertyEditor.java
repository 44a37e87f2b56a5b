/*
 * Text-field editor for a non-negative integer node property. It is mandatory only when the node's
 * transport is HTTP and the property name is listed as mandatory for SOAP over HTTP. isValid gates
 * validation like the enum editor, and verifyIsValid then checks for blank input, integer format
 * and sign, in that order. After notifyEditorsCreationComplete, notifyChanged reacts to other
 * editors. A port change with an HTTP location resets the value to the default, and a transport
 * change refreshes the label's mandatory asterisk. Value changes are broadcast with FOCUSLOST_ARG.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.validators.utilities.PrimitiveTypeValidator;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.PositiveIntegerPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Port;

public class GenericSOAPOverHTTPPositiveIntegerPropertyEditor extends PositiveIntegerPropertyEditor implements
		IPropertyEditorNodeDecorator, IGetCompletionNotificationEditor {

	protected boolean processNotifications = false;
	protected FCMNode node = null;
	protected boolean resetToDefault = false;

	public void notifyEditorsCreationComplete() {
		processNotifications = true;
	}

	public void setNode(FCMNode node) {
		this.node = node;
	}

	protected boolean isRequiredEditor() {
		boolean result = false;
		if (WSDLTransportUtil.isTransportPropertyOnNodeHTTP(node))
			if (WSDLTransportUtil.isPropertyMandatoryForSOAP_over_HTTP(((EStructuralFeature) property).getName()))
				result = true;
		return result;
	}

	private String firstCheck() {
		if (this.text != null && !this.text.isDisposed()) {
			// The value is trimmed, so a field of only spaces counts as blank, and if the editor
			// is not required that yields null.
			String value = this.text.getText().trim();
			if (value.equals("")) { //$NON-NLS-1$
				if (isRequiredEditor())
					return MsgFlowStrings.IntegerPropertyEditor_errorOnRequired;
				else
					return null;
			}

			// Reached only for non-blank input, so for example "12a" gets the format error.
			if (!PrimitiveTypeValidator.isValidInteger(value))
				return MsgFlowStrings.IntegerPropertyEditor_errorOnFormat;
		}
		return null;
	}

	public String verifyIsValid() {
		String errorMsg = firstCheck();
		if (errorMsg != null)
			return errorMsg;

		if (text != null && !text.isDisposed()) {
			// Runs only after firstCheck has accepted the input as an integer, so "-5" passes the
			// format check but gets the negative-number message here. It receives the raw text,
			// not the trimmed value.
			if (!PrimitiveTypeValidator.isValidNonNegativeInteger(text.getText())) {
				errorMsg = IBMNodesResources.PositiveIntegerPropertyEditor_negativeNumber;
			}
		}

		return errorMsg;
	}

	@Override
	public String isValid() {
		String errorMessage = null;
		if (WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor(((EStructuralFeature)this.property))){
			if (WSDLTransportUtil.isTransportPropertyOnNodeHTTP(node))
				errorMessage = verifyIsValid();
		}else
			errorMessage = verifyIsValid();

		return errorMessage;
	}

	public void setEnabled(boolean flag) {
		if (this.text != null && !this.text.isDisposed())
			this.text.setEnabled(flag);
	}

	@Override
	protected boolean isEnabled() {
		if (this.text != null && !this.text.isDisposed() && this.text.isEnabled())
			return true;
		else
			return false;
	}

	@Override
	public void notifyChanged(IPropertyEditor editor) {
		
		// Notifications that arrive while the editors are still being created are ignored.
		if (!processNotifications)
			return;
		
		if (editor instanceof SOAPPortPropertyEditor) {
			Integer numValue = (Integer) defaultValue;		
			SOAPPortPropertyEditor port_editor = (SOAPPortPropertyEditor)editor;
            Port port = port_editor.getPort();
			// The default is restored only when the selected port's location is HTTP, and any
			// other port leaves the value as it is.
			if (port_editor != null && WSDLUtils.isPortLocationHTTP(port))
				changeValueTo(numValue);	
		
		} else if (editor instanceof WSDLTransportPropertyEditor) {
			// After a transport change the asterisk shows only on HTTP nodes for mandatory
			// property names, and promoted properties are not checked here.
			setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeHTTP(node)
					&& WSDLTransportUtil.isPropertyMandatoryForSOAP_over_HTTP(((EAttribute) this.getProperty())
							.getName()));
		}
	}

	public void changeToDefaultValueIfNecessary() {
		if (resetToDefault)
			return;
		resetToDefault = true;

		Object start = this.defaultValue;
		Object currentEditorValue = this.getValue();

		boolean currentValueIsDiffierentFromDefaultValue = false;

		if (start == null) {
			if (currentEditorValue == null)
				currentValueIsDiffierentFromDefaultValue = false;
			else
				currentValueIsDiffierentFromDefaultValue = true;
		} else {
			if (currentEditorValue == null)
				currentValueIsDiffierentFromDefaultValue = true;
			else
				currentValueIsDiffierentFromDefaultValue = !start.equals(currentEditorValue);
		}

		if (currentValueIsDiffierentFromDefaultValue)
			this.changeValueTo(start);
	}

	public void changeValueTo(Object value) {
		super.setCurrentValue(value);
		setChanged();
		notifyObservers("FOCUSLOST_ARG");
	}

	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);
		EAttribute att = (EAttribute) getProperty();
		// At creation a promoted property never gets the asterisk, even when it would otherwise be
		// mandatory.
		setLableMandatory(WSDLTransportUtil.isTransportPropertyOnNodeHTTP(node)
				&& WSDLTransportUtil.isPropertyMandatoryForSOAP_over_HTTP(((EAttribute) att).getName())
				&& !WSDLTransportUtil.isThisAPromotedProperty(att));
	}

	public void setLableMandatory(boolean choice) {
		EAttribute att = (EAttribute) getProperty();

		if (att != null && att.getEContainingClass() != null) {
			// The label text is looked up under "Property." plus the attribute name, so an
			// attribute named timeout uses the key Property.timeout. If no text is found, the
			// label is left unchanged.
			String resourceText = getResourceString("Property." + att.getName()); //$NON-NLS-1$
			if (resourceText != null) {
				if (choice)
					resourceText += "*"; //$NON-NLS-1$
				// Text and layout are updated only on a real change. The parent is laid out again
				// so it resizes for the added or removed asterisk.
				if (!this.label.getText().equals(resourceText)) {
					this.label.setText(resourceText);
					this.label.getParent().layout(true);
				}
			}
		}
	}
}
