package com.ibm.etools.rft;

import com.ibm.etools.rft.api.IEditableElement;

/**
 * Interface that defines the contract for notifying resource changes
 */
public interface ResourceListener {
	/**
	 * Both callbacks run asynchronously on the display thread, after the manager's table has
	 * already changed.
	 */
	public final static String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * This method is called when a new connection data resource is added
	 * to the workspace.
	 *
	 * @param connection The element that was added.
	 */
	public void resourceAdded(IEditableElement connection);
	/**
	 * This method is called when a connection data resource is removed
	 * from the workspace.
	 *
	 * @param connection The element that was removed.
	 */
	public void resourceRemoved(IEditableElement connection);
}
