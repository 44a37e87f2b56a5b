package com.ibm.etools.mft.flow;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The transport a SOAP node uses, read from its useHTTPTransport property (set from the WSDL
 * binding when the node is made, as WSDLUtils.setWSDL_useHTTPTransport does: true for an HTTP
 * binding, false otherwise, i.e. SOAP over JMS). Nodes without that property use neither.
 */
public final class WSDLTransportUtil {

	static final String TRANSPORT_PROPERTY = "useHTTPTransport"; //$NON-NLS-1$

	private WSDLTransportUtil() {
	}

	private static Boolean usesHTTP(FCMNode node) {
		if (!(node instanceof FCMBlock) || !(node.eClass() instanceof FCMComposite)) {
			return null;
		}
		EAttribute transport = MOF.getEAttribute((FCMBlock) node, TRANSPORT_PROPERTY);
		if (transport == null) {
			return null;
		}
		Object value = node.eGet(transport);
		return Boolean.valueOf(value != null && Boolean.valueOf(value.toString()).booleanValue());
	}

	public static boolean isTransportPropertyOnNodeHTTP(FCMNode node) {
		return Boolean.TRUE.equals(usesHTTP(node));
	}

	public static boolean isTransportPropertyOnNodeJMS(FCMNode node) {
		return Boolean.FALSE.equals(usesHTTP(node));
	}

	/**
	 * Whether the property's editor follows the node's transport (is enabled or disabled by it):
	 * any property of a node type that has the transport property, other than that property itself.
	 */
	public static boolean allowEnablingDisablingOfPropertyEditor(EStructuralFeature property) {
		if (property == null || TRANSPORT_PROPERTY.equals(property.getName())) {
			return false;
		}
		EClass nodeType = property.getEContainingClass();
		return nodeType != null && nodeType.getEStructuralFeature(TRANSPORT_PROPERTY) != null;
	}
}
