/*
 * Wraps calls to procedures in host service programs: it starts a program in a new job, with or
 * without holding it, and releases a held job, reads the debug router port, an environment
 * variable and the current directory, checks whether the host can connect back to a client, and
 * retrieves program and module details. Each public method builds a ProgramParameter array, runs
 * one named procedure through ServiceProgramCall and decodes the integer return value and the
 * output buffers. The program-information methods have the host fill an inherited user space, read
 * it back, and parse fixed offsets into model objects. Every call that reads a return value
 * records it in one shared field, which getLastReturnCode exposes.
 */
package com.ibm.etools.iseries.services.qsys.internal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.AS400UnsignedBin4;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.ServiceProgramCall;
import com.ibm.etools.iseries.comm.ISeriesAPIErrorCodeException;
import com.ibm.etools.iseries.comm.ISeriesAbstractHostAPIProcessor;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostModuleBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostProcedureBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostModuleBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedureBasic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends the host API processor, which supplies the AS400 connection (getSystem), the user-space
 * helpers (createUserSpaceOnHost, getUserSpaceLibrary, getUserSpaceName, readUserSpace) and
 * logHostMessages. An instance is stateful: the converters and _rc are reused by every call on it.
 */
public class RSEUtilWrapper extends ISeriesAbstractHostAPIProcessor
{	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Short name used only in log and exception text. HOST_API_PATH below is the
	 * integrated-file-system path that calls actually load.
	 */
	private static final String HOST_API = "QRSEUTILS";
	private static final String HOST_API_PATH = "/QSYS.LIB/QDEVTOOLS.LIB/QRSEUTILS.SRVPGM";

	/**
	 * Only getDebugRouterPortNumber uses this second service program. Every other call goes to
	 * HOST_API_PATH.
	 */
	private static final String HOST_API_IDEAL = "QB5IDEAL";
	private static final String HOST_API_PATH_IDEAL = "/QSYS.LIB/QB5IDEAL.SRVPGM";
 

	/**
	 * The procedure names must match the exported procedure names in the service program exactly,
	 * because setProcedureName passes them through as given.
	 */
	private static final String RUN_ENTRY_POINT = "SpawnAndHoldThreadedApplication";
	private static final String RUN_ENTRY_POINT_MULTITHREADED = "SpawnThreadedApplication";
	private static final String RELEASE_ENTRY_POINT = "ReleaseThreadJob";
	private static final String GET_DEBUG_ROUTER_PORT_ENTRY_POINT = "getDebugRouterPort";
	
	private static final String GETCWD_ENTRY_POINT = "retrieveCurrentDirectory";
	/**
	 * Size of the output buffer for the current directory, also passed by value as its capacity. A
	 * longer path cannot be returned in one call.
	 */
	private static final int MAX_PATH_LENGTH = 1024;
	
	private static final String CHECK_HOST_CALLBACK = "checkHostCallback";
	
	
	// Values that will be returned by QRSEUTILS.checkHostCallback function
	public static final byte RC_CLIENTCONN_OK = 0;
	public static final byte RC_CLIENTCONN_FAILED = 1;
    public static final byte RC_CLIENTCONN_TIMEOUT = 2;
    public static final byte RC_CLIENTCONN_INVALID_HOSTNAME = 3;
    public static final byte RC_CLIENTCONN_ERR = 4;
		
	
	// Get Environment Variable constants
	private static final String GETENV_ENTRY_POINT = "retrieveEnvironmentVariable";
	
	//Program Info entry point name
	private static final String RETREIVE_PROGRAM_INFO = "retrieveProgramInformation";
	/**
	 * Bytes read from the user space on the first try. If the bytes-used count in its first 4
	 * bytes is larger, the whole space is read again into a buffer of exactly that size.
	 */
	private static final int INITIAL_BUFFER_SIZE = 2056;

	//Additional Program Information for the given program entry point name
	private static final String RETREIVE_ADD_ILE_PROGRAM_INFO = "retrieveAdditionalILEProgramInformation";	
	//Additional OPM Program Information for the given program entry point name
	private static final String RETREIVE_ADD_OPM_PROGRAM_INFO = "retrieveAdditionalOPMProgramInformation";	

	// Constants for program information format PGMI0100	
	private static final int PGMINFO_NUM_MODULES  = 4;
	/**
	 * Byte offsets into the PGMI0100 header: module count at 4, procedure count at 8, and the
	 * module table starting at 16.
	 */
	private static final int PGMINFO_NUM_PROCS = 8;
	private static final int PGMINFO_MODULE_OFFSET = 16;
	
	/**
	 * Offsets inside one 28-byte PGMI0100 module entry. The two names are 10-byte text fields at 8
	 * and 18.
	 */
	private static final int MODULE_NUM_PROCS = 0;
	private static final int MODULE_PROCS_OFFSET = 4;
	private static final int MODULE_LIB_NAME = 8;
	private static final int MODULE_NAME = 18;
	private static final int MODULE_ENTRY_SIZE = 28;
	
	/**
	 * A PGMI0100 procedure entry is 12 bytes: the name offset at 0 and the name length at 4, both
	 * unsigned 4-byte integers.
	 */
	private static final int PROC_NAME_OFFSET = 0;
	private static final int PROC_NAME_LENGTH = 4;
	private static final int PROC_ENTRY_SIZE = 12;


	// Constants for program information format PGMI0110
	private static final int FMT0110_PGMINFO_FMT_NAME = 4;
	/**
	 * PGMI0110 header: the format name (8 chars) is at 4 and is checked to choose the parser. The
	 * counts, the OPM and debuggable flags and the module table start at 44 follow.
	 */
	private static final int FMT0110_PGMINFO_NUM_MODULES  = 12;
	private static final int FMT0110_PGMINFO_NUM_PROCS = 16;
	private static final int FMT0110_PGMINFO_ISOPM = 24;
	private static final int FMT0110_PGMINFO_ISDEBUGGABLE = 28;
	private static final int FMT0110_PGMINFO_MODULE_OFFSET = 44;
	
	private static final int FMT0110_MODULE_NUM_PROCS = 0;
	private static final int FMT0110_MODULE_PROCS_OFFSET = 4;
	private static final int FMT0110_MODULE_LIB_NAME = 8;
	private static final int FMT0110_MODULE_NAME = 18;
	private static final int FMT0110_MODULE_ISDEBUGGABLE = 28;
	private static final int FMT0110_MODULE_LANGUAGEID = 32;
	/**
	 * A PGMI0110 module entry adds a debuggable flag at 28 and a language id at 32, so entries are
	 * 48 bytes apart.
	 */
	private static final int FMT0110_MODULE_ENTRY_SIZE = 48;
	
	private static final int FMT0110_PROC_NAME_OFFSET = 0;
	private static final int FMT0110_PROC_NAME_LENGTH = 4;
	private static final int FMT0110_PROC_IF_EXPORT_SRV = 12;
	/**
	 * A PGMI0110 procedure entry is 16 bytes, with an export flag at 12 that
	 * readProgramInfoFormat0110 treats as exported only when it equals 1.
	 */
	private static final int FMT0110_PROC_ENTRY_SIZE = 16;

	// Constants for Additional Program Information Format PGMI0100
	private static final int FMT0100_ADD_ILE_PGMINFO_NUM_MODULES = 12;
	private static final int FMT0100_ADD_ILE_PGMINFO_NUM_SRVS = 16;
	/**
	 * The bound service program list sits at an offset read from the buffer, not at a fixed place.
	 * Each entry is 20 bytes: program name then library, 10 chars each.
	 */
	private static final int FMT0100_ADD_ILE_PGMINFO_SRVS_OFFSET = 20;
	private static final int FMT0100_ADD_ILE_PGMINFO_SRVS_LENGTH = 24;
	private static final int FMT0100_ADD_ILE_PGMINFO_CREATION_TIME = 28;
	private static final int FMT0100_ADD_ILE_PROGRAM_ATTRIBUTE = 44;
	private static final int FMT0100_ADD_ILE_SYSTEM_CREATED_FROM = 54;
	
