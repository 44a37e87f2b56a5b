package com.ibm.etools.iseries.remotebuild;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileWriter;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.QSYSPermission;
import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesEncapsulatedException;
import com.ibm.etools.iseries.core.api.ISeriesEncapsulatedReturnCodeException;
import com.ibm.etools.iseries.core.api.ISeriesFile;
import com.ibm.etools.iseries.core.api.ISeriesLibrary;
import com.ibm.etools.iseries.core.api.ISeriesMember;
import com.ibm.etools.iseries.core.api.ISeriesMessage;
import com.ibm.etools.iseries.core.api.ISeriesObject;
import com.ibm.etools.iseries.core.jobs.JobTicket;
import com.ibm.etools.iseries.core.jobs.JobTicketManager;
import com.ibm.etools.systems.as400cmdsubsys.CmdSubSystem;
import com.ibm.etools.systems.core.clientserver.SystemEncodingUtil;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Helper class that provides services against a remote system.
 * <p>
 * Typical tasks:
 * <ul>
 * <li>Create objects on remote system.
 * <li>Check for existence of objects.
 * <li>Write objects.
 * <li>Run and submit commands.
 * <li>Cancel batch jobs.
 * </ul>
 */
public class RBSystem 
{
    /** copyright */
	public static final String COPYRIGHT =
		"© Copyright IBM Corp 2002, 2006.  All Rights Reserved.";

        /** instance cache */
	private static final Map cache = new HashMap();

        /** connection */
	private ISeriesConnection connection;
	/** toolbox system object */
	private AS400 system;
	/** command processor */
	private CmdSubSystem commandProcessor;
	/** helper object */
	private QRBUTIL qrbutil = null;

	/**
	 * Instances are cached per connection, so every caller for one connection shares the same
	 * RBSystem and its cached QRBUTIL helper. The cache is a plain HashMap with no
	 * synchronization, and entries are never removed.
	 */
	public static RBSystem getSystemFor(ISeriesConnection connection) {
		RBSystem sys = (RBSystem) cache.get(connection);
		if (sys == null) {
			sys = new RBSystem(connection);
			cache.put(connection, sys);
		}
		return sys;
	}
	
	/**
	 * If the toolbox object cannot be obtained, the error is only logged and system stays null.
	 * Later toolbox-based calls such as checkAuthorities, writeStreamFile, writeArguments and
	 * cancelJob then run with a null system.
	 */
	public RBSystem(ISeriesConnection connection) {
	  this.connection = connection;
	  commandProcessor = this.connection.getISeriesCmdSubSystem();
	  try {
		  system = connection.getAS400ToolboxObject(null);
	  } catch (RuntimeException e) {
		  RBPlugin.logInternalError(e, "Could not get toolbox object from connection.");
	  }
	}
	
	/**
	 * Return true if build server is installed on server side.
	 */
	public boolean checkServer() {
		// A non-null qrbutil means the server program was already found once, so the remote lookup
		// is skipped. A negative result is not cached, so each failed check queries the host
		// again.
		if (qrbutil != null) return true;
		ISeriesObject object = null;
		try {
			// The service program QRBUTIL in QDEVTOOLS is how the code detects the server side. A
			// lookup failure is swallowed and treated the same as "not installed".
			object = connection.getISeriesObject(null, "QDEVTOOLS", "QRBUTIL", "*SRVPGM");
		} catch (SystemMessageException e) {}
		boolean found = (object != null);
		if (found) qrbutil = QRBUTIL.getForSystem(system);
		return found;
	}

	/**
	 * Get the status of the server side.
   * @return Server status that can convey if server not found, or not logged in.
	 */
	public RBStatus getServerStatus() {
		RBStatus status = null;
		// Connection state is checked before the server check, so an offline system reports 3010
		// with the host name rather than 3008.
		if (connection.isConnected()) {
			if (checkServer())
				status = RBStatus.OK;
			else
				status = new RBStatus(3008);
		} else {
			status = new RBStatus(3010, null,
			  connection.getHostName());
		}
		return status;
	}
	
	public String getSystemName() {
		return connection.getHostName();
	}
	
	/**
	  * Return a handle to the connection.
	  */
	public ISeriesConnection getConnection() {
		return connection;
	}

	/**
	 * Check authorization to a resource (through the IFS)
         * @param resource to check
         * @param authorities authority string names
	 * @return Status indicating OK, not found, permission denied, or error.
	 */
	public RBStatus checkAuthorities(RBResource resource, String[] authorities) {
		// Every remote operation starts by testing the connection and returns the non-OK status
		// unchanged, so callers can see "not connected" as its own case.
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		try {
			String ifsName = resource.getIFSName();
			String userId = system.getUserId();
			boolean hasAuthorities = QSYSPermission.hasObjectAuthorities
			  (system, userId, ifsName, authorities);
			if (hasAuthorities)
				status = RBStatus.OK;
			else
				status = new RBStatus(3307,
				  resource.getQSYSName(), resource.getSystemName());
		} catch (AS400Exception e) {
			// CPF9810 and CPF9812 both map to the same "not found" status 3212 and return at once.
			// Any other host message becomes the generic 9998 with the exception attached.
			if (e.getAS400Message().getID().equals("CPF9810"))
				return new RBStatus(3212,
				  resource.getQSYSName());
			else if (e.getAS400Message().getID().equals("CPF9812"))
				return new RBStatus(3212,
				  resource.getQSYSName());
			else
				status = new RBStatus(9998, e);
		} catch (Exception e) {
			status = new RBStatus(9998, e);
		}
		return status;
	}


