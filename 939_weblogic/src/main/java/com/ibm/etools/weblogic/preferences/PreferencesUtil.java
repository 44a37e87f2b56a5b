package com.ibm.etools.weblogic.preferences;

import java.io.File;

import org.eclipse.core.runtime.IPath;

/**
 * Various preferences utilities
 * These are all static methods intended to be called.
 */
public class PreferencesUtil  {
	
/**
 * Validate the BEA Home directory
 * @param aBeaHome the BEA Home directory
 * @return boolean value True if <i>aBeaHome</i> is a valid directory
 */
public static boolean isBeaHomeValid(String aBeaHome) {
	// Building the path object from a null string is not checked here, so callers should pass a
	// non-null value.
	org.eclipse.core.runtime.IPath path = new org.eclipse.core.runtime.Path(aBeaHome);
	return isBeaHomeValid(path);
	}
	
/**
 * Validate the BEA Home directory
 * The directory must contain the file license.bea
 * @param aBeaHome the BEA Home directory
 * @return boolean value True if <i>aBeaHome</i> is a valid directory
 */
public static boolean isBeaHomeValid(IPath aBeaHome) {
	boolean result = false;

	// Plug in code to validate the Bea Home dir
	if (aBeaHome != null) {
		File f = aBeaHome.toFile();
		if (f != null && f.isDirectory()) {
			// A directory counts as a BEA home only if it holds license.bea; an existing directory
			// without that file is rejected.
			f = new File(f, "license.bea");
			result = (f != null && f.exists()) ? true : false;
		}
	}
	
	return result;
}
/**
 * Validate the Domain Home directory
 * @param aDomainHome the Domain Home directory
 * @return boolean value True if <i>aDomainHome</i> is a valid directory
 */
public static boolean isDomainHomeValid(String aDomainHome) {
	org.eclipse.core.runtime.IPath path = new org.eclipse.core.runtime.Path(aDomainHome);
	return isDomainHomeValid(path);
	}

/**
 * Validate the Domain Home directory
 * @param aDomainHome the Domain Home directory
 * @return boolean value True if <i>aDomainHome</i> is an existing directory
 */
public static boolean isDomainHomeValid(IPath aDomainHome) {
	boolean result = false;

	// Plug in code to validate the Domain Home dir
	if (aDomainHome != null) {
		File f = aDomainHome.toFile();
		// Any existing directory is accepted, with no marker file required, so exists is always
		// true once isDirectory passes.
		if (f != null && f.isDirectory())
			result = f.exists();
	}
	
	return result;
}
/**
 * Validate the JDK Home directory
 * @param aJavaHome the JDK Home directory
 * @return boolean value True if <i>aJavaHome</i> is a valid directory
 */
public static boolean isJdkHomeValid(String aJavaHome) {
	org.eclipse.core.runtime.IPath path = new org.eclipse.core.runtime.Path(aJavaHome);
	return isJdkHomeValid(path);
	}
	
/**
 * Validate the JDK Home directory
 * The directory must contain the file jre\bin\java.exe
 * @param aJavaHome the JDK Home directory
 * @return boolean value True if <i>aJavaHome</i> is a valid directory
 */
public static boolean isJdkHomeValid(IPath aJavaHome) {
	boolean result = false;

	// Plug in code to validate the Java Home dir
	if (aJavaHome != null) {
		File f = aJavaHome.toFile();
		if (f != null && f.isDirectory()) {
			// The check walks jre, then bin, then java.exe, with each level required to be a
			// directory; a JDK without a jre subfolder, or with a launcher under another name,
			// fails.
			f = new File(f, "jre");
			if (f != null && f.isDirectory()) {
				f = new File(f, "bin");
				if (f != null && f.isDirectory()) {
					f = new File(f, "java.exe");
					result = (f != null && f.exists()) ? true : false;
				}
			}
		}
	}
	
	return result;
}
}
