// Stand-in for the WebFacing converter's BaseProperties (maker's runtime library, not served): the install folder setting.
package com.ibm.as400ad.webfacing.common;

public class BaseProperties {

	private static String installDir;

	public static void setInstallDir(String dir) {
		installDir = dir;
	}
}
