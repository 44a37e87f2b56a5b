package com.ibm.etools.terminal.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A screen recognition descriptor of the terminal tools: a Host On-Demand screen descriptor that
 * also knows the model object (recognition description) it was made from or is saved to.
 */
public interface TerminalSD {
	/** Sets the model object this descriptor stands for. */
	public void setEobj(EObject eobj);

	/** A copy of this descriptor. */
	public com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor newcopy();

	/** The model element for this descriptor in the given screen description. */
	public EObject createElement(TerminalScreenDesc screenDesc);

	/** Writes this descriptor's values into the model element obj. */
	public void setElement(TerminalScreenDesc screenDesc, EObject obj);
}
