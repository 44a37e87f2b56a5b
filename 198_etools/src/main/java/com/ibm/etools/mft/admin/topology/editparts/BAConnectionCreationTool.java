package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.gef.tools.ConnectionCreationTool;

/**
 * BAConnectionCreationTool
 * <p>
 * The ConnectionCreationTool that stays loaded after a connection is created.
 * </p>
 */
public class BAConnectionCreationTool extends ConnectionCreationTool {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


/**
 * Keeping the tool loaded lets the user draw several connections without picking it again from the
 * palette.
 */
public BAConnectionCreationTool() {
	super();
	setUnloadWhenFinished(false);
}

/*
 * @see Tool#handleFocusLost()
 */
protected boolean handleFocusLost() {
	// Reactivating on focus loss resets any half-made connection, so the tool starts clean when
	// focus comes back.
	this.reactivate();
	return super.handleFocusLost();
}
}
