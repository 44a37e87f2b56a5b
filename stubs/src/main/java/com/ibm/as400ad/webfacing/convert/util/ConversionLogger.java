// Stand-in for the WebFacing converter's ConversionLogger (maker's converter library, not served): the table of
// DDS keywords the converter logs, keyword to log level; it is filled by the converter, which does not run here.
package com.ibm.as400ad.webfacing.convert.util;

import java.util.Hashtable;

public class ConversionLogger {
	public static final Hashtable _kwdLogTable = new Hashtable();
}
