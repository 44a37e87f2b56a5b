/*
 * Combo-box editor for the SSL protocol property that shows the user only a subset of the protocol
 * choices. On HTTP nodes, once all editors exist, it moves a value that started on the last choice
 * to another entry. createControls records whether the initial value is the last index, and
 * notifyEditorsCreationComplete acts on that flag once, so createControls and setNode must both
 * run before it. Validation and the one-shot default reset follow the other transport-aware
 * editors, including treating an empty string as no value.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.PrimitivePropertyConstants;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class SOAP_Over_HTTP_SOAPRequestSSLProtocolEditor extends EnumPropertyEditor
		implements
		IGetCompletionNotificationEditor, IPropertyEditorNodeDecorator {

	/**
	 * Both constants are computed once at class load from the shared choice list, so with N
	 * choices the default index is N-1, the last entry.
	 */
	private static int TOTAL_NUMBER_OF_SSL_CHOICES = PrimitivePropertyConstants.sslProtocol_choices.length;
	private static int DEFAULT_PROTOCOL_INDEX = TOTAL_NUMBER_OF_SSL_CHOICES - 1;

	protected FCMNode enclosingNode = null;
	protected boolean startedWithDefaultValue = false;
	protected String[] original_enum_choices = null;
	protected boolean processNotifications = false;
	protected boolean resetToDefault = false;

	public void setNode(FCMNode node) {
		enclosingNode = node;
	}

	public void notifyEditorsCreationComplete() {
		//the processNotifications variable is true when editors are ready to do particular tasks after 
		//all editors have been created
		processNotifications = true;
		
		//on HTTP transport, an editor that started on the last (default) choice is switched to choice 2
		if (WSDLTransportUtil.isTransportPropertyOnNodeHTTP(enclosingNode) && startedWithDefaultValue){
			setCurrentValue(2);
			setChanged();
			// Notifies without an argument, unlike the MODIFY_ARG used by changeValueTo.
			notifyObservers();
			// Cleared so that a repeated completion call does not move the value again.
			startedWithDefaultValue = false;		
		}	
	}

	public void changeValueTo(Object value) {
		setCurrentValue(value);
		setChanged();
		notifyObservers("MODIFY_ARG");
	}

	public void setEnumChoices(String[] value) {
		//only a subset of the enum options is shown to the user;
		//since only the userChoices field can be modified, the original list is kept in original_enum_choices
		if (value != null) {
			original_enum_choices = value;
			// With the full-length list, userChoices gets its first eight entries. A list one
			// entry shorter is used as it is. Any other length leaves userChoices unchanged, while
			// original_enum_choices still takes the new array.
			if (value.length == TOTAL_NUMBER_OF_SSL_CHOICES){
				String [] choices = {
						value[0],value[1],value[2],value[3], 
						value[4], value[5],value[6],
						value[7]
						};
				userChoices = choices;
			
			}else if (value.length == TOTAL_NUMBER_OF_SSL_CHOICES -1){
				userChoices = value;		
			}
		}
	}

	@Override
	public void createControls(Composite parent) {
		
		super.createControls(parent);				
		
		// currentValue must be non-null here, and only an Integer equal to the last index sets the
		// flag.
		if (this.currentValue.equals(new Integer(DEFAULT_PROTOCOL_INDEX))){		
			startedWithDefaultValue = true;
		}
	}

	@Override
	public void enableCombo(boolean flag) {
		if (this.combo != null && !this.combo.isDisposed() && this.label != null && !this.label.isDisposed()) {
			this.combo.setEnabled(flag);
		}
	}

	@Override
	public String isValid() {
		String errorMessage = null;
		
		// A toggleable property is validated only on HTTP nodes and otherwise reports no error,
		// while any other property is always validated.
		if (WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor(((EStructuralFeature)this.property))){
			if (WSDLTransportUtil.isTransportPropertyOnNodeHTTP(enclosingNode))
				errorMessage = super.isValid();
		}else
			errorMessage = super.isValid();

		return errorMessage;
	}	

	public void changeToDefaultValueIfNecessary() {
		if (resetToDefault)
			return;
		resetToDefault = true;
		
		Object start = this.defaultValue;
		Object currentEditorValue = this.getValue();
				
		// Empty text is treated as no value, so a null default and "" count as equal.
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
}