	/**
	 * Check existence of a library resource.
         *  @param resource to check for
         * @return true if the library exists
	 */
	public boolean checkLibrary(RBLibrary resource) {
		String libraryName = resource.getLibraryName();
		ISeriesLibrary library = null;
		try {
			// A lookup failure is logged and reported as "library does not exist", so callers
			// cannot tell a missing library from a failed query.
			library = connection.getISeriesLibrary(null, libraryName);
		} catch (SystemMessageException e) {
			RBPlugin.logError(e);
		}
		if (library != null) return true;
		else return false;
	}

	/**
	 * Create a library resource.
	 *  @param resource to create.
         * @return status of the create command
	 */
	public RBStatus createLibrary(RBLibrary resource) {
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		String libraryName = resource.getLibraryName();
		CLCommand cmd = new CLCommand("CRTLIB");
		cmd.add("LIB", new CLName(libraryName));
		status = runCommand(cmd);
		return status;
	}

	/**
	 * Check existence of a physical file.
	 * @param resource file
	 * @return true if the file exists
	 */
	public boolean checkFile(RBFile resource) {
		boolean result = false;
		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		try {
			// Lookup exceptions are logged and yield false, just like a file that is absent.
			ISeriesFile file = connection.getISeriesFile(null, libraryName, fileName);
			result = file != null;
		} catch (SystemMessageException e) {
			RBPlugin.logInternalError(e, "Could not get file handle from connection.");
		}
		return result;
	}

	/**
	 * "Soft" check existence of a save file.
	 * @param resource file
	 * @return true if the save file exists
	 */
	public boolean checkSaveFile(RBSaveFile resource) {
		// This is the boolean form of checkSaveFileExistence. Both "missing" (3212) and "exists
		// with another attribute" (3615) come back as false.
		RBStatus result = checkSaveFileExistence(resource);
		return result.isOK();
	}

	/**
	 * "Hard" check the existence of a save file.
	 * @param resource the file to check for
	 * @return status
	 */
	public RBStatus checkSaveFileExistence(RBSaveFile resource) {
		RBStatus result = RBStatus.OK;
		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		ISeriesObject savfObj = getFileHandle(libraryName, fileName);
		// A null handle means the *FILE object was not found, or the lookup failed and was logged.
		// Either way the result is status 3212.
		if (savfObj == null) {
			return new RBStatus(3212, resource.getRemoteName());
		}
		String attr = savfObj.getAttribute();
		// Only the SAVF attribute counts as a save file. For example, a physical file of the same
		// name gives 3615.
		if (!attr.equalsIgnoreCase("SAVF")) {
			result = new RBStatus(3615, resource.getRemoteName(),
			  resource.getSystemName());
		}
		return result;
	}
	
	/**
	 * Helper method: return handle to a *FILE object, or null if not found.
	 */
	private ISeriesObject getFileHandle(String libraryName, String fileName) {
		ISeriesObject savfObj = null;
		try {
			savfObj = connection.getISeriesObject(null, libraryName, fileName, 
			  "*FILE");
		} catch (SystemMessageException e) {
			RBPlugin.logInternalError(e, "Could not get file handle from connection.");
		}
		return savfObj;
	}

	/**
	 * Create a source file resource.
	 * @param resource to create
   * @return create status
	 */
	public RBStatus createSourceFile(RBSourceFile resource) {
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		// Make sure doesn't exist already as another type
		ISeriesObject obj = getFileHandle(resource.getLibraryName(), resource.getName());
		// An existing *FILE that is not an ISeriesFile blocks creation with 3210. An existing
		// ISeriesFile falls through, and CRTSRCPF itself reports the conflict.
		if (obj != null && !(obj instanceof ISeriesFile))
			return new RBStatus(3210,
			  resource.getRemoteName());
		// Collect properties
      String ccsid = resource.getCCSID();
      String rcdlen = resource.getRecordLength();
      String text = resource.getText();
      String dbcs = resource.getDBCS();
      // The DBCS property is parsed as a Java boolean, so only "true" (case-insensitive) gives
      // *YES. Null or any other text gives *NO.
      dbcs = Boolean.valueOf(dbcs).booleanValue() ? "*YES" : "*NO";
      // Build command and run
		CLCommand cmd = new CLCommand("CRTSRCPF");
		cmd.add("FILE", resource.getQualifiedName());
		cmd.add("CCSID", new CLName(ccsid));
		cmd.add("RCDLEN", new CLName(rcdlen));
		cmd.add("IGCDTA", new CLName(dbcs));
		cmd.add("TEXT", new CLString(text));
		status = runCommand(cmd);
		return status;
	}

