/*
 * Defines the slash separators as string and char constants, used to turn backslashes into forward
 * slashes and to check path ends.
 */
package com.ibm.etools.rft.impl.ftp;

public interface FTPConnectionConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	public static final String FORWARD_SLASH = "/";
	public static final String BACKWARD_SLASH = "\\";
	public static final char FORWARD_SLASH_CHAR = '/';
	public static final char BACKWARD_SLASH_CHAR = '\\';
}
