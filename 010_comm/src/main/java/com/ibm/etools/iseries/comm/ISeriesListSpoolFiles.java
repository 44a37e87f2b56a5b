package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.SystemValue;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListBaseFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListSpoolFileFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostSpoolFileBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostSpoolFileNameOnly;
import com.ibm.etools.iseries.comm.interfaces.IISeriesListProcessor;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListSpoolFileFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience class for retrieving a list of spool file  from the IBM AS/400.
 * AS/400 spool files filtered out using parms specified on an
 * ISeriesFilterString object, which must be provided as input
 */
public class ISeriesListSpoolFiles extends
		ISeriesAbstractHostAPIProcessor implements IISeriesListProcessor {

	/**
	 * The host list format for retrieval of spool file names only
	 */
	public static final int LIST_NAMES = 0;

	/**
	 * The host list format for basic retrieval of spool files
	 */
	public static final int LIST_BASIC = 1;

	private static final String HOST_API = "QUSLSPL"; //$NON-NLS-1$

	private static final String LOG_PREFIX = HOST_API
			+ ": "; //$NON-NLS-1$

	private static final IISeriesHostListSpoolFileFactory DEFAULT_LISTSPOOLFILE_FACTORY = new ISeriesHostListSpoolFileFactory();

	private boolean initCalled = false;

	private int listType = LIST_BASIC;

	private IISeriesHostListSpoolFileFactory returnListSpoolFileFactory;

	private ISeriesSplfFilterString filterStringObject;
	private String listFormatRequest;

	private ISeriesListSpoolFilesHeader splfListHdr;

	// flag indicating if object names are going to be filtered using PDM pattern match algorithm
	private boolean subsetSplfName = false;

	// PDM pattern of object name to be filtered out
	private ISeriesPDMPatternMatch pdmNamePattern;

	// Parameters passed to the host API
	private ProgramParameter errorParm = null;
	private ProgramParameter[] parmList;

	private List theSpoolFileList;

	// define the input/output interfaces for various length characters strings
	// parameters
	private AS400Text text6;
	private AS400Text text7;
	private AS400Text text8;
	private AS400Text text10;
	private AS400Text text20;
	private AS400Text text26;

	// following fields are to store information extracted from user space
	private int startPos = 0;
	private int binaryListStartPos = 0;

	// used to store the set of program records being retrieved in one call
	// from the host
	private byte[] returnData;
	private String returnText;
	private AS400Bin4 bin4 = new AS400Bin4();

	// name, number, type, and length of fields being obtained
	private static final int POS_JOBNAME = 0, POS_USERNAME = 1,
			POS_JOBNUMBER = 2, POS_FILENAME = 3, POS_SPLFNUMBER = 4,
			POS_STATUS = 5, POS_CRTDATE = 6, POS_CRTTIME = 7,
			POS_SCHEDULE = 8, POS_SYSTEMNAME = 9, POS_USERDATA = 10,
			POS_FORM = 11, POS_OUTQNAME = 12, POS_OUTQLIBRARY = 13, POS_ASP = 14,
			POS_SIZE = 15, POS_SIZEMULT = 16, POS_TOTALPAGES = 17,
			POS_COPIES = 18, POS_PRIORITY = 19;

	private static final int[] offsets = new int[20];

	/**
	 * Lengths are in host bytes and must stay in the same order as the POS_ constants. The 4-byte
	 * entries are binary fields read by parseInt; the rest are text read by parseText.
	 */
	private static final int[] lengths = new int[] { 10, 10, 6, 10, 4, 4, 7,
			6, 1, 10, 10, 10, 10, 10, 4, 4, 4, 4, 4, 1 };

	static {
		// Each offset is the previous offset plus the previous length, so the row layout is packed
		// with no gaps: job name 0, user 10, job number 20, file name 26, spool file number 36,
		// status 40, creation date 44, creation time 51, schedule 57, system name 58, user data
		// 68, form 78, output queue 88, its library 98, ASP 108, size 112, size multiplier 116,
		// total pages 120, copies 124, priority 128, ending at byte 129. Changing any length
		// shifts every later field.
		offsets[POS_USERNAME] = offsets[POS_JOBNAME]
				+ lengths[POS_JOBNAME];
		offsets[POS_JOBNUMBER] = offsets[POS_USERNAME]
				+ lengths[POS_USERNAME];
		offsets[POS_FILENAME] = offsets[POS_JOBNUMBER]
				+ lengths[POS_JOBNUMBER];
		offsets[POS_SPLFNUMBER] = offsets[POS_FILENAME]
				+ lengths[POS_FILENAME];
		offsets[POS_STATUS] = offsets[POS_SPLFNUMBER]
				+ lengths[POS_SPLFNUMBER];
		offsets[POS_CRTDATE] = offsets[POS_STATUS] + lengths[POS_STATUS];
		offsets[POS_CRTTIME] = offsets[POS_CRTDATE] + lengths[POS_CRTDATE];
		offsets[POS_SCHEDULE] = offsets[POS_CRTTIME] + lengths[POS_CRTTIME];
		offsets[POS_SYSTEMNAME] = offsets[POS_SCHEDULE]
				+ lengths[POS_SCHEDULE];
		offsets[POS_USERDATA] = offsets[POS_SYSTEMNAME]
				+ lengths[POS_SYSTEMNAME];
		offsets[POS_FORM] = offsets[POS_USERDATA] + lengths[POS_USERDATA];
		offsets[POS_OUTQNAME] = offsets[POS_FORM] + lengths[POS_FORM];
		offsets[POS_OUTQLIBRARY] = offsets[POS_OUTQNAME]
				+ lengths[POS_OUTQNAME];
		offsets[POS_ASP] = offsets[POS_OUTQLIBRARY] + lengths[POS_OUTQLIBRARY];
		offsets[POS_SIZE] = offsets[POS_ASP] + lengths[POS_ASP];
		offsets[POS_SIZEMULT] = offsets[POS_SIZE] + lengths[POS_SIZE];
		offsets[POS_TOTALPAGES] = offsets[POS_SIZEMULT]
				+ lengths[POS_SIZEMULT];
		offsets[POS_COPIES] = offsets[POS_TOTALPAGES] + lengths[POS_TOTALPAGES];
		offsets[POS_PRIORITY] = offsets[POS_COPIES] + lengths[POS_COPIES];

	}

	/*
	 * Create an uninitialized ISeriesListSpoolFiles object. Methods for
	 * returning a list of spool file can not be used until AS400 server is set
	 * using {@link #setSystem(com.ibm.as400.access.AS400)}.
	 */
	public ISeriesListSpoolFiles() {
		setTracing(true, LOG_PREFIX);

	}

	/**
	 * Create a ISeriesListSpoolFiles object used to run spool file list
	 * retrieval against the given AS400, which cannot be null.
	 * 
	 * @param system -
	 *            AS400 system for which this object is initialized.
	 */
	public ISeriesListSpoolFiles(AS400 system) {
		super(system);
		setTracing(true, LOG_PREFIX);

		init();
	}

	public List getListNameOnly(ISeriesAbstractFilterString fsObj)
			throws Exception {
		return getSpoolFileListNameOnly((ISeriesSplfFilterString) fsObj);
	}

	public List getListBrief(ISeriesAbstractFilterString fsObj)
			throws Exception {
		return getList(fsObj);
	}

	public List getList(ISeriesAbstractFilterString fsObj)
			throws Exception {
		return getSpoolFileList((ISeriesSplfFilterString) fsObj);
	}

	public List getList(ISeriesAbstractFilterString fsObj,
			IISeriesHostListBaseFactory listSpoolFileFactory) throws Exception {
		return getSpoolFileList((ISeriesSplfFilterString) fsObj,
				(IISeriesHostListSpoolFileFactory) listSpoolFileFactory);
	}

	public List getList(ISeriesAbstractFilterString fsObj,
			IISeriesHostListBaseFactory listSpoolFileFactory,
			IISeriesHostListStatusCallback callback) throws Exception {
		return getSpoolFileList((ISeriesSplfFilterString) fsObj,
				(IISeriesHostListSpoolFileFactory) listSpoolFileFactory,
				callback);
	}

	/**
	 * @param fsObj -
	 *            {@link com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString} used
	 *            to define spool file filters for this list
	 * @return java.util.List of objects implementing the interface
	 *         {@link IISeriesHostSpoolFileNameOnly}.
	 *         
	 */
	public List getSpoolFileListNameOnly(ISeriesSplfFilterString fsObj)
			throws Exception {
		// The list type is instance state and is not reset, so a later getList call without an
		// explicit type uses whatever was set last.
		setListType(LIST_NAMES);
		return getSpoolFileList(fsObj, DEFAULT_LISTSPOOLFILE_FACTORY);
	}

	/**
	 * @param fsObj -
	 *            {@link com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString} that
	 *            contains filtering information
	 * @return java.util.List of objects implementing the interface
	 *         {@link IISeriesHostSpoolFileBasic}.
	 *        
	 */
	public List getSpoolFileList(ISeriesSplfFilterString fsObj)
			throws Exception {
		setListType(LIST_BASIC);
		return getSpoolFileList(fsObj, DEFAULT_LISTSPOOLFILE_FACTORY);
	}

	public List getSpoolFileList(ISeriesSplfFilterString fsObj,
			IISeriesHostListSpoolFileFactory listSpoolFileFactory)
			throws Exception {
		return getSpoolFileList(fsObj, listSpoolFileFactory, null);
	}

	public int getListType() {
		return listType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	/**
	 * @param fsObj -
	 *            {@link com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString} that
	 *            contains filtering information
	 * @param listSpoolFileFactory -
	 *            {@link com.ibm.etools.iseries.comm.interfaces.IISeriesHostListSpoolFileFactory} object
	 *            that is used to create spool file objects that satisfies the
	 *            filter requirements of this list
	 * @param callback -
	 *            status callback that will be used to retrieve list status and
	 *            cancel, if necessary, this request, or null
	 * @return java.util.List of spool file objects created by the factory
	 */
	public List getSpoolFileList(ISeriesSplfFilterString fsObj,
			IISeriesHostListSpoolFileFactory listSpoolFileFactory,
			IISeriesHostListStatusCallback callback) throws Exception {

		// The no-argument constructor skips init because there is no system yet. init runs lazily
		// on the first list request, which therefore needs setSystem to have been called first,
		// since init builds its converters from getSystem().
		if (!initCalled) {
			init();
		}

		ISeriesElapsedTimer timer = null;
		if (isTraceOn()) {
			timer = new ISeriesElapsedTimer();
		}
		// The filter must be set before initList, which reads it to build parmList. Cancel state
		// is reset in initList before the callback is registered.
		setFilterStringObj(fsObj);
		setListSpoolFileFactory(listSpoolFileFactory);
		initList();
		registerCancelQuerier(callback);
		if (callback != null) {
			callback.startingFilterProcessing(fsObj);
		}
		internalGetList(fsObj, listSpoolFileFactory);
		if (isTraceOn()) {
			timer.setEndTime();
			int count = theSpoolFileList == null ? 0 : theSpoolFileList.size();
			timer.writeElapsedTime(getLogFileStream(),
					"Time to retrieve "
							+ count
							+ " SpoolFiles " + " for request " + getFilterString());

			logMessage("SpoolFileS RETURNED:"); //$NON-NLS-1$
			logMessage("-----------------"); //$NON-NLS-1$
			for (int idx = 0; idx < theSpoolFileList.size(); idx++) {
				logMessage("SpoolFile " + idx + ": " //$NON-NLS-1$//$NON-NLS-2$
						+ ((IISeriesHostSpoolFileNameOnly) theSpoolFileList.get(idx)).getFileName());
			}
			logMessage(" "); //$NON-NLS-1$
		}

		// The user space is deleted only after a list has been returned without error.
		deleteUserSpace();
		return theSpoolFileList;
	}

	private void internalGetList(ISeriesSplfFilterString fsObj,
			IISeriesHostListSpoolFileFactory listSpoolFileFactory)
			throws Exception {
		Exception errorExc = null;

		// The user space is closed even if the call fails, and the first exception is logged and
		// rethrown after closing. An exception thrown by the close itself would replace it.
		createUserSpaceOnHost();
		try {
			getListFromAS400(getFilterString());
		} catch (Exception exc) {
			errorExc = exc;
		} finally {
			closeUserSpace();
		}
		if (errorExc != null) {
			logException(errorExc);
			throw errorExc;
		}
	}

	public ISeriesListSpoolFilesHeader getListHeader() {
		return splfListHdr;
	}

	private void init() {
		initCalled = true;

		// get system to be used for input and output streams and sequence of
		// bytes
		AS400 system = getSystem();

		// get error code parm
		errorParm = getErrorCodeStructure().getInputProgramParameter();

		// define the input/output interfaces for various length characters
		// strings
		text6 = new AS400Text(6, getClientCCSID(), system);
		text7 = new AS400Text(7, getClientCCSID(), system);
		text8 = new AS400Text(8, getClientCCSID(), system);
		text10 = new AS400Text(10, getClientCCSID(), system);
		text20 = new AS400Text(20, getClientCCSID(), system);
		text26 = new AS400Text(26, getClientCCSID(), system);
	}

	// Routine that does setup and initialization for each find
	private void initList() {

		boolean searchByJob = false;
		boolean optGroup4 = false;

		clearWarnings();

		// THE FOLLOWING FIELDS ARE SPECIFC TO A GIVEN LIST REQUEST
		splfListHdr = null;

		// java.util.List used to accumulate the spool file being found, across
		// all invocations of
		// the APIs - initialized at the start of each find operation
		theSpoolFileList = new ArrayList();

		cancel = false;

		// these fields are specific to this routine
		ISeriesSplfFilterString fs = getFilterStringObject();

		// get name filter
		subsetSplfName = false;
		String searchName = fs.getFileName();
		if (searchName != null && !searchName.equals("*") && !searchName.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			subsetSplfName = true;
			// setup PDM pattern match routine for name filter
			pdmNamePattern = new ISeriesPDMPatternMatch(searchName, true);
		}

		String splJobName = fs.getJobName();
		if (splJobName != null && splJobName.length() > 0) {
			searchByJob = true;
		}
		String parm;

		String startDate = fs.getStartDate();
		if (startDate != null && startDate.length() > 0) {
			optGroup4 = true;
		}

		switch (listType) {

		// SPLF0100 returns the name-only fields and SPLF0300 the basic fields. Any other listType
		// leaves the previous format string in place.
		case LIST_NAMES: // map each list type to a specific format.
			listFormatRequest = "SPLF0100"; //$NON-NLS-1$
			break;

		case LIST_BASIC:
			listFormatRequest = "SPLF0300"; //$NON-NLS-1$
			break;

		}
		// The API takes optional parameter groups: 7 base parameters, 10 when a job is given
		// (qualified job name, internal job id, spool file number), and 16 when a start date is
		// given. The date group also needs the job group, which is why line 450 fills indexes 7-9
		// in either case.
		int numParms = searchByJob ? 10 : 7;
		if (optGroup4) {
			//		Additional parm required for dates
			numParms = 16;
		}
		parmList = new ProgramParameter[numParms];

		// Set parms up in a sequential manner as used by the USER API
		// spaceObj

		// First parm is the qualified user space name
		parmList[0] = new ProgramParameter(getUserSpaceAPIName());

		// Second parm is the format of the repsonse
		parmList[1] = new ProgramParameter(text8.toBytes(listFormatRequest));

		parm = fs.getUser();
		if (parm == null || parm.equals("*") || parm.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			parm = "*ALL"; //$NON-NLS-1$
		}
		// When selecting by job, the user, output queue, form and user data parameters are sent as
		// blanks instead of *ALL.
		if (searchByJob) {
			parm = padString(" ", 10); //$NON-NLS-1$

		}
		parmList[2] = new ProgramParameter(text10.toBytes(parm));

		parm = fs.getOutqName();
		String outqLibrary = fs.getOutqLibrary();
		// A named output queue with no library, or with "*" as the library, is sent with a blank
		// library half. The 20-byte value is always name padded to 10 followed by library padded
		// to 10.
		if (parm != null && !parm.equals("*") && !parm.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (outqLibrary == null || outqLibrary.equals("*")) { //$NON-NLS-1$
				outqLibrary = ""; //$NON-NLS-1$
			}
		} else {
			parm = "*ALL"; //$NON-NLS-1$
			outqLibrary = ""; //$NON-NLS-1$
		}

		String outqName = padString(parm, 10) + padString(outqLibrary, 10);
		if (searchByJob) {
			outqName = padString(" ", 20); //$NON-NLS-1$

		}
		parmList[3] = new ProgramParameter(text20.toBytes(outqName));

		parm = fs.getForm();
		if (parm == null || parm.equals("*") || parm.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			parm = "*ALL"; //$NON-NLS-1$
		}
		parm = "*ALL"; //$NON-NLS-1$
		if (searchByJob) {
			parm = padString("", 10); //$NON-NLS-1$

		}
		parmList[4] = new ProgramParameter(text10.toBytes(parm));

		parm = fs.getUserData();
		if (parm == null || parm.equals("*") || parm.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			parm = "*ALL"; //$NON-NLS-1$
		}
		parm = "*ALL"; //$NON-NLS-1$
		if (searchByJob) {
			parm = padString("", 10); //$NON-NLS-1$

		}
		parmList[5] = new ProgramParameter(text10.toBytes(parm));

		// Seventh parm is the error code structure
		parmList[6] = errorParm;

		if (searchByJob || optGroup4) {
			if (splJobName == null) {
				splJobName = " "; //$NON-NLS-1$
			} else if (!"*".equals(splJobName)) { //$NON-NLS-1$
				// build the qualified job name: job name, job user, job number
				splJobName = padString(splJobName, 10);
				parm = fs.getJobUser();
				if (parm == null) {
					parm = ""; //$NON-NLS-1$
				}
				splJobName = splJobName + padString(parm, 10);
				parm = fs.getJobNumber();
				if (parm == null) {
					parm = ""; //$NON-NLS-1$
				}
				splJobName = splJobName + padString(parm, 6);
			}
			// 7. Eighth parm is the qualified job name
			String jobname = padString(splJobName, 26);
			parmList[7] = new ProgramParameter(text26.toBytes(jobname));

			// 8. Ninth parm is the internal job identifier
			// We don't support identifying a job on the ISeriesListSpoolFiles
			// object so just put in the default
			parmList[8] = new ProgramParameter(bin4.toBytes(0));

			// 9. Tenth parm is the spool file number
			// We don't support identifying a spool file on the
			// ISeriesListSpoolFiles
			// object so just put in the default
			parmList[9] = new ProgramParameter(bin4.toBytes(0));

		}

		if (optGroup4) {
			// 10. Eleventh parm
			parmList[10] = new ProgramParameter(bin4.toBytes(0));

			// 11. System name parm
			String systemName = padString("*ALL", 8);
			parmList[11] = new ProgramParameter(text8
					.toBytes(systemName));

			// 12. Creation start date parm
			String val = padString(startDate, 7);
			parmList[12] = new ProgramParameter(text7.toBytes(val));

			// 13. Creation start time parm
			val = fs.getStartTime();
			if (val == null) {
				val = " ";
			}
			val = padString(val, 6);
			parmList[13] = new ProgramParameter(text6.toBytes(val));

			// 14. Creation end date parm
			val = padString("*LAST", 7);
			parmList[14] = new ProgramParameter(text7.toBytes(val));

			// 15. Creation end time parm
			val = padString(" ", 6);
			parmList[15] = new ProgramParameter(text6.toBytes(val));
		}
	}

	/*
	 * Get a set of spool files from the AS400 and parse them into a List of
	 * spool file objects. If the host API fails, an Exception carrying the
	 * first host message or the returned error text is thrown.
	 */
	protected void getListFromAS400(String filterString) throws Exception {

		AS400 system = getSystem();
		boolean runGood = false;

		QSYSObjectPathName pgmName = new QSYSObjectPathName("QSYS", HOST_API, "PGM"); //$NON-NLS-1$ //$NON-NLS-2$

		ProgramCall pgmCall = new ProgramCall(system);
		pgmCall.setProgram(pgmName.getPath(), parmList);

		// A false return from run() means the program did not complete. The first host message is
		// preferred as the exception text, and a generic message is used only when there is none.
		runGood = pgmCall.run();

		if (!runGood) {
			String firstMsg = logHostMessages(pgmCall, HOST_API);
			if (firstMsg != null) {
				throw new Exception(firstMsg);
			} else {
				throw new Exception("Error running host API " + HOST_API); //$NON-NLS-1$
			}
		}

		// The host API can return an error code without returning messages
		// Capture that error and throw an exception
		String errorText = getErrorCodeStructure().getReturnedError();
		if (errorText != null) {
			logMessage("host API has returned an error: " + errorText); //$NON-NLS-1$
			throw new Exception(errorText);
		}

		// Before more host time is spent checking results, see if we've been cancelled
		if (isCancelled()) {
			return;
		}

		// START WITH FIRST STEP IN PARSING DATA RETURNED BY THE QUERY
		// TO EXTRACT THE USER SPACE HEADER WHICH CONTAINS KEY FIELDS
		// SUCH AS NBR OF ENTRIES RETURNED BY THE AS400

		// first, get the 192 byte header to get full size of returned results
		returnData = new byte[192];

		try {
			readUserSpace(returnData, 0);
		} catch (Exception ex) {
			logMessage("AS/400 SpoolFile list host error: " //$NON-NLS-1$
					+ ex.getMessage());
			throw ex;
		}

		// Parse the generic part of the header
		ISeriesAbstractListProcessor.HostAPIGenericListHeader genericHeader = new ISeriesAbstractListProcessor.HostAPIGenericListHeader(
				system);
		genericHeader.setInput(returnData);
		int userSpaceSize = genericHeader.getUserSpaceSize();
		int listStartingPosition = genericHeader.getListStartingPosition();
		genericHeader.getListSize();
		int numItemsAvailableOnHost = genericHeader.getNbrListItems();
		int sizePerItem = genericHeader.getSizePerItem();

		if (isTraceOn()) {
			genericHeader.logHeaderInfo(getLogFileStream(), LOG_PREFIX);
		}

		// Now get the full list from the host

		returnData = new byte[userSpaceSize];

		try {
			readUserSpace(returnData, 0);
		} catch (Exception ex) {
			logMessage("AS/400 SpoolFile list host error: " //$NON-NLS-1$
					+ ex.getMessage());
			throw ex;
		}

		// Now parse the data returned into the variables that eventually go
		// into our SpoolFileObject
		int hdrStartingPosition = genericHeader.getListSpecificHeaderStartingPosition();
		int hdrSize = genericHeader.getListSpecificHeaderSize();
		// A zero-length list-specific header is treated as a failed request rather than an empty
		// list.
		if (hdrSize == 0) {
			String msg = "Unexpected error in rcd list: header size is 0";
			logMessage(msg);
			throw new Exception(msg);
		}
		splfListHdr = new ISeriesListSpoolFilesHeader(system, returnData,
				hdrStartingPosition, getHostCCSID());
		if (isTraceOn()) {
			splfListHdr.writeHeaderInfo(getLogFileStream());
		}

		// With zero entries, buildList is not called and the returned list stays empty but not
		// null.
		if (numItemsAvailableOnHost > 0) {
			buildList(numItemsAvailableOnHost, listStartingPosition,
					sizePerItem);
		}
		return;

	}

	private String xlateSPLFList(byte[] data400, int nbrRows,
			int listStartingPosition, int sizePerRow) throws Exception {
		StringBuffer convertedBuffer = new StringBuffer(nbrRows * sizePerRow);
		int listPos = listStartingPosition;
		AS400Text textConvert1 = new AS400Text(1, getHostCCSID(),
				getSystem());
		AS400Text textConvert36 = new AS400Text(36, getHostCCSID(),
				getSystem());
		AS400Text textConvert64 = new AS400Text(64, getHostCCSID(),
				getSystem());
		for (int count = 0; count < nbrRows; count++) {
			switch (listType) {
			case LIST_BASIC:
				// translate the character fields, skip the binary ones
				convertedBuffer.append((String) textConvert36.toObject(
						data400, listPos)); // 36
				listPos += 36;
				// setLength pads the buffer with null characters over the skipped binary bytes, so
				// each character index in the result equals the byte index relative to
				// listStartingPosition. Without this, offsets[] would not line up with the
				// translated text for fields after the first binary one.
				convertedBuffer.setLength(listPos - listStartingPosition);

				listPos += 8;
				convertedBuffer.setLength(listPos - listStartingPosition); // 44

				convertedBuffer.append((String) textConvert64.toObject(
						data400, listPos));
				listPos += 64;
				convertedBuffer.setLength(listPos - listStartingPosition); // 108

				listPos += 20;
				convertedBuffer.setLength(listPos - listStartingPosition); // 128

				convertedBuffer.append((String) textConvert1.toObject(
						data400, listPos));
				listPos += 1;
				convertedBuffer.setLength(listPos - listStartingPosition); // 129

				// The 7-byte skip to 136 advances listPos one full row, and the buffer length is
				// kept in step with it. Row n then starts at character n*136, which matches
				// startPos in buildList only when sizePerRow is 136.
				listPos += 7;
				convertedBuffer.setLength(listPos - listStartingPosition); // 136

				break;
			// LIST_NAMES rows are not translated here
			}
		}
		return convertedBuffer.toString();
	}

	protected void buildList(int nbrRows, int listStartingPosition,
			int sizePerRow) throws Exception {
		int item = 0;
		startPos = 0;

		// Translation is done for characters only. Numberic data is converted
		// by reading directly from the 400 buffer.

		// If we have DBCS, translate the character fields row by row.
		// If not, translate the whole list in one go.

		// Check for DBCS translation
		Boolean longxlate = (Boolean) dbcsConvert.get(getSystem());
		// The QIGC result is cached per AS400 in dbcsConvert, so the system value is fetched only
		// the first time a given system is used. A value of "1" means DBCS is enabled, and then
		// the list is translated field by field because a character-per-byte mapping cannot be
		// assumed.
		if (longxlate == null) {
			// Not previously checked.
			SystemValue sysval = new SystemValue(getSystem(), "QIGC"); //$NON-NLS-1$
			String qigcValue = (String) sysval.getValue();
			if (qigcValue.equals("1")) { //$NON-NLS-1$
				longxlate = Boolean.TRUE;
			} else {
				//DBCS not enabled 
				longxlate = Boolean.FALSE;
			}
			dbcsConvert.put(getSystem(), longxlate);

		}

		if (longxlate.booleanValue()) {
			returnText = xlateSPLFList(returnData, nbrRows, listStartingPosition, sizePerRow);				
		} else {
			// We dont have DBCs. Create translated string used for subparsing character fields
			AS400Text textConvert = new AS400Text(nbrRows * sizePerRow, getHostCCSID(),
					getSystem());
			// Without DBCS each host byte yields one character, so the whole block of nbrRows *
			// sizePerRow bytes is translated in one call. Character indexes then equal byte
			// offsets from listStartingPosition. Binary bytes become meaningless characters here,
			// but parseText never reads them.
			returnText = (String) textConvert.toObject(returnData, listStartingPosition);
		}

		// loop through all the data returned from the AS400
		// and create entries in the java.util.List for the client
		while (!isCancelled() && item < nbrRows) {
			// parseInt reads from returnData at an absolute position, while parseText reads from
			// returnText, which begins at listStartingPosition. That is why two positions are
			// tracked: startPos relative to the list and binaryListStartPos absolute.
			binaryListStartPos = listStartingPosition + startPos;
			populateObj();

			// move to next row
			startPos += sizePerRow;
			item += 1;
		}

	}

	protected void populateObj() {
		try {

			// check if this spool file satisfies PDM pattern match
			if (subsetSplfName) {
				String name = parseText(POS_FILENAME);
				if (!pdmNamePattern.matches(name)) {
					return;
				}
			}

			// Only items matching the criteria are added to the list.
			switch (listType) {
			case LIST_NAMES: {
				IISeriesHostSpoolFileNameOnly nameObj = getListSpoolFileFactory()
						.createSpoolFileNameOnly();
				nameObj.setJobName(parseText(POS_JOBNAME));
				nameObj.setJobUser(parseText(POS_USERNAME));
				nameObj.setJobNumber(parseText(POS_JOBNUMBER));
				nameObj.setFileName(parseText(POS_FILENAME));
				nameObj.setSplfNumber(parseInt(POS_SPLFNUMBER));

				theSpoolFileList.add(nameObj);
			}
				break;
			case LIST_BASIC:
				IISeriesHostSpoolFileBasic basicObj = getListSpoolFileFactory()
						.createSpoolFileBasic();
				basicObj.setJobName(parseText(POS_JOBNAME));
				basicObj.setJobUser(parseText(POS_USERNAME));
				basicObj.setJobNumber(parseText(POS_JOBNUMBER));
				basicObj.setFileName(parseText(POS_FILENAME));
				basicObj.setSplfNumber(parseInt(POS_SPLFNUMBER));
				basicObj.setStatus(parseInt(POS_STATUS));
				basicObj.setUserData(parseText(POS_USERDATA));
				basicObj.setTotalPages(parseInt(POS_TOTALPAGES));
			

				theSpoolFileList.add(basicObj);
				break;
			}
		} catch (ArrayIndexOutOfBoundsException exc) {
			logException(exc);
		}
	}

	/**
	 * Parse a FIELD from the buffer of returned info.
	 */
	private String parseText(int pos) {
		// Both the start and the length come from the static layout. The trim drops host blank
		// padding and any null characters inserted by xlateSPLFList.
		return returnText.substring(startPos + offsets[pos],
				startPos + offsets[pos] + lengths[pos]).trim();

	}

	/**
	 * parse an int from the buffer of returned info
	 * 
	 */
	private int parseInt(int pos) {
		// read directly from the untranslated host buffer
		Integer iValue = (Integer) bin4.toObject(returnData,
				binaryListStartPos + offsets[pos]);
		return iValue.intValue();
	}

	protected void setListSpoolFileFactory(
			IISeriesHostListSpoolFileFactory factory) {
		returnListSpoolFileFactory = factory;
	}

	protected IISeriesHostListSpoolFileFactory getListSpoolFileFactory() {
		// A null factory falls back to the shared default instance.
		if (returnListSpoolFileFactory != null) {
			return returnListSpoolFileFactory;
		}
		return DEFAULT_LISTSPOOLFILE_FACTORY;
	}

	protected void setFilterStringObj(ISeriesSplfFilterString fsObj) {
		filterStringObject = fsObj;
	}

	protected ISeriesSplfFilterString getFilterStringObject() {
		return filterStringObject;
	}

	/**
	 * The filter object must be set first; this is called from getSpoolFileList and
	 * internalGetList only after setFilterStringObj.
	 */
	protected String getFilterString() {
		return filterStringObject.toString();
	}

	@Override
	public void setSystem(AS400 system) {
		super.setSystem(system);
	}

}
