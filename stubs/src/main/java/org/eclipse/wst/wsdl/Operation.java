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

	/** The operation's input (the same as getInput). */
	default Input getEInput() {
		return getInput();
	}

	/** The operation's output (the same as getOutput). */
	default Output getEOutput() {
		return getOutput();
	}

	/** The operation's faults (the values of getFaults), as a list. */
	default org.eclipse.emf.common.util.EList getEFaults() {
		return new org.eclipse.emf.common.util.BasicEList(getFaults().values());
	}

	/** Sets the operation's input (as setInput does). */
	default void setEInput(Input input) {
		setInput(input);
	}

	/** Sets the operation's output (as setOutput does). */
	default void setEOutput(Output output) {
		setOutput(output);
	}
}
