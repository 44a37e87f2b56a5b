/*
 * Replaces the bendpoint at a connection's index with a new bendpoint built from two relative
 * dimensions, and keeps the replaced one so undo can put it back.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.fcb.plugin.FCBBendpoint;
import com.ibm.etools.fcb.plugin.FCBPlugin;

public class FCBUpdateBendpointCommand extends FCBBendpointCommand {
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";
	private FCBBendpoint oldBendpoint;
	
	public FCBUpdateBendpointCommand() {
		super(FCBPlugin.getString("cmdl0032")); //$NON-NLS-1$ 
	}
	
	public boolean canExecute() {
		// Both dimensions must be present before the superclass checks apply.
		if (getFirstRelativeDimension() == null) {
			return false;
		}
		if (getSecondRelativeDimension() == null) {
			return false;
		}
		
		return super.canExecute();
	}
	
	public void execute() {
		FCBBendpoint newBendpoint = new FCBBendpoint();
		newBendpoint.setRelativeDimensions(getFirstRelativeDimension(), getSecondRelativeDimension());
		// swap it...
		oldBendpoint = (FCBBendpoint)getConnection().getBendPoints().get(getIndex());
		getConnection().getBendPoints().set(getIndex(),newBendpoint);
	}
	
	public void undo() {
		getConnection().getBendPoints().set(getIndex(),oldBendpoint);
	}
}
