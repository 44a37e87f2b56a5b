package com.ibm.etools.webedit.extension;

/**
 * How the design page may edit a node, as a command provider answers CommandProvider.getEditHint.
 */
public interface EditHint {
	/** The kind of hint. */
	public int getType();
}