	/**
	 * Make sure local record length is not greater than server record length.
   * @param resource model resource
   * @return status that indicates max record length to use
	 */
	public RBStatus checkSourceFileProperties(RBSourceFile resource) {

	  RBStatus status = checkConnection();
	  if (!status.isOK()) return status;

		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		// 92 is the default when the host length cannot be read. A missing source file returns OK
		// without comparing anything.
		int hostRecordLength = 92;

		try {
		    ISeriesFile sourceFile = 
		    	connection.getISeriesFile(null, libraryName, fileName);
		    if (sourceFile == null)
			   return status;
		    hostRecordLength = sourceFile.getRecordLength();
		} catch (SystemMessageException e) {
	      RBPlugin.logInternalError(e, "Could not get file handle from connection.");
			 status = new RBStatus(9998, e);
			 return status;
		}

		String tempString = resource.getModelProperty("com.ibm.etools.iseries.perspective.srcpf-record-length");
		if (tempString == null || tempString.length() == 0)
		{
		    RBPlugin.logInternalError(null,
				"Could not retrieve source file record length property.");
		    // An empty or missing local property falls back to 92. A non-numeric value makes
		    // Integer.parseInt throw NumberFormatException, which escapes this method.
		    tempString = "92";
		}
		int localRecordLength = Integer.parseInt(tempString);

		// The local length may not exceed the host length. For example, local 112 against host 92
		// gives status 3213 with data {92, 112}, host first.
		if (localRecordLength > hostRecordLength)
		{
	      Object[] data = new Object[2];
	      data[0] = new Integer(hostRecordLength);
	      data[1] = new Integer(localRecordLength);
			status = 
				new RBStatus(3213, data);
		}

	   return status;
 	}
	
	/**
	 * Change the properties of an existing source file.
   * 
   * @param resource model resource
   * @param properties properties to change
   * @return status of action
	 */
	public RBStatus modifySourceFileProperties(RBSourceFile resource,
	  Set properties) {
	  RBStatus status = checkConnection();
	  if (!status.isOK()) return status;
	  String systemName = resource.getSystemName();
	  String qsysName = resource.getQSYSName();
	  // Submit command to change properties
	  String propertyName = null;
	  // CCSID    	
    propertyName = "com.ibm.etools.iseries.perspective.srcpf-ccsid";
	  if (properties.contains(propertyName)) {
	    // save current model property
		String localCCSID = resource.getModelProperty(propertyName);
		
		// get remote CCSID
		String targetCCSID = localCCSID;
		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		try {
			ISeriesFile file = connection.getISeriesFile(null, libraryName, fileName);
			// If the lookup throws, targetCCSID keeps the local value, so no change is attempted.
			// If it returns null, getCcsid throws NullPointerException.
			int ccsid = file.getCcsid();
			targetCCSID = Integer.toString(ccsid);
			// Host CCSID 0 is compared as *JOB and 65535 as *HEX, so a local value of "*HEX"
			// matches a host value of 65535.
			if (ccsid ==0) {targetCCSID = "*JOB";}
			if (ccsid ==65535) {targetCCSID = "*HEX";}
		} catch (SystemMessageException e) {
			RBPlugin.logInternalError(e, "Could not get file handle from connection.");
		}
	    
		// change remote CCSID if they differ and local CCSID is not job dependent
	    if (localCCSID != null && !localCCSID.equalsIgnoreCase("*JOB")) {
			if (!localCCSID.equalsIgnoreCase(targetCCSID)) {
			  // must change CCSID
			  CLCommand cmd = new CLCommand("CHGSRCPF");
			  cmd.add("FILE", resource.getQualifiedName());
			  cmd.add("CCSID", new CLName(localCCSID));
			  status = runCommand(cmd);
			  if (!status.isOK()) {
			    // Failure messages are checked in a fixed order, and the first one found picks the
			    // status: CPF9822, then CPF3202, then CPD322C, then the generic 3401.
			    if (getMessage(status.getObjects(), "CPF9822") != null)
				  status = new RBStatus(3403,
					qsysName, systemName);
				else if (getMessage(status.getObjects(), "CPF3202") != null)
				  status = new RBStatus(3402,
					qsysName, systemName);
				else if (getMessage(status.getObjects(), "CPD322C") != null)
				  status = new RBStatus(3404,
					new String[]{qsysName, systemName, localCCSID});
				else
				  status = new RBStatus(3401,
					qsysName, systemName);
			  }
		    } // if difference
		    // CCSID updated, commit model property
		    if (status.isOK()) resource.commitModelProperty(propertyName);
	        } // != null && != "*JOB"
	}
	
	
	  // DESCRIPTION
	  propertyName = "com.ibm.etools.iseries.perspective.srcpf-description";
	// The description is changed only if the CCSID step, when it ran, succeeded. A failed CCSID
	// change leaves the description untouched.
	if (status.isOK() && properties.contains(propertyName)) {
      String text = resource.getModelProperty(propertyName);
      if (text != null) {
      	// must change description
      	CLCommand cmd = new CLCommand("CHGSRCPF");
      	cmd.add("FILE", resource.getQualifiedName());
      	cmd.add("TEXT", new CLString(text));
      	status = runCommand(cmd);
      	if (!status.isOK()) {
    		if (getMessage(status.getObjects(), "CPF9822") != null)
      		  status = new RBStatus(3410, qsysName, systemName);
      		else if (getMessage(status.getObjects(), "CPF3202") != null)
      		  status = new RBStatus(3409, qsysName, systemName);
      		else if (getMessage(status.getObjects(), "CPD0074") != null)
    		  status = new RBStatus(3411, 
    		      new String[]{qsysName, systemName, text});
      		else
      		  status = new RBStatus(3408, qsysName, systemName);
      	}
      	// Description updated, commit model changes
		if (status.isOK()) resource.commitModelProperty(propertyName);      	
      } // != null
	}
	// Uncommitted model properties are saved on every path past the connection check, including
	// after a failed change.
	resource.saveModelProperties();
	return status;
   	}
	