	/**
	 * Module entries in the additional ILE information start at byte 256 and are 256 bytes apart.
	 * The source path of each module is found through its own length and offset fields.
	 */
	private static final int FMT0100_ADD_ILE_PGMINFO_MODULE_OFFSET = 256;
	private static final int FMT0100_ADD_MODULE_SOURCE_TYPE = 0;
	private static final int FMT0100_ADD_MODULE_SOURCE_LENGTH = 4;
	private static final int FMT0100_ADD_MODULE_SOURCE_OFFSET = 8;
	private static final int FMT0100_ADD_MODULE_LIB_NAME = 12;
	private static final int FMT0100_ADD_MODULE_NAME = 22;
	private static final int FMT0100_ADD_MODULE_MODULE_SOURCE_TYPE = 32;
	private static final int FMT0100_ADD_MODULE_CREATION_TIME = 42;
	private static final int FMT0100_ADD_MODULE_SOURCE_UPDATE_TIME = 58;
	private static final int FMT0100_ADD_MODULE_ENTRY_SIZE = 256;

	//Constants for OPM program
	private static final int FMT0100_ADD_OPM_PGMINFO_SOURCE_LIB = 12;
	private static final int FMT0100_ADD_OPM_PGMINFO_SOURCE_FILE = 22;
	private static final int FMT0100_ADD_OPM_PGMINFO_SOURCE_MEMBER = 32;
	private static final int FMT0100_ADD_OPM_PGM_SOURCE_TYPE = 42;
	private static final int FMT0100_ADD_OPM_PGMINFO_CREATION_TIME = 52;
	private static final int FMT0100_ADD_OPM_SOURCE_UPDATE_TIME = 68;
	private static final int FMT0100_ADD_OPM_PROGRAM_ATTRIBUTE = 84;
	private static final int FMT0100_ADD_OPM_SYSTEM_CREATED_FROM = 94;


	/**
	 * Success code for the spawn and debug-port procedures. The three program-information calls
	 * instead treat a return value of 1 as success.
	 */
	private static final int RC_OK = 0;

	/**
	 * Return value of the most recent call made through this instance. getEnvironmentVariable does
	 * not update it.
	 */
	private int _rc;
	
	/**
	 * Shared converters for 4-byte host integers. bin4 is signed and used for return values and
	 * passed-by-value arguments, while ubin4 reads unsigned counts and offsets from returned
	 * buffers.
	 */
	private AS400Bin4 bin4 = new AS400Bin4();
	private AS400UnsignedBin4 ubin4 = new AS400UnsignedBin4();
	
	/**
	 * With no system given, getSystem() returns whatever the superclass holds, so a system must be
	 * available before any call is made.
	 */
	public RSEUtilWrapper()
	{
		super();
	}
	
	public RSEUtilWrapper(AS400 system)
	{
		super(system);	
	}
	
	/**
	 * Same as the ASP-aware overload with no ASP name, so destinationName is passed to the host as
	 * given.
	 */
	public QSYSDebugHoldJobInfo spawnAndHoldThreadedApplication(String destinationName, String programName, String programParameters) throws Exception
	{
		return spawnAndHoldThreadedApplication(null, destinationName, programName, programParameters);
	}
	
