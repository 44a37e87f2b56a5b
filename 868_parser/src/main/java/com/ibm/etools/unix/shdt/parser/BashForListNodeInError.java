package com.ibm.etools.unix.shdt.parser;

/**
 * Node which represents an erroneous list
 * Used during code scanning
 */
public class BashForListNodeInError extends BashForListNode {
	
	/**
	 * Creates an erroneous for-list node.
	 * @param parent Parent node of this node. Used in tree building
	 * @param index Index of token in file that is represented by this node
	 */
	protected BashForListNodeInError(BashNodePath parent, int index) {
		// Behaves exactly like a for list; only the type records the error.
		super(parent, index);
	}
}
