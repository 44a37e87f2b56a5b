// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an operation input, output or fault that refers to a message.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface MessageReference extends EObject {

	Message getEMessage();
}
