package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ErrorCodeParameter;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides access to QWCLOBJL, the API
 * used to list lock information on either an object or a
 * member.
 */

public class ISeriesListObjectLocks extends ISeriesAbstractHostAPIProcessor {
	
	private static final String API = "/QSYS.LIB/QWCLOBJL.PGM"; //$NON-NLS-1$
	private static final String LOG_PREFIX = API + ": "; //$NON-NLS-1$
	
	private static final String FORMAT_NAME = "OBJL0100"; //$NON-NLS-1$
	
	private static final int INIT_BUFFER_SIZE = 1024;
	
	private String _qObjName;
	private String _objType;
	private String _mbrName;
	
	private AS400Message[] messages;
	
	private AS400Bin4 int4Converter;
	private AS400Text text6Converter;
	private AS400Text text8Converter;
	private AS400Text text10Converter;
	private AS400Text text20Converter;
	
	/**
	 * Construct a new QWCLOBJL instance.
	 */
	public ISeriesListObjectLocks() {
		super();
		setTracing(false, LOG_PREFIX);
	}
	
	/**
	 * Construct a new QWCLOBJL instance.
	 */
	public ISeriesListObjectLocks (AS400 system) {
		super(system);
		setTracing(false, LOG_PREFIX);
	}
	
	/////////////////////////////////////////
	// Private methods.
	/////////////////////////////////////////
	
	private void init(AS400 system, String library, String objName, String objType, String mbrName) {
		//	Work out the Qualified Object Name parameter.  Remember that this is a fixed
		// length 20 character field.
		StringBuilder sb = new StringBuilder(objName);
		while (sb.length() < 10) {
			sb.append(' ');
		}
		sb.append(library);
		while (sb.length() < 20) {
			sb.append(' ');
		}
		// Name and library are each padded to 10 characters, giving a 20 character qualified name
		// with the object name first. A name over 10 characters pushes the library along and the
		// result is cut to 20.
		_qObjName = sb.substring(0, 20);
		
		sb = new StringBuilder(objType);
		while (sb.length() < 10) {
			sb.append(' ');
		}
		// Object types longer than 10 characters are cut to 10; shorter ones are padded with
		// blanks.
		_objType = sb.substring(0, 10);
		
		if (mbrName != null) {
			sb = new StringBuilder(mbrName);
			while (sb.length() < 10) {
				sb.append(' ');
			}
			_mbrName = sb.substring(0, 10);
		} else {
			// A null member becomes 10 blanks, so the member parameter is always exactly 10
			// characters.
			_mbrName = "          "; //$NON-NLS-1$
		}
		
		//	Initialise the byte array converters.
		int4Converter = new AS400Bin4();
		text6Converter = new AS400Text(6, system);
		text8Converter = new AS400Text(8, system);
		text10Converter = new AS400Text(10, system);
		text20Converter = new AS400Text(20, system);
	}
	
	/**
	* Format a list entry into a ISeriesHostObjectLock
	* instance.
	* @param buf The users space buffer containing the data.
	* @param offset int The buffer offset where this entry starts.
	* @return ISeriesHostObjectLock The formatted entry.
	*/
	private ISeriesHostObjectLock processListEntry(byte[] buf, int offset) {
		// Create a bean to return to the client.
		ISeriesHostObjectLock lock = new ISeriesHostObjectLock();
		// Each entry holds job name at 0, job user at 10, job number at 20 (6 characters), lock
		// state at 26, then two 4 byte integers at 36 and 40, so 44 bytes are read per entry.
		lock.setJobName((String)text10Converter.toObject(buf, offset));
		lock.setJobUser((String)text10Converter.toObject(buf, offset + 10));
		lock.setJobNumber((String)text6Converter.toObject(buf, offset + 20));
		lock.setLockState((String)text10Converter.toObject(buf, offset + 26));
		lock.setLockStatus(int4Converter.toInt(buf, offset + 36));
		lock.setLockType(int4Converter.toInt(buf, offset + 40));
		
		return lock;
	}
	
