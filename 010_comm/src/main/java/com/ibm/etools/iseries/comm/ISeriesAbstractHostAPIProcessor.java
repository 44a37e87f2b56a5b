package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.UserSpace;
import com.ibm.etools.iseries.comm.interfaces.IISeriesAPIProcessor;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectExhaustive;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameArray;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectBasicFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectBriefFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectExhaustiveFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectNameOnlyFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

/**
 * Base class for Host OS/400 API processors.
 * 
 */
public abstract class ISeriesAbstractHostAPIProcessor implements IISeriesAPIProcessor
{
	/** Structure for returned error codes from OS/400 API calls */
	public static class HostAPIErrorCodeStructure
	{
		// Field Descriptions
		private AS400 system;
		/**
		 * Backing buffer for the error code parameter. getReturnedError replaces it with the
		 * parameter's output data, so later clearing zeroes that array.
		 */
		private byte[] byte350;
		private AS400Bin4 as400Int;
		private AS400Text text7;
		private ProgramParameter inpParm;
		private static final int clientCCSID = 65535; // Default by Java 400 on the client side

		/**
		 * Constructor.
		 * @param system the connection
		 */
		public HostAPIErrorCodeStructure(AS400 system)
		{
			this.system = system;
			byte350 = new byte[350];
			as400Int = new AS400Bin4();
			text7 = new AS400Text(7, clientCCSID, system);
		}

		/**
		 * Gets the ProgramParameter structure
		 * @return input program parameter.
		 */
		public ProgramParameter getInputProgramParameter()
		{
			// The parameter is created once over byte350. Later calls only zero the buffer and
			// return the same parameter object.
			if (inpParm != null)
			{
				// Clear the input parm space
				for (int idx = 0; idx < byte350.length; idx++)
					byte350[idx] = 0;
			}
			else
				inpParm = new ProgramParameter(byte350, byte350.length); // Create the program parameter
			return inpParm;
		}

		/**
		 * Retrieves the error API error message (error code).
		 * @return The Structure details
		 */
		public String getReturnedError()
		{
			int iErrorLen;
			String errorText = null;

			// Requires getInputProgramParameter to have been called first; otherwise inpParm is
			// null and this throws NullPointerException.
			byte350 = inpParm.getOutputData(); // Get the contents

			// Get the length of StructErrorCode also
			Integer cpuErrorLen = (Integer) as400Int.toObject(byte350, 4);
			// Put the value in the int structure.
			iErrorLen = cpuErrorLen.intValue();
			// Offset 4 holds the bytes-available count. Zero means the API reported no error, and
			// null is returned.
			if (iErrorLen > 0)
			{
				// The message ID is 7 characters at offset 8.
				errorText = (String) text7.toObject(byte350, 8); // Get the message id
				// The first 16 bytes are header and the rest is exception data. Example: 40 bytes
				// available leaves 24 bytes, converted from offset 16.
				iErrorLen = iErrorLen - 16;
				if (iErrorLen > 0)
				{
					errorText = errorText + " ";

					// The remainder is allocated for returned data.  Since we don't know what that
					// data will look like in advanced, just get a little bit garbled.
					AS400Text errConvert = new AS400Text(iErrorLen, clientCCSID, system);
					errorText = errorText + (String) errConvert.toObject(byte350, 16);
				}
			}

			return errorText;
		}
	}

	// Tracing related constants
	protected static String LOG_FILENAME = "ibmi.commtrace.log"; // Use ibmi log snippet name
	/**
	 * Directory and file name are joined by createLogFile. LOG_DIR can be changed later through
	 * setLogFileDirectory.
	 */
	protected static String LOG_DIR = System.getProperty("java.io.tmpdir"); // Log directory; default is OS "tmp" dir
	protected static int logLineCounter = 0;
	protected static PrintWriter logFileStream = null;
	protected static File logFile = null;
	protected static boolean enableTrace = false;
	/**
	 * Shared by every processor, so turning tracing on or off through one instance affects all of
	 * them.
	 */
	private static boolean trace = false;
	protected static boolean logStandardOut = false; // If true logs all messages to standard out, otherwise logs to a log file

