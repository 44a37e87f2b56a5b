package com.ibm.etools.portal.server.tools.v51;

/**
 * List of supported WebSphere server types.
 *
 */

public interface IWebSphereServerType {

	/**
	 * Server type codes kept as bytes; these two values identify the base and EE variants.
	 */
	public static byte BASE_V51 = 26;
	public static byte EE_V51   = 27;

}
