/*
 * Static file, path and string helpers for the exporter. They copy, delete and re-timestamp
 * directory trees, read and write whole files through byte streams, and join or split classpath
 * and environment lists. Separator and quote choices depend on a platform code: getCurrentPlatform
 * derives it from the os.name property, and the list builders compare it only against
 * PLATFORM_WINDOWS. Lists built by getClasspathStr, getEnvironmentStr or getObjectArrayStr are
 * split back by parseClasspathStr, parseEnvironmentStr or parseObjectArrayStr, and the first two
 * pass each entry through makeStringArrayFromVector to add or strip double quotes. Several helpers
 * log failures through WPSDebugPlugin and return a fallback value, while the copy and delete
 * methods throw IOException.
 */
package com.ibm.etools.portal.server.tools.common.exporter;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyRemoteFileTransfer;
import com.ibm.icu.util.StringTokenizer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class FileUtil {

	/**
	 * Marks the boundary between entries in the string built by getEnvironmentStr, and
	 * parseEnvironmentStr splits only on this whole marker, so entries that contain ';' or ':'
	 * stay in one piece.
	 */
	private static final String environmentSeparator = "@?&@";
	// Current property values to default for now -> assume windows
	public static boolean isWindows = true;

	/**
	 * Platform codes returned by getCurrentPlatform; the helpers in this class compare only
	 * against PLATFORM_WINDOWS and treat every other code alike.
	 */
	public static final int PLATFORM_WINDOWS = 0;

	public static final int PLATFORM_OTHERS = 1;
	public static final int PLATFORM_ISERIES = 2;
	public static final int PLATFORM_LINUX = 3;
	public static final int PLATFORM_AIX = 4;

	/**
	 * The constructor for the FileUtil Class.
	 *  
	 */
	private FileUtil() {
		super();
	}

	/**
	 * copyDir
	 * 
	 *  
	 */
	public static void copyDir(String sourceDirectory, String targetDirectory) throws IOException {
		// Copies the tree depth-first: each subdirectory recurses with both paths extended by the
		// child's name, and each file goes through copyFile, which overwrites an existing target
		// file. A missing or non-directory source does nothing and raises no error.
		char separatorChar = File.separatorChar;

		File curFp = null;
		File srcFp = new File(sourceDirectory);

		File[] srcFileLst = null;

		// ensure that the source directory does exist
		if((srcFp != null) && srcFp.exists() && srcFp.isDirectory()) {
			// ensure that the target directory does exist
			FileUtil.makeDir(targetDirectory);

			srcFileLst = srcFp.listFiles();
			curFp = null;

			for(int i = 0; i < srcFileLst.length; i++) {
				curFp = srcFileLst[i];
				if(curFp != null) {
					String curFpName = curFp.getName();
					if(curFp.isDirectory()) {
						// Both paths grow by the same name, e.g. copying a/b to x/y visits a/b/c
						// and writes x/y/c.
						copyDir(sourceDirectory + separatorChar + curFpName, targetDirectory + separatorChar + curFpName);
					} else {
						copyFile(sourceDirectory + separatorChar + curFpName, targetDirectory + separatorChar + curFpName);
					}
				}
			}
		}
	}

	/**
	 * copyFile
	 * 
	 *  
	 */
	public static void copyFile(String sourceFilename, String targetFilename) throws IOException {
		// declarations

		FileInputStream fin = null;
		FileOutputStream fout = null;
		BufferedInputStream bin = null;
		BufferedOutputStream bout = null;
		File fpSource = null;

		// copying file ...

		try {
			// The target is opened right after the source, so a missing source fails before the
			// target file is created or truncated.
			fin = new FileInputStream(sourceFilename);
			fout = new FileOutputStream(targetFilename);
			bin = new BufferedInputStream(fin);
			bout = new BufferedOutputStream(fout);

			fpSource = new File(sourceFilename);
			// The source length sizes the buffer, so the whole file is held in memory at once; for
			// a 0-byte file the loop never runs and the target is left empty.
			int fileLength = (int) fpSource.length();
			byte[] byteBuff = new byte[fileLength];

			// Each pass reads into the buffer and writes fileLength bytes; the loop ends when read
			// reports end of stream.
			while(fileLength > 0 && bin.read(byteBuff, 0, fileLength) != -1) {
				bout.write(byteBuff, 0, fileLength);
			}
		} catch(FileNotFoundException e) {
			// FileOutputStream also throws FileNotFoundException when the target cannot be opened,
			// so that case is reported with the source name prefixed as well.
			throw new IOException(sourceFilename + com.ibm.etools.portal.server.tools.common.exporter.Messages._UI_FileUtil_1);
		} catch(IOException e) {
			throw new IOException(com.ibm.etools.portal.server.tools.common.exporter.Messages._UI_FileUtil_2);
		} finally {
			// closing all streams
			try {

				// Closing the buffered output stream flushes any bytes still buffered into the
				// target; an exception thrown from this block replaces any exception thrown above.
				if(bin != null)
					bin.close();

				if(bout != null)
					bout.close();

			} catch(IOException e) {
				throw new IOException(com.ibm.etools.portal.server.tools.common.exporter.Messages._UI_FileUtil_3);
			}

		}
	}

	/**
	 * deleteDirectory
	 * 
	 *  
	 */
	public static void deleteDirectory(String dir, boolean force) throws IOException {
		File fp = null;

		// A null or empty dir is ignored without error.
		if((dir != null) && (dir.length() > 0)) {
			// ensure that file path has at least two levels
			StringTokenizer pathTokenIter = new StringTokenizer(dir.replace(File.separatorChar, '/'), "/");
			int pathTokenLevel = pathTokenIter.countTokens();

			if(pathTokenLevel < 2) {
				return;
			}

			fp = new File(dir);

			if((fp != null) && fp.exists() && fp.isDirectory()) {
				// Without force, only an empty directory can go, since File.delete fails on a
				// non-empty one and the IOException below is raised.
				if(force) {
					String curBasePath = null;
					File curFp = null;
					String[] fileList = fp.list();

					if(fileList != null) {
						curBasePath = dir + File.separator;

						for(int i = 0; i < fileList.length; i++) {
							curFp = new File(curBasePath + fileList[i]);

							if((curFp != null) && curFp.exists()) {
								if(curFp.isDirectory()) {
									// Subdirectories are deleted through the same method, so they
									// get the same checks and throw on failure.
									FileUtil.deleteDirectory(dir + File.separator + fileList[i], force);
								} else {
									// Check to ensure that the deleting file name is not web.xml
									// or application.xml
									if(!curFp.getName().equalsIgnoreCase("web.xml") && !curFp.getName().equalsIgnoreCase("application.xml")) {
										// web.xml and application.xml, in any letter case, are
										// kept, and failed file deletes are ignored; a directory
										// still holding such a file cannot be removed, so its
										// delete fails and the IOException ends the whole
										// operation.
										curFp.delete();
									}
								}
							}
						}
					}

				}

				boolean isSuccess = fp.delete();
				if(!isSuccess) {
					throw new IOException(com.ibm.etools.portal.server.tools.common.exporter.Messages._UI_FileUtil_8);
				}
			} else {
				// A path that does not exist or is a plain file is reported as an error rather
				// than ignored.
				throw new IOException(com.ibm.etools.portal.server.tools.common.exporter.Messages._UI_FileUtil_5);
			}
		}
	}

	/**
	 * deleteDirFiles
	 * 
	 *  
	 */
	public static boolean deleteDirFiles(String dirName) {
		File dirFp = null;
		File fp = null;
		String[] fileList = null;
		// result becomes true once the directory is found; each delete
		// result is then "and"-ed into it
		boolean result = false;

		if(dirName == null)
			return result;

		// Deletes only plain files directly inside the directory; subdirectories and their
		// contents stay. Returns false for null or a non-directory and true for an empty
		// directory. Because &= does not short-circuit, every file is still tried after a failed
		// delete, and the result is false if any delete failed.
		dirFp = new File(dirName);
		if((dirFp != null) && dirFp.isDirectory()) {
			fileList = dirFp.list();
			result = true;
			if(fileList != null) {
				for(int i = 0; i < fileList.length; i++) {
					fp = new File(dirName + File.separator + fileList[i]);
					if((fp != null) && fp.exists() && !fp.isDirectory()) {
						result &= fp.delete();
					}
				}
				return result;
			}
		}
		return result;
	}

	/**
	 * ensureStartPathSeparator
	 * 
	 *  
	 */
	public static String ensureStartPathSeparator(String curPath, boolean isStartWithPathSeparator) {
		// check if current path does start with a path separator
		if((curPath != null) && (curPath.length() > 0)) {
			// Backslashes count as separators for the test but are not rewritten: with true, "a\b"
			// becomes "/a\b"; with false, "\a" loses its first character and becomes "a". Only one
			// leading character is removed, so "//a" becomes "/a". Null and empty input come back
			// unchanged.
			boolean curIsStartWithPathSeparator = curPath.replace('\\', '/').startsWith("/");

			if(curIsStartWithPathSeparator != isStartWithPathSeparator) {
				// fix the problem accordingly
				if(isStartWithPathSeparator) {
					curPath = "/" + curPath;
				} else {
					curPath = curPath.substring(1, curPath.length());
				}
			}
		}

		return curPath;
	}

	/**
	 * ensureEndingPathSeparator
	 */
	public static String ensureEndingPathSeparator(String curPath, boolean isEndWithPathSeparator) {
		// check if current path does end with a path separator

		if(curPath != null) {
			// Unlike the start variant, an empty string is processed, so with true "" becomes "/".
			// Only one trailing separator is removed: "a//" with false becomes "a/".
			boolean curIsEndWithPathSeparator = curPath.replace('\\', '/').endsWith("/");

			if(curIsEndWithPathSeparator != isEndWithPathSeparator) {
				// fix the problem accordingly
				if(isEndWithPathSeparator) {
					curPath = curPath + "/";
				} else {
					curPath = curPath.substring(0, curPath.length() - 1);
				}
			}
		}

		return curPath;
	}

	/**
	 * getByteStreamFromFile
	 * 
	 *  
	 */
	public static ByteArrayOutputStream getByteStreamFromFile(String fileName) {
		if(fileName == null) {
			return null;
		}

		InputStream in = null;
		ByteArrayOutputStream byteStream = null;
		// Reads in 10 KB chunks until read returns -1. On a failure the error is logged and
		// whatever was read so far is returned; the result is null if the file could not be
		// opened, because the stream is created only after the open succeeds.
		byte[] buf = new byte[10240];
		try {
			in = new FileInputStream(fileName);
			byteStream = new ByteArrayOutputStream();
			int avail = in.read(buf);
			while(avail > 0) {
				byteStream.write(buf, 0, avail);
				avail = in.read(buf);
			}
		} catch(Exception e) {
			WPSDebugPlugin.log(IStatus.INFO, e.getMessage(), e);
		} finally {
			try {
				if(in != null) {
					in.close();
				}
			} catch(Exception e) {
				WPSDebugPlugin.log(IStatus.INFO, e.getMessage(), e);
			}
			// Closing a ByteArrayOutputStream has no effect, so the returned stream can still be
			// read with toByteArray or writeTo.
			try {
				if(byteStream != null) {
					byteStream.close();
				}
			} catch(Exception e) {
				WPSDebugPlugin.log(IStatus.INFO, e.getMessage(), e);
			}
		}
		return byteStream;
	}

	/**
	 * getClasspathStr
	 * 
	 *  
	 */
	public static String getClasspathStr(Object[] curClasspathLst, int platform, boolean isAddLineSeparator) {
		// determine the seperating character
		String pathSeparator = getPathSeparator(platform == PLATFORM_WINDOWS);

		// Delegates to getObjectArrayStr, so a non-String element is logged and skipped, and
		// isAddLineSeparator puts a newline after each separator; ';' joins entries for
		// PLATFORM_WINDOWS and ':' joins them otherwise.
		return getObjectArrayStr(curClasspathLst, pathSeparator, isAddLineSeparator);
	}

	/**
	 * getClasspathStr
	 * 
	 *  
	 */
	public static String getClasspathStr(String[] curClasspathLst, int platform, boolean isAddLineSeparator) {
		StringBuffer curClasspathStrBuf = new StringBuffer();
		// Joins with a char separator, e.g. {"a.jar","b.jar"} for PLATFORM_WINDOWS with line
		// separators gives "a.jar;\nb.jar". A null or empty array gives "", and a null element is
		// appended as the text null.
		char pathSeparatorChar = ':';
		int lastIndex = -1;

		if(curClasspathLst != null) {
			// determine the seperating character
			pathSeparatorChar = getPathSeparatorChar(platform == PLATFORM_WINDOWS);

			// begin creating the new buffer
			lastIndex = curClasspathLst.length - 1;

			if((curClasspathLst != null) && (curClasspathLst.length > 0)) {
				for(int i = 0; i < curClasspathLst.length; i++) {
					curClasspathStrBuf.append(curClasspathLst[i]);

					if(i != lastIndex) {
						curClasspathStrBuf.append(pathSeparatorChar);
						if(isAddLineSeparator)
						{
							curClasspathStrBuf.append('\n');
						}
					}
				}
			}
		}

		return curClasspathStrBuf.toString();
	}

	/**
	 * getCurrentPlatform
	 * 
	 *  
	 */
	public static int getCurrentPlatform() {
		String osName = null;

		// Defaults to PLATFORM_WINDOWS when os.name is unset. The tests run in order, so a name
		// matching more than one marker takes the first match: "windows", then "400" for
		// PLATFORM_ISERIES, then "linux", then "aix".
		int currentPlatform = PLATFORM_WINDOWS;

		osName = System.getProperty("os.name");

		if(osName != null) {
			if(osName.toLowerCase().indexOf("windows") != -1) {
				currentPlatform = PLATFORM_WINDOWS;
			} else if(osName.toLowerCase().indexOf("400") != -1)
				currentPlatform = PLATFORM_ISERIES;
			else if(osName.toLowerCase().indexOf("linux") != -1)
				currentPlatform = PLATFORM_LINUX;
			else if(osName.toLowerCase().indexOf("aix") != -1)
				currentPlatform = PLATFORM_AIX;
			else
				currentPlatform = PLATFORM_OTHERS;
		}

		return currentPlatform;
	}

	/**
	 * getEnvironmentStr
	 * 
	 *  
	 */
	public static String getEnvironmentStr(String[] curEnvironmentLst, boolean isAddLineSeparator) {
		// Joins entries with environmentSeparator, optionally followed by a newline, e.g.
		// {"A=1","B=2"} gives "A=1@?&@B=2". parseEnvironmentStr turns newlines into spaces and
		// does not trim, so the optional newline returns as a leading space on the next entry.
		StringBuffer curEnvironmentStrBuf = new StringBuffer();
		int lastIndex = -1;

		if(curEnvironmentLst != null) {
			// begin creating the new buffer
			lastIndex = curEnvironmentLst.length - 1;

			if((curEnvironmentLst != null) && (curEnvironmentLst.length > 0)) {
				for(int i = 0; i < curEnvironmentLst.length; i++) {
					curEnvironmentStrBuf.append(curEnvironmentLst[i]);

					if(i != lastIndex) {
						curEnvironmentStrBuf.append(environmentSeparator);
						if(isAddLineSeparator)
						{
							curEnvironmentStrBuf.append('\n');
						}
					}
				}
			}
		}

		return curEnvironmentStrBuf.toString();
	}

	/**
	 * getFileSeparator
	 * 
	 *  
	 */
	public static String getFileSeparator(boolean isWindowsPlatform) {
		// A Windows target gets the local File.separator, which is a backslash only when running
		// on Windows; any other target always gets '/'.
		if(isWindowsPlatform) {
			return File.separator;
		} 
		return "/";
	}

	/**
	 * getLocalPathFromURL
	 * 
	 *  
	 */
	public static String getLocalPathFromURL(URL url) {
		if(url == null) {
			return null;
		}

		/* No special URL character decoding is required. */
		String filePath = url.getPath();

		/*
		 * file path needs to be converted to local path. 
		 * For example, /c:/project1/xyz.war --> c:/project1/xyz.war
		 */
		if(filePath.startsWith("/") && filePath.indexOf(':') > 0) {
			// The leading slash is dropped only when a ':' appears, e.g. "/c:/p/x.war" gives
			// "c:/p/x.war" while "/opt/x.war" is kept as is.
			filePath = filePath.substring(1);
		}

		return filePath;

	}

	/**
	 * getObjectArrayStr
	 * 
	 *  
	 */
	public static String getObjectArrayStr(Object[] objArrayLst, String separatorStr, boolean isAddLineSeparator) {
		StringBuffer curArrayStrBuf = new StringBuffer();
		int lastIndex = -1;

		if(objArrayLst != null) {
			// begin creating the new buffer
			lastIndex = objArrayLst.length - 1;

			if((objArrayLst != null) && (objArrayLst.length > 0)) {
				for(int i = 0; i < objArrayLst.length; i++) {
					try {
						// A non-String element fails the cast before anything is appended for it,
						// so it is logged and dropped. A separator already written after the
						// previous element remains, e.g. {"a", 5} with ";" gives "a;", and a null
						// element is appended as the text null.
						curArrayStrBuf.append((String) objArrayLst[i]);

						if(i != lastIndex) {
							curArrayStrBuf.append(separatorStr);
							if(isAddLineSeparator)
							{
								curArrayStrBuf.append('\n');
							}
						}
					} catch(ClassCastException e) {
						WPSDebugPlugin.log(IStatus.WARNING, e.getMessage(), e);
					}
				}
			}
		}

		return curArrayStrBuf.toString();
	}

	/**
	 * getObjectArrayStr
	 * 
	 *  
	 */
	public static String getObjectArrayStr(Object[] objArrayLst, String separatorStr, boolean isQuoteStr, int platform) {
		// Each entry goes through ensureQuoteString before joining. Unlike the other overload, no
		// newlines are added; a non-String element is logged and dropped in the same way.
		StringBuffer curArrayStrBuf = new StringBuffer();
		int lastIndex = -1;
		if(objArrayLst != null) {
			// begin creating the new buffer
			lastIndex = objArrayLst.length - 1;

			if((objArrayLst != null) && (objArrayLst.length > 0)) {
				String curObjArrayEntry = null;

				for(int i = 0; i < objArrayLst.length; i++) {
					try {
						curObjArrayEntry = (String) objArrayLst[i];
						// quote or unquote the entry using the platform's quote character
						curObjArrayEntry = ensureQuoteString(curObjArrayEntry, isQuoteStr, platform);
						curArrayStrBuf.append(curObjArrayEntry);

						if(i != lastIndex) {
							curArrayStrBuf.append(separatorStr);
						}
					} catch(ClassCastException e) {
						// ignore the entry and log the problem to ensure that entry is not passed
						// as a parameter
						WPSDebugPlugin.log(IStatus.WARNING, e.getMessage(), e);
					}
				}
			}
		}

		return curArrayStrBuf.toString();
	}

	/**
	 * ensureQuoteString 
	 * 
	 * Helper method to ensure the passed in string is properly quoted.
	 * 
	 *  
	 */
	public static String ensureQuoteString(String baseStr, boolean isQuoteStr, int platform) {
		// use the appropriate quote char accordingly
	String modifiedStr;
		// Windows uses a double quote and every other platform a single quote. Each end is checked
		// on its own, so a half-quoted value is completed or stripped: a value starting with a
		// quote but not ending with one gets only the closing quote when isQuoteStr is true. With
		// false, both quotes come off a fully quoted value. Null or empty input is returned as is.
		char quoteChar = platform == PLATFORM_WINDOWS ? '\"' : '\'';
		modifiedStr = baseStr;
		if(modifiedStr != null && modifiedStr.length() >0) {

			if(modifiedStr.charAt(0) != quoteChar) {
				if(isQuoteStr) {
					modifiedStr = quoteChar + modifiedStr;
				}
			} else {
				// already quoted
				if(!isQuoteStr) {
					modifiedStr = modifiedStr.substring(1);
				}
			}

			if(modifiedStr.charAt(modifiedStr.length() - 1) != quoteChar) {
				if(isQuoteStr) {
					modifiedStr = modifiedStr + quoteChar;
				}
			} else {
				// already quoted
				if(!isQuoteStr) {
					modifiedStr = modifiedStr.substring(0, modifiedStr.length() - 1);
				}
			}
		}
		return modifiedStr;
	}

	/**
	 * getPathSeparator
	 * 
	 *  
	 */
	public static String getPathSeparator(boolean isWindowsPlatform) {
		// Chosen by the target platform passed in, not by the running JVM's File.pathSeparator,
		// which parseClasspathStr uses.
		if(isWindowsPlatform) {
			return ";";
		} 
		return ":";
	}

	/**
	 * getPathSeparatorChar
	 * 
	 *  
	 */
	public static char getPathSeparatorChar(boolean isWindowsPlatform) {
		if(isWindowsPlatform) {
			return ';';
		}
		return ':';
	}

	/**
	 * getPlatformLocation
	 * 
	 *  
	 */
	public static String getPlatformLocation() {
		try {
			// Resolves the workspace root to a canonical path; if canonicalization throws, it
			// falls back to the non-canonical OS-style location.
			return ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().getCanonicalPath();
		} catch(IOException e) {
			WPSDebugPlugin.log(IStatus.INFO, e.getMessage(), e);

			return ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString();
		}
	}

	/**
	 * getPluginFullLocationPath
	 * 
	 *  
	 */
	public static String getPluginFullLocationPath(Plugin curPlugin) {
		URL installURL = null;
		String installLocation = null;

		if(curPlugin == null) {
			return null;
		}

		// Resolves the bundle root entry to a local URL with Platform.resolve and takes its file
		// part. Only a path of the form /c:/... is trimmed and given a trailing slash; other paths
		// are returned as resolved. On an IOException the result stays null.
		installURL = curPlugin.getBundle().getEntry("/");
		try {
			installURL = Platform.resolve(installURL);
			installLocation = installURL.getFile();

			/*
			 * file path needs to be converted to local path. For example, /c:/project1/xyz.war -->
			 * c:/project1/xyz.war
			 */
			if(installLocation != null && installLocation.startsWith("/") && installLocation.indexOf(":") > 0) {
				installLocation = installLocation.substring(1);
				if(!installLocation.endsWith("/")) {
					installLocation += "/";
				}
			}

		} catch(IOException e) {
			WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(), e);
		}

		return installLocation;
	}

	/**
	 * getSystemPropertiesList used to put property values into "key=value" strings.
	 * 
	 *  
	 */
	public static String[] getSystemPropertiesList(Properties props) throws Exception {
		String[] propLst;
		// keys() and elements() are advanced together, pairing the nth key with the nth value,
		// e.g. a property a with value 1 yields "a=1". A non-String key or value throws
		// ClassCastException out of the method.
		Enumeration keyIter = props.keys();
		Enumeration valueIter = props.elements();
		String curStr;
		Vector lst = new Vector();

		while(keyIter.hasMoreElements()) {
			curStr = (String) keyIter.nextElement() + "=" + (String) valueIter.nextElement();
			lst.addElement(curStr);
		}

		// convert list to String[]
		propLst = new String[lst.size()];
		lst.toArray(propLst);

		return propLst;
	}

	/**
	 * makeDir
	 * 
	 *  
	 */
	public static boolean makeDir(String dirName) {
		File fp = null;
		// Returns true for a null or empty name and for an existing directory, creating nothing.
		// Otherwise it returns the result of mkdirs, which is false when a plain file already
		// occupies the path.
		boolean result = true;

		// if the directory name is null or empty, just return
		if((dirName == null) || (dirName.length() <= 0))
			return result;

		try {
			fp = new File(dirName);

			// ensure that the directory already not existed
			if((fp != null) && (!fp.exists() || !fp.isDirectory())) {
				result = fp.mkdirs();
			}
		} catch(Exception e) {
			WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(), e);
			result = false;
		}

		return result;
	}

	/**
	 * makeStringArrayFromVector 
	 */
	public static String[] makeStringArrayFromVector(Vector curVector, boolean isQuoteStr, boolean isRemoveQuote) {
		// Quoting always uses a double quote, whatever the platform, and each end is handled on
		// its own. isQuoteStr adds quotes and isRemoveQuote strips them; with both set, a quoted
		// end loses its quote while a bare end gains one. Null and empty elements are copied as
		// is. A null vector gives an empty array.
		String[] curStrLst = new String[0];
		String curClasspathEntry = null;

		if(curVector != null) {
			curStrLst = new String[curVector.size()];

			char quoteChar = '\"';

			for(int i = 0; i < curVector.size(); i++) {
				curClasspathEntry = (String) curVector.elementAt(i);

				if((curClasspathEntry != null) && (curClasspathEntry.length() > 0)) {
					if(curClasspathEntry.charAt(0) != quoteChar) {
						if(isQuoteStr) {
							curClasspathEntry = quoteChar + curClasspathEntry;
						}
					} else {
						// already quoted
						if(isRemoveQuote) {
							curClasspathEntry = curClasspathEntry.substring(1);
						}
					}

					if(curClasspathEntry.charAt(curClasspathEntry.length() - 1) != quoteChar) {
						if(isQuoteStr) {
							curClasspathEntry = curClasspathEntry + quoteChar;
						}
					} else {
						// already quoted
						if(isRemoveQuote) {
							curClasspathEntry = curClasspathEntry.substring(0, curClasspathEntry.length() - 1);
						}
					}

				}

				curStrLst[i] = curClasspathEntry;
			}
			return curStrLst;
		}

		return curStrLst;
	}

	/**
	 * parseClasspathStr
	 * 
	 *  
	 */
	public static String[] parseClasspathStr(String curClasspathStr, boolean isQuoteStr) {
		// filter out all line feeds and tabs before creating Vector of classpath entries
		curClasspathStr = curClasspathStr.replace('\n', ' ');
		curClasspathStr = curClasspathStr.replace('\t', ' ');
		// Splits on the running JVM's File.pathSeparator, not on a target platform's separator as
		// getClasspathStr does. Quotes are never removed, since isRemoveQuote is passed as false.
		Vector curClasspathVectorLst = parseObjectArrayStr(curClasspathStr, File.pathSeparator, isQuoteStr);
		return makeStringArrayFromVector(curClasspathVectorLst, isQuoteStr, false);
	}

	/**
	 * parseEnvironmentStr
	 */
	public static String[] parseEnvironmentStr(String curEnvironmentStr, boolean isQuoteStr, boolean isRemoveQuote) {
		// filter out all line feeds and tabs before creating the Vector of environment values
		curEnvironmentStr = curEnvironmentStr.replace('\n', ' ');
		curEnvironmentStr = curEnvironmentStr.replace('\t', ' ');
		Vector curEnvironmentVectorLst = new Vector();

		// Splits on each whole occurrence of environmentSeparator, and the text after the last
		// occurrence is always added, so "" yields one empty entry and "A@?&@" yields "A" and "".
		// Entries are not trimmed.
		int index = curEnvironmentStr.indexOf(environmentSeparator);

		while(index >= 0) {
			try {
				curEnvironmentVectorLst.add(curEnvironmentStr.substring(0,index));
				curEnvironmentStr = curEnvironmentStr.substring(index + environmentSeparator.length());
			} catch(Exception e) {
				WPSDebugPlugin.log(IStatus.WARNING, e.getMessage(), e);
			}
			index = curEnvironmentStr.indexOf(environmentSeparator);
		}
		curEnvironmentVectorLst.add(curEnvironmentStr);
		return makeStringArrayFromVector(curEnvironmentVectorLst, isQuoteStr, isRemoveQuote);
	}

	/**
	 * parseObjectArrayStr
	 * 
	 *  
	 */
	public static Vector parseObjectArrayStr(String objArrayStr, String separatorStr, boolean isQuoteStr) {
		// filter out all line feeds and tabs before creating Vector of entries
		objArrayStr = objArrayStr.replace('\n', ' ');
		objArrayStr = objArrayStr.replace('\t', ' ');

		Vector objVectorLst = new Vector();
		StringTokenizer objIter = null;
		String curObjStr = null;

		// Every character of separatorStr acts as a delimiter, and each token is trimmed, which
		// also removes the spaces left where newlines and tabs were replaced.
		objIter = new StringTokenizer(objArrayStr, separatorStr);

		while(objIter.hasMoreElements()) {
			curObjStr = objIter.nextToken();
			objVectorLst.addElement(curObjStr.trim());
		}

		return objVectorLst;
	}

	/**
	 * pingServer
	 * 
	 *  
	 */
	public static boolean pingServer(String hostname, int portNum) {
		boolean result = false;
		Socket socket = null;

		try {
			// Success means only that a TCP connection opened; the socket is closed at once and
			// nothing is sent. Unknown hosts, refused connections and other errors are logged at
			// error level and give false.
			socket = new Socket(hostname, portNum);
			result = true;
		} catch(Exception e) {
			WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(), e);
			result = false;
		} finally {
			if(socket != null) {
				try {
					socket.close();
				} catch(Exception e) {
					WPSDebugPlugin.log(IStatus.INFO, e.getMessage(), e);
				}
			}
		}

		return result;
	}

	/**
	 * removeToken
	 * 
	 *  
	 */
	public static String removeToken(String orgStr, String tokenStr) {
		StringBuffer resultStrBuf = new StringBuffer();

		if(orgStr != null) {
			// Removes every occurrence of each character in tokenStr, not the string as a whole,
			// e.g. removeToken("a-b_c", "-_") gives "abc". Null input gives "".
			StringTokenizer tokenizer = new StringTokenizer(orgStr, tokenStr);

			while(tokenizer.hasMoreTokens()) {
				resultStrBuf.append(tokenizer.nextToken());
			}
		}

		return resultStrBuf.toString();
	}

	/**
	 * Leverage RFT's APIs to perform a smart file delta directory copy.
	 * 	
	 *  
	 */
	public static void smartCopyDir(String fromDir, String toDir) throws IOException {
		if((fromDir == null) || (toDir == null)) {
			return;
		}

		IConnection connection = null;

		try {
			// Construct connection data file content
			StringBuffer connectDataFileStrBuf = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			// Builds an in-memory connection-data XML document for CopyRemoteFileTransfer. It
			// names toDir as the target, URL-encoded as UTF-8 to match isUrlEncodePath, and turns
			// on its smart transfer option.
			connectDataFileStrBuf.append("<connectionData connectionDataFileKey=\"File Copy Transfer Mechanism Instance\" date=\"").append(new Date()).append("\">");
			connectDataFileStrBuf.append("  <name>SmartDirCopyRFT</name>");
			connectDataFileStrBuf.append("  <isUrlEncodePath>true</isUrlEncodePath>");
			connectDataFileStrBuf.append("  <targetDir>").append(URLEncoder.encode(toDir, "UTF-8")).append("</targetDir>");
			connectDataFileStrBuf.append("  <isUseSmartFileTransfer>true</isUseSmartFileTransfer>");
			connectDataFileStrBuf.append("</connectionData>");
			ByteArrayInputStream connectDataFileStream = new ByteArrayInputStream(connectDataFileStrBuf.toString().getBytes());

			CopyRemoteFileTransfer copyRft = new CopyRemoteFileTransfer();
			IConnectionData connectData = copyRft.loadConnectionData(connectDataFileStream);
			connection = copyRft.openConnection(connectData);
			if(connection != null) {
				// Perform a directory copy: copy everything that exist in
				// fromDir to toDir
				connection.sendDirectory(fromDir, "/", true, true, null);
			}
		} catch(IOException e) {
			// IOExceptions are rethrown unchanged; the finally block closes the connection whether
			// or not the send succeeded.
			throw e;
		} finally {
			if(connection != null) {
				try {
					connection.close();
				} catch(IOException e1) {
					// failures while closing the connection are ignored
				}
			}
		}
	}

	/**
	 * Recursively update all files contained in dirName with the passed in timestamp
	 * @param dirName
	 * @param time
	 */
	public static void updateTimestamps(String dirName, long time) {
		if (dirName == null) {
			return;
		}
		updateTimestamps(new File(dirName), time);
	}

	/**
	 * Recursively update all files contained in dir with the passed in timestamp
	 * @param dir
	 * @param time
	 */
	public static void updateTimestamps(File dir, long time) {
		// Only plain files are stamped; directories keep their own times, and files already at
		// time are left alone. A missing path or a plain file does nothing, and the result of
		// setLastModified is not checked.
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files == null) {
				return;
			}
			int size = files.length;
			for (int i = 0; i < size; i++) {
				if(files[i].isDirectory())	{
					updateTimestamps(files[i], time);
				}
				else if (files[i].lastModified() != time) {
					files[i].setLastModified(time);
				}
			}
		}
	}

	/**
	 * writeByteStreamToFile
	 * 
	 *  
	 */
	public static void writeByteStreamToFile(ByteArrayOutputStream byteStream, String fileName) {
		if(byteStream == null || fileName == null) {
			return;
		}

		FileOutputStream out = null;
		try {
			// Creates or truncates the target and writes the whole buffer. An IOException is
			// logged and not thrown, and out is closed again in finally, where a second close of a
			// FileOutputStream has no effect.
			out = new FileOutputStream(fileName);
			byteStream.writeTo(out);
			out.close();
		} catch(IOException e) {
			WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(), e);
		} finally {
			try {
				if(out != null) {
					out.close();
				}
			} catch(Exception e) {
				WPSDebugPlugin.log(IStatus.INFO, e.getMessage(), e);
			}
		}
	}
}
