package com.ibm.etools.websphere.tools.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * FileUtil
 * 
 * This class provides general utility methods for file manipulation activities.
 */
	
public class FileUtil {

	public final static String copyright			       = "(c) Copyright IBM Corporation 2001.";
	private final static String jspSrcDebugFileToken       = "_jspsrc";
	
	public static boolean isWindows = true;
	
/**
 * Class constructor.
 *
 */
private FileUtil() {

	super();
}
/**
 * addToPath method.
 *
 * @param newCP - the list of additional classpath entries.
 */
public static void addToPath(Object[] newCP) {
	
	addToPath(newCP, true);
}
/**
 * addToPath method.
 *
 * @param newCP			- the list of additional classpath entries.
 * @param includePrereqs - true to include prerequisite projects, false to NOT include prereq projects
 *
 */
public static void addToPath(Object[] newCP, boolean includePrereqs) {

}
/**
 * addToPath method.
 *
 * @param newCP - the list of additional classpath entries.
 */
public static void addToPath(String[] newCP) {

}
/**
 * addToPath method.
 *
 * @param newCP - the list of additional classpath entries.
 */
public static void addToPath(Object newCP) {

}
/**
 * copyDir method.
 */
public static void copyDir(String fromDir, String toDir) throws IOException 
{	
	char fileSeparator = File.separatorChar;
	
	//getting the Files for the directory
	File subDir = new File(fromDir);
	
	// A source that is missing or is a plain file is ignored silently rather than reported, so
	// callers cannot tell that nothing was copied.
	if((subDir == null) || (subDir.exists() == false) || (subDir.isDirectory() == false)) {
		return;
	}
	
	//make the toDir directory
	makeDir(toDir);
	
	// Each child is copied to the same name under the target, so existing target files with those
	// names are overwritten.
	File[]filess = subDir.listFiles();
	
	File file = null;
	
	for(int j=0; j<filess.length; j++) 
	{	
		file = filess[j];
		
		//getting files for each subdir
		if(file != null) 
		{		
			String fileName = file.getName();
			
			// Subdirectories recurse before moving on, so the whole tree below each entry is
			// copied depth-first.
			if(file.isDirectory() == true){
				
				//copy it all
				copyDir(fromDir+fileSeparator+fileName, toDir+fileSeparator+fileName);
			}
			else
				copyFile(fromDir+fileSeparator+fileName, toDir+fileSeparator+fileName);
		}
	}
}
/**
 * copyFile method.
 *
 * @param fromFile - the full local file path to copy from.
 * @param toFile   - the full local file path to copy to.
 *
 * @exception IOException is thrown if there is an I/O exception.
 */
public static void copyFile(String fromFile, String toFile) throws IOException {
	
	FileInputStream is = null;
	FileOutputStream fos = null;
	BufferedInputStream in = null;
	BufferedOutputStream out = null;
	int e = -1;
	
	try {
		is = new FileInputStream(fromFile);
		fos = new FileOutputStream(toFile);
		
		in  = new BufferedInputStream(is);
		out = new BufferedOutputStream(fos);
		
		File file = new File(fromFile);
		
		// Read the whole file into one buffer sized to the file length.
		int size = (int) file.length();
		byte[]buffer = new byte[size];
		
		// The buffer is sized from the file length, so an empty file allocates a zero-length
		// buffer and the loop body never runs, leaving an empty target file.
		while(size > 0 && (e = in.read(buffer, 0, size)) != -1)
		{
			out.write(buffer, 0, size);
		}
	}
	catch(FileNotFoundException fe) {		
		// A missing source or an unopenable target both surface here as the same "does not exist"
		// message naming the source path.
		throw new IOException(fromFile + " does not exist!");
	}
	catch(IOException ie) {		
		throw new IOException("Error reading/writing files in com.ibm.ivj.jsp.util.FileUtil.copyFile!");
	}
	finally 
	{			
		// Closing the buffered output stream flushes it, so the copied bytes reach the target file
		// only once this close succeeds.
		try {					
			if(in  != null) in.close();				
			if(out != null) out.close();		
		}
		catch(IOException ex) {		
			throw new IOException("Cannot close the files in com.ibm.ivj.jsp.util.FileUtil.copyFile!");
        }	
	}
}
/**
 * deleteDirectory method.
 *
 * This method will delete a directory and all of its contents
 * including all subfolders and their contents.  
 * The bottom-most sub-folders will get deleted first, followed by 
 * progressively larger sub-folders.
 *
 *@param path -- the full local path to the directory to be deleted.
 *@param recursive - true to delete all files, false to delete no files
 *
 *@exception IOException is thrown if there is an error on deleting the 
 *            directory.
 */
public static void deleteDirectory(String path, boolean recursive) throws IOException {
	
	if((path == null) || (path.length() <= 0)) {
		return;
	}
	else{
		// Both separator styles are normalised to '/' before counting, so "c:\a" and "c:/a" both
		// count as two segments.
		StringTokenizer st = new StringTokenizer(path.replace(File.separatorChar, '/'), "/");
		
		// Refuse to delete a top-level path.
		if(st.countTokens() < 2){
			return;
		}
	}
	
	File dir = new File(path);
	boolean ret = false;
	
		
	// Unlike the top-level guard above, a path that passes it but is missing or is not a directory
	// raises an IOException.
	if((dir == null) || (dir.exists() == false) || (dir.isDirectory() == false)) {
		throw new IOException("Directory does not exist");
	}
		
	// This recursively removes all directories in the directory,
	// then removes the directory itself.
	if(recursive == true){		
		String[] list = dir.list();
		
		if(list != null)
		{
			File file = null;
			String dirName = path + File.separator;
			String fileName = null;
			
			for(int i=0; i<list.length; i++)
			{
				fileName = dirName + list[i];
				file = new File(fileName);
				
				if(file != null && file.exists())
				{					
					// Recursively remove ALL Directories and their contents.
					if(file.isDirectory() == true) {
						// Subdirectories are emptied and removed before their parent, because a
						// directory can only be deleted once it is empty.
						deleteDirectory(path+File.separator+list[i], recursive);
					}
					else {
						// A file that fails to delete is not reported here; the failure shows up
						// only when the directory itself cannot be removed below.
						file.delete();
					}
				}
			}
		}
	}
	
	// Now remove the directory itself.
	ret = dir.delete();
	
	// With recursive false, only an already empty directory can be removed; otherwise this
	// exception is thrown.
	if(ret == false){
		throw new IOException("Directory cannot be removed.");
	}		
}
/**
 * Deletes only the files (including their contents) in a directory, 
 * but not the non-empty sub-folders!
 *
 * @param String path - the local directory name to be cleaned.
 *
 * @return boolean of whether the deletion was successful or not.
 */
public static boolean deleteDirFiles(String path) {	
	// A null path returns false, and so does a path that is not a directory, because ret starts
	// out false.
	if(path == null) {
		return false;
	}
	
	boolean ret = false;
				
	File dir = new File(path);
	
	if(dir != null && dir.isDirectory()){			
		String[] list = dir.list();
		
		// An empty directory counts as success; each failed delete clears the flag, but deletion
		// continues over the remaining entries.
		ret = true;
		
		if(list != null)
		{
			File file = null;
			
			for(int i=0; i<list.length; i++)
			{
				file = new File(path+File.separator+list[i]);
				
				if(file != null && file.exists()){	
					// A subdirectory is deleted here only if it is empty; a non-empty subdirectory
					// fails, is left in place and makes the result false.
					ret &= file.delete();
				}
			}
		}	
	}

	return ret;
}
/**
 * getClasspathStr method.
 *
 * @param listNeedsTag - true to add a line break after each separator, false otherwise.
 * @param platform   - the platform where the classpath list is to be created for (0 for Windows).
 */
public static String  getClasspathStr(Object[] cp, int platform, boolean listNeedsTag) {

	// Only platform 0 uses the OS path separator; any other value uses ':'.
	return getObjectArrayStr(cp, getPathSeparator(platform == 0), listNeedsTag);
}
/**
 * getClasspathStr method.
 *
 * @param listNeedsTag - true to add a line break after each separator, false otherwise.
 * @param platform   - the platform where the classpath list is to be created for (0 for Windows).
 */
public static String getClasspathStr(String[] cp, int platform, boolean listNeedsTag) {

	StringBuffer sb = new StringBuffer();
	
	if(cp != null) {
	
		char pathSeparator = getPathSeparatorChar(platform == 0);
			
		// This is the index of the last entry, so no separator is appended after it. For example,
		// {"a","b"} on Windows gives "a;b".
		int def = cp.length - 1;
				
		// Build the Classpath String.
		if (cp != null && cp.length > 0) {
					
			for (int n=0; n<cp.length; n++) {
				sb.append(cp[n]);
			
				if (n != def) {
					sb.append(pathSeparator);

					if(listNeedsTag){
						sb.append('\n');
					}				
				}	
			}
		}
	}

	return sb.toString();
}
/**
 * getCurrentPlatform method.
 *
 * @return a value for the current platform (0 for Windows, 1 otherwise).
 */
public static int getCurrentPlatform() {

	int platform = 0;	// by default, return windows

	String osName = System.getProperty("os.name");

	// A missing os.name property keeps the Windows default of 0.
	if (osName != null && osName.toLowerCase().indexOf("windows") == -1) {
		platform = 1;
	}

	return platform;
}
/**
 * getEnvironmentStr method.
 *
 * @param listNeedsTag - true to add a line break after each separator, false otherwise.
 */
public static String getEnvironmentStr(String[] env, boolean listNeedsTag) {

	StringBuffer sb = new StringBuffer();

	if(env != null) {
										
		// Environment entries are joined with '@'; parseEnvironmentStr splits on the same
		// character, so the two must stay in step.
		char pathSeparator = '@';
		int def = env.length - 1;
				
		// Build the Environment String.
		if (env != null && env.length > 0) {
					
			for (int n=0; n<env.length; n++) {
				sb.append(env[n]);
			
				if (n != def) {
					sb.append(pathSeparator);

					if(listNeedsTag){
						sb.append('\n');
					}
				}	
			}
		}
	}

	return sb.toString();
}
/**
 * getFileSeparator method.
 *
 * @param isSystemDependent - true if the platform of the server should determine the separator to be used,
 *                            false if the platform should not be used to determine the separator.
 *
 * @return the file separator to be used.
 */
public static String getFileSeparator(boolean isSystemDependent) {

	String fileSeparator = "/";

	if (isSystemDependent) {
		fileSeparator = File.separator;
	}

	return fileSeparator;
}
/**
 * getLocalPathFromURL method.
 *
 * @param url - the source URL object that is to have its filename extracted.
 *
 * Filter out system configuration parameters on the URL reference
 * if any.  Examples below are for Microsoft Windows:
 * On WINNT:  
 * /c:/...  			full absolute path with program folder prefixed
 * on WIN95:
 * /c:\...  			full absolute path with program folder prefixed
 * ...\eclipse\...		full relative path from program folder prefixed 
 */
public static String getLocalPathFromURL(java.net.URL url) {
	if (url == null) {
		return null;
	}

	String fileName = url.getFile();

    // This strips the leading '/' from a drive-letter path. For example, "/c:/dir" becomes
    // "c:/dir", while "/usr/lib" has no ':' and stays unchanged.
    if (fileName.startsWith("/") && fileName.indexOf(':') > 0) {
        fileName = fileName.substring(1);    
    }

	return fileName;
}
/**
 * getObjectArrayStr method.
 *
 * @param listNeedsTag  - true to add a line break after each separator, false otherwise.
 * @param pathSeparator - the object separator that should be used, for example, it could be ';', ','.
 */
public static String getObjectArrayStr(Object[] cp, String pathSeparator, boolean listNeedsTag) { 
 
	StringBuffer sb = new StringBuffer();

	if(cp != null) {
			
		int def = cp.length - 1;
				
		// Build the Object String.
		if (cp != null && cp.length > 0) {
					
			for (int n=0; n<cp.length; n++) 
			{
				try
				{
					// An entry that is not a String is skipped by the catch below. If the last
					// entry is skipped, the output ends with a trailing separator. A null entry
					// appends "null".
					sb.append((String) cp[n]);
	
					if (n != def) 
					{
						sb.append(pathSeparator);
	
						if(listNeedsTag){
							sb.append('\n');
						}
					}	
				}
				catch (ClassCastException cce) 
				{
					//	skip entries that are not Strings
				}
			}
		}
	}

	return sb.toString();
}
/**
 * getPathSeparator method.
 *
 * @param systemDependent - true if the separator to be returned should be OS-dependent, false if it
 *                          should be globally set to ":".
 *
 * @return the classpath separator to be used.
 */
public static String getPathSeparator(boolean systemDependent) {

	// When systemDependent is true, Windows yields ";" instead of ":".
	String classpathSeparator = ":";

	if (systemDependent) {
		classpathSeparator = File.pathSeparator;
	}

	return classpathSeparator;
}
/**
 * getPathSeparatorChar method.
 *
 * @param systemDependent - true if the separator to be returned should be OS-dependent, false if it
 *                          should be globally set to ':'.
 * 
 * @return the classpath separator to be used.
 */
public static char getPathSeparatorChar(boolean systemDependent) {

	char classpathSeparator = ':';
	
	if (systemDependent) {
		classpathSeparator = File.pathSeparatorChar;
	}
	
	return classpathSeparator;
}
/**
 * Given a fileName (e.g. "/plugin/com.ibm.websphere.xmi/xml"),
 * this method returns the full location path
 * (the platform location followed by "/plugins/com.ibm.websphere.xmi/xml").
 *
 * @param pluginFilename - the directory or filename that is to be turned into a full-qualified name.  
 *                         The expected prefixes are "/plugin" or "Eclipse://".
 *
 * @return the full location path of the full-qualified plugin name.
 */
public static String getPluginFullLocationPath(String pluginFilename) {

	 // Resolve each installed plug-in's install URL (e.g., "/plugin", "Eclipse://")
    String fileName = pluginFilename;
    String hotFixKey = "/plugin";
    String pluginStr = "Eclipse://";
    
    if (fileName!=null) {
    	 if (fileName.startsWith(hotFixKey)) {
    	 	// For example, "/plugin/x/y" becomes "/plugins/x/y". Any name starting with "/plugins"
    	 	// also matches this prefix and gains an extra "s".
    	 	fileName = new StringBuffer().append("/plugins").append(fileName.substring(hotFixKey.length())).toString(); //$NON-NLS-1$
    	 }
    	 else if (fileName.startsWith(pluginStr)) {
		 	fileName = fileName.substring(pluginStr.length());
    	 }
    }
    
   // The result is the platform location followed by the adjusted name. A trailing '/' is removed
   // first, so the result never ends with a slash contributed by the name.
   String location = Platform.getLocation().toString();
    	 
   if (System.getProperty("java.vm.name").equals("IBM VisualAge VM")
			&& location.endsWith("/eclipse")) {
	   // The value 8 is the length of "/eclipse", so only that final segment is replaced.
	   location = location.substring(0, location.length() - 8) + "/project_resources";
   }
    
   if (fileName.endsWith("/")) {
        fileName = fileName.substring(0, fileName.length() - 1);
   }
    
   String fullFileName = location + fileName;

   return fullFileName;
}
/**
 * Returns the full-qualified file name for the specified plug-in.
 */
public static String getPluginFullLocationPath(Plugin plugin) {
	if (plugin == null) {
		return null;
	}

	java.net.URL url = plugin.getBundle().getEntry("/");
	String fullyQualfiedPluginName = null;
	
	try {
		// If resolving the URL fails, the IOException is swallowed and null is returned.
		fullyQualfiedPluginName = Platform.resolve(url).getFile();
		
		// Filter out system configuration parameters on the URL reference if any.
		// Examples below are for Microsoft Windows:
		// On WINNT:  /c:/...  			full absolute path with program folder prefixed
		// on WIN95:  /c:\...  			full absolute path with program folder prefixed 
		//            ...\eclipse\...	full relative path from program folder prefixed   		
		if (fullyQualfiedPluginName != null) {
			// The trailing '/' is removed only when a drive-letter prefix was stripped; other
			// resolved paths keep their trailing slash.
			if (fullyQualfiedPluginName.startsWith("/") && fullyQualfiedPluginName.indexOf(":") > 0) {
			    fullyQualfiedPluginName = fullyQualfiedPluginName.substring(1);
	            if (fullyQualfiedPluginName.endsWith("/")) {
	                fullyQualfiedPluginName = fullyQualfiedPluginName.substring(0, fullyQualfiedPluginName.length()-1);
	            }    
			}
		}
	}
	catch (IOException ioe) {
	}
	
	return fullyQualfiedPluginName;
}
/**
 * getSystemPropertiesList method.
 *
 * @param sysProps - a Properties object that contains a list of System Properties from the Application Server.
 */
public static String[] getSystemPropertiesList(Properties sysProps) throws IOException {

	Enumeration keys	 		 = sysProps.keys();
	Enumeration elems 		 = sysProps.elements();

	Vector flatList = new Vector();
	
	while(keys.hasMoreElements()) {
		flatList.addElement(((String) keys.nextElement())+"="+((String) elems.nextElement()));
	}
	
	String list[] = new String[flatList.size()];
	flatList.toArray(list);
	
	return list;
}
/**
 * getWorkspaceClasspath method.
 *
 * @return the workspace classpath that is included by default on any run configurations.
 */
public static Object[] getWorkspaceClasspath() {

    // This always returns an empty array; setWorkspaceClasspath does not change what is returned.
    return new Object[0];
}
/**
 * main method.
 *
 * <code>main</code> allows the FileUtil to be executed from the command line.
 *
 * @param pArgs the arguments passed in from the command line.
 */
public static void main(String[] pArgs)
{	
	try
	{
		copyDir("e:/test1/test3", "e:/test2/test3");
	}
	catch (IOException ioe)
	{
		ioe.printStackTrace();
		System.out.println("Error in copying file: " + ioe.getMessage());
	}
}
/**
 * make a new directory
 */
public static boolean makeDir(String fileName) 
{
	// A null or empty name is treated as success, with no directory created.
	if(fileName == null || fileName.length() <= 0) {
		return true;
	}
	
	try 
	{
		File f = new File(fileName);
		
	   // If the name exists as a regular file, mkdirs fails and this returns false.
	   if ((f != null) && (f.exists() == false || f.isDirectory() == false)) 
	   {			
		   //creates a new dir
		   return f.mkdirs();
		}
	} 
	catch (Exception exp) {
		return false;
	}

	return true;
}
/**
 * Returns an array of Strings created from the Vector object input.
 */
public static String[] makeStringArrayFromVector(Vector v, boolean addQuotes, boolean stripQuotes) {

	String[] strArray = new String[0];

	if (v != null) {

		strArray = new String[v.size()];
	
		String tmpStr = null; 
		char quoteChar = '"';
		
		for (int i=0; i<v.size(); i++) {			
			tmpStr = (String) v.elementAt(i);

			// Null and empty entries are copied through unchanged.
			if(tmpStr != null && tmpStr.length() > 0){
				// Quotes are added or stripped independently at each end, one character per end.
				// For example, with addQuotes, "a" becomes "\"a\"" and "\"a" becomes "\"a\"".
				if(tmpStr.charAt(0) != quoteChar){
					if(addQuotes){
						tmpStr = quoteChar + tmpStr;
					}
				}
				else{
					if(stripQuotes){
						tmpStr = tmpStr.substring(1);
					}
				}
				
				// This end check runs on the possibly changed string. A value that is just one
				// quote character loses it at the start when stripping, and the resulting empty
				// string then makes this charAt call throw.
				if(tmpStr.charAt(tmpStr.length() - 1) != quoteChar){
					if(addQuotes){
						tmpStr = tmpStr + quoteChar;
					}
				}
				else{
					if(stripQuotes){
						tmpStr = tmpStr.substring(0, tmpStr.length() - 1);
					}
				}
			}
			strArray[i] = tmpStr;
		}
	}

	return strArray;
}
/**
 * parseClasspathStr method.
 *
 * @param libs - the path separator delimited classpath String.
 *
 * @return an array of valid classpath Strings.
 */
public static String[] parseClasspathStr(String libs, boolean addQuotes) {

	// Newlines and tabs become spaces, and the trim on each token then removes them at entry
	// edges. A null argument throws NullPointerException.
	libs = libs.replace('\n',' ');
	libs = libs.replace('\t',' ');

	return makeStringArrayFromVector(parseObjectArrayStr(libs, File.pathSeparator, addQuotes), addQuotes, false);
}
/**
 * parseEnvironmentStr method.
 *
 * @param env - the '@' delimited environment String.
 *
 * @return an array of valid environment variables.
 */
public static String[] parseEnvironmentStr(String env, boolean addQuotes, boolean stripQuotes) {

	env = env.replace('\n',' ');
	env = env.replace('\t',' ');
	
	Vector envVector = new Vector();
	String token = null;
	
	// StringTokenizer skips empty tokens, so consecutive '@' characters produce no empty entries.
	StringTokenizer st = new StringTokenizer(env, "@");

	for (;st.hasMoreElements();) {
		token = ((String) st.nextToken()).trim();
		envVector.addElement(token);
	}

	return makeStringArrayFromVector(envVector, addQuotes, stripQuotes);
}
/**
 * parseObjectArrayStr method.
 *
 * @param objectStr - the delimited String.
 * @param separator - the delimiter characters.
 *
 * @return a Vector of the trimmed tokens.
 */
public static Vector parseObjectArrayStr(String objectStr, String separator, boolean addQuotes) {

	objectStr = objectStr.replace('\n',' ');
	objectStr = objectStr.replace('\t',' ');

	Vector objectVector = new Vector();
	String token = null;
	
	// Every character of the separator acts as its own delimiter, not the separator as a whole
	// string.
	StringTokenizer st = new StringTokenizer(objectStr, separator);

	for (;st.hasMoreElements();) {
		token = ((String) st.nextToken()).trim();
		objectVector.addElement(token);
	}

	return objectVector;
}
/**
 * pingServer method.
 */
public static boolean pingServer(String host, int port) {
	boolean isAlive= false;
	Socket s= null;
	
	try{			
		// Any failure to connect, including an unknown host, reports the server as not alive; the
		// socket is only opened and then closed.
		s= new java.net.Socket(host, port);
		isAlive= true;
	}
	catch(Exception e){
		isAlive= false;
	}
	finally{
		if(s != null){
			try { s.close(); } catch (Exception e) { }
		}
	}
	
	return isAlive;
}
/**
 * Simply removes a token from a string.
 * For example, it can remove tabs from a string.
 *
 * @param str   - the uncleaned string.
 * @param token - the token that is to be removed.
 *
 * @return a cleaned string.
 */
public static String removeToken(String str, String token)
{
   StringBuffer sb = new StringBuffer();

   if (str != null) {
   		// Every character in token is a delimiter, so each of them is removed from the string
   		// individually, not just the token as a whole. A null input gives "".
   		StringTokenizer st = new StringTokenizer(str, token);

      	while (st.hasMoreTokens()) {
         	 sb.append(st.nextToken());
      	}
   }
  
   return sb.toString();      
}
/**
 * setWorkspaceClasspath method.  Currently has no effect.
 *
 * @param cp - the list of classpath entries to always be included by default.
 */
public static void setWorkspaceClasspath(Object[] cp) {

}
}
