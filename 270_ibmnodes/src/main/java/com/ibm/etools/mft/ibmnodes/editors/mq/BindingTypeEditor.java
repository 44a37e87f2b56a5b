/*
 * A combo editor for the binding type enum that follows queue name changes and reports whether MQ
 * connection values are in effect. When an MQQueueNameEditor reports a new queueName and
 * MQWSDLUtility has no policy location, it looks up MQWSDLUtility.getBindingType() as an enum
 * literal name, selects the matching combo entry and notifies its observers. isValid and
 * getLastMessageSeverity work as a pair: isValid sets the severity that getLastMessageSeverity
 * then returns. setNode must be called before isValid can run the policy check.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.ILastMessageDetailsPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.ibmnodes.editors.policy.PolicyUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.impl.EEnumImpl;

public class BindingTypeEditor extends EnumPropertyEditor implements IPropertyEditorNodeDecorator,
		ILastMessageDetailsPropertyEditor {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	
	private FCMNode node;
	/**
	 * Severity of the message from the last isValid call: 0 when it returned null, 2 when it
	 * returned the informational message. Each isValid call resets it first.
	 */
	private int lastMessageSeverity = 0;
	
	
	@Override
	public void notifyChanged(IPropertyEditor updatedEditor) {
		super.notifyChanged(updatedEditor);
		if (updatedEditor instanceof MQQueueNameEditor) {
			MQQueueNameEditor mQQueueNameEditor = (MQQueueNameEditor) updatedEditor;
			EAttribute property = (EAttribute) mQQueueNameEditor.getProperty();
			if (property != null && property.getName().equals("queueName")) {
				Object value = mQQueueNameEditor.getValue();
				// handle MQQueueNameEditor changes
				if (value != null && value instanceof String) {
					boolean updateBindingType = false;
					// The binding type is taken from MQWSDLUtility only when no policy location is
					// set.
					if ((MQWSDLUtility.getPolicyLocation()) == null) {
						updateBindingType = true;
					}
					//check if the Binding Type should be updated
					if (updateBindingType) {
						String tempBindingType = MQWSDLUtility.getBindingType();
						EAttribute attribute = (EAttribute) getProperty();
						EEnumImpl enumImpl = (EEnumImpl) attribute.getEAttributeType();
						
						// Retrieve the value of the enum literal with the specified name
						if (enumImpl != null) {
							// A binding type name with no matching literal gives null, so nothing
							// is selected and no observers are notified.
							EEnumLiteral eEnumLiteral = enumImpl.getEEnumLiteral(tempBindingType);
							
							// Select the ordinal of the Enum value given the literal
							if (eEnumLiteral != null) {
								int enumSelectionInt = eEnumLiteral.getValue();
								
								// The literal's integer value is used directly as the combo index,
								// so enum values must line up with combo item order, e.g. a
								// literal with value 1 selects the second item.
								combo.select(enumSelectionInt);
								setChanged();
								notifyObservers();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns null when no node is set or the node's MQ connection values are used. Otherwise it
	 * returns an informational message rather than an error, marked by severity 2.
	 */
	public String isValid() {
		lastMessageSeverity = 0;
		
		if (node != null){
			if (!PolicyUtils.useMQConnectionValues(node)) {
				// informational severity
				lastMessageSeverity = 2;
				return IBMNodesResources.Info_MQConnectionPropertiesNotInEffect;
			}
		}
		
		return null;
	}
	
	public int getLastMessageSeverity() {
		return lastMessageSeverity;
	}
	
	/**
	 * Only isValid reads this; while it is null, isValid skips the policy check.
	 */
	public void setNode(FCMNode node) {
		this.node = node;
	}
}