	/////////////////////////////////////////
	// Public methods.
	/////////////////////////////////////////
	
	/**
	* Fetches a list of locks acquired by jobs on the
	* provided object.
	* This will fetch all locks for the object in all
	* jobs.
	* @param library The library in which the object exists.
	* @param objName The name of the object.
	* @param objType The type of the object (*FILE, *DTAARA etc)
	* @return List Collection on entries of the form
	* ISeriesHostObjectLock.
	* @throws Exception
	*/
	public List getList(String library, String objName, String objType) throws Exception {
		// Passing a null member queries the object itself rather than a database member.
		return getList(library, objName, objType, null);
	}
	
	/**
	* Fetches a list of locks acquired by jobs on the
	* provided object.
	* This will fetch all locks for the object in all
	* jobs.
	* @param library The library in which the object exists.
	* @param objName The name of the object.
	* @param objType The type of the object (*FILE, *DTAARA etc)
	* @param mbrName The member to be queried.  If the
	* object is not a database file, set this to null.
	* @return List Collection on entries of the form
	* ISeriesHostObjectLock.
	* @throws Exception
	*/
	public List getList(String library, String objName, String objType, String mbrName) throws Exception {
		// Init the various class variables.
		init(getSystem(), library, objName, objType, mbrName);
		
		// Create a list to return.
		List locks = new ArrayList();
		
		// The API writes its list into a user space, so one must exist before the call; the
		// finally block removes it on every path, including the early null return.
		createUserSpaceOnHost();
		try {
			
			ProgramCall pgm = new ProgramCall(getSystem());
			
			ProgramParameter[] parms = new ProgramParameter[6];
			parms[0] = new ProgramParameter(getUserSpaceAPIName());
			parms[1] = new ProgramParameter(text8Converter.toBytes(FORMAT_NAME));
			parms[2] = new ProgramParameter(text20Converter.toBytes(_qObjName));
			parms[3] = new ProgramParameter(text10Converter.toBytes(_objType));
			parms[4] = new ProgramParameter(text10Converter.toBytes(_mbrName));
			parms[5] = new ErrorCodeParameter();
			
			// On failure the host messages are kept for getHostMessages and null is returned
			// instead of an empty list; the user space is still deleted by the finally block.
			if (pgm.run(API, parms) == false) {
				messages = pgm.getMessageList();
				return null;
			} else {
				// Read the user space
				byte[] buf = readUserSpace(0, INIT_BUFFER_SIZE);
				
				// Look at the contents of the user space
				// generic header.
				int listOffset = int4Converter.toInt(buf, 124);	//	Offset to the list entry array.
				int listSize = int4Converter.toInt(buf, 128);	//	Size of the list entry array.
				int entrySize = int4Converter.toInt(buf, 136);	//	Size of a single array entry.
				int numEntries = int4Converter.toInt(buf, 132);	//	Number of entries in the array.
				
				// If the list ends past the first 1024 bytes read, the entries are fetched again
				// on their own, so offsets restart at zero in that buffer.
				if (listOffset + listSize > INIT_BUFFER_SIZE) {
					// Read the array directly from user space.
					buf = readUserSpace(listOffset, listSize);
					listOffset = 0;
					for (int loop = 0; loop < numEntries; loop++) {
						locks.add(processListEntry(buf, listOffset));
						// Entries are stepped by the size reported by the host rather than by 44,
						// so longer entries are still read correctly.
						listOffset += entrySize;
					}
				} else {
					// Process the buffer contents.
					for (int loop = 0; loop < numEntries; loop++) {
						locks.add(processListEntry(buf, listOffset));
						listOffset += entrySize;
					}
				}
			}
		} finally {
			// Delete the user space.
			deleteUserSpace();
		}
		return locks;
	}
	
	/**
	 * Returns the host messages (in error cases).
	 * @return AS400Message[]
	 */
	public AS400Message[] getHostMessages() {
		return messages;
	}
}
