/*
 * Reports whether the JVM's os.name property starts with Linux.
 */
package com.ibm.etools.sfm.importer.pli;

public class PLIImportUtil{
	public static boolean isLinux(){
		return System.getProperty("os.name").startsWith("Linux");
	}
}
