/*
 * Text-field editor for a string node property, built on a node-aware string editor. Its value is
 * mandatory only when the node's transport is HTTP and the property name is mandatory for SOAP
 * over HTTP. changeToDefaultValueIfNecessary restores the default at most once, treating an empty
 * string the same as no value.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.ibmnodes.editors.StringPropertyEditorThatIsNodeAwareAndClearsTextFieldIFCurrentValueIsNull;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class GenericSOAPOverHTTPStringPropertyEditor extends
		StringPropertyEditorThatIsNodeAwareAndClearsTextFieldIFCurrentValueIsNull implements
		IGetCompletionNotificationEditor {

	protected boolean processNotifications = false;
	protected boolean resetToDefault = false;

	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);
	}

	public void notifyEditorsCreationComplete() {
		processNotifications = true;
	}
	
	@Override
	protected boolean isRequiredEditor() {
		boolean result = false;
		// node comes from the superclass and has to be set before requiredness is asked for.
		if (WSDLTransportUtil.isTransportPropertyOnNodeHTTP(node))
			if (WSDLTransportUtil.isPropertyMandatoryForSOAP_over_HTTP(((EStructuralFeature) property).getName()))
				result = true;			
		return result;
	}	
	
	public void changeToDefaultValueIfNecessary(){
		if (resetToDefault)
			return;
		resetToDefault = true;
		
		Object start = this.defaultValue;
		Object currentEditorValue = this.getValue();
				
		// Empty text becomes null so that a null default and a value of "" count as equal and
		// trigger no reset.
		if (currentEditorValue != null && currentEditorValue instanceof String && ((String)currentEditorValue).equals("")) //$NON-NLS-1$
			currentEditorValue = null;

		boolean currentValueIsDiffierentFromDefaultValue = false;
		
		if (start == null){
			if (currentEditorValue == null) 
				currentValueIsDiffierentFromDefaultValue = false;
			else
				currentValueIsDiffierentFromDefaultValue = true;
		}else{
			if (currentEditorValue == null)
				currentValueIsDiffierentFromDefaultValue = true;
			else
				currentValueIsDiffierentFromDefaultValue = !start.equals(currentEditorValue);
		}

		if (currentValueIsDiffierentFromDefaultValue)
			this.changeValueTo(start);			
	}

	@Override
	protected boolean isEnabled() {
		if (this.text != null && !this.text.isDisposed() && this.text.isEnabled())
			return true;
		else
			return false;
	}
}