	// -----------------
	// SAVEFILE
	// -----------------

	  /**
	   * Create a save file resource.
	   *  @param resource The save file to create
	   */
	  public RBStatus createSaveFile(RBSaveFile resource) {
		    RBStatus status = checkConnection();
			if (!status.isOK()) return status;
			// VALIDATE
			status = checkSaveFileExistence(resource);
			// Only the "exists but not a save file" result stops creation. An existing save file
			// still goes on to CRTSAVF, which reports its own error.
			if (status.getCode() == 3615)
			  return status;
			// BUILD COMMAND
			CLCommand cmd = new CLCommand("CRTSAVF");
			cmd.add("FILE", (resource.getQualifiedName()));
			status = runCommand(cmd);
			return status;
	  }
	  
	  public RBStatus clearSaveFile(RBSaveFile resource) {
	  	    RBStatus status = checkConnection();
			if (!status.isOK()) return status;
			CLCommand cmd = new CLCommand("CLRSAVF");
			cmd.add("FILE", (resource.getQualifiedName()));
			status = runCommand(cmd);
			if (!status.isOK()) {
				String systemName = resource.getSystemName();
				String remoteName = resource.getRemoteName();
				// CPF9822 is checked before CPF3812. Any other failure maps to the generic 3602.
				if (getMessage(status.getObjects(), "CPF9822") != null)
				  status = new RBStatus(3604,
					remoteName, systemName);
				else if (getMessage(status.getObjects(), "CPF3812") != null)
				  status = new RBStatus(3603,
					remoteName, systemName);
				else
				  status = new RBStatus(3602,
					remoteName, systemName);
			}
			return status;
	  }

	  /**
	   * Upload a save file resource.
	   *  @param resource The save file to upload
	   */
	  public RBStatus writeSaveFile(RBSaveFile resource) {
	     RBStatus status = checkConnection();
		 if (!status.isOK()) return status;
		 // STREAM FILE
		 String location = resource.getLocation();
		 String libraryName = resource.getLibraryName();
		 String saveFileName = resource.getObjectName();
		 // The save file is cleared before upload, so if the upload then fails the remote file is
		 // already empty.
		 status = clearSaveFile(resource);
		 if (!status.isOK()) return status;
		 SystemMessage msg = connection.getISeriesFileSubSystem().uploadSaveFile( 
				  null, location, libraryName, saveFileName);
	     // A non-null message from the upload means failure. The timestamp is still refreshed
	     // afterward, and if the file has vanished, getFileHandle returns null and
	     // saveRemoteTimestamp throws NullPointerException.
	     if (msg != null) {
	     	String remoteName = resource.getRemoteName();
	        String systemName = resource.getSystemName();
	        status = new RBStatus(3602, remoteName, systemName);
	     }
	     saveRemoteTimestamp(resource);		  
		  return status;
	  }

	  /**
	   * Change the properties of an existing save file.
	   */
	  public RBStatus modifySaveFileProperties(RBSaveFile resource, Set properties) {
	    RBStatus status = checkConnection();
	    if (!status.isOK()) return status;

	    // Submit command to change properties
	    String propertyName = "com.ibm.etools.iseries.perspective.savf-description";
	    // The status.isOK() part is always true here, because a non-OK connection status has
	    // already returned.
	    if (status.isOK() && properties.contains(propertyName)) {

	    	String text = resource.getModelProperty(propertyName);

	    	if (text != null) {
	    	  // must change description
	    	  CLCommand cmd = new CLCommand("CHGOBJD");
              cmd.add("OBJ", resource.getQualifiedName());
			  cmd.add("OBJTYPE", new CLString("*FILE"));
	    	  cmd.add("TEXT", new CLString(text));
	    	  status = runCommand(cmd);
	    	  if (!status.isOK()) {
	    		String remoteName = resource.getRemoteName();
	    		String systemName = resource.getSystemName();
	    		if (getMessage(status.getObjects(), "CPF2207") != null)
		      		  status = new RBStatus(3610,
					  		remoteName, systemName);
		      		else if (getMessage(status.getObjects(), "CPF3812") != null)
		      		  status = new RBStatus(3609,
					  		remoteName, systemName);
		      		else if (getMessage(status.getObjects(), "CPD0074") != null)
	    		  status = new RBStatus(3611, 
	    		      new String[]{remoteName, systemName, text});
		      		else
		      		  status = new RBStatus(3608, 
						remoteName, systemName);
	    	  } else {
	    	  	// The timestamp and the committed description are updated only on success. A
	    	  	// failed CHGOBJD leaves the property uncommitted, but it is still saved below.
	    	  	saveRemoteTimestamp(resource);
		  		resource.commitModelProperty(propertyName);
	    	  }
		    } // if text != null
	    } // description
	    // SAVE REMAINING MODEL PROPERTIES
	    resource.saveModelProperties();
	    return status;
	  }
	  // -----------------
	  // MEMBER
	  // -----------------


