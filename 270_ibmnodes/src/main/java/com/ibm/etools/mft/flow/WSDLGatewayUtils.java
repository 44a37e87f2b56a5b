package com.ibm.etools.mft.flow;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.mft.ibmnodes.editors.soap.SOAPGatewayEditor;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Whether a SOAP node is in gateway mode. The mode is the value of the node property that the
 * node type edits with SOAPGatewayEditor (found through the type's property descriptors); a
 * node type without such a property is never in gateway mode.
 */
public final class WSDLGatewayUtils {

	private WSDLGatewayUtils() {
	}

	/** The node property edited by SOAPGatewayEditor, or null when the node has none. */
	private static EAttribute getGatewayProperty(FCMNode node) {
		if (!(node instanceof FCMBlock) || !(node.eClass() instanceof FCMComposite)) {
			return null;
		}
		PropertyOrganizer organizer = ((FCMComposite) node.eClass()).getPropertyOrganizer();
		PropertyDescriptor descriptor = organizer != null ? organizer.getPropertyDescriptor() : null;
		for (; descriptor != null; descriptor = descriptor.getPropertyDescriptor()) {
			if (SOAPGatewayEditor.class.getName().equals(descriptor.getPropertyEditor())) {
				return descriptor.getDescribedAttribute();
			}
		}
		return null;
	}

	public static boolean isSOAPNodeGatewayModeEnabled(FCMNode node) {
		EAttribute gateway = getGatewayProperty(node);
		return gateway != null && isSOAPNodeGatewayModeEnabled(node.eGet(gateway));
	}

	/**
	 * Whether a value of the gateway property (as the node or SOAPGatewayEditor.getLiteralValue
	 * gives it) means gateway mode: the property is a boolean, true in gateway mode.
	 */
	public static boolean isSOAPNodeGatewayModeEnabled(Object literalValue) {
		return literalValue != null && Boolean.valueOf(literalValue.toString()).booleanValue();
	}
}