	/**
	 * Runs once at class load. Tracing can be enabled only if the log file already existed then;
	 * creating it later has no effect unless checkEnableTrace is called again.
	 */
	static
	{
		// Tracing is only possible when the log file already exists
		checkEnableTrace();
	}

	protected String tracePrefix = "COMM: ";

	// Counter for generated user space names
	private static int nextName = 1000;

	// Cancellation related fields
	protected boolean cancel = false;
	protected IISeriesHostListStatusCallback cancelQuerier;

	/**
	 * Every entry is cancelled along with this processor. The list is created on first
	 * registration.
	 */
	protected List cancellableSubTasks = null; // Sub-tasks that can have their own cancel. request registered for cancelling

	protected List warnings;

	/** Parameters to host API */
	private String lib;
	protected String objName;
	protected String objType;

	protected List todos = new ArrayList();

	public final static int INFOLEVEL_NAME = 0;
	public final static int INFOLEVEL_BRIEF = 1;
	public final static int INFOLEVEL_BASIC = 2;
	public final static int INFOLEVEL_EXHAUSTIVE = 3;

	/**
	 * Same value as INFOLEVEL_NAME, so the two cannot be told apart by value.
	 */
	public final static int INFOLEVEL_NAMEARRAY = 0;

	// Default Object types for infoLevels
	protected final static IISeriesHostObjectFactory DEFAULT_OBJECT_FACTORY_NAMEONLY = new ISeriesHostObjectNameOnlyFactory();
	protected final static IISeriesHostObjectFactory DEFAULT_OBJECT_FACTORY_BRIEF = new ISeriesHostObjectBriefFactory();
	protected final static IISeriesHostObjectFactory DEFAULT_OBJECT_FACTORY_BASIC = new ISeriesHostObjectBasicFactory();
	protected final static IISeriesHostObjectFactory DEFAULT_OBJECT_FACTORY_EXHAUSTIVE = new ISeriesHostObjectExhaustiveFactory();

	protected IISeriesHostObjectFactory returnObjectFactory = null;

	// NLS params
	private int hostCCSID = 65535; // Character set of host 
	private int clientCCSID = 65535; // Default by Java 400 on the client side 

	/** AS400 variables */
	private AS400 system;

	// Error code structure: we only need one per instance so store it so we don't have to recreate it all the time
	protected HostAPIErrorCodeStructure errorcodeObj = null;
	
	// For subclasses to use when specifying whether user a space should be used as a param
	protected static final boolean CREATE_TRUE=true;
	protected static final boolean CREATE_FALSE=false;
	
	// For subclasses to use when specifying whether user a space should be used as a param
	protected static final boolean NEED_USERSPACE_YES=true;
	protected static final boolean NEED_USERSPACE_NO=false;
	
	private UserSpace userspace=null;
	private String spaceName; // user space name  
	private String spaceLibrary; // user space library name
	private byte[] userspaceHostAPIname = null;
	private boolean userspaceIsOpen = false;
	private boolean userspaceCreated = false;
	protected static final int INITIAL_SPACESIZE=20000;

	// Lazy lookup for system library name for API's (Example: "/QSYS.LIB", or "/QSYS2.LIB")
	protected static Hashtable hostAPILibraries = new Hashtable();

	// Lazy lookup for converter for host to client(DBCS tables)
	protected static Hashtable dbcsConvert = new Hashtable();

	/**
	 * Public, static and mutable, so it is shared by all instances.
	 */
	public static ISeriesHostObjectBasic QVDEOBJLinfo = null;

	/**
	 * Creates the API processor.
	 */
	public ISeriesAbstractHostAPIProcessor()
	{
		// Set default user space name and library
		setUserSpaceName(getNextName());
		// Each processor gets its own generated name, for example IDE1001 in QTEMP.
		setUserSpaceLibrary("QTEMP");
	}

	/**
	 * Creates the API processor.
	 * @param system the connection
	 */
	public ISeriesAbstractHostAPIProcessor(AS400 system)
	{
		// Runs the no-argument constructor first, so the space name and library are set before the
		// system.
		this();
		setSystem(system);
	}