	/**
	 * "Hard" check the existence of a member resource.
	 */
	public boolean checkMember(RBMember resource) {
		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		String memberName = resource.getMemberName();
		ISeriesMember member = getMemberHandle(libraryName, fileName, memberName);
		boolean result = member != null;
		return result;
	}
	/**
	 * "Hard" check the contents existence of a member resource.
	 */
	public RBStatus checkMemberContents(RBMember resource) {
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		// VALIDATE: member exists, timestamp
		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		String memberName = resource.getMemberName();
		ISeriesMember member = getMemberHandle(libraryName, fileName, memberName);
		if (member != null) {
			// Check timestamp
			long oldStamp = resource.getTargetStamp();
			// Any difference in modification time, earlier or later, marks the member as changed
			// on the host (3211).
			long newStamp = member.getDateModified().getTime();
			if (newStamp != oldStamp)
				status = new RBStatus(3211,
				                        resource.getQSYSName());
		} else {
			status = new RBStatus(3212,
			                  resource.getQSYSName());
		}
		return status;
	}

	public RBStatus checkSaveFileContents(RBSaveFile resource) {
	  RBStatus status = checkConnection();
	  if (!status.isOK()) return status;

	  // VALIDATE: save file exists, timestamp
	  String libraryName = resource.getLibraryName();
	  String fileName = resource.getObjectName();
	  String remoteName = resource.getRemoteName();
	  ISeriesObject object = getFileHandle(libraryName, fileName);
	  if (object != null) {
	    // Check timestamp
	    long oldStamp = resource.getTargetStamp();
		// If the save file is absent or the lookup fails, this gives 3212. If the stored stamp
		// differs from the host, it gives 3211.
		long newStamp = object.getDateModified().getTime();
	    if (newStamp != oldStamp)
	      status = new RBStatus(3211, 
	    		    remoteName);
	  } else {
	    status = new RBStatus(3212, 
	    		remoteName);
	  }

	  return status;
	 	}

	/**
	 * Create a member resource.
	 */
	public RBStatus createMember(RBMember resource) {
		// VALIDATE AND PARSE
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		CLQualifiedName qualifiedName = resource.getQualifiedName();
		String memberName = resource.getMemberName();
		String sourceType = resource.getSourceType();
		// A missing source type is sent as *NONE so that SRCTYPE always has a value.
		if (sourceType == null)
			sourceType = "*NONE";
		String text = resource.getModelProperty("com.ibm.etools.iseries.perspective.member-description");
		// BUILD COMMAND
		CLCommand cmd = new CLCommand("ADDPFM");
		cmd.add("FILE", qualifiedName);
		cmd.add("MBR", new CLName(memberName));
		cmd.add("SRCTYPE", new CLName(sourceType));
		cmd.add("TEXT", new CLString(text));
		// RUN COMMAND
		status = runCommand(cmd);
		if (!status.isOK()) return status;
		// SAVE REMOTE TIME STAMP
		// Time to get a new member object to get updated timestamp
		ISeriesMember member = getMemberHandle(libraryName, fileName, memberName);
		if (member == null) {
			status = new RBStatus(3212,
			  resource.getQSYSName());
			return status;
		} else {
			long newStamp = member.getDateModified().getTime();
		    resource.setTargetStamp(newStamp);
		}
		return status;
	}

