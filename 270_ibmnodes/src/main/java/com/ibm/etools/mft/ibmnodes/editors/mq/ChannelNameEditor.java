/*
 * A text editor for the MQ channel name whose enablement follows the binding type. At creation it
 * reads the node's connection attribute, and it is enabled only for the client value. Later
 * binding type notifications update the same flag, and every notification reapplies it. Queue name
 * notifications copy MQWSDLUtility.getChannelName() into the text when no policy location is set.
 * isValid checks the name only when PolicyUtils says the node's MQ connection values apply and the
 * field is enabled.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringNodePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.policy.PolicyUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class ChannelNameEditor extends StringNodePropertyEditor {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Last computed enablement, shared by validateEnablement and notifyChanged. It stays false
	 * until one of them finds the client binding type.
	 */
	private boolean enabledBasedOnBindingType = false; 
	
	public void createControls(Composite widgetParent) {
		// Enablement is computed after super.createControls so the controls already exist.
		super.createControls(widgetParent);
		//validate enablement of the channel field upon initial rendering
		validateEnablement();
		
	}

	private void validateEnablement() {
		
		// With no node there is no binding type to read, so the field is enabled unconditionally.
		if (node == null) {
			setEnabled(true);
			return;
		}
		
		// get the connection attribute to get the binding type value
		EStructuralFeature eStructuralFeature = MOF.getEStructuralFeature((FCMBlock) node, MQConstants.bindingType);
		
		// If the node has no connection attribute, the flag keeps its current value, false at
		// first, and that value is applied.
		if (eStructuralFeature != null && eStructuralFeature instanceof EAttribute) {
			EAttribute attr = (EAttribute)eStructuralFeature;
			
			//get the current value of the property
			Object vendorValue = node.eGet(attr);
			// The stored node value is compared by toString() with CLIENT_VALUE ("CLIENT").
			// Binding type notifications in notifyChanged are compared with bindingTypeClient
			// ("1") instead.
			if(vendorValue != null && !vendorValue.toString().isEmpty() 
					&& vendorValue.toString().equals(MQConstants.CLIENT_VALUE)){
				
				enabledBasedOnBindingType = true;
			} else {
				enabledBasedOnBindingType = false;
			}
		}
		
		this.setEnabled(enabledBasedOnBindingType);
	}
	
	public String isValid() {
		boolean validate = true;

		//if there is a policy in effect (e.g. global or associated with the node) then don't validate the name
		validate = PolicyUtils.useMQConnectionValues(node);
	
		if (validate) {
			// A disposed or disabled field passes without checks, so validation only applies while
			// the client binding type has enabled it.
			if (text != null && !text.isDisposed()){
				if(text.isEnabled()){
					if ((text.getText() == null) || (text.getText().isEmpty())) {
						return IBMNodesResources.Error_ChannelPropertyEditor_required;
					}
					
					String channelName = text.getText();
					
					// Length is checked before characters, so a 21-character name gets the length
					// error even if it also contains invalid characters.
					if (channelName.length() > MQConstants.maxChannelNameLength) {
						return IBMNodesResources.Error_ChannelPropertyEditor_exceeds20Chars;
					}
					//max length 20 	Valid characters: A-Z, a-z, 0-9, %, _, . and /
						Pattern channelNamePattern = Pattern.compile(MQConstants.channelRegEx);
						Matcher channelNameMatcher;
						channelNameMatcher = channelNamePattern.matcher(channelName);
						// The whole name must match channelRegEx. For example, "APP.SVRCONN"
						// passes, while "APP CONN" fails because of the space.
						if(!channelNameMatcher.matches())
							{
								return IBMNodesResources.Error_ChannelPropertyEditor_invalidCharacter;
							}
				}
			}
		}	
		
		//return null == success. 
		return null;
	}
	
	@Override
	public void notifyChanged(IPropertyEditor updatedEditor) {
		super.notifyChanged(updatedEditor);
		if (updatedEditor.getProperty() instanceof EAttribute && 
				MQConstants.bindingType.equals(((EAttribute) updatedEditor.getProperty()).getName()))
		{
			// Any binding type value other than bindingTypeClient, including null, disables the
			// field.
			if ((updatedEditor.getValue() != null) && (updatedEditor.getValue().toString().equals(MQConstants.bindingTypeClient))) {
				enabledBasedOnBindingType = true;
			} else
				enabledBasedOnBindingType = false;
		}
		else if (updatedEditor instanceof MQQueueNameEditor) {
			MQQueueNameEditor mQQueueNameEditor = (MQQueueNameEditor) updatedEditor;
			EAttribute property = (EAttribute) mQQueueNameEditor.getProperty();
			if (property != null && property.getName().equals("queueName")) {
				Object value = mQQueueNameEditor.getValue();
				// handle MQQueueNameEditor changes
				if (value != null && value instanceof String) {
					boolean updateChannel = false;
					// The channel name is copied only when no policy location is set, and a null
					// name leaves the text unchanged.
					if ((MQWSDLUtility.getPolicyLocation()) == null) {
						updateChannel = true;
					}
					//check if the channel should be updated
					if (updateChannel) {
						String tempChannel = MQWSDLUtility.getChannelName();
						if (tempChannel != null) {
							text.setText(tempChannel);
						}
					}
				}
			}
		}
		// Runs after every notification, including unrelated ones, so the field always reflects
		// the last binding type seen.
		setEnabled(enabledBasedOnBindingType);
	}
	
}