	//////////////////////// Cleanup Method ////////////////////////
	/**
	 * Deletes the user space if the system is still connected.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			// Deletion is attempted only while the command service is connected. The reference is
			// dropped either way.
			if (userspace != null && system != null && system.isConnected(AS400.COMMAND))
				deleteUserSpace();
		}
		finally
		{
			userspace = null;
			super.finalize(); // Calls finalize on superclass
		}
	}

	/** 
	 * System methods
	 * @param system the connection
	 */
	public void setSystem(AS400 system)
	{
		// Only a different system object resets the created flag, so the space is created again on
		// the new system. Reassigning the same system keeps the flag.
		if (this.system != system)
		{
			this.system = system;
			userspaceCreated = false;
		}
	}

	/**
	 * 
	 * @return the AS400 system used in this API
	 */
	public AS400 getSystem()
	{
		// Lazily creates a default AS400 when none was set. Later calls return that same object.
		if (system == null)
			system = new AS400();
		return system;
	}

	/** Cancelling related methods. 
	 */
	public void cancel()
	{
		// Nothing here resets the flag, so it stays set. Sub-tasks are cancelled recursively
		// through their own cancel.
		cancel = true;
		// Also cancel any running sub-tasks
		if (cancellableSubTasks != null)
		{
			for (int idx = 0; idx < cancellableSubTasks.size(); idx++)
			{
				ISeriesAbstractHostAPIProcessor cancellableSubTask = (ISeriesAbstractHostAPIProcessor) cancellableSubTasks.get(idx);
				cancellableSubTask.cancel();
			}
		}
	}

	/**
	 * Only one querier is kept; a new registration replaces the previous one.
	 */
	public void registerCancelQuerier(IISeriesHostListStatusCallback caller)
	{
		cancelQuerier = caller;
	}

	protected void addCancellableSubTask(ISeriesAbstractHostAPIProcessor subTask)
	{
		if (cancellableSubTasks == null)
			cancellableSubTasks = new ArrayList();
		cancellableSubTasks.add(subTask);
	}

	protected void removeCancellableSubTask(ISeriesAbstractListProcessor subTask)
	{
		if (cancellableSubTasks != null)
		{
			boolean found = false;
			// Matches by identity and removes only the first occurrence. The found flag stops the
			// loop right after the removal.
			for (int idx = 0; !found && idx < cancellableSubTasks.size(); idx++)
			{
				if (subTask == cancellableSubTasks.get(idx))
				{
					found = true;
					cancellableSubTasks.remove(idx);
				}
			}
		}
	}

	/**
	 * Asks the querier on every call, then falls back to the local flag set by cancel.
	 */
	public boolean isCancelled() throws Exception
	{
		boolean cancelled = false;
		if (cancelQuerier != null)
			cancelled = cancelQuerier.checkForCancel();
		if (cancelled || cancel)
			return true;
		else
			return false;
	}

	////////////////////// OS/400 API Parameter methods //////////////////

	protected void setLibrary(String library)
	{
		lib = library;
	}

	protected void setObjectName(String name)
	{
		// null, "*" and the empty string all become *ALL.
		if (name == null || (name.equals("*")) || (name.equals("")))
			name = "*ALL";
		objName = name;
	}

	protected void setObjectType(String type)
	{
		// "*BLANK" becomes exactly ten blanks. null, "*" and "" become *ALL.
		if (type == null || (type.equals("*")) || (type.equals("")))
			type = "*ALL";
		else if (type.equals("*BLANK"))
			type = "          ";
		objType = type;
	}

	protected String getLibrary()
	{
		return lib;
	}

	protected String getObjectName()
	{
		return objName;
	}

	protected String getObjectType()
	{
		return objType;
	}

	/**
	 * Registers a custom object factory to create objects with.  This is one method that allows clients to get much more meta data
	 * for objects
	 * @param factory object factory
	 */
	protected void setObjectFactory(IISeriesHostObjectFactory factory)
	{
		returnObjectFactory = factory;
	}

	protected IISeriesHostObjectFactory getObjectFactory()
	{
		if (returnObjectFactory != null)
			return returnObjectFactory;
		else
			return getDefaultObjectFactory();
	}

