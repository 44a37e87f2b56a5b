package com.ibm.etools.iseries.core.dstore.miners;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ConnectionDroppedException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.User;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.resource.ResourceException;
import com.ibm.etools.iseries.core.dstore.common.ISeriesCodepageConverter;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.universal.miners.UniversalServerUtilities;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper methods for server miners.
 * One instance is kept per DataStore; it caches the system object
 * used by the miners of that session.
 */
public class HostUtilities extends UniversalServerUtilities {

    public static final String copyright = "(c) Copyright Example Corporation 2002, 2003.";
	
    private AS400 _as400 = null;
    private ISeriesCodepageConverter converter = null;
    private DataStore _datastore;
    private static List _instances = new ArrayList();
    private static final String levelFile = "/QIBM/ProdData/HTTP/Public/jt400/ACCESS.LVL";
    private static String toolboxVRM = null;

    /**
     * Pair of objects: DataStore and the HostUtilities object.
     */
    protected static class InstancePair
    {
	private DataStore datastore;
	private HostUtilities hostUtilities;
	
	protected InstancePair(DataStore ds, HostUtilities utils)
	{
	    datastore = ds;
	    hostUtilities = utils;
	}
	protected DataStore getDataStore() {
	    return datastore;
	}
	protected HostUtilities gethostUtilities() {
	    return hostUtilities;
	}
    }

    /**
     * Constructor
     */
    private HostUtilities(DataStore datastore)
    {
	_datastore = datastore;
    }
	
    /**
     * Get the instance of the class
     */
    public static synchronized HostUtilities getInstance(DataStore datastore)
    {
	// see if we have an instance for this datastore yet.
	// if we do, return that instance
	// if we don't, create one, associate the instance with that DataStore

	for (int i=0; i<_instances.size(); i++)
	{
	    // Instances are matched by reference, not equals, so each distinct DataStore object gets
	    // its own HostUtilities; entries are only ever added, never removed.
	    InstancePair pair = (InstancePair)_instances.get(i);
	    if (pair.getDataStore()==datastore)
		return pair.gethostUtilities();
	}
	HostUtilities utils = new HostUtilities(datastore);
	InstancePair pair = new InstancePair(datastore, utils);
	_instances.add(pair);
	return pair.gethostUtilities();
    }

    /**
     * Method setSystem.
     * Set the system to be used for this miner.
     */
    public void setSystem(AS400 as400)
    {
	_as400 = as400;
		
	ProgramCall pgm = new ProgramCall(_as400);
	
	try {
	    Job job = pgm.getServerJob();
	    // Sets job attribute 901 on the server job that ProgramCall uses; a failure here is only
	    // logged, and _as400 stays set either way.
	    job.setValue(901,"*DFT");
	    job.commitChanges();
	}
	catch(Exception exc){
	    logError("HostUtilities", "setSystem", exc);
	}
	
    }

    /**
     * Method getSystem.
     * Return the system object.
     */
    public AS400 getSystem()
    {
	// if no system has been set, create a new as400 object
	if (_as400 == null ){
	    AS400 as400 = new AS400();
	    // Sockets are forced even when running on the host itself, so the command service is
	    // reached over a socket connection.
	    as400.setMustUseSockets(true);
	    try {
		// connect to the command service right away
		as400.connectService(AS400.COMMAND);
	    }
	    catch(Exception exc){
		logError("HostUtilities", "getSystem", exc);
	    }			
	    // setSystem is called even if connecting failed, so a later call returns this object and
	    // never retries creation.
	    setSystem(as400);
	}
	return _as400;
    }
	
    /**
     * Method getConverter.
     * Return the converter to be used
     */
    public ISeriesCodepageConverter getConverter(){
	if (converter == null) {
	    // The converter is built once from the first system object; a later setSystem does not
	    // rebuild it.
	    converter = new ISeriesCodepageConverter(getSystem());
	}
	return converter;
    }

    // Reads the toolbox level file once; true if the level is V4R5 or lower
    // or cannot be determined, false when the system is not local.
    private boolean isToolboxV4R5()
    {
	if (!getSystem().isLocal())
	    return false;

	// toolboxVRM is static, so the file is read once per JVM; when no line matches or reading
	// fails it stays null and the file is read again next time.
	if (toolboxVRM == null)
	{
	    BufferedReader reader = null;
	    try
	    {
		reader = new BufferedReader(new FileReader(levelFile));
		for (String line = reader.readLine(); line != null; line = reader.readLine())
		{
		    // An empty line throws StringIndexOutOfBoundsException here, which ends the read and
		    // is only printed; the last matching line read wins.
		    if (line.charAt(0) == 'V' || line.charAt(0) == 'v')
			toolboxVRM = line;
		}
	    }
	    catch (Exception e)
	    {
		e.printStackTrace();
	    }
	    finally
	    {
		try
		{
		    if (reader != null)
			reader.close();
		}
		catch (IOException e) {}
	    }
	}

	if (toolboxVRM == null)
	    return true;

	// A plain string comparison of the first four characters, so "V4R4" and "V4R5" give true and
	// "V5R1" gives false; a matching line shorter than four characters throws here.
	if (toolboxVRM.substring(0, 4).toUpperCase().compareTo("V4R5") <= 0)
	    return true;

	return false;
    }
	
