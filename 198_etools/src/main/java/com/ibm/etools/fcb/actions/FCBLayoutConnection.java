/*
 * Holds one edge of the layout graph. addConnectedNodes in the layout action sets sourceNode and
 * targetNode, while the group fields start null and nothing in this class sets them.
 */
package com.ibm.etools.fcb.actions;

public class FCBLayoutConnection {

		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	public FCBLayoutNode sourceNode = null;
	public FCBLayoutGroup sourceGroup = null;
	
	public FCBLayoutNode targetNode = null;
	public FCBLayoutGroup targetGroup = null;
}