	// Subclasses can override to change the default object type they return
	protected IISeriesHostObjectFactory getDefaultObjectFactory()
	{
		return DEFAULT_OBJECT_FACTORY_BASIC;
	}

	protected int determineInfoLevel(IISeriesHostObjectNameOnly obj)
	{
		// The first matching interface wins, so an object implementing several gets the highest
		// level in this order. Anything unmatched gets INFOLEVEL_NAMEARRAY.
		if (obj instanceof IISeriesHostObjectExhaustive)
			return INFOLEVEL_EXHAUSTIVE;
		else if (obj instanceof IISeriesHostObjectBasic)
			return INFOLEVEL_BASIC;
		else if (obj instanceof IISeriesHostObjectBrief)
			return INFOLEVEL_BRIEF;
		else if (obj instanceof IISeriesHostObjectNameArray)
			return INFOLEVEL_NAMEARRAY;
		else
			return INFOLEVEL_NAMEARRAY;
	}
	//
	// NLS: Accessor/Mutator methods
	//
	public void setHostCCSID(int ccsid)
	{
		hostCCSID = ccsid;
	}

	public int getHostCCSID()
	{
		return hostCCSID;
	}

	public void setClientCCSID(int ccsid)
	{
		clientCCSID = ccsid;
	}

	public int getClientCCSID()
	{
		return clientCCSID;
	}
	/////////////////////// UserSpace handling ////////////////////////////

	protected String getUserSpaceLibrary()
	{
		return spaceLibrary;
	}

	protected void setUserSpaceLibrary(String userSpaceLibrary)
	{
		spaceLibrary = userSpaceLibrary;
	}

	protected void setUserSpaceName(String userSpaceName)
	{
		spaceName = userSpaceName;
	}

	protected String getUserSpaceName()
	{
		return spaceName;
	}

	protected String getUserSpaceIFSName()
	{
		// Example: library QTEMP and name IDE1001 give /QSYS.LIB/QTEMP.LIB/IDE1001.USRSPC.
		return "/QSYS.LIB/" + getUserSpaceLibrary() + ".LIB/" + getUserSpaceName() + ".USRSPC";
	}

	protected byte[] getUserSpaceAPIName()
	{
		// Built once and cached, so later changes to the space name, library or client CCSID do
		// not alter it. Example: IDE1001 in QTEMP becomes the 20 characters "IDE1001   QTEMP
		// ".
		if (userspaceHostAPIname == null)
		{
			AS400Text text20 = new AS400Text(20, clientCCSID, system);
			String spacename = padString(getUserSpaceName(), 10) + padString(getUserSpaceLibrary(), 10);
			userspaceHostAPIname = text20.toBytes(spacename);
		}
		return userspaceHostAPIname;
	}

	/**
	 * Creates a user space on the given system.
	 * @param system the connection
	 * @return The user space
	 * @throws Exception with message
	 */
	protected UserSpace createUserSpaceOnHost(AS400 system) throws Exception
	{
		// This variant builds a separate UserSpace that is not stored in this processor. It is
		// closed before being returned.
		int spaceLength = INITIAL_SPACESIZE; // User Space size
		boolean spaceReplace = true; // User Space replace if exists var
		String spaceAttr = "IDE400__RJ"; // User Space attribute var
		byte spaceInitialValue = 0x00; // User Space init value
		String spaceDescription = "IDE400 APIProcessor"; // User Space desc
		String spaceAuthorita = "*ALL"; // User Space auth

		// Create a User Space Object on the IBM iSeries server.
		// If this user space already exists it will be overwritten with the new one.
		UserSpace thisUserSpace = null;

		try
		{
			thisUserSpace = new UserSpace(system, getUserSpaceIFSName());
			thisUserSpace.setMustUseProgramCall(true);
			// Replace is true, so an existing space with the same name is overwritten.
			thisUserSpace.create(spaceLength, spaceReplace, spaceAttr, spaceInitialValue, spaceDescription, spaceAuthorita);
			thisUserSpace.close();
			return thisUserSpace;
		}
		catch (Exception spaceE)
		{
			logMessage("Exception creating user space: ", spaceE.getMessage());
			throw spaceE;
		}
	}

