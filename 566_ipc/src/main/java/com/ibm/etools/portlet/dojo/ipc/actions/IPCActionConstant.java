package com.ibm.etools.portlet.dojo.ipc.actions;

/**
 * Constants for IPC actions 
 */

public interface IPCActionConstant {
	/**
	 * JSR Context name
	 */

	public static final String JSR_PORTLET = "jsr.portal";

	/**
	 * IBM Context name
	 */

	public static final String IBM_PORTLET = "ibmportlet.base";

	/**
	 * Design Time Action
	 */

	public static final String DESIGN_TIME = "designtime";

	/**
	 * IPC Action
	 */

	public static final String IPC = DESIGN_TIME + ".ipc";
}
