package com.ibm.etools.unix.shdt.parser;

/**
 * Abstraction of a series of calls, separated by
 * semi-colons
 */
public class BashForListNode extends BashListNode {

	/**
	 * Localized label shared by for lists.
	 */
	public final static String FOR_LIST_NODE = Messages.BashForListNode_0;
	
	/**
	 * Creates a for-list node
	 * @param parent Parent node of this node. Used in tree building
	 * @param index Index of token in file that is represented by this node
	 */
	protected BashForListNode(BashNodePath parent, int index) {
		// The "for" keyword passed here marks this list as a for list.
		super(parent, index, "for"); //$NON-NLS-1$
	}
	
	public String getName() {
		return FOR_LIST_NODE;
	}

}
