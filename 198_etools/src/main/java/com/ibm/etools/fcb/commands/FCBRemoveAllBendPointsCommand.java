/*
 * Removes every bendpoint from a connection and puts them back on undo. The constructor copies the
 * current bendpoints into a separate list, so undo restores the points present at construction,
 * appending them to the connection's list in their original order.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.FCMConnection;

import java.util.ArrayList;

import org.eclipse.gef.commands.Command;

public class FCBRemoveAllBendPointsCommand extends Command {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";   //$NON-NLS-1$
	
	public FCMConnection fConnection;	
	public ArrayList fBendPoints;
	
	public FCBRemoveAllBendPointsCommand(FCMConnection conn){
		fConnection = conn;
		fBendPoints = new ArrayList(conn.getBendPoints());
	}
	/* (non-JavaDoc)
	 * Method declared on Command.
	 */
	public void execute(){
		fConnection.getBendPoints().clear();		
	}

	/* (non-JavaDoc)
	 * Method declared on Command.
	 */
	public void undo(){
		fConnection.getBendPoints().addAll(fBendPoints);
	}
	
}
