// Stand-in for the Web Tools WSDL editor facade (org.eclipse.wst.wsdl.ui, which no registry serves):
// a WSDL component adapter that has a name.
package org.eclipse.wst.wsdl.ui.internal.asd.facade;

public interface INamedObject {

	String getName();
}