	/**
	 * Upload a member resource.
	 */
	public RBStatus writeMember(RBMember resource) {
		// Names are read before the connection check so they are available for the error statuses
		// below.
		String systemName = resource.getSystemName();
		String qsysName = resource.getQSYSName();
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		String memberName = resource.getMemberName();
		// VALIDATE: member exists, not locked
		ISeriesMember member = getMemberHandle(libraryName, fileName, memberName);
		if (member == null) {
			status = new RBStatus(3212, qsysName);
			return status;
		}
		try {
			// A locked member is refused with 3503 before upload. An error while testing the lock
			// returns 9999 rather than risking a write.
			if (member.isLocked()) {
				status = new RBStatus(3503, qsysName, systemName);
				return status;
			}
		} catch (SystemMessageException e) {
	      RBPlugin.logInternalError(e, "Could not test for member lock.");
		  status = new RBStatus(9999, e, 
			  resource.getName());
		  return status;
		}
		// UPLOAD
		try {
			// determine stream file encoding from attached resource,
			// or UTF-8 if none
			String encoding = null;
			IFile file = (IFile)resource.getBaseResource();
			if (file != null) {
				try {
					// If getCharset fails, the CoreException is ignored and the code falls back to
					// UTF-8 below.
					encoding = file.getCharset();
				} catch (CoreException e) {
				}
			}
			if (encoding == null)
				encoding = SystemEncodingUtil.ENCODING_UTF_8;
			// A failed put returns at once, so the stored timestamp keeps its old value.
			member.put(resource.getLocation(), encoding);
		} catch (SystemMessageException e) {
			status = new RBStatus(3502,
			                        qsysName, systemName);
					return status;
		} catch (ISeriesEncapsulatedReturnCodeException e) {
			status = new RBStatus(3502,
                        qsysName, systemName);
                return status;
        } catch (ISeriesEncapsulatedException e) {
			status = new RBStatus(3502,
                        qsysName, systemName);
                return status;
		}
		// SAVE REMOTE TIMESTAMP
		saveRemoteTimestamp(resource);
		return status;
	}

	/**
	 * Change the properties of an existing member.
	 */
	public RBStatus modifyMemberProperties(RBMember resource, Set properties) {
		// VALIDATE
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		String qsysName = resource.getQSYSName();
		String systemName = resource.getSystemName();
		// Submit command to change properties
		String propertyName = null;
		//   DESCRIPTION
	    propertyName = "com.ibm.etools.iseries.perspective.member-description";
		// Description is the only property this method handles. Other names in the set are only
		// saved through saveModelProperties.
		if (status.isOK() && properties.contains(propertyName)) {
			String text = resource.getModelProperty(propertyName);
			if (text != null) {
				// must change description
				CLCommand cmd = new CLCommand("CHGPFM");
				cmd.add("FILE", resource.getQualifiedName());
				cmd.add("MBR", 
				  new CLName(resource.getMemberName()));
				cmd.add("TEXT", new CLString(text));
				status = runCommand(cmd);
				if (!status.isOK()) {
					// CPF9822, then CPF3203, then CPD0074 pick the specific status. Anything else
					// gives 3508.
					if (getMessage(status.getObjects(), "CPF9822") != null)
						status = new RBStatus(3510, qsysName, systemName);
					else if (getMessage(status.getObjects(), "CPF3203") != null)
						status = new RBStatus(3509, qsysName, systemName);
					else if (getMessage(status.getObjects(), "CPD0074") != null)
						status = new RBStatus(3511, 
						  new String[]{qsysName, systemName, text});
					else
						status = new RBStatus(3508, qsysName, systemName);
				}
				// commit model changes
					resource.commitModelProperty(propertyName);
			} // != null
		}
		// SAVE REMAINING MODEL PROPERTIES
		resource.saveModelProperties();
		return status;
	}

	/**
	 * Change the attributes of an existing member.
	 *
	 * Presently attributes limited to source type.
	 */
	public RBStatus modifyMemberSourceType(RBMember resource) {
		// VALIDATE
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		String qsysName = resource.getQSYSName();
		String systemName = resource.getSystemName();
		// Default source type if none set
		String sourceType = resource.getSourceType();
		// A missing source type resets the member to *NONE. The command is always issued, even
		// when nothing changed.
		if (sourceType == null)
			sourceType = "*NONE";
		// must change source type
		CLCommand cmd = new CLCommand("CHGPFM");
		cmd.add("FILE", resource.getQualifiedName());
		cmd.add("MBR",
		         new CLName(resource.getMemberName()));
		cmd.add("SRCTYPE", new CLName(sourceType));
		status = runCommand(cmd);
		if (!status.isOK()) {
			if (getMessage(status.getObjects(), "CPF9822") != null)
				status = new RBStatus(3517,
				                        qsysName, systemName);
			else if (getMessage(status.getObjects(), "CPF3203") != null)
				status = new RBStatus(3516,
				                        qsysName, systemName);
			else if (getMessage(status.getObjects(), "CPD0133") != null)
				status = new RBStatus(3518,
				       new String[]{qsysName, systemName, sourceType});
			else
				status = new RBStatus(3515,
				                        qsysName, systemName);
		}
		return status;
	}

	// -----------------
	// STREAM FILE
	// -----------------

	/**
	 * Write a stream file resource (through the IFS)
	 */
	public RBStatus writeStreamFile(RBResource resource) {
		RBStatus status = null;
		try {
			String fileName = resource.getLocation();
			// The FileReader uses the platform default charset. It is closed by the overload only
			// on success, because a write failure skips the close.
			FileReader in = new FileReader(fileName);
			String ifsName = resource.getIFSName();
			status = writeStreamFile(in, ifsName);
		} catch (FileNotFoundException e) {
			status = new RBStatus(9998, e);
		}
		return status;
	}


