package com.ibm.etools.websphere.tools.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Wraps one java.util.jar.Manifest read from and written to a directory; load must succeed before
 * getClasspathLst or setClasspathLst is called, since both dereference the manifest.
 */
public class ManifestFileModifier {
	
	public static final String copyright = "(c) Copyright Example Corporation 2001.";
	
	private Manifest manifest = null;
	
	/** Separator of strings of the classpath. */
	private static final String CLASSPATH_ENTRIES_SEPARATOR = " ";
	
	/** The manifest file name. */
	private static final String MANIFEST_FILE = "MANIFEST.MF";
	
	/**
	 * Returns a list of the strings of the classpath.
	 * @return a list of strings of the classpath.
	 */
	public String[] getClasspathLst() {

		String[] classpathArr = null;
		// Retrieve the classpath entries (separated by a single white
		// space) from the manifest file
		String classpathStr = manifest.getMainAttributes().getValue(
				Attributes.Name.CLASS_PATH);
		// A missing Class-Path attribute yields an empty array rather than null, so callers can
		// iterate without checks.
		if (classpathStr != null) {
			// Runs of spaces act as one separator, so "a.jar  b.jar" gives two entries.
			StringTokenizer secondST = new StringTokenizer(classpathStr,
					CLASSPATH_ENTRIES_SEPARATOR);
			classpathArr = new String[secondST.countTokens()];
			int count = 0;
			while (secondST.hasMoreTokens()) {
				classpathArr[count++] = secondST.nextToken();
			}
		} else {
			classpathArr = new String[0];
		}
		return classpathArr;
	}
	
	/**
	 * Loads the manifest file.
	 * @param filePathStr path of the manifest file to load.
	 * @return true if the file is loaded successfully, otherwise, false.
	 */
	public boolean load(String filePathStr) {
		boolean isSuccess = false;
		
		if (filePathStr == null) return false;
		
		FileInputStream inStream = null;
		try {
			// The argument is a directory; MANIFEST.MF is appended, e.g. "META-INF" becomes
			// "META-INF/MANIFEST.MF" on Unix.
			inStream = new FileInputStream(filePathStr + File.separator + MANIFEST_FILE);
			manifest = new Manifest(inStream);
			// The flag is set only after parsing completes, so any read or parse failure returns
			// false and leaves the earlier manifest in place.
			isSuccess = true;
		}
		catch (FileNotFoundException e1) {
		}
		catch (IOException e) {
		}
		finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
				}
			}
		}
		return isSuccess;
	}

	/**
	 * Saves the manifest file.
	 * @param filePathStr the path of the file to save.
	 */
	public void save(String filePathStr) {
		// Does nothing when no manifest has been loaded.
		if (manifest == null) return;
		if (filePathStr == null) return;
		
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(filePathStr + File.separator + MANIFEST_FILE);
			manifest.write(outStream);
		}
		catch (IOException e) {
			Logger.println(Logger.ERROR, this, "save()", "Cannot save the manifest file file: " + filePathStr, e);
		}
		finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Sets the list of classpath strings.
	 * @param classpathArr the list of classpath strings to set.
	 */
	public void setClasspathLst(String[] classpathArr) {
		if (classpathArr == null) return;
		
		String classpathEntriesStr = FileUtil.getObjectArrayStr(classpathArr, CLASSPATH_ENTRIES_SEPARATOR, false);

		Attributes attrs = manifest.getMainAttributes();
		// Removing first ensures the new value replaces the old one rather than coexisting with
		// it.
		attrs.remove(Attributes.Name.CLASS_PATH);
		attrs.putValue(Attributes.Name.CLASS_PATH.toString(), classpathEntriesStr);
	}
	

}
