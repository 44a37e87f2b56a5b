/*
 * Calls procedures of a host service program through the Toolbox ServiceProgramCall to write a job
 * log or a message queue to a file, converting strings to host text and back. Both retrieve
 * methods share one connection that getSystem creates on first use, and each records the server
 * job of its call in toolboxJob. If a call cannot run, endRetrieveProcess disconnects and ends
 * that server job, and the method throws. Otherwise a nonzero integer return gives the reply
 * status and message joined into one string, and zero gives null.
 */
package com.ibm.etools.iseries.logging.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.ServiceProgramCall;

import java.io.IOException;

public class SystemUtilWrapper implements IISeriesLogAdapterConstant {

	/**
	 * Constructor for SystemUtilWrapper.
	 */
	public SystemUtilWrapper(){
		super();
	}

	/**
	 * Constructor for SystemUtilWrapper.
	 */
	public SystemUtilWrapper(AS400 system){
		super();
		this.system = system;
	}

	public static final String copyright = 
		"(c) Copyright IBM Corporation 2005.";
	/**
	 * Set by the one-argument constructor or created lazily by getSystem; the retrieve methods
	 * reassign it from getSystem before each call.
	 */
	private AS400 system = null;
	// Server job of the last service program call
	private Job toolboxJob = null;
	