	// Creates this processor's user space once per system
	protected void createUserSpaceOnHost() throws Exception
	{
		int spaceLength = INITIAL_SPACESIZE; // User Space size
		boolean spaceReplace = true; // User Space replace if exists var
		String spaceAttr = "IDE400__RJ"; // User Space attribute var
		byte spaceInitialValue = 0x00; // User Space init value
		String spaceDescription = "IDE400 APIProcessor"; // User Space desc
		String spaceAuthorita = "*ALL"; // User Space auth

		// Created only once per system. When already created, only the local UserSpace object is
		// rebuilt, and only if it was dropped.
		if (!userspaceCreated)
		{
			try
			{

				userspace = new UserSpace(getSystem(), getUserSpaceIFSName());
				userspace.setMustUseProgramCall(true);
				userspace.create(spaceLength, spaceReplace, spaceAttr, spaceInitialValue, spaceDescription, spaceAuthorita);
				userspace.close();
				userspaceCreated = true;
				userspaceIsOpen = false;
			}
			catch (Exception spaceE)
			{
				logMessage("Exception creating user space: " + spaceE.getMessage());
				throw spaceE;
			}
		}
		else if (userspace == null)
			getUserSpace();
	}

	protected UserSpace getUserSpace()
	{
		if (userspace == null)
		{
			// Errors here are only logged, and null is returned when construction fails.
			try
			{
				userspace = new UserSpace(getSystem(), getUserSpaceIFSName());
				userspace.setMustUseProgramCall(true);

				userspaceIsOpen = true; // the constructor opens it
			}
			catch (Exception spaceE)
			{
				logMessage("Exception creating user space: " + spaceE.getMessage());
			}
		}

		return userspace;
	}

	protected void closeUserSpace()
	{
		try
		{
			if (userspace != null)
				userspace.close();
		}
		catch (Exception e)
		{
			// Ignore
		}
		// Reset even when close threw, so the next read goes through openUserSpace.
		userspaceIsOpen = false; // set so we can re-open
	}

