/* Own gap (older WSDL model, see WSDLPackage): a WSDL definition as a model object a WSDL resource holds. */
package com.ibm.etools.wsdl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Definition extends EObject, javax.wsdl.Definition {
	/** The definition's messages as a list. */
	EList getEMessages();
}
