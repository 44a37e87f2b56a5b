// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a message with its qualified name and its parts by name.
package org.eclipse.wst.wsdl;

import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface Message extends EObject {

	QName getQName();

	Map getParts();

	/** The message's parts (the values of getParts). */
	default java.util.List getEParts() {
		return new java.util.ArrayList(getParts().values());
	}

	/** The parts in declaration order (all of them: the parameter order list is not used here). */
	default java.util.List getOrderedParts(java.util.List partOrder) {
		return new java.util.ArrayList(getParts().values());
	}
}