    // local or remote - only check link, not remote server
    // for the ifs.
    public boolean isLocal()
    {
	return getSystem().isLocal();
    }
	
    protected boolean handleNetworkError(Exception e)
    {	
	Exception be = e;
	// unwrap exceptions embedded in ResourceExceptions and PcmlExceptions

	if (be instanceof ResourceException) {
	    // A ResourceException with no embedded Exception is treated as not a network error.
	    Throwable embeddedException = ( (ResourceException)be ).getException();
	    if ( (embeddedException != null) && (embeddedException instanceof Exception) ) {
		be = (Exception) embeddedException;
	    } else {
		return false;
	    }
	}
		
	if (be instanceof PcmlException) {
	    // The embedded exception may be null, in which case neither instanceof test matches and
	    // false is returned.
	    be = ((PcmlException)be).getException();
	}
		
	// do a check for SocketException or Connection Dropped exception.
	if ((be instanceof SocketException) || (be instanceof ConnectionDroppedException))
	{
	    DataElement status=_datastore.getStatus();
	    // Attribute 2 of the status element carries the message text shown to the client.
	    status.setAttribute(2, be.getMessage());
	    _datastore.refresh(status);
	    
	    return true;
	}
	return false;
    }
	
    /**
     * Create a new file with a new name in the user's preferences directory.
     *
     * The new name is prefix + n + "." + suffix where n is an integer
     * starting at 1. If prefix + n is shorter than 8 characters, n is
     * padded with leading zeros to make it 8 characters long.
     */
    public synchronized IFSFile getNewFile( String prefix, String suffix )
    {
	// try to create a new file without generating an exception.
	// Do this by adding increment until a name is used that does not already exist
	// Put file in user's preferences directory
	//
	
	String zeros = new String("00000000");
        String userDir = "/";
	
	if(isLocal())
	{
	    userDir = getUserPreferencesDirectory();
	}
	else
	{
	    userDir =  getUserPreferencesIFSDirectory();
	}

	int num = 1;
	int initialLength = 0;
	IFSFile file = null;
	String name = prefix;
	boolean fileCreated = false;

	try
	{
	    while (!fileCreated)
	    {
		// a number for the file
		String numStr = Integer.toString(num);
		// we'll be appending this to the prefix - do we need to add leading zeros?
		initialLength = prefix.length() + numStr.length();
		// Example: prefix "tmp" and n = 7 give length 4, so four zeros are added: "tmp00007";
		// prefix "abcdefg" with n = 12 gives "abcdefg12" with no padding.
		if (initialLength < 8)
		{
		    // add leading zeros the file length is 8-char naming format
		    name = prefix + zeros.substring(1, 8-initialLength + 1) + numStr;
		}
		else // don't add leading zeros
		{
		    name = prefix + numStr;
		}
		// The name counts only prefix and number toward the 8 characters; the "." and suffix are
		// added after.
		name = name + "." + suffix;
		file = new IFSFile(getSystem(), userDir, name);
		// The exists check and the create are separate steps, so another process could take the
		// name between them; a failing createNewFile ends the loop via IOException and returns the
		// last file tried.
		if (!file.exists())
		{
		    file.createNewFile();
		    fileCreated = true; 
		}	
		num++;			
	    }            

	}
	catch( IOException e ) 
	{
	    logError("HostUtilities::getNewFile", "Prefix:" + prefix + " Suffix:" + suffix, e);
	}
	return file;
    }

    
    // Get the user's preferences directory on the IFS, creating it
    // under the user's home directory if necessary.
    //
    public String getUserPreferencesIFSDirectory(){
        AS400 as400 = getSystem();
        String IFSDirectory = null;

        try{
            User user = new User(as400, as400.getUserId());
            String homeDirectory = "";
            try{
                homeDirectory = user.getHomeDirectory();
            }
            catch(Exception e) {
                logError("HostUtilities", "getUserPreferencesIFSDirectory", e);
            }

            // An empty or failed home directory lookup falls back to "/", giving "/.eclipse/RSE/".
            if (homeDirectory.length() ==0 || homeDirectory.charAt(homeDirectory.length() - 1) != '/')
                homeDirectory += "/";

            homeDirectory += ".eclipse" + "/" + "RSE" + "/";

            IFSFile userDir = new IFSFile(as400, homeDirectory);

            try{
                if (!userDir.exists()) userDir.mkdirs();
                IFSDirectory = userDir.getAbsolutePath();
            }
            catch (SecurityException e){
                IFSDirectory = null;
                // A null result here makes IFSFile in getNewFile receive a null directory.
                logError("HostUtilities::getUserPreferencesIFSDirectory",  "security exception " + e.getMessage());
            }
        }
        catch (Exception ex)
        {
            IFSDirectory = null;
            logError("HostUtilities::getUserPreferencesIFSDirectory",  "exception " + ex.getMessage());
        }

        return IFSDirectory;
    }


    public static void logError(String context, String errorMsg){
            logError(context, errorMsg, null);
    }
}
