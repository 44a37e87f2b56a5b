/*
 * Retrieves message descriptions from an IBM i message file by running the system program
 * QSYS/QMHRTVM through the IBM Toolbox for Java, and collects them as MsgInfo objects in a Vector.
 * Each public method stores the library and message-file names in fields and starts a new result
 * Vector. It then alternates two steps: callPGM runs the program and keeps the 356-byte receiver
 * in as400ReturnData, and populateMessage decodes that buffer and appends one MsgInfo. A full
 * listing starts with a *FIRST retrieval and then follows nextID with *NEXT calls. A listing stops
 * when a call fails, the decoded ID is all blanks, or decoding throws.
 */
package com.ibm.etools.webfacing.messagetool;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.etools.webfacing.WFTrace;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

public class QMHRTVM {
	private AS400 as400;
	private String library;
	private String message;
	private String objType;
	/**
	 * ID decoded from the latest receiver buffer; getRemainingMsgs passes it back with *NEXT so
	 * each call continues after the message just read.
	 */
	private String nextID;
	/**
	 * Result list for the current retrieval; each public call assigns a new Vector, so a Vector
	 * returned earlier is not changed by later calls.
	 */
	private Vector messages;

	/**
	 * Output of parameter 0 from the last successful callPGM; populateMessage reads only this
	 * buffer, so it must run after callPGM, and a failed call leaves the previous contents in
	 * place.
	 */
	byte[] as400ReturnData;
	/**
	 * Size in bytes of the receiver, used both as the output length of parameter 0 and as the
	 * length value sent in parameter 1.
	 */
	public static final int RECEIVERSIZE = 356;


