// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// creates definitions.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLFactory;

public class WSDLFactoryImpl implements WSDLFactory {

	public Definition createDefinition() {
		return new DefinitionImpl();
	}
}
