package com.ibm.etools.fcb.actions;

import java.util.Vector;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Something the layout can place and move: a single node or a group of nodes.
 */
public interface FCBLayoutElement {

	public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * @return Rectangle
	 */
	public abstract Rectangle getBounds();
	/**
	 * @return Vector of FCBLayoutConnection objects which represent
	 * connections from this node to its parents
	 */
	public abstract Vector getSourceNodeConnections();
	/**
	 * @return Vector of FCBLayoutConnection objects which represent
	 * connections from this node to it's children
	 */
	public abstract Vector getTargetNodeConnections();
	/**
	 * @return boolean - true if this node is connected to the specified node
	 */
	public abstract boolean isConnectedTo(FCBLayoutElement element);
	/**
	 * @param dx    Amount to move x
	 * @param dy    Amount to move y
	 */
	public abstract void moveBy(int dx, int dy);
}