	/**
	 * Runs the hold entry point and, on return code 0, packs the 28-byte job name, 20-byte message
	 * queue and 4-byte message key into a QSYSDebugHoldJobInfo. These same three values are what
	 * releaseThreadJob takes to let the job go on. Returns null for any other return code, which
	 * stays readable through getLastReturnCode.
	 */
	public QSYSDebugHoldJobInfo spawnAndHoldThreadedApplication(String ASPName, String destinationName, String programName, String programParameters) throws Exception
	{

		AS400 system = getSystem();
		String destinationNameToUse = null;		

		// If an independent ASP name is given, the destination library is qualified
		// as '/<ASP>/QSYS.LIB/<destinationName>.LIB'; otherwise destinationName is
		// used as it is.
		if ((ASPName == null) || (ASPName.trim().length() == 0))
        {
        	// A null or blank ASP name falls here, and destinationName (which may itself be a path
        	// or a plain name) is sent unchanged.
        	destinationNameToUse = destinationName;
        }
        else
        {
        	// Example: ASPName " IASP1 " and destinationName "MYLIB" give
        	// "/IASP1/QSYS.LIB/MYLIB.LIB". The ASP name is trimmed, but destinationName is not.
        	StringBuilder buffer = new StringBuilder("/");
            buffer.append(ASPName.trim());
            buffer.append("/QSYS.LIB");
            buffer.append("/");
            buffer.append(destinationName);
            buffer.append(".LIB");
            destinationNameToUse = buffer.toString();
        }
		
		// Parameters 0 to 2 are null-terminated inputs. Parameters 3 to 5 are output-only buffers
		// whose sizes (28, 20, 4) fix how many bytes the procedure may write back.
		ProgramParameter[] parms = new ProgramParameter[6];

		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(destinationNameToUse, true));
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(programName, true));
		parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(programParameters, true));
		// The ProgramParameter(int, int) form declares an output length only, so nothing is sent
		// for these three.
		parms[3] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 28);
		parms[4] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 20);
		parms[5] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 4);

		// Create an instance of the ServiceProgramCall class and set the program to run.
		ServiceProgramCall pgm = new ServiceProgramCall(system);
		pgm.setProgram(HOST_API_PATH, parms);
		
		pgm.setProcedureName(RUN_ENTRY_POINT);

		// Receive the value returned by the service program as an integer.
		pgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);
		
		// The server job that will run the procedure is fetched before run() so its attributes can
		// be changed first.
		Job job = pgm.getServerJob();
		
		// Set job attribute 901 to *RQD while the service program runs
		job.setValue(901, "*RQD");
		// commitChanges sends the change to the host. Without it the setValue call would have no
		// effect on the job that runs the procedure.
		job.commitChanges();
		
		// Run the service program.
		if (pgm.run() != true)
		{
			// Restore job attribute 901 before the exception is thrown
			job.setValue(901, "*DFT");
			job.commitChanges();

			logHostMessages(pgm, HOST_API + "." + RUN_ENTRY_POINT);
			// Throw an exception.
		
			throw new Exception("Error running host API " + HOST_API + "." + RUN_ENTRY_POINT);
		}
		
		// Restore job attribute 901
		job.setValue(901, "*DFT");
		job.commitChanges();

		// The procedure's integer return value, decoded as a signed 4-byte value.
		_rc = bin4.toInt(pgm.getReturnValue());

		if (_rc == RC_OK)
		{
			// Each text buffer is cut at its first zero byte by convertBytesToString. The message
			// key is kept as raw bytes because releaseThreadJob passes it back unchanged.
			QSYSDebugHoldJobInfo jobInfo = new QSYSDebugHoldJobInfo();
			jobInfo.setQualifiedJobName(convertBytesToString(parms[3].getOutputData()));
			jobInfo.setMessageQueue(convertBytesToString(parms[4].getOutputData()));
			jobInfo.setMessageKey(parms[5].getOutputData());
			
			return jobInfo;
		}

		// Reached for any nonzero return code. Callers must check for null and can read the code
		// from getLastReturnCode.
		return null;
	}
	
	/**
	 * Calls the second service program with one 4-byte output parameter. Unlike the other calls it
	 * never throws for a failed run. It returns -1 both when run() fails and when the return code
	 * is nonzero, and logs no host messages.
	 */
	public int getDebugRouterPortNumber() throws Exception
	{
		AS400 system = getSystem();
		
		ProgramParameter[] parms = new ProgramParameter[1];
		
		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 4);

		// Create an instance of the ServiceProgramCall class and set the program to run.
		ServiceProgramCall pgm = new ServiceProgramCall(system);
		pgm.setProgram(HOST_API_PATH_IDEAL, parms);
		
		pgm.setProcedureName(GET_DEBUG_ROUTER_PORT_ENTRY_POINT);

		// Receive the value returned by the service program as an integer.
		pgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

		// Run the service program.
		if (!pgm.run())
		{
			// _rc is not updated on this path, so getLastReturnCode still reports the previous
			// call.
			return -1;
		}
		

		// Get the value returned from the program that was called.
		_rc = bin4.toInt(pgm.getReturnValue());

		// Only a return code of 0 makes the output parameter meaningful. It is decoded as a signed
		// 4-byte integer.
		if (_rc == RC_OK)	
		{
			int portNumber = bin4.toInt(parms[0].getOutputData());
			return portNumber;
		}

		return -1;
	}
	
	/**
	 * Same as the ASP-aware overload with no ASP name.
	 */
	public QSYSDebugHoldJobInfo spawnThreadedApplication(String destinationName, String programName, String programParameters) throws Exception
	{
		return spawnThreadedApplication(null, destinationName, programName, programParameters);
	}
	
	/**
	 * Follows the same steps as spawnAndHoldThreadedApplication, with the same parameters, the
	 * same job attribute handling and the same result or null, but calls the entry point that does
	 * not hold the new job.
	 */
	public QSYSDebugHoldJobInfo spawnThreadedApplication(String ASPName, String destinationName, String programName, String programParameters) throws Exception
	{
		
		AS400 system = getSystem();
		String destinationNameToUse = null;	
		
		// Please refer to the similar comment in spawnAndHoldThreadedApplication entry
		// point for this string processing code.
		if ((ASPName == null) || (ASPName.trim().length() == 0))
        {
        	destinationNameToUse = destinationName;
        }
        else
        {
        	StringBuilder buffer = new StringBuilder("/");
            buffer.append(ASPName.trim());
            buffer.append("/QSYS.LIB");
            buffer.append("/");
            buffer.append(destinationName);
            buffer.append(".LIB");
            destinationNameToUse = buffer.toString();
        }
		

		// Same layout as the hold variant: three null-terminated inputs and output buffers of 28,
		// 20 and 4 bytes.
		ProgramParameter[] parms = new ProgramParameter[6];

		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(destinationNameToUse, true));
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(programName, true));
		parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(programParameters, true));
		parms[3] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 28);
		parms[4] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 20);
		parms[5] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 4);

		// Create an instance of the ServiceProgramCall class and set the program to run.
		ServiceProgramCall pgm = new ServiceProgramCall(system);
		// Same service program as the hold variant. Only the procedure name set next differs.
		pgm.setProgram(HOST_API_PATH, parms);
		
		pgm.setProcedureName(RUN_ENTRY_POINT_MULTITHREADED);
		
		// Receive the value returned by the service program as an integer.
		pgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);
		
		Job job = pgm.getServerJob();
			
		// Set job attribute 901 to *RQD while the service program runs
		job.setValue(901, "*RQD");
		job.commitChanges();
		
		// Run the service program.
		if (pgm.run() != true)
		{
			// Restore job attribute 901 before the exception is thrown
			job.setValue(901, "*DFT");
			job.commitChanges();
			
			
			logHostMessages(pgm, HOST_API + "." + RUN_ENTRY_POINT_MULTITHREADED);
			// Throw an exception.

			throw new Exception("Error running host API " + HOST_API + "." + RUN_ENTRY_POINT_MULTITHREADED);
		}
		
		// Restore job attribute 901
		job.setValue(901, "*DFT");
		job.commitChanges();
		
		// 0 means the output buffers hold the new job's details. Anything else makes this method
		// return null.
		_rc = bin4.toInt(pgm.getReturnValue());

		if (_rc == RC_OK)
		{
			QSYSDebugHoldJobInfo jobInfo = new QSYSDebugHoldJobInfo();
			jobInfo.setQualifiedJobName(convertBytesToString(parms[3].getOutputData()));
			jobInfo.setMessageQueue(convertBytesToString(parms[4].getOutputData()));
			jobInfo.setMessageKey(parms[5].getOutputData());
			
			return jobInfo;
		}

		return null;
	}

	/**
	 * Converts to host text of exactly source.length() bytes and, when asked, appends one zero
	 * byte. Example: "ABC" becomes 4 bytes, the last being 0. A null source throws
	 * NullPointerException at source.length().
	 */
	private byte[] convertString(String source, boolean nullTerminate)
	{
		// The AS400Text length is set from the character count, so this assumes one byte per
		// character in the host encoding.
		AS400Text text = new AS400Text(source.length(), getSystem());
		if (nullTerminate)
		{
			// One extra byte is allocated and left for the terminator. toBytes fills only the
			// first source.length() bytes.
			byte[] ebcdic = new byte[source.length()+1];			
			text.toBytes(source, ebcdic);
			ebcdic[source.length()] = (byte)0;
			return ebcdic;
		}

		// Without termination, the bytes come straight from AS400Text and so have the converter's
		// fixed length.
		return text.toBytes(source);
	}

	/**
	 * Decodes a fixed-size output buffer up to its first zero byte. Example: a 28-byte buffer with
	 * bytes[10] == 0 gives length 10, and only bytes 0 to 9 are converted. With no zero byte the
	 * whole buffer is converted.
	 */
	private String convertBytesToString(byte[] bytes)
	{
		// The loop condition stops once length changes, so only the first zero byte counts.
		int length = bytes.length;
	
		// Stop at the first null byte
		for(int i=0; i<bytes.length && length == bytes.length; i++)
		{
			if (bytes[i] == 0)
				length = i;
		}
			
		// An AS400Text of this length converts just that many leading bytes of the array passed to
		// toObject.
		AS400Text text = new AS400Text(length, getSystem());
		
		return (String)text.toObject(bytes);
	
	}
	
	/**
	 * Sends the qualified job name and message queue as null-terminated text and the message key
	 * as raw bytes, exactly as spawnAndHoldThreadedApplication returned them. The host return code
	 * is both stored and returned, and a failed run throws after logging host messages.
	 */
	public int releaseThreadJob(String qualifiedJobName, String messageQueue, byte[] messageKey) throws Exception
	{
		AS400 system = getSystem();
		
		ProgramParameter[] parms = new ProgramParameter[3];

		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(qualifiedJobName, true));
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(messageQueue, true));
		// Passed by reference with the bytes as given, so its length is whatever the caller
		// supplies (4 bytes when it comes from QSYSDebugHoldJobInfo).
		parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, messageKey);

		// Create an instance of the ServiceProgramCall class and set the program to run.
		ServiceProgramCall pgm = new ServiceProgramCall(system);
		pgm.setProgram(HOST_API_PATH, parms);
		pgm.setProcedureName(RELEASE_ENTRY_POINT);

		// Receive the value returned by the service program as an integer.
		pgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

		// Run the service program.
		if (pgm.run() != true)
		{
			logHostMessages(pgm, HOST_API + "." + RELEASE_ENTRY_POINT);
			// Throw an exception.
			throw new Exception("Error running host API " + HOST_API + "." + RELEASE_ENTRY_POINT);
		}

		_rc = bin4.toInt(pgm.getReturnValue());

		return _rc;
	}

	/**
	 * Convenience form for a message key held as a string.
	 * QSYSDebugHoldJobInfo.convertStringToBytes turns it back into the byte array the other
	 * overload passes to the host.
	 */
	public int releaseThreadJob(String qualifiedJobName, String messageQueue, String messageKey) throws Exception
	{
		return releaseThreadJob(qualifiedJobName, messageQueue, QSYSDebugHoldJobInfo.convertStringToBytes(messageKey));
	}
	
	/**
	 * Reports the return code of the latest call that set it. getEnvironmentVariable and a failed
	 * run in getDebugRouterPortNumber leave the earlier value in place.
	 */
	public int getLastReturnCode()
	{
		return _rc;
	}
	
	/**
	 * The procedure's return value is the length of the variable's value, or -1 when it is not
	 * found, in which case null is returned. If the length exceeds the 1024-byte buffer, the
	 * procedure is called a second time with a buffer of exactly that length. Example: a
	 * 3000-character value makes the first call return 3000, and the second call uses a 3000-byte
	 * buffer.
	 */
	public String getEnvironmentVariable(String variableName) throws Exception
	{
		AS400 system = getSystem();
		
		ProgramParameter[] parms = new ProgramParameter[3];

		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(variableName, true));
		// Output buffer of 1024 bytes. Its capacity is sent separately, by value, in parameter 2.
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 1024);
		// Passed by value as a 4-byte integer, so the procedure receives the number itself rather
		// than a pointer.
		parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, bin4.toBytes(1024));

		// Create an instance of the ServiceProgramCall class and set the program to run.
		ServiceProgramCall pgm = new ServiceProgramCall(system);
		pgm.setProgram(HOST_API_PATH, parms);
		pgm.setProcedureName(GETENV_ENTRY_POINT);

		// Receive the value returned by the service program as an integer.
		pgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

		// Run the service program.
		if (pgm.run() != true)
		{
			logHostMessages(pgm, HOST_API + "." + RELEASE_ENTRY_POINT);
			// Throw an exception.
			throw new Exception("Error running host API " + HOST_API + "." + GETENV_ENTRY_POINT);
		}

		// Decoded as signed so the not-found value -1 can be told apart from a length.
		int length = bin4.toInt(pgm.getReturnValue());
 		
		// Environment variable not found
		if (length == -1)
			return null;
		
		// The environment variable value is bigger than 1024.
		// In this case this entry point returns the length of the string.
		// Just call it again in case of this.
		if (length > 1024)
		{
			// All three parameters are rebuilt, because the buffer size and the capacity argument
			// must both change to the returned length.
			parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(variableName, true));
			parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, length);
			parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, bin4.toBytes(length));

			pgm = new ServiceProgramCall(system);
			pgm.setProgram(HOST_API_PATH, parms);
			pgm.setProcedureName(GETENV_ENTRY_POINT);
			pgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

			// Run the service program.
			if (pgm.run() != true)
			{
				logHostMessages(pgm, HOST_API + "." + RELEASE_ENTRY_POINT);
				// Throw an exception.
				throw new Exception("Error running host API " + HOST_API + "." + GETENV_ENTRY_POINT);
			}
			
			// The converter is sized from the length returned by the first call, which is also the
			// size of the second buffer.
			AS400Text text = new AS400Text(length, system);
			
			length = bin4.toInt(pgm.getReturnValue());
			
			return (String) text.toObject(parms[1].getOutputData());		
		}

		// For lengths from 0 to 1024, only the first length bytes of the 1024-byte buffer are
		// converted.
		AS400Text text = new AS400Text(length, system);
		return (String)text.toObject(parms[1].getOutputData());
		
	}

	
	/**
	 * The return value is the length of the path written into the 1024-byte buffer. It is stored
	 * in _rc and used directly as the number of bytes to decode. A value of 0 or less gives null.
	 */
	public String getCurrentDirectory() throws Exception
	{
		AS400 system = getSystem();
		
		ProgramParameter[] parms = new ProgramParameter[2];

		// Parameter 0 is output-only. Parameter 1 tells the procedure its capacity by value.
		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, MAX_PATH_LENGTH);
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, bin4.toBytes(MAX_PATH_LENGTH));

		// Create an instance of the ServiceProgramCall class and set the program to run.
		ServiceProgramCall pgm = new ServiceProgramCall(system);
		pgm.setProgram(HOST_API_PATH, parms);
		pgm.setProcedureName(GETCWD_ENTRY_POINT);

		// Receive the value returned by the service program as an integer.
		pgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

		// Run the service program.
		if (pgm.run() != true)
		{
			logHostMessages(pgm, HOST_API + "." + RELEASE_ENTRY_POINT);
			// Throw an exception.
			throw new Exception("Error running host API " + HOST_API + "." + GETCWD_ENTRY_POINT);
		}

		// Get the value returned from the program that was called.
		_rc = bin4.toInt(pgm.getReturnValue());

		// Zero or a negative value means no path was produced, so no text is decoded.
		if (_rc <= 0)
			return null;

		// Example: a return value of 12 decodes bytes 0 to 11 of the buffer.
		AS400Text text = new AS400Text(_rc, system);

		return (String)text.toObject(parms[0].getOutputData());
	}
	

	/**
	 * Has the host write program information in format PGMI0110 into a user space, then reads it
	 * back and parses it. Parameters 2 and 5 choose *SRVPGM or *PGM and whether exported
	 * procedures are included, as a 1 or 0 passed by value. The user space is created first; its
	 * library and name go in parameters 3 and 4. Only a return code of 1 counts as success, and
	 * any other value throws.
	 */
	public QSYSProgramInformation retrieveProgramInformation(String libraryName, String programName, boolean srvpgm, boolean exportedProcs) throws Exception
	{
		//As program information is going to be retrieved, format
		//PGMI0110 will be specified.
		String formatName = "PGMI0110";
		
		//Create the user space on the host
		createUserSpaceOnHost();

		// Parameters for the program
		ProgramParameter[] parms = new ProgramParameter[7];
		// All text inputs are null-terminated. The format name is also sent as text, in parameter
		// 6.
		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(libraryName, true));
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(programName, true));
		if (srvpgm)
			parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString("*SRVPGM", true));
		else
			parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString("*PGM", true));

		// These name the user space created just above. The host procedure writes into it and
		// readUserSpace reads it afterwards.
		parms[3] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(getUserSpaceLibrary(), true));
		parms[4] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(getUserSpaceName(), true));
		// A boolean travels as a 4-byte integer by value: 1 for true, 0 for false.
		if (exportedProcs)
			parms[5] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, bin4.toBytes(1));
		else
			parms[5] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, bin4.toBytes(0));

		parms[6] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(formatName, true));

		// First initialize the service program call
		ServiceProgramCall api = new ServiceProgramCall(getSystem());
		api.setProgram(HOST_API_PATH, parms);
		api.setProcedureName(RETREIVE_PROGRAM_INFO);
		api.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

		// Call the program.
		if (!api.run())
		{
			logHostMessages(api, HOST_API + "." + RETREIVE_PROGRAM_INFO);
        	// When the host returned messages, the first one's ID and text are thrown as
        	// ISeriesAPIErrorCodeException so callers can react to the specific host error. Only
        	// with no messages is a generic Exception thrown.
        	AS400Message[] msgs = api.getMessageList();
        	if ((msgs != null) && (msgs.length > 0))
        	{
        		ISeriesAPIErrorCodeException ex = new ISeriesAPIErrorCodeException(msgs[0].getID(), msgs[0].getText());
				throw ex;
        	}
			// Throw an exception.
			throw new Exception("Error running host API " + HOST_API + "." + RETREIVE_PROGRAM_INFO);
		}

		// Unlike the spawn calls, success here is 1, not RC_OK.
		_rc = bin4.toInt(api.getReturnValue());
		
		if (_rc == 1)
		{
			// Reads a fixed 2056-byte prefix first, because the total size is not known until its
			// first 4 bytes are decoded.
			byte[] data = new byte[INITIAL_BUFFER_SIZE];
			readUserSpace(data, 0);
			
			// First 4 bytes: total bytes used in the returned data, read as an unsigned integer.
			// Example: 5000 is more than 2056, so a 5000-byte buffer is read again from offset 0.
			int bytesUsed = (int) ubin4.toLong(data);
			
			if (bytesUsed > INITIAL_BUFFER_SIZE)
			{
				data = new byte[bytesUsed];
				readUserSpace(data, 0);
			}
			
			// The 8-character format name at offset 4 tells which layout the host actually wrote.
			AS400Text text8 = new AS400Text(8, getSystem());

			String returnedFormat = ((String)text8.toObject(data, FMT0110_PGMINFO_FMT_NAME)).trim();
			
			// PGMI0110 is the format requested. Any other name is parsed with the PGMI0100 layout,
			// which carries no OPM or debug flags.
			if (returnedFormat.equalsIgnoreCase(formatName))
			{
				return readProgramInfoFormat0110(data);
			}
			else
			{
				//If the received data is in PGMI0100 format.
				return readProgramInfoFormat0100(data);
			}
		}
		else
		{
			// Any return code other than 1 ends here, even though the procedure itself ran.
			throw new Exception("Error running host API " + HOST_API + "." + RETREIVE_PROGRAM_INFO);
		}
	}
	
	
	/**
	 * Same steps as retrieveProgramInformation, but calls the additional-ILE-information procedure
	 * with format PGMI0100 and always passes 0 in parameter 5. The buffer read back is parsed by
	 * readAdditionalProgramInfoFormat0100.
	 */
	public QSYSProgramAdditionalInformation retrieveAdditionalProgramInformation(String libraryName, String programName, boolean srvpgm) throws Exception
	{
		//As Additional program information is going to be retrieved, format
		//PGMI0100 will be specified.
		String formatName = "PGMI0100";
		
		//Create the user space on the host
		createUserSpaceOnHost();

		// Parameters for the program
		ProgramParameter[] parms = new ProgramParameter[7];
		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(libraryName, true));
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(programName, true));
		if (srvpgm)
			parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString("*SRVPGM", true));
		else
			parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString("*PGM", true));

		parms[3] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(getUserSpaceLibrary(), true));
		parms[4] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(getUserSpaceName(), true));
			// Always 0 here. This call has no exported-procedures option.
			parms[5] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, bin4.toBytes(0));

		parms[6] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(formatName, true));

		// First initialize the service program call
		ServiceProgramCall api = new ServiceProgramCall(getSystem());
		api.setProgram(HOST_API_PATH, parms);
		api.setProcedureName(RETREIVE_ADD_ILE_PROGRAM_INFO);
		api.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

		// Call the program.
		if (!api.run())
		{
			logHostMessages(api, HOST_API_PATH + "." + RETREIVE_ADD_ILE_PROGRAM_INFO);
        	AS400Message[] msgs = api.getMessageList();
        	if ((msgs != null) && (msgs.length > 0))
        	{
        		ISeriesAPIErrorCodeException ex = new ISeriesAPIErrorCodeException(msgs[0].getID(), msgs[0].getText());
				throw ex;
        	}
			// Throw an exception.
			throw new Exception("Error running host API " + HOST_API_PATH + "." + RETREIVE_ADD_ILE_PROGRAM_INFO);
		}

		// Only 1 counts as success, as in retrieveProgramInformation.
		_rc = bin4.toInt(api.getReturnValue());
		
		if (_rc == 1)
		{
			byte[] data = new byte[INITIAL_BUFFER_SIZE];
			readUserSpace(data, 0);
			
			int bytesUsed = (int) ubin4.toLong(data);
			
			if (bytesUsed > INITIAL_BUFFER_SIZE)
			{
				data = new byte[bytesUsed];
				readUserSpace(data, 0);
			}

				// The buffer holds at least 2056 bytes, or the full bytes-used count when that is
				// larger.
				return readAdditionalProgramInfoFormat0100(data);
		}
		else
		{
			throw new Exception("Error running host API " + HOST_API + "." + RETREIVE_PROGRAM_INFO);
		}
	}

	
	
	/**
	 * Retrieves additional information for an OPM program through a five-parameter procedure. It
	 * has no object-type or option parameters: the library, program, user space library and name,
	 * and format PGMI0100 are passed. Reading, error handling and the success code of 1 match the
	 * other retrieval methods.
	 */
	public QSYSOPMProgramAddInfo retrieveAdditionalOPMProgramInformation(String libraryName, String programName) throws Exception
	{
		//As OPM program information is going to be retrieved, format
		//PGMI0100 will be specified.
		String formatName = "PGMI0100";
		
		//Create the user space on the host
		createUserSpaceOnHost();

		// Parameters for the program
		ProgramParameter[] parms = new ProgramParameter[5];
		// Parameter order differs from the ILE call: the user space names move to positions 2 and
		// 3, and the format name to position 4.
		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(libraryName, true));
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(programName, true));
		
		parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(getUserSpaceLibrary(), true));
		parms[3] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(getUserSpaceName(), true));
		parms[4] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(formatName, true));

		// First initialize the service program call
		ServiceProgramCall api = new ServiceProgramCall(getSystem());
		api.setProgram(HOST_API_PATH, parms);
		api.setProcedureName(RETREIVE_ADD_OPM_PROGRAM_INFO);
		api.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

		// Call the program.
		if (!api.run())
		{
			logHostMessages(api, HOST_API_PATH + "." + RETREIVE_ADD_OPM_PROGRAM_INFO);
        	AS400Message[] msgs = api.getMessageList();
        	if ((msgs != null) && (msgs.length > 0))
        	{
        		ISeriesAPIErrorCodeException ex = new ISeriesAPIErrorCodeException(msgs[0].getID(), msgs[0].getText());
				throw ex;
        	}
			// Throw an exception.
			throw new Exception("Error running host API " + HOST_API_PATH + "." + RETREIVE_ADD_OPM_PROGRAM_INFO);
		}

		// Only 1 leads to reading the user space. Any other code throws.
		_rc = bin4.toInt(api.getReturnValue());
		
		if (_rc == 1)
		{
			byte[] data = new byte[INITIAL_BUFFER_SIZE];
			readUserSpace(data, 0);
			
			int bytesUsed = (int) ubin4.toLong(data);
			
			if (bytesUsed > INITIAL_BUFFER_SIZE)
			{
				data = new byte[bytesUsed];
				readUserSpace(data, 0);
			}

				// Parsing reads fixed offsets up to the 8-char system name at 94.
				return readAdditionalOPMProgramInfoFormat0100(data);
		}
		else
		{
			throw new Exception("Error running host API " + HOST_API + "." + RETREIVE_PROGRAM_INFO);
		}
	
	}	
	
	/**
	 * Parses PGMI0110. The header gives counts and program flags, a table of 48-byte module
	 * entries starts at 44, a table of 16-byte procedure entries follows it, and procedure names
	 * sit in a string area after that. Example: 2 modules and 5 procedures put the procedure table
	 * at 44+2*48=140 and the string area at 140+5*16=220.
	 */
	private QSYSProgramInformation readProgramInfoFormat0110(byte[] data)
	{
		QSYSProgramInformation pgmInfo = new QSYSProgramInformation();
		
		int i, j;
		
		//Get the number of modules, procedure count, is PGM OPM, and PGM is debuggable
		int moduleCount = (int) ubin4.toLong(data, FMT0110_PGMINFO_NUM_MODULES);
		// Counts are unsigned 4-byte values cast to int. They size the lists and fix where the
		// later sections begin.
		int procCount = (int) ubin4.toLong(data, FMT0110_PGMINFO_NUM_PROCS);
		int isOPM = (int) ubin4.toLong(data, FMT0110_PGMINFO_ISOPM);
		int isPGMDebuggable = (int) ubin4.toLong(data, FMT0110_PGMINFO_ISDEBUGGABLE);

		// Any nonzero flag value counts as true.
		pgmInfo.setOPMProgram(isOPM != 0);
		pgmInfo.setDebuggable(isPGMDebuggable != 0);

		List moduleList = new ArrayList(moduleCount);
		
	
		AS400Text text10 = new AS400Text(10, getSystem());
	
		// Module entries are walked in order, so currentModuleOffset advances by one entry size at
		// the end of each pass.
		int currentModuleOffset = FMT0110_PGMINFO_MODULE_OFFSET;
		// The procedure table has no offset field of its own. Its position is derived from the
		// module count, so the count must be read correctly for every later offset to line up.
		int procSectionOffset = FMT0110_PGMINFO_MODULE_OFFSET + (moduleCount * FMT0110_MODULE_ENTRY_SIZE);
		int nameStringBufferOffset = procSectionOffset + (procCount * FMT0110_PROC_ENTRY_SIZE);
		
		// For each module in the list
		for (i=0; i<moduleCount; i++)
		{

			// Get the number of procedures for the module and the starting procedure in the procedure list.
			int numProcs = (int) ubin4.toLong(data, currentModuleOffset  + FMT0110_MODULE_NUM_PROCS);
			// This is an index into the procedure table, not a byte offset. The module's
			// procedures are the numProcs consecutive entries starting there.
			int procOffset = (int) ubin4.toLong(data, currentModuleOffset + FMT0110_MODULE_PROCS_OFFSET);

			IISeriesHostModuleBasic module = new ISeriesHostModuleBasic();
			
			module.setModuleName(((String)text10.toObject(data, currentModuleOffset + FMT0110_MODULE_NAME)).trim());
			module.setModuleLibraryName(((String)text10.toObject(data, currentModuleOffset + FMT0110_MODULE_LIB_NAME)).trim());
			int isModuleDebuggable= (int) ubin4.toLong(data, currentModuleOffset + FMT0110_MODULE_ISDEBUGGABLE);
			int languageID = (int) ubin4.toLong(data, currentModuleOffset + FMT0110_MODULE_LANGUAGEID);
			
			module.setDebuggable(isModuleDebuggable != 0);
			module.setLanguageID(languageID);
			
			List procList = new ArrayList(numProcs);
			
			for (j=0; j<numProcs; j++)
			{
					
				IISeriesHostProcedureBasic proc = new ISeriesHostProcedureBasic();

		
				// Entry address = table start + index*16. Example: index 3 with the table at 140
				// reads the name offset at 188, the length at 192 and the export flag at 200.
				int procNameOffset = (int) ubin4.toLong(data, procSectionOffset + (procOffset*FMT0110_PROC_ENTRY_SIZE) + FMT0110_PROC_NAME_OFFSET);
				int procNameLength = (int) ubin4.toLong(data, procSectionOffset + (procOffset*FMT0110_PROC_ENTRY_SIZE) + FMT0110_PROC_NAME_LENGTH);
				int ifExportedFromServiceProgram = (int) ubin4.toLong(data, procSectionOffset + (procOffset*FMT0110_PROC_ENTRY_SIZE) + FMT0110_PROC_IF_EXPORT_SRV);

	
				// Names have varying lengths, so a converter is built per procedure. The name
				// offset is relative to the start of the string area.
				AS400Text procNameText = new AS400Text(procNameLength, getSystem());
				proc.setProcedureName((String)procNameText.toObject(data, nameStringBufferOffset + procNameOffset));
				// Only the value 1 sets the flag. Otherwise the procedure object keeps its
				// default.
				if (ifExportedFromServiceProgram == 1)
				{
					proc.setIfExportedFromServiceProgram(true);
				}
				
				procList.add(proc);
				
				procOffset++;
			}
			
			module.setProcedureList(procList);
			moduleList.add(module);
			
			// Moves to the next 48-byte module entry.
			currentModuleOffset += FMT0110_MODULE_ENTRY_SIZE;
		}

		pgmInfo.setModules(moduleList);

		return pgmInfo;
	}	
	
	/**
	 * Parses PGMI0100, the same layout as PGMI0110 without the flag fields: the module table is at
	 * 16 with 28-byte entries, and procedure entries are 12 bytes. Example: 2 modules and 5
	 * procedures put the procedure table at 16+56=72 and the string area at 72+60=132.
	 */
	private QSYSProgramInformation readProgramInfoFormat0100(byte[] data)
	{
		QSYSProgramInformation pgmInfo = new QSYSProgramInformation();
		
		int i, j;
		
		//since we dont have any info about whether PGM is OPM or not set it to false
		//since we dont have any info about whether PGM is debuggable or not set it to true				
		pgmInfo.setOPMProgram(false);
		// These defaults are fixed values, not read from the buffer, because this format has no
		// such fields.
		pgmInfo.setDebuggable(true);

		//Get the number of modules and procedure count
		int moduleCount = (int) ubin4.toLong(data, PGMINFO_NUM_MODULES);
		int procCount = (int) ubin4.toLong(data, PGMINFO_NUM_PROCS);

		List moduleList = new ArrayList(moduleCount);
		
	
		AS400Text text10 = new AS400Text(10, getSystem());
	
		// Counts are read from offsets 4 and 8 just above. The module table itself begins at 16.
		int currentModuleOffset = PGMINFO_MODULE_OFFSET;
		// As in the 0110 parser, the procedure table follows the last module entry, and the name
		// strings follow the last procedure entry.
		int procSectionOffset = PGMINFO_MODULE_OFFSET + (moduleCount * MODULE_ENTRY_SIZE);
		int nameStringBufferOffset = procSectionOffset + (procCount * PROC_ENTRY_SIZE);
		
		// For each module in the list
		for (i=0; i<moduleCount; i++)
		{

			// Get the number of procedures for the module and the starting procedure in the procedure list.
			int numProcs = (int) ubin4.toLong(data, currentModuleOffset  + MODULE_NUM_PROCS);
			int procOffset = (int) ubin4.toLong(data, currentModuleOffset + MODULE_PROCS_OFFSET);

			IISeriesHostModuleBasic module = new ISeriesHostModuleBasic();
			
			module.setModuleName(((String)text10.toObject(data, currentModuleOffset + MODULE_NAME)).trim());
			module.setModuleLibraryName(((String)text10.toObject(data, currentModuleOffset + MODULE_LIB_NAME)).trim());
			
			//since we dont have any info about whether MODULE is debuggable or not set it to true.			
			module.setDebuggable(true);
			
			List procList = new ArrayList(numProcs);
			
			for (j=0; j<numProcs; j++)
			{
					
				IISeriesHostProcedureBasic proc = new ISeriesHostProcedureBasic();

		
				// procOffset is an entry index, so the byte address is table start + index*12,
				// plus 0 for the name offset or 4 for the length.
				int procNameOffset = (int) ubin4.toLong(data, procSectionOffset + (procOffset*PROC_ENTRY_SIZE) + PROC_NAME_OFFSET);
				int procNameLength = (int) ubin4.toLong(data, procSectionOffset + (procOffset*PROC_ENTRY_SIZE) + PROC_NAME_LENGTH);

	
				AS400Text procNameText = new AS400Text(procNameLength, getSystem());
				proc.setProcedureName((String)procNameText.toObject(data, nameStringBufferOffset + procNameOffset));
				
				procList.add(proc);
				
				procOffset++;
			}
			
			module.setProcedureList(procList);
			moduleList.add(module);
			
			currentModuleOffset += MODULE_ENTRY_SIZE;
		}

		pgmInfo.setModules(moduleList);

		return pgmInfo;
		
	}	
	
	
	/**
	 * Parses the additional ILE information: the program creation time, attribute and source
	 * system from the header, a list of bound service programs as "LIB/PGM", and one
	 * QSYSModuleAdditionalInformation per 256-byte module entry. A timestamp that cannot be parsed
	 * is printed as a stack trace and its value is left unset, and parsing continues.
	 */
	private QSYSProgramAdditionalInformation readAdditionalProgramInfoFormat0100(byte[] data)
	{
		
	QSYSProgramAdditionalInformation additionalPgmInfo = new QSYSProgramAdditionalInformation();

	AS400Text text10 = new AS400Text(10, getSystem());
	
	String tempString = null;
	
	// Counts and the service program list offset are unsigned 4-byte values from the header.
	int moduleCount = (int) ubin4.toLong(data, FMT0100_ADD_ILE_PGMINFO_NUM_MODULES);
	int servicePgmCount = (int) ubin4.toLong(data, FMT0100_ADD_ILE_PGMINFO_NUM_SRVS);
	int servicePgmBufferLength = (int) ubin4.toLong(data, FMT0100_ADD_ILE_PGMINFO_SRVS_LENGTH);
	// Offset from the start of the buffer to the first 20-byte bound service program entry.
	int servicePgmBufferOffset = (int) ubin4.toLong(data, FMT0100_ADD_ILE_PGMINFO_SRVS_OFFSET);

	//Get the program creation time and convert it to the default date format
	AS400Text text16 = new AS400Text(16, getSystem());			
	String programCreationTime = ((String)text16.toObject(data, FMT0100_ADD_ILE_PGMINFO_CREATION_TIME)).trim();
	// The leading character of the 16-byte field is copied into the pattern, where a non-letter is
	// matched literally. The other 12 characters are read as yyMMddhhmmss. Example:
	// "1240115093000" uses the pattern "1yyMMddhhmmss".
	String fmtStrProgramCreation = programCreationTime.charAt(0) + "yyMMddhhmmss";
	// A separate parser is built for each timestamp because each pattern depends on that
	// timestamp's own leading character.
	SimpleDateFormat inputFmtProgramCreation = new SimpleDateFormat(fmtStrProgramCreation);
	try
	{
		// After parsing, the date is re-formatted with the default SimpleDateFormat pattern and
		// locale, so the stored string depends on the JVM's default locale.
		Date date = inputFmtProgramCreation.parse(programCreationTime);
		SimpleDateFormat outputFmtProgramCreation = new SimpleDateFormat();
		programCreationTime = outputFmtProgramCreation.format(date);
		additionalPgmInfo.setCreationTime(programCreationTime);
	}
	catch (Exception e)
	{
		// A parse failure leaves the creation time unset, but parsing goes on with the rest of the
		// buffer.
		e.printStackTrace();
	}
	
	//Get the ILE program attribute from the output buffer
	tempString = (String)text10.toObject(data, FMT0100_ADD_ILE_PROGRAM_ATTRIBUTE);
	additionalPgmInfo.setProgramAttrbute(tempString.trim());
	
	//Get the system the program was created from
	AS400Text text8 = new AS400Text(8, getSystem());
	// Unlike the other text fields, this 8-character value is stored without trimming.
	tempString = ((String)text8.toObject(data, FMT0100_ADD_ILE_SYSTEM_CREATED_FROM));
	additionalPgmInfo.setSystemCreatedFrom(tempString);

	// Each bound service program is returned as a string, not as a structured object.
	List boundServicePgmList = new ArrayList(servicePgmCount);
	String pgmName = null;
	String libName = null;
	
	//Get the list of bound service programs
	for (int x = 0; x < servicePgmCount; x++)
	{
		// Entry x starts at offset + x*20. Example: x=2 reads the program name at offset+40 and
		// the library at offset+50, and adds "LIB/PGM".
		pgmName = ((String)text10.toObject(data, servicePgmBufferOffset + x * 20)).trim();
		libName = ((String)text10.toObject(data, servicePgmBufferOffset + x * 20 + 10)).trim();
		boundServicePgmList.add(libName + '/' +pgmName);
		
	}
	
	List moduleList = new ArrayList(moduleCount);
	
	// Module entries start at 256 and are read one after another, 256 bytes apart.
	int currentModuleOffset = FMT0100_ADD_ILE_PGMINFO_MODULE_OFFSET;

	String moduleSourceFileFullPath = null;
	String moduleCreationTime = null;
	String moduleSourceUpdateTime = null;
	
	int moduleFileFullNameLength = 0;
	int moduleFileFullNameOffset = 0;
	int moduleSourceType = 0;

	QSYSModuleAdditionalInformation module = null;
	
	for (int i = 0; i < moduleCount; i++)
	{
		module = new QSYSModuleAdditionalInformation();
		
		module.setLibrary(((String)text10.toObject(data, currentModuleOffset + FMT0100_ADD_MODULE_LIB_NAME)).trim());
		module.setName(((String)text10.toObject(data, currentModuleOffset + FMT0100_ADD_MODULE_NAME)).trim());	
		
		// A zero length means the module has no recorded source path, so neither the path nor the
		// source update time is set.
		moduleFileFullNameLength = (int) ubin4.toLong(data, currentModuleOffset + FMT0100_ADD_MODULE_SOURCE_LENGTH);
		moduleFileFullNameOffset = (int) ubin4.toLong(data, currentModuleOffset + FMT0100_ADD_MODULE_SOURCE_OFFSET);
		moduleSourceType = (int) ubin4.toLong(data, currentModuleOffset + FMT0100_ADD_MODULE_SOURCE_TYPE);

		// The path text sits at its own offset from the buffer start, not inside the module entry.
		if (moduleFileFullNameLength != 0)
		{
			AS400Text moduleSourceFullPathText = new AS400Text(moduleFileFullNameLength, getSystem());
			moduleSourceFileFullPath = (String)moduleSourceFullPathText.toObject(data, moduleFileFullNameOffset);
			
			// Source type 1: the path holds library, file and member as 10 character fields
			if (moduleSourceType == 1)	
			{
				// Example: "QGPL      QRPGLESRC MYPGM     " becomes "QGPL/QRPGLESRC(MYPGM)". Other
				// source types keep the path as returned and get no source-file source type.
				moduleSourceFileFullPath = moduleSourceFileFullPath.substring(0, 10).trim() + "/" + moduleSourceFileFullPath.substring(10,20).trim() + "(" + moduleSourceFileFullPath.substring(20).trim() + ")";
				module.setSourceFileSourceType(((String)text10.toObject(data, currentModuleOffset + FMT0100_ADD_MODULE_MODULE_SOURCE_TYPE)).trim());
			}
							
			module.setSourceFileFullPath(moduleSourceFileFullPath);
		}
		
		// One try block covers both timestamps of a module. A failure in the creation time also
		// skips that module's source update time, but the module is still added to the list.
		try
		{
			moduleCreationTime = ((String)text16.toObject(data, currentModuleOffset + FMT0100_ADD_MODULE_CREATION_TIME)).trim();
			String fmtStrModuleCreation = moduleCreationTime.charAt(0) + "yyMMddhhmmss";
			SimpleDateFormat inputFmtModuleCreation = new SimpleDateFormat(fmtStrModuleCreation);
			Date dateModuleCreation = inputFmtModuleCreation.parse(moduleCreationTime);	
			SimpleDateFormat outputFmtModuleCreation = new SimpleDateFormat();
			moduleCreationTime=outputFmtModuleCreation.format(dateModuleCreation);		
			module.setCreationTime(moduleCreationTime);
		
		// The source update time is only looked for when the module has a source path.
		if (moduleFileFullNameLength != 0)
		{
			moduleSourceUpdateTime = ((String)text16.toObject(data, currentModuleOffset + FMT0100_ADD_MODULE_SOURCE_UPDATE_TIME)).trim();
			// A blank timestamp is skipped rather than parsed, because charAt(0) on the trimmed
			// empty string would throw.
			if ((moduleSourceUpdateTime == null) || (moduleSourceUpdateTime.trim().length() == 0))
			{
				//do nothing
			}
			else
			{
				String fmtStrSourceUpdate = moduleSourceUpdateTime.charAt(0) + "yyMMddhhmmss";
				SimpleDateFormat inputFmtSourceUpdate = new SimpleDateFormat(fmtStrSourceUpdate);
				Date dateSourceUpdate = inputFmtSourceUpdate.parse(moduleSourceUpdateTime);	
				SimpleDateFormat outputFmtSourceUpdate = new SimpleDateFormat();
				moduleSourceUpdateTime =outputFmtSourceUpdate.format(dateSourceUpdate);		
				module.setSourceUpdateTime(moduleSourceUpdateTime);
			}
		}

		} catch (Exception e)
		{
			// The exception is only printed, so the module is added with whichever fields were set
			// before the failure.
			e.printStackTrace();
		}
    	
    	moduleList.add(module);
    	
    // Advances to the next module entry. The advance does not depend on whether the module's
    // timestamps were parsed.
    currentModuleOffset += FMT0100_ADD_MODULE_ENTRY_SIZE;
	}	
		
	additionalPgmInfo.setModules(moduleList);
	
	additionalPgmInfo.setBoundServicePrograms(boundServicePgmList);
	

	return additionalPgmInfo;
	
	}	
	
	/**
	 * Reads every field of the OPM additional information from fixed offsets: three 10-char source
	 * names, the source type, creation and source update times at 52 and 68, the attribute at 84
	 * and the 8-char system name at 94.
	 */
	private QSYSOPMProgramAddInfo readAdditionalOPMProgramInfoFormat0100(byte[] data)
	{

	QSYSOPMProgramAddInfo additionalOPMPgmInfo = new QSYSOPMProgramAddInfo();

	AS400Text text10 = new AS400Text(10, getSystem());
	
	String tempString = null;

	//Get the source information for the OPM program
	tempString = (String)text10.toObject(data, FMT0100_ADD_OPM_PGMINFO_SOURCE_LIB);
	// Source library, file and member are stored separately and trimmed, unlike the single path
	// string used for ILE modules.
	additionalOPMPgmInfo.setSourceLibrary(tempString.trim());

	tempString = (String)text10.toObject(data, FMT0100_ADD_OPM_PGMINFO_SOURCE_FILE);
	additionalOPMPgmInfo.setSourceFile(tempString.trim());

	tempString = (String)text10.toObject(data, FMT0100_ADD_OPM_PGMINFO_SOURCE_MEMBER);
	additionalOPMPgmInfo.setSourceMember(tempString.trim());

	tempString = (String)text10.toObject(data, FMT0100_ADD_OPM_PGM_SOURCE_TYPE);
	additionalOPMPgmInfo.setSourceFileSourceType(tempString.trim());
	
	//Get the Creation and Update time as a string
	AS400Text text16 = new AS400Text(16, getSystem());
	// Both 16-character timestamps are read and trimmed before any parsing, so the update time is
	// available if the creation time parses.
	String programCreationTime = ((String)text16.toObject(data, FMT0100_ADD_OPM_PGMINFO_CREATION_TIME)).trim();
	String programSourceUpdateTime = ((String)text16.toObject(data, FMT0100_ADD_OPM_SOURCE_UPDATE_TIME)).trim();
	
	// Same pattern scheme as the ILE parser. This line runs outside the try, so a blank creation
	// time throws from charAt(0) here.
	String fmtStr = programCreationTime.charAt(0) + "yyMMddhhmmss";
	SimpleDateFormat inputFmt = new SimpleDateFormat(fmtStr);
	Date date;
	try
	{
		date = inputFmt.parse(programCreationTime);
		SimpleDateFormat outputFmt = new SimpleDateFormat();
		programCreationTime=outputFmt.format(date);		
		additionalOPMPgmInfo.setCreationTime(programCreationTime);

		// A blank update time leaves setSourceUpdateTime uncalled.
		if ((programSourceUpdateTime == null) || (programSourceUpdateTime.trim().length() == 0))
		{
			//do nothing
		}
		else
		{
			String fmtStrSourceUpdate = programSourceUpdateTime.charAt(0) + "yyMMddhhmmss";
			SimpleDateFormat inputFmtSourceUpdate = new SimpleDateFormat(fmtStrSourceUpdate);
			Date dateSourceUpdate = inputFmtSourceUpdate.parse(programSourceUpdateTime);	
			SimpleDateFormat outputFmtSourceUpdate = new SimpleDateFormat();
			programSourceUpdateTime =outputFmtSourceUpdate.format(dateSourceUpdate);		
			additionalOPMPgmInfo.setSourceUpdateTime(programSourceUpdateTime);
		}
	}
	catch (Exception e)
	{
		// A failed creation-time parse also skips the update time. Parsing then resumes with the
		// attribute and system name.
		e.printStackTrace();
	}
	
	//Get the OPM program attribute from the output buffer
	tempString = (String)text10.toObject(data, FMT0100_ADD_OPM_PROGRAM_ATTRIBUTE);
	additionalOPMPgmInfo.setProgramAttrbute(tempString.trim());
	
	//Get the system the program was created from
	AS400Text text8 = new AS400Text(8, getSystem());
	// Stored untrimmed, as in the ILE parser.
	tempString = ((String)text8.toObject(data, FMT0100_ADD_OPM_SYSTEM_CREATED_FROM));
	additionalOPMPgmInfo.setSystemCreatedFrom(tempString);
	
	return additionalOPMPgmInfo;
	
	}	

	
	
	/**
	 * Asks the host to try connecting back to the given client host and port within the timeout.
	 * Port and timeout are sent by value as 4-byte integers. The return value is stored in _rc and
	 * returned, and callers compare it with the RC_CLIENTCONN_ constants. A failed run logs host
	 * messages and throws, with the first message ID in the text.
	 */
	public int checkHostCallback(String clientHostname, int port, int timeout) throws Exception
	{
		AS400 system = getSystem();
		
		ProgramParameter[] parms = new ProgramParameter[3];

		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(clientHostname, true));
		// By-value integers must be exactly 4 bytes, which bin4.toBytes produces.
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, bin4.toBytes(port));
		parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_VALUE, bin4.toBytes(timeout));

		// Create an instance of the ServiceProgramCall class and set the program to run.
		ServiceProgramCall pgm = new ServiceProgramCall(system);
		pgm.setProgram(HOST_API_PATH, parms);
		pgm.setProcedureName(CHECK_HOST_CALLBACK);

		// Receive the value returned by the service program as an integer.
		pgm.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);

		// Run the service program.
		if (pgm.run() != true)
		{
			logHostMessages(pgm, HOST_API + "." + CHECK_HOST_CALLBACK);
			// Throw an exception.
			throw new Exception("Error running host API " + HOST_API + "." + CHECK_HOST_CALLBACK + " (" + pgm.getMessageList()[0].getID() + ")");
		}

		// The procedure's result code, decoded as a signed 4-byte integer.
		_rc = bin4.toInt(pgm.getReturnValue());

		return _rc;
	}
	
}