	public RBStatus writeStreamFile(Reader reader, String ifsName) {
		RBStatus status = checkConnection();
		if (!status.isOK()) return status;
		try {
			BufferedReader in = new BufferedReader(reader);
			// fixed CCSID for the stream file
			int ccsid = 37;
			IFSFile outFile = new IFSFile(system, ifsName);
			// The file is created only when absent, so setCCSID also applies to a file that
			// already exists.
			if (!outFile.exists())
				outFile.createNewFile();
			outFile.setCCSID(ccsid);
			IFSFileWriter outFileWriter = new IFSFileWriter(outFile);
			PrintWriter out = new PrintWriter(new BufferedWriter(outFileWriter));
			// Lines are copied through readLine and println, so the original line endings become
			// the local line separator.
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				out.println(line);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			return new RBStatus(3003, e, ifsName);
		}
		return RBStatus.OK;
	}

	// ---------------------
	// COMMANDS
	// ---------------------

	/**
	 * Run a command on the remote system, and block waiting for completion
	 */
	public RBStatus runCommand(CLCommand command) {
		return runCommand(command.toString());
	}

	/**
	 * Run a command on the remote system, and block waiting for completion
	 */
	public RBStatus runCommand(String command) {
		// Run type 3 is the blocking run. submitCommand passes 1 instead.
		return runCommand(command, 3);
	}

    /**
     * Submit a command in batch.
     * The job name from the status can be used to track the job.
     * @param command the command to submit
     * @return status of submission; if the job was submitted it carries the
     * submitted job information.
     */
	public RBStatus submitCommand(CLCommand command) {
		return submitCommand(command.toString());
	}

	/**
	 * Submit a command in batch.
	 * The job name from the status can be used to track the job.
	 */
	public RBStatus submitCommand(String command) {
		// Submit the command, get result
		RBStatus status = runCommand(command, 1);
		// Get message
		if (status.isCommandStatus()) {
			Object[] objects = status.getObjects();
			ISeriesMessage message = getMessage(objects, "CPC1221");
			if (message != null) {
				// Determine job name
				ISeriesJobName info = message.getSubmittedJobInformation();
				// Return as job ticket
				status = new RBStatus(2, info);
			}
		}
		return status;
	}

	// ----------------------------
	// COMMAND HELPER METHODS
	// ----------------------------

	public String getNextTag() {
		// Returns null when the server program is not installed. No connection check is made here.
		if (!checkServer()) return null;
		return qrbutil.getNextTag();
	}
	
	public String getMetadataFileName(String tag, String suffix) {
		String result = null;
		// Returns null when offline or when the server is missing.
		if (connection.isConnected() && checkServer()) {
			result = qrbutil.makeMetadataFileName(tag, suffix);
		}
		return result;
	}

	public void refreshJobStatus(Set ticketSet) {
	}

	public void cancelJob(JobTicket ticket) {
		// A ticket from another connection is ignored, because the job lives on a different
		// system.
		if (ticket.getConnection() != connection) return;
		Job job = new Job(system,
		   ticket.getJobName(), ticket.getUserName(),
		   ticket.getJobNumber());
		try {
			// end(0) asks for an immediate end with no delay, and the ticket list is refreshed
			// only if that succeeds.
			job.end(0);
			JobTicketManager.getDefault().refresh();
		} catch (Exception e) {
			RBPlugin.logInternalError(e, "RBSystem.cancelJob");
		}
	}

	
	/**
	 * Write metadata arguments file to host, one "name = value" line per map entry.
	 * 
	 * @param tag unique information tag to disambiguate multiple simultaneous builds
	 * @param arguments argument names and values
	 * @return status that is not OK if the write fails. The status carries
         * the name of the IFS file that was not written.
	 */
	public RBStatus writeArguments(String tag, Map arguments) {
		if (!connection.isConnected())
			return new RBStatus(3010, null, connection.getHostName());
		// The connection check comes first, so an offline host gives 3010 rather than 3008.
		if (!checkServer()) return new RBStatus(3008);
		String argsName = qrbutil.makeMetadataFileName(tag, ".args");
		try {
			int ccsid = 37;
			IFSFile outFile = new IFSFile(system, argsName);
			// createNewFile does not replace an existing file. The writer then overwrites its
			// contents.
			outFile.createNewFile();
			outFile.setCCSID(ccsid);
			IFSFileWriter outFileWriter = new IFSFileWriter(outFile);
			PrintWriter out = new PrintWriter(new BufferedWriter(outFileWriter));
			
			Set names = arguments.keySet();
			Iterator iterator = names.iterator();
			while( iterator.hasNext() )
			{
			  String name = (String) iterator.next();
			  // Keys and values must be Strings or a ClassCastException occurs. A null value is
			  // written as the text "null".
			  String value = (String) arguments.get(name);
			  String line = name + " = " + value;
			  out.println(line);
		    }
			
			// On an exception, out is not closed and the host file may be left partly written.
			out.close();
		} catch (Exception e) {
			return new RBStatus(3003, e, argsName);
		}
		return RBStatus.OK;
	}

