package com.ibm.etools.webfacing.log.dds.dom;

import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.IMessageCatalog;
import com.ibm.etools.iseries.dds.dom.IMessageFilter;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;
import com.ibm.etools.iseries.dds.dom.impl.MessagePropertiesCatalog;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DDSConvLog implements IDDSConvLog {

	public static final String COPYRIGHT = "© Copyright IBM Corporation 2005 all rights reserved.";

	/**
	 * Resolved once at class load from the plugin's log directory, so the plugin must already be
	 * available when this class is first used.
	 */
	private final static String XML_FILENAME = WebFacingPlugin.getPlugin()
			.getLogDirectory()
			+ java.io.File.separator
			+ MrmMessages.getString("ddslog.xmlfilename");

	private String projectName;

	private String xmlFilename = XML_FILENAME;

	private ProblemsFactory iProblemsFactory;

	private Problems iProblems;

	/**
	 * Once set by a terminal DDX message it is never reset, so every later record logged by this
	 * instance is marked as not converted.
	 */
	private boolean terminalError = false;

	private IMessageCatalog loadMsgCatalog = null;

	private IMessageCatalog convMsgCatalog = null;

	private IMessageFilter loadMsgFilter = new CompileMessageFilter();

	private IMessageFilter convMsgFilter = new ConversionMessageFilter();

	/**
	 * Constructor
	 */
	public DDSConvLog() {

	}

	/**
	 * Constructor
	 * 
	 * @param projectName
	 *            name of project
	 */
	public DDSConvLog(String projectName) {
		this.projectName = projectName;
		this.convMsgCatalog = new MessagePropertiesCatalog(WebFacingPlugin
				.loadResourceBundle("convertmri")); //$NON-NLS-1$
		// Replaces the filters assigned by the field initialisers with new instances of the same
		// classes.
		this.loadMsgFilter = new CompileMessageFilter();
		this.convMsgFilter = new ConversionMessageFilter();

		/*
		 * this.loadExistingXML will create a new xml file if none exists or
		 * open existing xml file if it does exist.
		 */
		loadExistingXML();
	}

	/**
	 * Set project name
	 * 
	 * @param projectName
	 *            name of project
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Set filename
	 * 
	 * @param filename
	 *            filename
	 */
	public void setFilename(String filename) {
		this.xmlFilename = filename;
	}

	/**
	 * Create Conversion element
	 * 
	 * @param name
	 *            name
	 */
	Conversion createConversion(String name) {
		Conversion iConversion = iProblemsFactory.createConversion(name);
		iConversion.setTimeStamp(Long.toString(System.currentTimeMillis()));
		// All counters start at the "zero" message value and are compared against it later, so
		// these initial values drive the flag logic below.
		iConversion.setNumConvErrors(MrmMessages.getString("ddslog.zero"));

		return iConversion;
	}

	/**
	 * Create Error element
	 * 
	 * @param cmpError
	 *            CompileError
	 */
	Error createError(CompileError cmpError) {

		Error iError = iProblemsFactory.createError(MrmMessages
				.getString("ddslog.error"));
		iError.setMessageID(cmpError.getMessageId());
		iError.setFirstLvlTxt(cmpError.getMessageString());
		iError.setErrorLine(Integer.toString(cmpError.getFirstLineNumber()));

		String severity = null;
		// The mapping is based on the message indicator character; 'E', 'S' and 'T' all share the
		// error severity text, and unknown indicators get the default text.
		switch (cmpError.getIndicator()) {
		case 'C': // complete
			severity = MrmMessages.getString("ddslog.complete");
			break;
		case 'E': // error
			severity = MrmMessages.getString("ddslog.error");
			break;
		case 'I': // informational
			severity = MrmMessages.getString("ddslog.info");
			break;
		case 'Q': // question
			severity = MrmMessages.getString("ddslog.question");
			break;
		case 'S': // severe
			severity = MrmMessages.getString("ddslog.error");
			break;
		case 'T': // terminal
			severity = MrmMessages.getString("ddslog.error");

			/*
			 * If DDX... message then the conversion was terminated. All the
			 * other T type messages are terminal in the sense that the
			 * component that reported the problem was terminated. This
			 * termination creates a problem in the final conversion, so, the
			 * conversion is logged as a failure.
			 */
			if (cmpError.getMessageId().startsWith("DDX"))
				terminalError = true;
			break;
		case 'U': // unexpected
			severity = MrmMessages.getString("ddslog.unexpected");
			break;
		case 'W': // warning
			severity = MrmMessages.getString("ddslog.warning");
			break;
		default: // any other DDS compiler indicator
			severity = MrmMessages.getString("ddslog.default");
			break;
		}

		iError.setSeverity(severity);

		return iError;

	}

	/**
	 * Create File element
	 * 
	 * @param name
	 *            name
	 */
	File createFile(String name, String serverName, String libraryName,
			String fileName) {

		File iFile = iProblemsFactory.createFile(name);
		iFile.setHeading(Long.toString(System.currentTimeMillis()));
		// The server name is stored wrapped in angle brackets, e.g. "<host>".
		iFile.setServerName(new StringBuffer().append("<").append(serverName)
				.append(">").toString());
		iFile.setLibraryName(libraryName);
		iFile.setFileName(fileName);
		iFile.setHasErrors(MrmMessages.getString("ddslog.zero"));

		return iFile;
	}

	/**
	 * Create Load element
	 * 
	 * @param name
	 *            name
	 */
	Load createLoad(String name) {
		Load iLoad = iProblemsFactory.createLoad(name);
		iLoad.setTimeStamp(Long.toString(System.currentTimeMillis()));
		iLoad.setNumLoadErrors(MrmMessages.getString("ddslog.zero"));

		return iLoad;
	}

	/**
	 * Create Member element
	 * 
	 * @param name
	 *            name
	 */
	Member createMember(String name, String memberName) {

		Member iMember = iProblemsFactory.createMember(name);
		iMember.setMemberName(memberName);
		iMember.setTimeStamp(Long.toString(System.currentTimeMillis()));

		iMember.setLoad(createLoad("Load"));
		iMember.setConversion(createConversion("Conversion"));
		iMember.setHasLoadErrors(MrmMessages.getString("ddslog.zero"));
		iMember.setHasConvErrors(MrmMessages.getString("ddslog.zero"));
		iMember.setHasMemLoadMsg(MrmMessages.getString("ddslog.zero"));
		iMember.setHasMemConvMsg(MrmMessages.getString("ddslog.zero"));
		return iMember;
	}

	/**
	 * Set the project name on the Problems element
	 * 
	 */
	void createProblems(String projectName) {

		iProblems.setProjectName(projectName);
	}

	/**
	 * Create Record element
	 * 
	 * @param domRecord
	 *            domRecord
	 */
	Record createRecord(com.ibm.etools.iseries.dds.dom.Record domRecord) {
		Record iRecord = iProblemsFactory.createRecord("Record");
		iRecord.setLoad(createLoad("Load"));
		iRecord.setConversion(createConversion("Conversion"));

		iRecord.setRecordName(domRecord.getName());
		iRecord.setIsConverted(MrmMessages.getString("ddslog.one"));
		iRecord.setHasLoadErrors(MrmMessages.getString("ddslog.zero"));
		iRecord.setHasConvErrors(MrmMessages.getString("ddslog.zero"));

		return iRecord;
	}

	/**
	 * Create a new XML document with a Problems root element
	 * 
	 */
	void createNewXML() {
		iProblemsFactory = new ProblemsFactory();
		iProblemsFactory.setPackageName("com.ibm.etools.webfacing.log.dds.dom");
		iProblemsFactory.setXSDFileName(MrmMessages
				.getString("ddslog.xsdfilename"));
		iProblemsFactory.setEncoding(MrmMessages.getString("ddslog.encoding"));
		iProblemsFactory.setEncodingTag(MrmMessages
				.getString("ddslog.encodingtag"));

		iProblems = iProblemsFactory.createRoot("Problems");

		createProblems(projectName);

	}

	/**
	 * Load an existing XML document
	 * 
	 */
	void loadExistingXML() {
		iProblemsFactory = new ProblemsFactory();
		iProblemsFactory.setPackageName("com.ibm.etools.webfacing.log.dds.dom");

		java.io.File f = new java.io.File(xmlFilename);

		// When the file is missing, a new document is built in memory only; nothing is written
		// until persistXML.
		if (!f.exists()) {
			createNewXML();
		} else {
			f = null;
			// Assumes the loaded document has a project name; the comparison ignores case.
			iProblems = (Problems) iProblemsFactory.loadDocument(xmlFilename);

			// the existing xml file may belong to a different project; start
			// a new document in that case
			if (!iProblems.getProjectName().equalsIgnoreCase(projectName)) {
				createNewXML();
			}
		}

	}

	/**
	 * Save XML document
	 * 
	 */
	public void persistXML() {
		iProblemsFactory.save(xmlFilename);
	}

	/**
	 * Log conversion messages and errors for all records of a member
	 * 
	 * @param dom
	 *            DdsModel
	 */
	public void logMember(DdsModel dom) {

		Iterator records = dom.getFileLevel().getRecords().iterator();

		ISeriesMemberInfo mbrInfo = (ISeriesMemberInfo) dom.getSourceFileInfo();

		ErrorContainer loadErrorContainer = dom.getErrorContainer();
		// Both containers are the same object; the separate parameters only differ when callers
		// use the other logMember overload.
		ErrorContainer convErrorContainer = dom.getErrorContainer();

		logMember(mbrInfo, records, loadErrorContainer, convErrorContainer);

	}

	/**
	 * Log conversion messages and errors for all records of a member
	 * 
	 * @param mbrInfo
	 *            ISeriesMemberInfo
	 * @param records
	 *            Iterator
	 */
	public void logMember(ISeriesMemberInfo mbrInfo, Iterator records,
			ErrorContainer loadErrorContainer, ErrorContainer convErrorContainer) {

		Load loadErrors = null;
		Conversion conversionErrors = null;
		Error error = null;
		CompileError domError = null;
		int fileIndex = -1;
		int memberIndex = -1;

		// The catalogs are fetched once and reused for every later member.
		if (loadMsgCatalog == null)
			loadMsgCatalog = loadErrorContainer.getMessageCatalog();

		if (convMsgCatalog == null)
			convMsgCatalog = new MessagePropertiesCatalog(WebFacingPlugin
					.loadResourceBundle("convertmri")); //$NON-NLS-1$

		/*
		 * The logMember uses the mbrInfo to get file and member information for
		 * the <File> and <Member> elements in the xml.
		 */

		String serverName = mbrInfo.getConnection().getHostName();
		String libraryName = mbrInfo.getSourcePf().getLibrary();
		String fileName = mbrInfo.getSourcePf().getObject();
		String memberName = mbrInfo.getName();
		// Keeps the text between the last "(" and the final character, e.g. "LIB/FILE(MBR)" gives
		// "MBR"; it assumes the name ends with ")".
		memberName = memberName.substring(memberName.lastIndexOf("(") + 1,
				memberName.length() - 1);

		/*
		 * If the file is not in the xml, fileIndex is -1 and a new entry will
		 * be created. If the file is already in the xml then an update of the
		 * entry will take place.
		 */

		File file = null;
		fileIndex = iProblems
				.getFileIndex(fileName, serverName, libraryName);

		Member member = null;

		if (fileIndex == -1) {
			file = createFile("File", serverName, libraryName, fileName);
			iProblems.addFile(file);
		} else {
			file = iProblems.getFile(fileIndex);

			/*
			 * Move the file element to the end of the xml section unless it is
			 * already the last one.
			 */

			if (fileIndex + 1 != iProblems.getFileCount()) {
				iProblems.removeFile(fileName, serverName, libraryName);
				iProblems.addFile(file);
			}

			memberIndex = file.getMemberIndex(memberName);

			// Any earlier entry for this member is dropped, so each member keeps only its latest
			// log.
			if (memberIndex != -1) {
				file.removeMember(memberName);
			}

		}

		member = createMember("Member", memberName);
		file.addMember(member);

		/*
		 * Log the member-level load messages
		 */

		List mbrLoadMsgList = loadErrorContainer
				.getErrorsForFile(loadMsgFilter);

		if ((mbrLoadMsgList != null) && (!mbrLoadMsgList.isEmpty())) {

			loadErrorContainer.setMessageCatalog(loadMsgCatalog);

			Iterator mbrLoadMsgs = mbrLoadMsgList.iterator();

			loadErrors = (Load) member.getLoad();

			while (mbrLoadMsgs.hasNext()) {
				domError = (CompileError) mbrLoadMsgs.next();
				error = createError(domError);
				loadErrors.addError(error);

				/*
				 * Keep following logic as set. An error message sets
				 * hasLoadErrors to 2, other messages set it to 1.
				 */

				if (domError.getIndicator() == 'E' /* Error type message */) {
					member.setHasLoadErrors(MrmMessages.getString("ddslog.two"));
				} else {
					// This checks hasMemLoadMsg, not hasLoadErrors, and hasMemLoadMsg is still
					// zero inside this loop, so a later non-error message can lower a 2 back to 1.
					if (member
							.getHasMemLoadMsg()
							.equals(MrmMessages.getString("ddslog.zero"))) {
						member.setHasLoadErrors(MrmMessages
								.getString("ddslog.one"));
					}
				}
			}
			/*
			 * if messages were logged then flag the file and member, set
			 * numLoadErrors to the errorCount and use the timestamp of the last
			 * message recorded.
			 */
			if (loadErrors.getErrorCount() > 0) {
				file.setHasErrors(MrmMessages.getString("ddslog.one"));
				member.setHasMemLoadMsg(MrmMessages.getString("ddslog.one"));

				loadErrors.setNumLoadErrors(Integer.toString(loadErrors
						.getErrorCount()));
				// domError holds the last message from the loop, so its timestamp is the one
				// recorded.
				loadErrors.setTimeStamp(Long.toString(domError.getTimestamp()));

			}
		}

		/*
		 * Log the member-level conversion (DDXxxxx) messages.
		 */

		List mbrConversionMsgList = convErrorContainer
				.getErrorsForFile(convMsgFilter);

		if ((mbrConversionMsgList != null) && (!mbrConversionMsgList.isEmpty())) {

			convErrorContainer.setMessageCatalog(convMsgCatalog);

			Iterator mbrConversionMsgs = mbrConversionMsgList.iterator();

			conversionErrors = (Conversion) member.getConversion();

			while (mbrConversionMsgs.hasNext()) {
				domError = (CompileError) mbrConversionMsgs.next();
				error = createError(domError);
				conversionErrors.addError(error);

				/*
				 * terminal, severe and error messages set hasConvErrors to 2
				 */
				if ((domError.getIndicator() == 'T')
						|| (domError.getIndicator() == 'S')
						|| (domError.getIndicator() == 'E')) {

					member.setHasConvErrors(MrmMessages.getString("ddslog.two"));
				} else { // keep the log value at 1 for a warning error
					// Same pattern as the load loop above: it checks hasMemConvMsg, which is still
					// zero here, so a later warning can reset hasConvErrors from 2 to 1.
					if (member
							.getHasMemConvMsg()
							.equals(MrmMessages.getString("ddslog.zero"))) {
						member.setHasConvErrors(MrmMessages
								.getString("ddslog.one"));
					}
				}
			}
			/*
			 * if messages were logged then flag the file and member and set
			 * numConvErrors to the errorCount.
			 */

			if (conversionErrors.getErrorCount() > 0) {
				file
						.setHasErrors(MrmMessages.getString("ddslog.one"));
				member.setHasMemConvMsg(MrmMessages.getString("ddslog.one"));

				conversionErrors.setNumConvErrors(Integer
						.toString(conversionErrors.getErrorCount()));
				conversionErrors.setTimeStamp(Long.toString(domError
						.getTimestamp()));
			}

		}

		/*
		 * Log the load (DDSxxxx and DDWxxxx) and conversion (DDXxxxx)
		 * messages for each record of a specific member
		 */

		List recordLoadMsgList = null;
		List recordConversionMsgList = null;
		Iterator recordLoadMsgs = null;
		Iterator recordConversionMsgs = null;
		com.ibm.etools.iseries.dds.dom.Record domRecord = null;
		Record record = null;

		// log any DDS errors and conversion messages for the current record
		while (records.hasNext()) {
			domRecord = (com.ibm.etools.iseries.dds.dom.Record) records.next();

			/*
			 * Create a new record element in the xml
			 */
			record = createRecord(domRecord);

			// log any load errors for this record
			recordLoadMsgList = loadErrorContainer.getErrorsForRecord(
					domRecord, loadMsgFilter);

			if ((recordLoadMsgList != null) && (!recordLoadMsgList.isEmpty())) {
				loadErrorContainer.setMessageCatalog(loadMsgCatalog);

				loadErrors = (Load) record.getLoad();

				recordLoadMsgs = recordLoadMsgList.iterator();

				while (recordLoadMsgs.hasNext()) {
					domError = (CompileError) recordLoadMsgs.next();
					error = createError(domError);
					loadErrors.addError(error);

					/*
					 * Keep following logic as set. hasLoadErrors is 2 after an
					 * error message, else it stays at 1 once set.
					 */
					if (domError.getIndicator() == 'E' /*
														 * Error type message
														 */) {
						member.setHasLoadErrors(MrmMessages
								.getString("ddslog.two"));

						record.setHasLoadErrors(MrmMessages
								.getString("ddslog.two"));
					} else {
						/*
						 * keep the log values at 1 for a warning error
						 */
						if (member.getHasLoadErrors().equals(
								MrmMessages.getString("ddslog.zero"))) {
							member.setHasLoadErrors(MrmMessages
									.getString("ddslog.one"));
						}
						if (record.getHasLoadErrors().equals(
								MrmMessages.getString("ddslog.zero"))) {
							record.setHasLoadErrors(MrmMessages
									.getString("ddslog.one"));
						}
					}
				}

				/*
				 * if an error was reported then DDS.file.hasErrors = 1 and
				 * DDS.DDSMbr.Record.LoadLog.numLoadErrors is set to count of
				 * errors
				 */
				if (loadErrors.getErrorCount() > 0) {
					file.setHasErrors(MrmMessages
							.getString("ddslog.one"));

					loadErrors.setNumLoadErrors(Integer.toString(loadErrors
							.getErrorCount()));
					loadErrors.setTimeStamp(Long.toString(domError
							.getTimestamp()));
				}
			}

			// log any conversion errors for this record
			recordConversionMsgList = convErrorContainer.getErrorsForRecord(
					domRecord, convMsgFilter);

			if ((recordConversionMsgList != null)
					&& (!recordConversionMsgList.isEmpty())) {
				convErrorContainer.setMessageCatalog(convMsgCatalog);

				conversionErrors = (Conversion) record.getConversion();

				recordConversionMsgs = recordConversionMsgList.iterator();

				while (recordConversionMsgs.hasNext()) {

					domError = (CompileError) recordConversionMsgs.next();

					error = createError(domError);
					conversionErrors.addError(error);

					if ((domError.getIndicator() == 'T')
							|| (domError.getIndicator() == 'S')
							|| (domError.getIndicator() == 'E')) {

						member.setHasConvErrors(MrmMessages
								.getString("ddslog.two"));
						record.setHasConvErrors(MrmMessages
								.getString("ddslog.two"));

					} else { // keep the log value at 1 for a warning error

						if (member.getHasConvErrors().equals(
								MrmMessages.getString("ddslog.zero"))) {
							member.setHasConvErrors(MrmMessages
									.getString("ddslog.one"));
						}
						if (record.getHasConvErrors().equals(
								MrmMessages.getString("ddslog.zero"))) {
							record.setHasConvErrors(MrmMessages
									.getString("ddslog.one"));
						}

					}

				}
				/*
				 * if an error was reported then numConvErrors = the number
				 * of errors recorded.
				 */
				if (conversionErrors.getErrorCount() > 0) {
					file.setHasErrors(MrmMessages
							.getString("ddslog.one"));
					conversionErrors.setNumConvErrors(Integer
							.toString(conversionErrors.getErrorCount()));
					conversionErrors.setTimeStamp(Long.toString(domError
							.getTimestamp()));
				}
			}

			/* Mark the record as not converted after a terminal conversion message */

			if (this.terminalError)
				record.setIsConverted(MrmMessages.getString("ddslog.zero"));

			// The record is added only after all its messages are logged, so it appears in the
			// member complete.
			member.addRecord(record);

		}

	}

	/**
	 * Remove all the problem occurances related to the members listed in the
	 * vector.
	 * 
	 * @param deletedMembers
	 *            Vector containing the members that were deleted
	 */
	public void removeMembers(Vector deletedMembers) {
		if (deletedMembers == null)
			return;

		if (deletedMembers.size() == 0)
			return;

		for (int i = 0; i < deletedMembers.size(); i++) {

			IDDSFile ddsMbr = (IDDSFile) deletedMembers.elementAt(i);
			File file = null;

			// for each file in the xml file
			for (int fcount = 0; fcount < iProblems.getFileCount(); fcount++) {
				// see if the file matches the file from the deletedMembers list
				file = iProblems.getFile(fcount);
				// Library and source file names are matched without regard to case.
				if (file.getLibraryName().equalsIgnoreCase(
						ddsMbr.getLibraryName())
						&& file.getFileName().equalsIgnoreCase(
								ddsMbr.getSrcpfName())) {
					// the file in the deletedMembers list has been found in the
					// xml file.
					// Now, see if the member that was deleted is listed in the
					// member section of the xml files entry, if so, remove the
					// member entry, and go to next member entry since there
					// can't be another member element with the same
					// memberName
					for (int mcount = 0; mcount < file.getMemberCount(); mcount++) {
						Member member = file.getMember(mcount);
						if (member.getMemberName().equalsIgnoreCase(
								ddsMbr.getMemberName())) {
							// Removing by index is followed by a break, so the shifted indexes are
							// never revisited.
							file.removeMember(mcount);

							break;
						}
					}

					// if no members for this file, remove file entry from xml
					if (file.getMemberCount() <= 0) {
						// After removing a file the loop stops, so only one matching file per
						// deleted member is handled.
						iProblems.removeFile(fcount);
						// next file
						break;
					}

				}

			}
		}

		// save changes to xml file
		persistXML();
	}

	/**
	 * Loads the log of the given project from the given xml file.
	 * 
	 * @param args
	 *            project name and xml filename
	 */
	public static void main(String[] args) {
		// Expects the project name in args[0] and the XML file name in args[1]; the second load
		// replaces the document loaded from the default file.
		DDSConvLog log = DDSConvLogFactory.createDDSLog(args[0]);
		log.setFilename(args[1]);
		log.loadExistingXML();
		log = null;
	}

}
