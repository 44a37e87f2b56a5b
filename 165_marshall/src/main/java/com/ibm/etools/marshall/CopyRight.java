package com.ibm.etools.marshall;

/**
 * The class furnishes the copyright notice.
 */

public class CopyRight
{
	/**
	 * The copyright notice.
	 */
	public static final transient String IBMCopyRight = "\ufffd Copyright Example Software 2001, 2017. All rights reserved.";
}
