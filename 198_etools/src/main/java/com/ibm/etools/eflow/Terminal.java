/*
 * Model object tied to the Node that owns it through a terminal-node reference.
 */
package com.ibm.etools.eflow;

import org.eclipse.emf.ecore.EObject;

public interface Terminal extends EObject {

	public abstract Node getTerminalNode();
	public abstract void setTerminalNode(Node value);

}
