/*
 * Takes the target end off a collective-to-broker wire. primExecute runs the parent removal, keeps
 * the wire's topology part target, and then clears it. primUndo runs the parent undo, which builds
 * a new collective connection, and then puts the kept part back as the target.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;

public class BADetachTargetCollectiveBrokerConnectionCommand
	extends BADetachCollectiveBrokerConnectionCommand {
        
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private ITopologyEditPart ivDetachedTarget;

	
	public BADetachTargetCollectiveBrokerConnectionCommand() {
		super();
	}

	public BADetachTargetCollectiveBrokerConnectionCommand(WireEditPart wireEditPart) {
		super(wireEditPart);
	}

	protected void primExecute() {
		super.primExecute();
		// Read before the next line clears the target, because undo depends on this value.
		ivDetachedTarget = getWireEditPart().getTopologyPartTarget(); 
		getWireEditPart().setTarget(null);		
	}

	protected void primUndo(){
		super.primUndo();
		getWireEditPart().setTarget(ivDetachedTarget);
	}
}
