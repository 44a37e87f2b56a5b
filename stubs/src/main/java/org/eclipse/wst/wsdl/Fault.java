// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a fault of an operation and the message it carries.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface Fault extends MessageReference {

	Message getEMessage();
}