	/**
	 * Helper method: refresh remote timestamp in model resource
	 */
	private void saveRemoteTimestamp(RBMember resource) {
		try {
			String libraryName = resource.getLibraryName();
			String fileName = resource.getObjectName();
			String memberName = resource.getMemberName();
			// Time to get a new member object to get updated timestamp
			ISeriesMember member = connection.getISeriesMember(null, libraryName, fileName, 
			  memberName);
			// If the member is not found, getISeriesMember may return null. That would make this
			// line throw NullPointerException, which the catch below does not cover.
			long newStamp = member.getDateModified().getTime();
			resource.setTargetStamp(newStamp);
		} catch (SystemMessageException e) {
	      RBPlugin.logInternalError(e, "Exception getting remote timestamp");
		}
	}

	/**
	 * Helper method: refresh remote timestamp
	 */
	private void saveRemoteTimestamp(RBFile resource) {
		String libraryName = resource.getLibraryName();
		String fileName = resource.getObjectName();
		ISeriesObject objectFile = getFileHandle(libraryName, fileName);
		// A null handle from getFileHandle makes this throw NullPointerException.
		long newStamp = objectFile.getDateModified().getTime();
		resource.setTargetStamp(newStamp);
	}


	// ---------------------------------
	// CONNECTION WRAPPERS
	// ---------------------------------

	/**
	 * Helper method: return handle to member
	 * @param libraryName library name
	 * @param fileName file name
	 * @param memberName member name
	 * @return handle to member, or null if not found
	 */
	private ISeriesMember getMemberHandle(
	  String libraryName, String fileName, String memberName) 
	{
		ISeriesMember member = null;
		try {
			member = connection.getISeriesMember(null, libraryName, fileName, 
			  memberName);
		} catch (SystemMessageException e) {
	      RBPlugin.logInternalError(e, "Could not get member handle from connection.");
		}
		return member;
	}

	// ---------------------------------
	// COMMAND HELPER METHODS
	// ---------------------------------

	/**
	 * Before running a command, make sure that the connection is online.
	 */
	private RBStatus checkConnection() {
		if (connection.isConnected())
			return RBStatus.OK;
		else
			return new RBStatus(3010, null, 
			  connection.getHostName());
	}

	/**
	 * Run a command using the command subsystem
	 * @param command the command string
	 * @param type run type for the command subsystem
	 * @return status derived from the highest message severity returned by the command;
	 * contains the returned messages.
	 */
	private RBStatus runCommand(String command, int type) {
		RBStatus status = checkConnection();
		if (status.isOK()) {
			// An empty command string is treated as success without contacting the host.
			if (command.length() > 0) {
				try {
					RBPlugin.logDebug(getClass(), command);
					// Run the command
					Object[] objects =
					  commandProcessor.runCommand(command, null, type);
					// Analyze the results
					status = getCommandStatus(objects);
					} catch (Exception e) {
					  status = new RBStatus(3001, e, command);
					  RBPlugin.logError(status);
					}
			} else {
			  // Empty commands allowed
			  status = RBStatus.OK;
			}
		} // if checkConnection()
		return status;
	}

	/**
	 * Helper method: return the match for the specified message id
	 */
	private ISeriesMessage getMessage(Object[] objects, String messageID) {
		// Only the first message with the given ID is returned. Elements that are not
		// ISeriesMessage are skipped.
		for (int i = 0; i < objects.length; i++) {
			Object o = objects[i];
			if (o instanceof ISeriesMessage) {
				ISeriesMessage msg = (ISeriesMessage)o;
				if (msg.getMessageID().equals(messageID))
					return msg;
			}
		}
		return null;
	}

	/**
	 * Helper method: return status from code message array 
	 */
	private RBStatus getCommandStatus(Object[] objects) {
	// DO MESSAGE MAX SEVERITY
	int maxSeverity = 0;
	for (int i = 0; i < objects.length; i++) {
		Object o = objects[i];
		if (o instanceof ISeriesMessage) {
			ISeriesMessage msg = (ISeriesMessage)o;
			String id = msg.getMessageID();
			String text = msg.getMessage();
			String type = msg.getMessageType();
			int severity = msg.getMessageSeverityInt();
			RBPlugin.logDebug(getClass(), "message ID = " + id);
			RBPlugin.logDebug(getClass(), "message type = " + type);
			RBPlugin.logDebug(getClass(), "message severity = " + severity);
			RBPlugin.logDebug(getClass(), "message text = " + text);
			// Don't consider CPI2417 for status code
			if (!msg.getMessageID().equals("CPI2417"))
				maxSeverity =
					Math.max(maxSeverity, severity);
		} // if message
	} // for all messages

	// Generate return status based on message severity
	int code = 899;
	// Severity maps to code bands: 0 gives 899, 1 to 9 give 1899, exactly 10 gives 2899, and
	// anything above 10 gives 3899. For example, a severity 30 message gives 3899.
	if (maxSeverity == 0)
		// generic "status ok"
		code = 899;
	else if (maxSeverity < 10)
		code = 1899;
	else if (maxSeverity == 10)
		code = 2899;
	else
		code = 3899;

	return new RBStatus(code, objects);
}

}