	/**
	 *	Parameters passed to QLOGUTIL RetrieveJobLogToFile: 
	 *	1.	output file name, null-terminated	<input>
	 *	2.	name of job whose job log is to be retrieved	<input>
	 *	3.	user name of job whose job log is to be retrieved	<input>
	 *	4.	number of job whose job log is to be retrieved	<input>
	 *	5.	status code - char(7)	<reply>
	 *	6.	error message - char(128)	<reply>
	 *	
	 *	Return value: null - program ran and reported no error.
	 *                otherwise - the status code and error message 
	 *                        returned by QLOGUTIL.
	 */
	public String retrieveJobLogToFile(
			String convertedXMLJobLogFile, 
			String jobName, 
			String jobUser, 
			String jobNumber ) throws Exception {
		
		// Text parameters go by reference as null-terminated host text; job name and user are
		// uppercased, but the job number is passed as given.
		system = getSystem();
		String errorMsg = "" ;
		ProgramParameter[] parms = new ProgramParameter[6];
		parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(convertedXMLJobLogFile, true));
		parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(jobName.toUpperCase(), true));
		parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(jobUser.toUpperCase(), true));
		parms[3] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(jobNumber, true));
		// Output-only buffers of 7 and 128 bytes that the procedure fills with its status code and
		// message.
		parms[4] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 7);
		parms[5] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 128);

		ServiceProgramCall srvPgmCall = new ServiceProgramCall(system);
		srvPgmCall.setProgram("/QSYS.LIB/IBMRAC.LIB/QLOGUTIL.SRVPGM", parms);
		srvPgmCall.setProcedureName("RetrieveJobLogToFile");
		srvPgmCall.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);
		// The server job is fetched before run so that endRetrieveProcess can end it if run
		// returns false.
		toolboxJob = srvPgmCall.getServerJob();
		if (srvPgmCall.run() == false) {
			endRetrieveProcess();
			throw new Exception("Error running host API /QSYS.LIB/IBMRAC.LIB/QLOGUTIL.SRVPGM.RetrieveJobLogToFile");
		}
		AS400Bin4 bin4 = new AS400Bin4();
		// The return value is read as a 4-byte binary integer because the format was set to
		// RETURN_INTEGER.
		int _rc = bin4.toInt(srvPgmCall.getReturnValue());
		if ( _rc != 0) {
			// Each reply buffer is cut at its first zero byte before conversion, and the two texts
			// are joined with one space.
			errorMsg = new StringBuffer().append(convertBytesToString(parms[4].getOutputData(), system)).append(" ")
						.append(convertBytesToString(parms[5].getOutputData(), system)).toString();
			return errorMsg;
		} else {
			return null; 
		}
	
	
	}

	/**
	 * Follows the same call and reply pattern as retrieveJobLogToFile, but with a queue name and
	 * library, so the reply buffers sit at indices 3 and 4.
	 */
	public String retrieveMessageQueueToFile(
			String convertedXMLJobLogFile, 
			String msqQueueName, 
			String msgQueueLib) throws Exception {
			
			system = getSystem();
			String errorMsg = "" ;
			ProgramParameter[] parms = new ProgramParameter[5];
			parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(convertedXMLJobLogFile, true));
			parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, convertString(msqQueueName.toUpperCase(), true));
			parms[2] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE,  convertString(msgQueueLib.toUpperCase(), true));
			parms[3] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 7);
			parms[4] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, 128);

			ServiceProgramCall srvPgmCall = new ServiceProgramCall(system);
			srvPgmCall.setProgram("/QSYS.LIB/IBMRAC.LIB/QLOGUTIL.SRVPGM", parms);
			srvPgmCall.setProcedureName("RetrieveMessageQueueToFile");
			srvPgmCall.setReturnValueFormat(ServiceProgramCall.RETURN_INTEGER);
			toolboxJob = srvPgmCall.getServerJob();
			if (srvPgmCall.run() == false) {
				endRetrieveProcess();
				throw new Exception("Error running host API /QSYS.LIB/IBMRAC.LIB/QLOGUTIL.SRVPGM.RetrieveMessageQueueToFile");
			}
			AS400Bin4 bin4 = new AS400Bin4();
			int _rc = bin4.toInt(srvPgmCall.getReturnValue());
			if ( _rc != 0) {
				errorMsg = new StringBuffer().append(convertBytesToString(parms[3].getOutputData(), system)).append(" ")
							.append(convertBytesToString(parms[4].getOutputData(), system)).toString();
				return errorMsg;
			} else {
				return null; 
			}
		
		
	}


	/**
	 * For a three-character source with nullTerminate set, this returns a 4-byte array: three
	 * converted bytes, then a 0. Without the flag it returns the plain conversion.
	 */
	private byte[] convertString(String source, boolean nullTerminate){
		AS400Text text = new AS400Text(source.length(), getSystem());
		if (nullTerminate) {
			byte[] ebcdic = new byte[source.length() + 1];
			text.toBytes(source, ebcdic);
			ebcdic[source.length()] = 0; // null-terminate for API
			return ebcdic;
		} else{
			return text.toBytes(source);
		}
	}
	
	private String convertBytesToString(byte[] bytes, AS400 system){
		int length = bytes.length;
		// The loop stops at the first zero byte because length then differs from bytes.length. In
		// a 7-byte reply whose third byte is zero, length becomes 2; with no zero byte, the full
		// length is kept.
		for (int i = 0; i < bytes.length && length == bytes.length; ++i) {
			if (bytes[i] == 0) {
				length = i;
			}
		}
		// An AS400Text of this length converts only the first length bytes of the array.
		AS400Text text = new AS400Text(length, system);
		return (String)text.toObject(bytes);
	}
	/**
	 * Returns the system.
	 * @return AS400
	 */
	public AS400 getSystem() {
		if(system == null){
			// Connects to the local host with the credentials of the current user.
			system = new AS400("LOCALHOST", "*CURRENT", "*CURRENT");
		}
		return system;
	}

	/**
	 * Returns whether the system is at V5R4M0 or later.
	 */
	public boolean CBESupported(){
		 int targetVRM = 0;
		 try {
		   // If getVRM throws, targetVRM stays 0 and the method returns false.
		   targetVRM = getSystem().getVRM();		 
		 } catch (AS400SecurityException e) {
		 } catch (IOException e) {
		 }
		 // generateVRM packs version, release and modification into one int, so 5,4,0 gives
		 // 0x00050400. A V5R3M0 system (0x00050300) compares lower and is unsupported.
		 int requriedVRM =  AS400.generateVRM(5, 4, 0);
		 return (targetVRM >= requriedVRM);
				 
	}
	public String getSystemName(){
	  return getSystem().getSystemName();
	}

	public void endRetrieveProcess() {
		// Services are disconnected first; the job is then ended on a separate thread, so the
		// caller does not wait for it.
		getSystem().disconnectAllServices();
		Thread cleanupThread = new Thread() {
			public void run() {
				try {
					if (toolboxJob != null) {
						try {
							// A delay of 0 asks for an immediate end, and any failure to end the
							// job is ignored.
							toolboxJob.end(0);
						} catch (AS400SecurityException e) {
						} catch (ErrorCompletingRequestException e) {
						} catch (InterruptedException e) {
						} catch (IOException e) {
						} catch (ObjectDoesNotExistException e) {
						}
					}
				} catch (Exception e) {
				}
			}
		};
		cleanupThread.start();

	}
}
