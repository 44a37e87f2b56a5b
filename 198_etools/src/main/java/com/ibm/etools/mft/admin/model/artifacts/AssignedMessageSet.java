/*
 * A flow dependency of element type 9 that reports itself as a message set whatever its file
 * extension. The inherited getKey and getCMPAdapterType therefore always take their message-set
 * branches.
 */
package com.ibm.etools.mft.admin.model.artifacts;

public class AssignedMessageSet extends AssignedFlowDependency {
	
	public static final String  copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Create a default instance
     */
	public AssignedMessageSet() {
		super(9);
	}

    /**
     * Create an instance of the Parent container
     * @param parent
     */
	public AssignedMessageSet (IMBDANavigContainer parent) {
		super(9,parent);
	}
	public boolean isMessageSet() {
		return true;
	}
}