	/**
	 * Closes the user space and deletes it.
	 */
	public void deleteUserSpace()
	{
		if (userspace != null)
		{
			try
			{
				if (userspaceIsOpen)
					closeUserSpace();
				// If delete throws, the trace is printed and userspace stays non-null.
				userspace.delete();
				userspace = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	protected void openUserSpace() throws Exception
	{
		if (!userspaceIsOpen)
			getUserSpace();
	}

	/**
	 * Customized user space readers   
	 * @param start Starting point 
	 * @param len Amount of Bytes to read
	 * @return byte [] The data read out of space
	 * @throws Exception generic    
	 */
	protected byte[] readUserSpace(int start, int len) throws Exception
	{
		// The result is exactly len bytes, filled from space offset start into index 0.
		byte[] byte400 = new byte[len];

		/* Read contents in userspace */
		try
		{
			if (!userspaceIsOpen)
				openUserSpace();
			userspace.read(byte400, start, 0, len);
			return byte400;

		}catch(ObjectDoesNotExistException esp1){
			logMessage("Read failed: user space " + spaceLibrary + "/" + spaceName + " not exist.");
			throw esp1;
		}catch (Exception other){
			logMessage("Read failed: Can't read user space " + spaceLibrary + "/" + spaceName + ": '" + other.getMessage());
			throw other;
		}
	}

	/**
	 * Reads bytes from the given user space.
	 * @param userSpace the UserSpace object
	 * @param byte400 byte array to hold the byte retrieved from user space
	 * @param start starting position of the bytes to read out of space
	 * @return number of bytes read
	 * @throws Exception standard exception
	 */
	public static int readUserSpace(UserSpace userSpace, byte[] byte400, int start) throws Exception
	{
		int bytes = 0;
		try
		{
			// Reads up to byte400.length bytes from offset start. The return value is the count
			// actually read.
			bytes = userSpace.read(byte400, start);
			return bytes;
		}
		catch(ObjectDoesNotExistException esp1){
			logMessage("UserSpace Read error: not exist.", esp1.getMessage());
			throw esp1;
		}catch (Exception other){
			logMessage("UserSpace Read error", other.getMessage());
			throw other;
		}
	}

	/**
	 * Reads bytes from this processor's user space.
	 * @param byte400 Byte array to hold the byte retrieved from user space
	 * @param start Starting position of the bytes to read out of space
	 * @return int Number of bytes read
	 * @throws Exception generic
	 */
	protected int readUserSpace(byte[] byte400, int start) throws Exception
	{
		int bytes = 0;
		try
		{
			// Read contents in userspace
			if (!userspaceIsOpen)
				openUserSpace();
			bytes = userspace.read(byte400, start);
			return bytes;
		}
		catch(ObjectDoesNotExistException esp1){
			logMessage("Read failed: user space " + spaceLibrary + "/" + spaceName + " not exist.");
			throw esp1;
		}catch (Exception other){
			logMessage("Read of user space '" + spaceLibrary + "/" + spaceName + ": '" + " failed: " + other.getClass().getName() + ": " + other.getMessage());
			throw other;
		}
	}

	/**
	 * Returns a read from user space. Same as readUserSpace(byte400, start) but with the length also 
	 * @param byte400 Byte array to hold the byte retrieved from user space
	 * @param start Starting position of the bytes to read out of space
	 * @param len number of bytes to read
	 * @return int Number of bytes read
	 * @throws Exception generic
	 */
	protected int readUserSpace(byte[] byte400, int start, int len) throws Exception
	{
		try
		{
			// Read contents in userspace		      
			if (!userspaceIsOpen)
				openUserSpace();
			return userspace.read(byte400, start, 0, len);
		}
		catch(ObjectDoesNotExistException esp1){
			logMessage("Read failed: user space " + spaceLibrary + "/" + spaceName + " not exist.");
			throw esp1;
		}catch (Exception other){
			logMessage("Read of user space '" + spaceLibrary + "/" + spaceName + ": '" + " failed: " + other.getClass().getName() + ": " + other.getMessage());
			throw other;
		}
	}

	////////////////////// Misc API calls /////////////////////////////////

	/**
	 * String packing utility method.
	 * @param input The String to be packed
	 * @param padlen Length of the packed String
	 * @return The resulting packed String
	 */
	public static String padString(String input, int padlen)
	{
		// Trims first, then truncates or pads with blanks to exactly padlen. Examples: " QTEMP"
		// with 10 gives "QTEMP     "; "ABCDEFGHIJKL" with 10 gives "ABCDEFGHIJ". A null input
		// throws NullPointerException.
		String min = input.trim();
		StringBuilder buffer = new StringBuilder(min);
		buffer.setLength(padlen);

		int inlen = min.length();
		if (inlen < padlen)
		{
			for (int idx = inlen; idx < padlen; idx++)
				buffer.setCharAt(idx, ' ');
		}

		return buffer.toString();
	}

	//////////////////////// Date Handling Functions //////////////

	/**
	 * Convert Char(13) OS400 CYYMMDDHHMMSS type dates.
	 * @param javaTxt AYYMMDDHHMMSS format where A is either 0 or 1
	 * @return Date representation
	 */
	protected static Date parseChar13Date(String javaTxt)
	{
		Date retDate = null;
		// A leading '0' means the 1900s and any other character the 2000s. The month is reduced by
		// one because GregorianCalendar months start at 0. Example: "1240315143005" is 15 March
		// 2024 14:30:05 in the default time zone.
		try
		{
			// Determine century
			int year = javaTxt.charAt(0) == '0' ? 1900 + Integer.parseInt(javaTxt.substring(1, 3)) : 2000 + Integer.parseInt(javaTxt.substring(1, 3));
			// Get year, month, day
			GregorianCalendar gc = new GregorianCalendar(year, (Integer.parseInt(javaTxt.substring(3, 5)) - 1), Integer.parseInt(javaTxt.substring(5, 7)),
					Integer.parseInt(javaTxt.substring(7, 9)), Integer.parseInt(javaTxt.substring(9, 11)), Integer.parseInt(javaTxt.substring(11, 13)));
			retDate = gc.getTime();
		}
		catch (NumberFormatException e)
		{
			// Non-numeric fields yield the epoch (time 0) instead of an exception.
			retDate = new Date();
			retDate.setTime(0L);
		}

		return retDate;
	}

	/**
	 * Convert JDE default time stamp CYYMMDD.
	 * This format is Char(7) where C is century (i.e. 0/1) YY is year MM is month DD is day
	 * @param javaTxt The JDE default time stamp String
	 * @return Date representation
	 */
	protected static Date parseChar7Date(String javaTxt)
	{
		Date retDate = null;
		// Example: "1240315" is 15 March 2024 at midnight in the default time zone. Non-numeric
		// fields yield Jan 1, 9999.
		try
		{
			// Determine century
			int year = javaTxt.charAt(0) == '0' ? 1900 + Integer.parseInt(javaTxt.substring(1, 3)) : 2000 + Integer.parseInt(javaTxt.substring(1, 3));
			// Get year, month, day
			GregorianCalendar gc = new GregorianCalendar(year, (Integer.parseInt(javaTxt.substring(3, 5)) - 1), Integer.parseInt(javaTxt.substring(5, 7)), 0,
					0, 0);
			retDate = gc.getTime();
		}
		catch (NumberFormatException e)
		{
			// Assume end of time (Jan 1, 9999)
			GregorianCalendar gc = new GregorianCalendar(9999, 0, 1, 0, 0, 0);
			retDate = gc.getTime();
		}
		return retDate;
	}

	/** 
	 * Char(8) time values HHMMSSss are not parsed; always returns Jan 1, 9999.
	 * @param javaTxt Char(8) time value
	 * @return Date representation
	 */
	protected static Date parseChar8Date(String javaTxt)
	{
		Date retDate=null;
		GregorianCalendar gc = new GregorianCalendar(9999, 0, 1, 0, 0, 0); // Use a default
		retDate = gc.getTime();
		return retDate;
	}

	/**
	 * Convert Binary(8) timestamp seconds value format: the number of seconds that have elapsed from January 1, 1970.
	 * @param milliseconds seconds value.
	 * @return Date representation
	 */
	protected static Date parseBin8Date(long milliseconds)
	{
		// The argument is in seconds despite its name. Example: 86400 gives Jan 2, 1970 00:00 UTC.
		return new Date(milliseconds * 1000);
	}

	//////////////////////// Misc.Methods ///////////////////////

	/**
	 * Computes the size
	 * @param size containing value to scale.
	 * @param sizeMultiplier scales this value multiplied with the size parameter.
	 * @return scaled value
	 */
	protected long computeSize(int size, int sizeMultiplier)
	{
		// Widened before multiplying so the product cannot overflow int. Example: 4,000,000 × 4096
		// = 16,384,000,000, which exceeds the int range.
		long longsize = size;
		if (sizeMultiplier == 1)
			return longsize;
		else
		{
			longsize = (long) (longsize * sizeMultiplier);
			return longsize;
		}
	}

	public void setTracing(boolean trace, String prefix)
	{
		// Has no effect on trace unless the log file existed at class load. The prefix is always
		// updated.
		if (enableTrace == true) // Only enabled when the log file exists
			ISeriesAbstractHostAPIProcessor.trace = trace; // Only can turn on tracing for debugging
		tracePrefix = prefix;
	}

	public boolean isTraceOn()
	{
		return trace;
	}

	public void logMessage(String msg)
	{
		logMessage(tracePrefix, msg);
	}

	/**
	 * Logs a blank line.
     */
	public void logMessage()
	{
		logMessage(""); // log blank line
	}

	public void logTodo(String todo, String methodName)
	{
		// The duplicate check keys on method name, prefix and text together, so the same text from
		// another method is logged again.
		String msgPrefix = "TODO IN METHOD " + methodName + ": " + tracePrefix;
		// Avoid duplicate TODO's
		if (!todos.contains(msgPrefix + todo))
		{
			logMessage(msgPrefix, todo);
			todos.add(msgPrefix + todo);
		}
	}

	public void logException(Exception exc)
	{
		String msg = "Exception: " + exc.getClass().getName() + ": '" + exc.getMessage() + "'";
		logMessage(tracePrefix, msg);
		// The stack trace goes to the open log file, otherwise to standard output only when
		// logStandardOut is set. It is printed even while trace is off if a stream is open.
		if (logFileStream != null)
		{
			exc.printStackTrace(logFileStream);
			logFileStream.flush();
		}
		else if (logStandardOut)
			exc.printStackTrace();
	}

	/**
	 * Logging method.
	 * @param tracePrefix extra information prefix.
	 * @param msg the message to log
	 */
	public static void logMessage(String tracePrefix, String msg)
	{
		// Does nothing unless tracing was turned on through setTracing.
		if (trace == false)
			return;
		try
		{
			// Opened once and reused. FileOutputStream without append truncates the existing file
			// on first open.
			if (logFile == null && !logStandardOut) // open it once if standard out is not used
			{
				logFile = createLogFile();
				logFileStream = new PrintWriter(new FileOutputStream(logFile));
			}

			msg = tracePrefix + msg;
			if (logStandardOut)
				System.out.println(msg);
			else
			{
				// Line numbers come from a static counter that is shared by all processors and
				// never reset.
				logFileStream.println(Integer.toString(++logLineCounter) + ". " + msg);
				logFileStream.flush();
			}
		}
		catch (IOException exc)
		{
			System.out.println("Error opening/writing comm trace log file(" + LOG_DIR + LOG_FILENAME + "): " + exc.getMessage());
		}
	}

	/**
	 * Returns a File handle for the log file used here
	 * @return File representation
	 */
	protected static File createLogFile()
	{
		return new File(LOG_DIR, LOG_FILENAME);
	}

	protected static void checkEnableTrace()
	{
		File log = createLogFile();
		if (log.exists())
			enableTrace = true;
	}

	public static void setLogFileDirectory(String dir)
	{
		// Closing and dropping the stream makes the next message open the file in the new
		// directory. Whether tracing is enabled is not re-checked.
		LOG_DIR = dir;
		if (logFileStream != null)
			logFileStream.close();
		logFile = null;
		logFileStream = null;
	}

	public PrintWriter getLogFileStream()
	{
		// Opens the file even when tracing is off, and returns null if opening fails.
		if (logFileStream == null)
		{
			try
			{
				logFile = createLogFile();
				logFileStream = new PrintWriter(new FileOutputStream(logFile));
			}
			catch (IOException exc)
			{
				System.out.println("Error opening/writing comm trace log file(" + LOG_DIR + LOG_FILENAME + "): " + exc.getMessage());
			}
		}
		return logFileStream;
	}

	protected String logHostMessages(ProgramCall pcObj, String apiName)
	{
		String firstMsg = null;
		logMessage("The AS/400 server API " + apiName + " call failed. Host messages:");
		// Returns the first host message, or null when the list is empty.
		AS400Message[] msgList = pcObj.getMessageList();
		for (int i = 0; i < msgList.length; i++)
		{
			String msg = " MSG: " + msgList[i].getID() + ": " + msgList[i].getText();
			logMessage(msg);
			if (firstMsg == null)
				firstMsg = msg;
		}
		return firstMsg;
	}

	protected void addWarning(String warning)
	{
		if (warnings == null)
			warnings = new ArrayList();
		warnings.add(warning);
		logMessage(warning);
	}

	protected void clearWarnings()
	{
		warnings = null;
	}

	public List getWarnings()
	{
		// Hands over the list and clears it, so a second call returns null. Null also means no
		// warnings were added.
		List retWarnings = warnings;
		clearWarnings();
		return retWarnings;
	}

	protected HostAPIErrorCodeStructure getErrorCodeStructure()
	{
		// Created once per processor with the system current at that time. A later setSystem does
		// not rebuild it.
		if (errorcodeObj == null)
			errorcodeObj = new HostAPIErrorCodeStructure(getSystem());
		return errorcodeObj;
	}

	private synchronized static String getNextName()
	{
		// Synchronized because the counter is static. Names run from IDE1001 to IDE9999999 (at
		// most 10 characters), then wrap to IDE1000.
		if (nextName == 9999999)
			nextName = 1000; // roll-over it's not a big deal
		else
			nextName++;
		return "IDE" + nextName;
	}

}