	/**
	 * 
	 * Constructor for QMHRTVM.
	 */
	public QMHRTVM(AS400 system) {
		as400 = system;
	}
	/**
	 * Get all the messages in library/message object
	 * 
	 */
	public Vector getAllMsgs(String lib, String msg) {
		// The names are kept in fields because callPGM reads them again for every program call of
		// the listing.
		library = lib;
		message = msg;

		messages = new Vector();
		getFirstMsg();
		getRemainingMsgs();

		return messages;
	}
	/**
	 * Get the messages with the given IDs in library/message object
	 * 
	 */
	public Vector getListOfMsgs(String lib, String msg, String[] ids) {
		library = lib;
		message = msg;

		messages = new Vector();
		for (int i = 0; i < ids.length; i++) {
			// Each ID is fetched directly; the loop ends at the first buffer that decodes to a
			// blank ID or fails to decode, so later IDs in the array are not retrieved.
			callPGM(ids[i], "*MSGID    ");
			if (populateMessage() == false)
				break;
		}
		return messages;
	}
	/**
	 * Get the first message in library/message object
	 * 
	 */
	private void getFirstMsg() {
		try {
			int[] ints = new int[1];
			// The ID decoded from this first retrieval becomes nextID, the starting point of
			// getRemainingMsgs, which is why getAllMsgs calls this first.
			callPGM("*FIRST ", "*MSGID    ");
			populateMessage();
		} catch (Exception e) {
			WFTrace.logError("QMHRTVM.getFirstMsg()", e);
		}
	}
	/**
	 * Populate a Message object with data from the 356 byte return buffer
	 * 
	 */
	private boolean populateMessage() {
		try {
			MsgInfo msgObj = new MsgInfo();
			AS400Bin4 bin4 = new AS400Bin4();
			AS400Text text7 = new AS400Text(7, as400);

			// populate the message object
			msgObj.Message_severity = bin4.toInt(as400ReturnData, 8);
			// Seven characters at offset 26, converted with the system's CCSID; the value is
			// copied into nextID before the blank check, so the iteration state follows even an
			// empty result.
			msgObj.Message_ID = (String) text7.toObject(as400ReturnData, 26);
			nextID = msgObj.Message_ID;
			// An all-blank ID adds nothing and returns false, which ends both the *NEXT loop and
			// the ID loop in getListOfMsgs.
			if (nextID.equalsIgnoreCase("       "))
				return false;
			msgObj.Number_of_substitution_variable_formats = bin4.toInt(as400ReturnData, 36);
			msgObj.CCSID_of_text_returned = bin4.toInt(as400ReturnData, 48);
			// The offsets and lengths of the message and help text are 4-byte integers in the
			// buffer, and the offsets are used as positions from the start of as400ReturnData; for
			// example, offset 100 with length 40 decodes bytes 100 to 139.
			int msgOffset = bin4.toInt(as400ReturnData, 64);
			int msgLength = bin4.toInt(as400ReturnData, 68);
			int hlpOffset = bin4.toInt(as400ReturnData, 76);
			int hlpLength = bin4.toInt(as400ReturnData, 80);

			AS400Text msgText = new AS400Text(msgLength, as400);
			msgObj.Message = (String) msgText.toObject(as400ReturnData, msgOffset);
			AS400Text hlpText = new AS400Text(hlpLength, as400);
			msgObj.Message_Help = (String) hlpText.toObject(as400ReturnData, hlpOffset);

			messages.addElement(msgObj);
			return true;
		} catch (Exception e) {
			// Any exception while decoding lands here and returns false, which stops whichever
			// loop called this method.
			WFTrace.logError("QMHRTVM.populateMessage()", e);
			return false;
		}
	}
	/**
	 * Iterate through all the remaining messages
	 * 
	 */
	private void getRemainingMsgs() {
		try {
			int[] ints = new int[1];
			// Each call asks for the message after nextID, and populateMessage then advances
			// nextID, so the loop walks the file until a call fails or decoding returns false.
			while (callPGM(nextID, "*NEXT     ")) {
				if (!populateMessage())
					break;
			}
		} catch (Exception e) {
			WFTrace.logError("QMHRTVM.getRemainingMsgs()", e);
		}
	}
	/**
	 * Call the QMHRTVM API for a message in library/message object
	 *
	 */
	private boolean callPGM(String msgId, String retrieveOption) {
		boolean bStatus = true;
		
		try {
			QSYSObjectPathName programName;
			// Qualified path of the program object QMHRTVM in library QSYS, turned into an IFS
			// path by getPath below.
			programName = new QSYSObjectPathName("QSYS", "QMHRTVM", "PGM");

			//create a new Program Call
			ProgramCall QMHRTVMapi = new ProgramCall(as400);

			//build the parameter list that the program needs
			ProgramParameter[] parmlist = new ProgramParameter[13];
			// Parameter 0 is output only: RECEIVERSIZE bytes come back and are read later with
			// getOutputData.
			parmlist[0] = new ProgramParameter(RECEIVERSIZE); // receiver size
			AS400Bin4 bin4 = new AS400Bin4();
			Integer iBufferLength = new Integer(RECEIVERSIZE);
			byte[] bufferLength = bin4.toBytes(iBufferLength);
			parmlist[1] = new ProgramParameter(bufferLength); // length of receiver
			AS400Text textFormat = new AS400Text(8, as400);
			// The format name is fixed, and the fixed offsets read in populateMessage are tied to
			// this format's layout.
			byte[] byteFormat = textFormat.toBytes("RTVM0300");
			parmlist[2] = new ProgramParameter(byteFormat); // format "RTVM0100" or "RTVM0200" or "RTVM0300"
			AS400Text textMessageId = new AS400Text(7, as400);
			// AS400Text pads IDs shorter than seven characters with blanks.
			byte[] byteMessageId = textMessageId.toBytes(msgId);
			parmlist[3] = new ProgramParameter(byteMessageId); // ID of message to be retrieved

			// message filename qualified
			AS400Text textFileName = new AS400Text(10, as400);
			byte[] fileName = textFileName.toBytes(message);
			AS400Text textLibName = new AS400Text(10, as400);
			byte[] libName = textLibName.toBytes(library);
			// The 20-byte qualified name is the blank-padded 10-byte file name followed by the
			// 10-byte library name, for example QCPFMSG in bytes 0-9 and QSYS in bytes 10-19.
			byte[] qualifiedFileName = new byte[20];
			System.arraycopy(fileName, 0, qualifiedFileName, 0, 10);
			System.arraycopy(libName, 0, qualifiedFileName, 10, 10);
			parmlist[4] = new ProgramParameter(qualifiedFileName);

			AS400Text textReplData = new AS400Text(1, as400);
			byte[] byteReplData = textReplData.toBytes(" ");
			parmlist[5] = new ProgramParameter(byteReplData); // replacement data
			AS400Bin4 textLenRD = new AS400Bin4();
			Integer intL = new Integer(1);
			byte[] byteLenRD = textLenRD.toBytes(intL);
			parmlist[6] = new ProgramParameter(byteLenRD);// length of replacement data
			AS400Text textSubVar = new AS400Text(10, as400);
			byte[] byteSubVar = textSubVar.toBytes("*NO       ");
			parmlist[7] = new ProgramParameter(byteSubVar); // sub variables
			AS400Text textFormatType = new AS400Text(10, as400);
			byte[] formatType = textFormatType.toBytes("*YES      ");
			parmlist[8] = new ProgramParameter(formatType); // format type
			byte[] errorInfo = new byte[32];
			// A 32-byte area is sent as input with an output length of 0, so nothing is read back
			// from it.
			parmlist[9] = new ProgramParameter(errorInfo, 0);
			AS400Text textROption = new AS400Text(10, as400);
			byte[] byteROption = textROption.toBytes(retrieveOption);
			// The retrieve option is sent as a 10-byte blank-padded field, *MSGID or *NEXT from
			// the callers.
			parmlist[10] = new ProgramParameter(byteROption);

			Integer iCC = new Integer(0xffff);
			byte[] bCC = bin4.toBytes(iCC);
			parmlist[11] = new ProgramParameter(bCC);

			Integer iCCr = new Integer(0xffff);
			byte[] bCCr = bin4.toBytes(iCCr);
			parmlist[12] = new ProgramParameter(bCCr);

			QMHRTVMapi.setProgram(programName.getPath(), parmlist); // this is the path to the program running on the server

			// When run() returns false, the server messages are logged and the method returns
			// false; an exception also yields false, and in both cases as400ReturnData is left
			// unchanged.
			if (QMHRTVMapi.run() != true) { //the program did not run
				//show the messages
				AS400Message[] msgList = QMHRTVMapi.getMessageList();
				dumpError(msgList);
				bStatus = false;
			} else { //if the program ran fine, get the message bytes
				// Only a successful run replaces the shared buffer that populateMessage decodes.
				as400ReturnData = parmlist[0].getOutputData();
			} //end if

		} catch (Exception e) {
			WFTrace.logError("QMHRTVM.callPGM()", e);
			bStatus = false;
		}
		return bStatus;
	}
	/**
	 * Display error messages
	 * 
	 */
	private void dumpError(AS400Message[] msgs) {
		try {
			// Logs each server message as ID and text, indented by four spaces.
			for (int m = 0; m < msgs.length; m++) {
				String msgID = msgs[m].getID();
				String msgText = msgs[m].getText();
				WFTrace.logInfo("    " + msgID + " - " + msgText);
			} //end for
		} catch (Exception e) {
			WFTrace.logError("QMHRTVM.callPGM()", e);
		}
	}
	/**
	 * Method main.
	 * 
	 */
	public static void main(String[] args) {
		AS400 sys = new AS400("ibmi.example", "msguser", "PASSWORD");
		QMHRTVM q = new QMHRTVM(sys);
		// Lists every message in QSYS/QCPFMSG, then matches lines of a local script file against
		// the retrieved message texts.
		Vector msgList = q.getAllMsgs("QSYS", "QCPFMSG");
		try {
			BufferedReader r = new BufferedReader(new java.io.FileReader("c:\\messages.js"));
			String line = r.readLine();
			while (line != null) {
				if (line.startsWith("msg")) {
					boolean found = false;
					// For a line such as msg1 = "Hello", the marker = " is found at 5, so st is 8,
					// en is 13 and text is Hello; a missing marker gives -1, making st 2, which
					// the check skips.
					int st = line.indexOf("= \"") + 3;
					if (st > 2) {
						int en = line.indexOf("\"", st);
						String text = line.substring(st, en);
						for (int i = 0; i < msgList.size(); i++) {
							MsgInfo m = (MsgInfo) msgList.elementAt(i);
							// The first retrieved message whose text ends with the extracted text
							// is printed with its ID; unmatched lines print XXXX in place of an
							// ID.
							if (m.Message.endsWith(text)) {
								found = true;
								System.out.println("<msg_id>" + m.Message_ID + "</msg_id>  :" + text + " - " + m.Message);
								break;
							}
						}
						if (found == false) {
							System.out.println("<msg_id>XXXX</msg_id>  " + text);
						}
					}
				}
				line = r.readLine();
			}
			r.close();

			// After the matching, every retrieved message is printed as ID=text.
			for (int i = 0; i < msgList.size(); i++) {
				MsgInfo m = (MsgInfo) msgList.elementAt(i);
				System.out.println(m.Message_ID + "=" + m.Message);
			}

		} catch (Exception e) {
			e.printStackTrace(System.out);
		}

	}

}
