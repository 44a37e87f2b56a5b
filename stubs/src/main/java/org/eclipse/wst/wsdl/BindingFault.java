// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the fault of a binding operation, with its extension elements.
package org.eclipse.wst.wsdl;

public interface BindingFault extends ExtensibleElement, javax.wsdl.BindingFault {
}
