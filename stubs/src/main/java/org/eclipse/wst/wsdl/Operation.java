// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an operation of a port type.
package org.eclipse.wst.wsdl;

public interface Operation extends ExtensibleElement, javax.wsdl.Operation {

	String getName();

	void setName(String name);

	default java.util.Map getFaults() {
		return java.util.Collections.EMPTY_MAP;
	}

	default Output getOutput() {
		return null;
	}

	default Input getInput() {
		return null;
	}
}
