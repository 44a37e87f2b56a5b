package com.ibm.etools.rad.common.model.util;

public class RDBConnectionUtil {
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";
}
