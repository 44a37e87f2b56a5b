/*
 * Node for a 'select' loop built by BashParser.parseSelect. Header and block parsing are
 * inherited; this class sets only the keyword and display name.
 */
package com.ibm.etools.unix.shdt.parser;

public class BashSelectNode extends BashListNode{
	
	public final static String SELECT_NODE = Messages.BashSelectNode_0;

	public BashSelectNode(final BashNodePath parent, final int index) {
		super(parent, index, "select"); //$NON-NLS-1$
	}
	
	/**
	 * Name of this object type
	 */
	@Override
	public String getName() {
		return SELECT_NODE;
	}

}
