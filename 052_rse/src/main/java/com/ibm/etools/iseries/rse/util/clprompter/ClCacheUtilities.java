package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheFileSystemHelpers;
import com.ibm.etools.iseries.subsystems.qsys.cache.ICacheConstants;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * This class contains utility methods associated with caching command and other related 
 * information in the Cache directory.
 */
public class ClCacheUtilities 
  implements ICacheConstants
{
	public static final String Copyright =
		"(C) Copyright Sample Vendor 2003  All Rights Reserved.";

  	private static final IPreferenceStore _store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
    private static final String DATE_FORMAT = "HH:mm:ss MM/dd/yyyy";
    /**
     * Holds the last object looked up, shared by all connections. cleanup() clears it.
     */
    private static IQSYSObject m_object = null;
  
    private static String getHostVersion(IBMiConnection conn)
    {
		// Forces the version to come from the cache where possible, then puts the earlier setting
		// back even if the lookup throws.
		boolean checkCacheFirst = conn.getCacheManager().isCheckCacheFirst();
		conn.getCacheManager().setCheckCacheFirst(true);
		String version = null;
		try {
			version = conn.getConnectorService().getVersionReleaseModification();
		}
	    finally {
      	 if (checkCacheFirst == false)
			conn.getCacheManager().setCheckCacheFirst(false);
	    }
		
		// A missing or empty version falls back to "5.3.0", so the per-release cache path is
		// always built.
		if ((version == null) || (version.length() == 0))
		    version = "5.3.0";
		return version;
    }
    
    private static String getRootCacheDir()
    {
    	return _store.getString("CachePage.location") + File.separatorChar;
    }
    
    public static String getCacheDir(IBMiConnection conn)
    {
    	// Per release gives <root><version>/, per host gives <root><host>/CL/, and anything else
    	// gives <root>/CL/. The last includes a doubled separator.
    	if ((_store.getString("CachePage.cl") != null) && (_store.getString("CachePage.cl").equals("CachePage.cl.release")))
    		return getRootCacheDir() + getHostVersion(conn) + File.separatorChar;
       	else if ((_store.getString("CachePage.cl") != null) && (_store.getString("CachePage.cl").equals("CachePage.cl.host")))
    	    return getRootCacheDir() + conn.getHostName() + File.separatorChar + "CL" + File.separatorChar;
    	return getRootCacheDir() + File.separatorChar + "CL" + File.separatorChar;
    }

    public static String getCacheFileContents(String fullFileName)
    {
    	try {
	    	FileInputStream file = new FileInputStream(fullFileName);
	    	InputStreamReader reader = new InputStreamReader(file, "UTF8"); 
	    	StringBuffer contents = new StringBuffer();
	    	char c[] = new char[1];
	    	// Reads one char at a time and stops when ready() is false. Each char comes back as a
	    	// UTF-8 decoded string.
	    	while (reader.ready() && (c[0] = (char) reader.read()) != -1)
	    	    contents.append(c);
	    	reader.close();
	    	return contents.toString();
    	}
    	catch (IOException e) {
    		IBMiRSEPlugin.logError("Error reading CL cache file: " + fullFileName, e);
    	    return null;
    	}
    }
    
    public static byte[] getCacheFileContentsBytes(String fullFileName)
    {
    	try {
	    	FileInputStream file = new FileInputStream(fullFileName);
	    	// The array is sized by available(), so the file is read only up to what the stream
	    	// reports at open time.
	    	byte contents[] = new byte[file.available()];
	    	for (int i=0; i<contents.length; i++)
	    	{
	    		// Each byte is stored before the -1 check, so end of stream leaves the array
	    		// shorter than the file.
	    		if ((contents[i] = (byte) file.read()) == -1)
	    			break;
	    	}
	    	file.close();
	    	return contents;
    	}
    	catch (IOException e) {
    		IBMiRSEPlugin.logError("Error reading CL cache file: " + fullFileName, e);
    	    return null;
    	}
    }
    
    public static boolean setCacheFileContents(String fullFileName, String contents)
    {
    	try {
    		// First, create the directory if it doesn't exist.
	    	int dirIndex = fullFileName.lastIndexOf(File.separatorChar);
	    	// Creates the parent directories first. A bare file name or a root-level path skips
	    	// this step.
	    	if (dirIndex > 0)
	    	{
    	    	String dirName = fullFileName.substring(0, dirIndex);
    	    	File dir = new File(dirName);
	    		if (!dir.exists())
	    			dir.mkdirs();
	    	}
    		
	    	FileOutputStream file = new FileOutputStream(fullFileName);
	    	OutputStreamWriter writer = new OutputStreamWriter(file, "UTF8");
	    	String out = new String(contents);
	    	writer.write(out);
	    	writer.close();
	    	return true;
    	}
    	catch (IOException e) {
      		IBMiRSEPlugin.logError("Error writing CL cache file: " + fullFileName, e);
    	    return false;
    	}
    }
    
    public static boolean setCacheFileContents(String fullFileName, byte[] contents)
    {
    	// Refuses the write when it would push the cache over its size limit. The file is left
    	// untouched and false is returned.
    	if (isCacheFull(contents.length))
    		return false;
    	try {
    		// First, create the directory if it doesn't exist.
	    	int dirIndex = fullFileName.lastIndexOf(File.separatorChar);
	    	if (dirIndex > 0)
	    	{
    	    	String dirName = fullFileName.substring(0, dirIndex);
    	    	File dir = new File(dirName);
	    		if (!dir.exists())
	    			dir.mkdirs();
	    	}
    		
	    	FileOutputStream file = new FileOutputStream(fullFileName);
	    	file.write(contents);
	    	file.close();
	    	return true;
    	}
    	catch (IOException e) {
      		IBMiRSEPlugin.logError("Error writing CL cache file: " + fullFileName, e);
    	    return false;
    	}
    }
    
    /**
     * Use the information from the cache to find the library for the command passed in.  
     * @return the library of this command.
     * @throws SystemMessageException if the host reports message RSEG1058
     * @throws ClCommandException if the command is not found while offline and the CL cache is kept per host
     */
    public static String getCommandLibraryUsingCache(String command, String library, IBMiConnection conn, ClPanel panel)
      throws SystemMessageException, ClCommandException
    {
    	// Try to retrieve the command using the cache manager
    	if (library.indexOf("*") == -1)
    		return library;
    	
    	// A library name with no '*' was returned above. Only generic or special values reach the
    	// lookup.
    	try {
    	    IQSYSObject obj = getIQSYSObject(conn, library, command, "*CMD");
    	    boolean ok = true;
    	    if (obj == null)
    	    {
     		   // Online, a failed lookup returns the given library as is. Offline with a per-host
     		   // cache it throws EVFC3020. Offline otherwise it searches the cached library
     		   // folders.
     		   if (!conn.isOffline())
     			   return library;
     		   if (_store.getString("CachePage.cl").equals("CachePage.cl.host"))
     			   throw new ClCommandException(ClPanel.getMessage(CLPrompterResources.MESSAGE_INFO_NOT_AVAILABLE, CLPrompterResources.MESSAGE_INFO_NOT_AVAILABLE_DETAILS, "EVFC3020", 2, null, null, null, null));
      		   ok = false;
    	    }
    	    if (ok)
            {
                library = obj.getLibrary();
                return library;
            }
    	}
    	catch (SystemMessageException sme)
    	{
      		IBMiRSEPlugin.logError("CL Help: Exception resolving command library for command: " + command, sme);
          	String msgId = sme.getSystemMessage().getFullMessageID();
          	// RSEG1058 is passed to the caller. Any other host message is logged and the method
          	// falls back to the file search.
          	if (msgId.equals("RSEG1058"))
          		throw sme;
    	}
    	// Else, the command did not occur in any library.  Try to make a list of possible libraries 
    	// and find it. 
    	IQSYSLibrary libraryList[] = null;
    	try {
    		libraryList = conn.listLibraries(library, null);
    	}
    	catch (SystemMessageException sme2)
    	{
          	String msgId = sme2.getSystemMessage().getFullMessageID();
          	if (msgId.equals("RSEG1058"))
          		throw sme2;
    	} catch (InterruptedException e2) {
      		IBMiRSEPlugin.logInfo("ClCacheUtilities.getCommandLibraryUsingCache " + e2);
        }
    	for (int i=0; libraryList != null && libraryList.length > 0 && i<libraryList.length; i++)
    	{
    		// Builds <library>/<command>.xml under the cache layout from the preference. The
    		// per-host layout is not used here.
    		String fileName = libraryList[i].getName() + File.separatorChar + command.trim() + ".xml"; 
    	    if (_store.getString("CachePage.cl").equals("CachePage.cl.release"))
     		   fileName = getRootCacheDir() + getHostVersion(conn) + File.separatorChar + fileName;
    		else
    		   fileName = getRootCacheDir() + File.separatorChar + "CL" + File.separatorChar + fileName;
    	    File test = new File(fileName);
    	    if (test.exists())
    	    {
    	    	return libraryList[i].getName();
    	    }
    	}
    	// Not found in any cached library; default to QSYS.
    	return "QSYS";
    }
    
    public static boolean isCachingDisabled(IBMiConnection conn)
    {
    	IQSYSCacheManager cache = conn.getCacheManager();
    	return cache.isCachingDisabled();
    }
    
    /**
     * Saves the object's modified time under "<fullName>.<type>" in CommandInfo.properties,
     * keeping the entries already there. A missing file starts an empty set.
     */
    public static void setCommandTimeStamp(IBMiConnection conn, String library, String object, String objectType)
    {
		try {
	      	IQSYSObject obj = getIQSYSObject(conn, library, object, objectType);   	
		    String fileName = getCacheDir(conn) + "CommandInfo.properties";
		    Properties properties = new Properties();
	     	FileInputStream inputfile = null;
	     	try {
	     		inputfile = new FileInputStream(fileName);    		
	     		properties.load(inputfile);
	     	}   
		    catch (FileNotFoundException e)
		    {
		    }
		    catch (IOException ex2)
		    {
    			IBMiRSEPlugin.logWarning("ClCacheUtilities:setCommandTimeStamp1:" + ex2.toString());
		    }
		    try {
		    	if (inputfile != null)
		    		inputfile.close();
		    } 
		    catch (IOException e) {
    			IBMiRSEPlugin.logWarning("ClCacheUtilities:setCommandTimeStamp2:" + e.toString());
		    }
		
		    // Record the object's last-modified date.
			Date dateModified = obj.getDateModified();
			if (dateModified != null)
			{
				// The locale is fixed to US so the text reads back the same whatever the default
				// locale. isObjectModified parses it with the same pattern.
				properties.put(obj.getFullName() + '.' + obj.getType(), new SimpleDateFormat(DATE_FORMAT, Locale.US).format(dateModified));
			}
			
		    FileOutputStream outputfile = null;
	     	try {
	     		File dir = new File(getCacheDir(conn));
	     		if (!dir.exists())
	     			dir.mkdirs();
	    		outputfile = new FileOutputStream(fileName);
	       		properties.store(outputfile, "CL Command Properties");
	     	}
		    catch (FileNotFoundException ex3)
		    {    
		  		IBMiRSEPlugin.logError("ClCacheUtilities:setCommandTimeStamp3:" + ex3.toString());
		    }
		    catch (IOException ex4)
		    {    
		  		IBMiRSEPlugin.logError("ClCacheUtilities:setCommandTimeStamp4:" + ex4.toString());
		    }
		    catch (Exception ex5)
		    {    
		  		IBMiRSEPlugin.logError("ClCacheUtilities:setCommandTimeStamp5:" + ex5.toString());
		    }
		    try {
		    	if (outputfile != null)
		    		outputfile.close();
		    }
		    catch (IOException e) {
    			IBMiRSEPlugin.logWarning("ClCacheUtilities:setCommandTimeStamp6:" + e.toString());
		    }
    	}
    	catch (SystemMessageException sme)
    	{
    		IBMiRSEPlugin.logError("ClCacheUtilities:setCommandTimeStamp7:" + sme.toString(), sme);
    	}
    }    

    /**
     * Return true if the object passed in has been modified according to information we have
     * saved in our property file.  Also returns true if the library or object is null, the
     * object can't be found, it is of subtype PRX, or no saved date exists.
     * 
     * @return whether the object has been modified.
     * @throws SystemMessageException if the host reports message RSEG1058
     */
    public static boolean isObjectModified(IBMiConnection conn, String library, String object, String objectType)
      throws SystemMessageException
    {
    	try {
	    	if ((library == null) || (object == null))
	    		return true;
	    	IQSYSObject obj = getIQSYSObject(conn, library, object, objectType);
	    	if (obj == null)
	    		return true;
		    // Objects of subtype PRX are always treated as modified.
		    if (obj.getSubType().equalsIgnoreCase("PRX"))
		    	return true;
		    
		    String fileName = getCacheDir(conn) + "CommandInfo.properties";
	    	Properties properties = new Properties();
	     	FileInputStream inputfile = null;
	     	try {
	     		inputfile = new FileInputStream(fileName);
	     		properties.load(inputfile);
	     	}
		    catch (FileNotFoundException e)
		    {
		    	return true;
		    }
		    catch (IOException ex2)
		    {
	    		IBMiRSEPlugin.logWarning("ClCacheUtilities:isCommandModified:1:" + ex2.toString());
	    		return true;
		    }
		    try {
		    	if (inputfile != null)
		    		inputfile.close();		    	
		    }
		    catch (IOException e) {
		    	IBMiRSEPlugin.logWarning("ClCacheUtilities:isCommandModified:2:" + e.toString());
		    }
		
            // Now we have the keys of properties, see if the key we're using is valid.
			String savedDateString = (String) properties.get(obj.getFullName() + '.' + obj.getType());
			
			// If we dont' have a saved date, then automatically it was modified.
			if (savedDateString == null)
				return true;
			try {
				Date savedDate = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(savedDateString);
				// The stored pattern keeps only whole seconds. A modified time with milliseconds
				// never equals the saved date, so the object counts as modified.
				return !savedDate.equals(obj.getDateModified());
			}
			catch (java.text.ParseException e) {
				return true;
			}
    	}
    	catch (SystemMessageException sme)
    	{
    		// EVFC3020, from the offline per-host path, counts as not modified so cached data is
    		// used.
    		String msgId = sme.getSystemMessage().getFullMessageID();
    		// EVFC3020: treat as not modified
    		if (msgId.equals("EVFC3020"))
    			return false;
    		if (msgId.equals("RSEG1058"))
    			throw sme;
    		else
    		{
        		IBMiRSEPlugin.logWarning("ClCacheUtilities:isCommandModified:3:" + sme.toString());
    			return true;
    		}
    	}
    }

    /**
     * Determine if a cache is larger than the specified cache size (if it's limited that is.)  If it is, return true.
     * @param numBytes the number of bytes to be added to the cache
     * @return returns true if the number of bytes would put the cache over it's limit.  If no limit set, returns false.
     */
	public static boolean isCacheFull(int numBytes)
	{
		if (!IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("CachePage.maxSizeOption"))
			return false;

		long maxSize = IBMiRSEPlugin.getDefault().getPreferenceStore().getInt("CachePage.maxSize");
		// The preference is multiplied by 1,024,000, not 1,048,576. A value of 10 allows
		// 10,240,000 bytes.
		maxSize = maxSize * 1024000;		
		long currentSize = CacheFileSystemHelpers.getCacheSize(new File(IBMiRSEPlugin.getDefault().getPreferenceStore().getString("CachePage.location")));
		if ((currentSize + numBytes) > maxSize)
		{
			return true;
		}
		return false;
	}   
	
	private static IQSYSObject getIQSYSObject(IBMiConnection conn, String library, String object, String objectType)
      throws SystemMessageException
    {
		// Reuses the cached object when name and type match and the library matches or "*LIBL" was
		// asked for. An interrupted fetch returns the previous object.
		if ((m_object == null) || 
				(!m_object.getLibrary().equals(library) && !library.equals("*LIBL")) || 
			     !m_object.getName().equals(object) || !m_object.getType().equals(objectType))
		{
			try {
				m_object = conn.getObject(library, object, objectType, null);
			} catch (InterruptedException e) {
				IBMiRSEPlugin.logError("ClCasheUtilities:getIQSYSObject " + e.getLocalizedMessage());
			}
		}
		return m_object;
    }
	
	static void cleanup()
	{
		m_object = null;
	}
}
