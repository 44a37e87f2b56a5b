package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400BidiTransform;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.BidiConversionProperties;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.SystemValue;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListObjectFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostMemberBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostMemberBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostMemberNameOnly;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameArray;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListObjectNameArrayFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectNameOnly;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Functions and methods to access the host information for Members of a File on an iSeries host,
 * using the QUSLMBR host API.<br>
 * 
 * If a multi-generic filter string is passed, the matching files are listed first,
 * then the members of each listed file are retrieved with a separate host call.
 * Generic member names and member types that the host API cannot handle are
 * subset locally using PDM pattern matching.<br>
 * 
 * @see ISeriesAbstractListProcessor
 */
public class ISeriesListMembers extends ISeriesAbstractListProcessor
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	private static final String HOST_API = "QUSLMBR"; //$NON-NLS-1$

	private static final String LOG_PREFIX = HOST_API + ": "; //$NON-NLS-1$
	
	// space used for CCSID mapping
	private HashMap CCSID_Mappings = null;

	// flag to insure that the generic init was called
	private boolean initCalled = false;
	
	// if using list members to determine dates and attributes normally gotten from file layouts, use this infoLevel
	private int infoLevel = -1;

	private String memberName;
	private String memberOverride = "0"; //$NON-NLS-1$
	
	// Object properties to determine what should be returned by the host APIs
	private ISeriesListObjects    fileListObj; // used only with multi-gen list
	private String                listFormatRequest;
	private boolean               processAllMembers = true;
	private ISeriesListMembersHeader mbrListHdr;
	private boolean pdmNameSubsetting, pdmTypeSubsetting;
	private String[] memberTypes;
	private ISeriesPDMPatternMatch   pdmNamePattern;
	private ISeriesPDMPatternMatch[] pdmTypePatterns;
	
	
    private static final int NBR_PARMS = 6;
	private ProgramParameter[] parmList = new ProgramParameter[NBR_PARMS];
	private List theMemberList;
	private AS400Text text1;
	private AS400Text text8;
	private AS400Text text10;
	private AS400Text text20;
	private boolean isSourceFile, namesArrayList, namesArrayAdded;
	
	// required for list parsing
	private int startPos = 0;
	private int binaryListStartPos = 0;

    private byte[] returnData;
    private String returnText;
    private String attribute;
    
    private AS400Bin4 bin4 = new AS400Bin4();

    private static final int  POS_NAME = 0,
	                     		POS_TYPE = 1,
	                     		POS_CREATEDATETIME = 2,
	                     		POS_CHANGEDATETIME = 3,
								POS_DESCRIPTION = 4,
								POS_DESCRIPTIONCCSID = 5;

    /**
     * Field starts within one MBRL0200 entry: name 0, type 10, created 20, changed 33, description
     * 46, description CCSID 96. Each offset equals the previous offset plus its length in lengths,
     * for example 46+50 = 96.
     */
    private static final int offsets[] =
     	{
     		0,10,20,33,46,96
	 	};
	private static final int lengths[] =
     	{
     		10,10,13,13,50,4
	 	};


	/**
	 * Constructor for ISeriesListMembers.<br>
	 */
	public ISeriesListMembers()
	{
		super();
		setTracing(true, LOG_PREFIX);
	}

	/**
	 * Constructor for ISeriesListMembers.
	 * @param system an AS/400 object
	 */
	public ISeriesListMembers(AS400 system)
	{
		super(system);
		setTracing(true, LOG_PREFIX);
		init();
	}

	/**
	 * Sets the memberOverride flag, which is passed to QUSLMBR.
	 * @param override boolean - default is false: overrides are not processed.
	 * If true, QUSLMBR is asked to take overrides into account.
	 */
	public void setMemberOverride(boolean override)
	{
		memberOverride = (override) ? "1":"0"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Queries the value of the memberOverride flag, which is passed to QUSLMBR.
	 * @return boolean indicating if QUSLMBR will process overrides.
	 * @see setMemberOverride()
	 */
	public boolean getMemberOverride()
	{
		return memberOverride.equals("1"); //$NON-NLS-1$
	}

	/**
	 * Non-cancellable version of a list retrieval; call only from a single user thread 
	 * <br>- Uses the default basic object factory
	 * <br>- Blocks
	 * @return a <code>java.util.List</code> of the host member objects that match.
	 */
	@Override
	public List getList(ISeriesAbstractFilterString fsObj) throws Exception
	{
		return getList(fsObj,DEFAULT_LISTOBJECT_FACTORY_BASIC);
	}

	/**
	 * Non-cancellable version of a list retrieval; call only from a single user thread 
	 * using a names-only retrieval <br>
	 * <br>- Uses the default name-only member object factory
	 * <br>- Blocks
	 * @return a <code>java.util.List</code> of the host member objects that match.
	 */
	@Override
	public List getListNameOnly(ISeriesAbstractFilterString fsObj) throws Exception
	{
		return getList(fsObj,DEFAULT_LISTMEMBER_FACTORY_NAMEONLY);
	}
	/**
	 * Non-cancellable version of a list retrieval; call only from a single user thread 
	 * using a names-only retrieval <br>
	 * <br>- Uses the default name array object factory
	 * <br>- Blocks
	 * <br>It is recommended to use this method if you are trying to decrease your memory footprint since you risk creating hundreds of objects
	 * with getListNameOnly.
	 * @return a <code>String[]</code> of the member names that match, or null if
	 *  no list data is available on the host.
	 */
	public String[] getListNameArray(ISeriesAbstractFilterString fsObj) throws Exception
	{
		// namesArrayList is never cleared, so later getList calls on this instance stay in
		// name-array mode.
		namesArrayList = true;
		((ISeriesHostListObjectNameArrayFactory)DEFAULT_LISTOBJECT_FACTORY_NAMEARRAY).reset();
		List v = getList(fsObj,DEFAULT_LISTOBJECT_FACTORY_NAMEARRAY);
		// Returns null when nothing matched. Otherwise the list holds a single name-array object
		// with every name.
		if (v == null || v.size() == 0)
			return null;
		else
		{
			IISeriesHostObjectNameArray retObj = (IISeriesHostObjectNameArray) v.get(0);
			return retObj.getNames();
		}
	}
	
	/**
	 * Non-cancellable version of a list retrieval; call only from a single user thread.
	 * <br>- Uses the default basic object factory
	 * <br>- Blocks
	 * @return a <code>java.util.List</code> of the host member objects that match.
	 */
	@Override
	public List getListBrief(ISeriesAbstractFilterString fsObj) throws Exception
	{
		return getList(fsObj,DEFAULT_LISTOBJECT_FACTORY_BASIC);
	}

	/**
	 * Non-cancellable version of a list retrieval; call only from a single user thread
	 * 
	 * This method allows calling using an object factory for creating host list objects.
	 * @return a <code>java.util.List</code> of the host member objects that match.
	 */
	@Override
	public List getObjectList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listObjectFactory) throws Exception
	{
		return getList(fsObj,listObjectFactory,null);
	}

	/**
	 * Call to perform a list operation that returns a list of member objects. The members
	 * in the list are created by the supplied factory.
	 * 
	 * The list header object can be obtained by calling getListHeader() method of this class.
	 * <p>
	 * @param fsObj - a filter string object.
	 * @param listObjectFactory the factory object used to create the various host list objects.
	 * @param callback a status callback used to report query progress and to support
	 * cancellable lists.  Optional - can be set to null.
	 * @return a <code>java.util.List</code> of the host member objects that match. This list
	 *  will not contain the list header Object.
	 */
	@Override
	public List getObjectList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listObjectFactory, IISeriesHostListStatusCallback callback) throws Exception
	{
		// The no-argument constructor does not call init, so init runs here on first use, once a
		// system should be set.
		if (!initCalled)
			init();

		setFilterStringObj(fsObj);
		setListObjectFactory(listObjectFactory);
		initList(); // clears all vars used by the proc
		
		registerCancelQuerier(callback);

		
		// A multi-generic filter first lists the matching files, then runs QUSLMBR once per file,
		// adding every result to theMemberList.
		if (fsObj.isMultiGeneric())
		{
			ISeriesMemberFilterString mfObj = (ISeriesMemberFilterString)fsObj;
			List libFileNames = null;
			// first do a list of the qualified files
			if (fileListObj == null)
			{
				fileListObj = new ISeriesListObjects(getSystem());
				// Registered only once, when fileListObj is created, so cancelling this processor
				// also cancels the file listing.
				addCancellableSubTask(fileListObj); // cancel() will propagate down
			}
			ISeriesObjectFilterString fileFS = new ISeriesObjectFilterString();
			fileFS.setLibrary(mfObj.getLibrary());
			fileFS.setObject(mfObj.getFile());
			// The object type is set only when the file or library is generic.
			if (ISeriesObjectFilterString.isGenericName(mfObj.getFile()))
				fileFS.setObjectType(mfObj.getObjectType());
			else if (ISeriesObjectFilterString.isGenericName(mfObj.getLibrary()))
				fileFS.setObjectType(mfObj.getObjectType());
			libFileNames = fileListObj.getList(fileFS,DEFAULT_LISTOBJECT_FACTORY_NAMEONLY,callback);
			ISeriesMemberFilterString mf2Obj;
			// A clone is used so the caller's filter string is not changed by the per-file library
			// and file settings.
			mf2Obj = (ISeriesMemberFilterString)((ISeriesMemberFilterString)mfObj).clone();

			boolean originalProcessAllMembers = processAllMembers;
			for (int idx = 0; !isCancelled() && idx < libFileNames.size(); idx++)
			{
				ISeriesHostObjectNameOnly libFileObj = (ISeriesHostObjectNameOnly) libFileNames.get(idx);

				// get a filter string to pass to each list call
				String lib = libFileObj.getLibrary();
				String file = libFileObj.getName();
				mf2Obj.setLibrary(lib);
				mf2Obj.setFile(file);
				if (callback != null)
					callback.startingFilterProcessing(mf2Obj);
				setLibrary(lib);
				setObjectName(file);

				//set info in parmlist again
				String objectname = padString(file,10) +
					padString(lib,10);
				// Only parameter 2, the qualified file name, changes per file; the other
				// parameters keep the values from initList.
				parmList[2] = new ProgramParameter(text20.toBytes(objectname));

				internalGetList(mf2Obj, listObjectFactory);
				// Restores the flag for each file; processAllMembers is otherwise only set in
				// initList.
				processAllMembers = originalProcessAllMembers;
			}
		}
		else // only one list call
		{
			if (callback != null)
				callback.startingFilterProcessing(fsObj);
			internalGetList(fsObj, listObjectFactory);
		}


		// The user space is deleted once, after all files are done, while internalGetList only
		// closes it.
		deleteUserSpace();
		
		return theMemberList;
	}

	private void internalGetList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listObjectFactory) throws Exception
	{
		// The error is held until closeUserSpace has run and is then rethrown, so the user space
		// is always closed first, even on failure.
		Exception errorExc = null;
		createUserSpaceOnHost();
		try
		{
			getListFromAS400(getFilterString());
		}
		catch (Exception exc)
		{
			errorExc = exc;
		}
		finally
		{
			// cleanup - always close the user space
			closeUserSpace();
		}
		// logging of this error onto the workstation
		if (errorExc != null)
		{
			logException(errorExc);
			throw errorExc;
		}
	}
	
	/**
	 * Gets the object representing the list header. May be called at any time after
	 * a call to getList() or getObjectList().
	 */
	public ISeriesListMembersHeader getListHeader()
	{
		return mbrListHdr;
	}

	private void init()
	{
		initCalled = true;
		AS400 system = getSystem();

		// Resets to "0"; a value set before init is lost.
		setMemberOverride(false); // can be set after init

		// parameters 0 to 4 are set in initList(); this is the error code structure
		parmList[5] = getErrorCodeStructure().getInputProgramParameter();

		// Initialize all the parameters we use...
		text1      = new AS400Text(1, getClientCCSID(), system);
		text8      = new AS400Text(8, getClientCCSID(), system);
		text10      = new AS400Text(10, getClientCCSID(), system);
		text20      = new AS400Text(20, getClientCCSID(), system);
	}

	/**
	 * Resets per-call state. It has to run after setFilterStringObj, because it reads the new
	 * filter string.
	 */
	private void initList()
	{
		clearWarnings();
		mbrListHdr = null;
		theMemberList = new ArrayList();
		cancel = false;
		ISeriesMemberFilterString mfsObj = (ISeriesMemberFilterString) getFilterStringObject();
		setLibrary(mfsObj.getLibrary());
		setObjectName(mfsObj.getFile());
		setObjectType("*FILE"); //$NON-NLS-1$
		
		setMemberName(mfsObj.getMember());  // setting to whatever user specified here, may set it to everything later
		
		pdmNamePattern = new ISeriesPDMPatternMatch(getMemberName(), true);
		// Name patterns of type above 2, or quoted patterns of type 2, cannot be passed to
		// QUSLMBR. In that case every member is requested and populateObj filters the names
		// locally.
		pdmNameSubsetting = (pdmNamePattern.getPatternType() > 2) ||
				(pdmNamePattern.isQuoted() && pdmNamePattern.getPatternType() == 2);
		if (pdmNameSubsetting)
			setMemberName("*ALL"); //$NON-NLS-1$

		// set up the member types
		// if 1 or more named types, do local PDM subsetting on these, else use *ALL
		setMemberTypes(mfsObj.getMemberTypeArray());
		String[] mbrTypes = getMemberTypes();
		pdmTypePatterns = new ISeriesPDMPatternMatch[mbrTypes.length];
		pdmTypeSubsetting = false;
		for (int idx = 0; idx < mbrTypes.length; idx++)
		{
			pdmTypePatterns[idx] = new ISeriesPDMPatternMatch(mbrTypes[idx], true);
			// Any member type other than *ALL turns on local type filtering; QUSLMBR itself is
			// never given a type.
			if (!pdmTypeSubsetting && !mbrTypes[idx].equals("*ALL")) //$NON-NLS-1$
				pdmTypeSubsetting = true; 
		}
		
		listFormatRequest = "MBRL0200"; // always want as much as possible //$NON-NLS-1$

		// When neither name nor type filtering is needed, populateObj skips the pattern checks
		// altogether.
		processAllMembers = !pdmNameSubsetting && !pdmTypeSubsetting;
		
		// Parameters: 0 user space, 1 format, 2 file name (10 characters) plus library (10
		// characters), 3 member name (10 characters), 4 override flag "0" or "1".
		parmList[0] = new ProgramParameter(getUserSpaceAPIName()); // fully qualified user space
		parmList[1] = new ProgramParameter(text8.toBytes(listFormatRequest));
		String objectname = padString(getObjectName(),10) +
		    padString(getLibrary(), 10);
		parmList[2] = new ProgramParameter(text20.toBytes(objectname));
		parmList[3] = new ProgramParameter(text10.toBytes(padString(getMemberName(),10)));
		parmList[4] = new ProgramParameter(text1.toBytes(memberOverride));		
	}
	
	private void setMemberName(String member)
	{
		memberName = member;
	}
	
	private void setMemberTypes(String[] types)
	{
		if (types != null)
		{
			memberTypes = new String[types.length];
			for (int idx = 0; idx < memberTypes.length; idx++)
			{
				String type = types[idx];
				// "*" or an empty type means every type and is stored as *ALL. A null array
				// becomes {"*ALL"}.
				if (type.equals("*") || type.equals("")) //$NON-NLS-1$ //$NON-NLS-2$
					type = "*ALL"; //$NON-NLS-1$
				memberTypes[idx] = type;
			}
		}
		else
			memberTypes = new String[]{"*ALL"}; //$NON-NLS-1$
	}
	
	private String getMemberName()
	{
		return memberName;
	}
	
	private String[] getMemberTypes()
	{
		return memberTypes;
	}

	protected void getListFromAS400(String filterString) throws Exception
	{
		AS400 system = getSystem();
        boolean rungood = false;
        int originalCCSID = system.getCcsid();
   		boolean runIn65535Mode = false;
		int rc = 0;

		
		try
		{
			// With CCSID mappings present, the job runs at 65535 while QUSLMBR runs, so host text
			// is left unconverted and decoded per entry later. The finally block puts back the
			// CCSID the system reported before the call.
			if (CCSID_Mappings != null && CCSID_Mappings.size() > 0)
			{
				runIn65535Mode = true;

				// build the command to change the JOB CCSID

				CommandCall command = new CommandCall(system);
				String changeJobCommand = "CHGJOB CCSID(65535)"; //$NON-NLS-1$

				// Run the command so the list is retrieved with job CCSID 65535
				rungood = command.run(changeJobCommand);
			}

			QSYSObjectPathName pgmName = new QSYSObjectPathName("QSYS", HOST_API, "PGM"); //$NON-NLS-1$ //$NON-NLS-2$
			ProgramCall as400_Pgmcall = new ProgramCall(system);
			as400_Pgmcall.setProgram(pgmName.getPath(), parmList);
			rungood = as400_Pgmcall.run(); // program
			if (!rungood)
			{
				String firstMsg = super.logHostMessages(as400_Pgmcall, HOST_API);
				if (firstMsg != null)
					throw new Exception(firstMsg);
				else
					throw new Exception("Error running host API QUSLMBR"); //$NON-NLS-1$
			}
			String errorText = getErrorCodeStructure().getReturnedError();
			if (errorText != null)
			{
		    	logMessage("host API has returned an error: " + errorText); //$NON-NLS-1$
		    	throw new Exception(errorText);
			}
			// On cancel the header is not read, mbrListHdr stays null and no entries are added.
			if (isCancelled())
				return;
			
			// do a minimal header processing - get the total list size
			returnData = new byte[192];
			try
			{
				rc = readUserSpace(returnData, 0); // ie read list header to determine if anything to load
			}
			catch (Exception eeU)
			{
				logMessage("AS/400 member list host error: " + eeU.getMessage()); //$NON-NLS-1$
				throw (eeU);
			}

		}
		// exceptions thrown only if something was wrong trying to get information from the host program
		// caught and re-thrown so the calling component can deal with it.
		catch (Exception e)
		{
			logMessage("AS/400 member list host error: " + e.getMessage()); //$NON-NLS-1$
			throw (e);
		}
		finally
		{
			// Runs even when the call throws, so the job does not stay at CCSID 65535.
			if (runIn65535Mode)
			{
				CommandCall command = new CommandCall(system);
				String changeJobCommand = "CHGJOB CCSID(" + originalCCSID + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				rungood = command.run(changeJobCommand); //$NON-NLS-1$
			}
		}

		// now start getting interesting fields from the header; turn the byte array into the internal data object
		HostAPIGenericListHeader genericHeader = new HostAPIGenericListHeader(system);
		genericHeader.setInput(returnData);

		int userSpaceSize = genericHeader.getUserSpaceSize();
		int listStartingPosition = genericHeader.getListStartingPosition();
		genericHeader.getListSize();
		int numItemsAvailableOnHost = genericHeader.getNbrListItems();
		// Entries are stepped by this size, not by listSize / nbrListItems, because the host may
		// pad entries.
		int sizePerItem = genericHeader.getSizePerItem(); // doesnt have to be listSize / nbrListItems!

		// re-allocate to bigger size to contain all data
		returnData = new byte[userSpaceSize];
		// I/O to the host
		try
		{
			logMessage("Reading ALL bytes of user space..."); //$NON-NLS-1$
			rc = readUserSpace(returnData, 0);
			logMessage("Done reading user space. rc = " + rc); //$NON-NLS-1$
		}
		catch (Exception eeU)
		{
			logMessage("AS/400 member list host error: " + eeU.getMessage()); //$NON-NLS-1$
			throw (eeU);
		}
		// dummy object of type *FILE
		IISeriesHostObjectNameOnly dummyObj = getListObjectFactory().createObject("*FILE",null); //$NON-NLS-1$
		// determine the info level that would produce this object, this is
		// used in a mixed mode of list members and list objects
		if (infoLevel == -1)
			infoLevel = determineInfoLevel(dummyObj); // this works because dummyObj is of type *FILE so will determine the proper info level
		
		int hdrStartingPosition = genericHeader.getListSpecificHeaderStartingPosition();
		int hdrSize = genericHeader.getListSpecificHeaderSize();

		// A zero-size list-specific header means there is no file header to read the source flag
		// and file attribute from, so the list is refused.
		if (hdrSize == 0)
		{
			String msg = "Unexpected error in mbr list: header size is 0";
			logMessage(msg);
			throw new Exception(msg);
		}
	
		mbrListHdr = new ISeriesListMembersHeader(system, returnData, hdrStartingPosition, getHostCCSID());
		isSourceFile = mbrListHdr.isSourceFile();
		attribute = mbrListHdr.getFileAttribute();
		// Source files get subtype SRC, and PF files get DTA. Other attributes are passed through
		// unchanged.
		if (isSourceFile)
			attribute = "SRC"; //$NON-NLS-1$
		else if (attribute.equals("PF"))// in traditonal F.L. if file attribute is PF, data file is returned
			attribute = "DTA"; //$NON-NLS-1$
		
		if (isTraceOn())
			mbrListHdr.writeHeaderInfo(getLogFileStream());

		if (numItemsAvailableOnHost > 0)
			buildList(numItemsAvailableOnHost, listStartingPosition, sizePerItem);
		logMessage("getListFromAS400 END: " + rungood);
	}

	private String xlateMBRList(byte[] data400, int nbrRows, int listStartingPosition, int sizePerRow) throws Exception
	{
		StringBuffer javaMemberList = new StringBuffer(nbrRows*sizePerRow);
		int listPos = listStartingPosition;
		int count=0;
		int ccsid = getSystem().getCcsid();
		Integer ccsidmd = null;
		String descriptionfield = null;
		AS400Text textConvert46 = new AS400Text(46, getHostCCSID(), getSystem());
		BidiConversionProperties bidiProperties = null;

		if (AS400BidiTransform.isBidiCcsid(ccsid) && AS400BidiTransform.isVisual(ccsid))
		{
			bidiProperties = new BidiConversionProperties();
			bidiProperties.setBidiInsertDirectionalMarks(true);
		}
		
		for (; count < nbrRows; count++)
		{
			// convert & format the parts of the row individually;
			// the description is converted with the CCSID of the member
			try
			{
				 // The first 46 bytes of an entry (name 10, type 10, created 13, changed 13) are
				 // converted with the host CCSID. A failed conversion appends nothing, which
				 // shifts every later field of returnText for this row.
				 javaMemberList.append((String)textConvert46.toObject(data400,listPos));
			}
			catch (Exception e)
			{
				// probably the returnData array is too small for textConvert to work properly.
			}
			listPos+=46;
			// The 4-byte description CCSID follows the 50-byte description, so it is read at
			// listPos+50 before listPos is advanced past the description.
			ccsidmd = (Integer)bin4.toObject(data400, listPos+50);
			
			final int badCCSID = 65535;
			ccsid = ccsidmd.intValue();
			if (CCSID_Mappings != null && CCSID_Mappings.size() > 0)
			{
				Object result = CCSID_Mappings.get(new Integer(ccsid));
				if (result != null)
					ccsid = ((Integer)result).intValue();
			}

			// build up the string representing the row
			AS400Text textConvert50 = new AS400Text(50, ccsid, getSystem());
			try
			{
				if (bidiProperties != null)
				{
					descriptionfield = (String)textConvert50.toObject(data400,listPos,bidiProperties);
				}
				else
				{
					// The description is decoded with the member's own CCSID, after mapping,
					// because entries in one list can carry different text CCSIDs.
					descriptionfield = (String)textConvert50.toObject(data400,listPos);
				}
			}
			catch (Exception eeconv)
			{
				descriptionfield=ccsidmd.toString();
				descriptionfield += eeconv.getMessage();
			}
			javaMemberList.append(descriptionfield);
			// Pads the description to 50 characters so the POS_DESCRIPTION offset lines up in
			// returnText. A conversion error text longer than 50 characters is not cut back and
			// would break the alignment.
			for (int loop = descriptionfield.length(); loop < 50; loop++)
				javaMemberList.append(' ');

			listPos+=50;
			// 65535 is written as -1 so the text form keeps the layout; "65535" is five characters
			// and would overrun the 4-character CCSID slot.
			if (ccsidmd.intValue() == badCCSID)
				ccsidmd = Integer.valueOf(-1);
			javaMemberList.append(ccsidmd.toString());
			// Pads the CCSID text to 4 characters, so each text row is 46+50+4 = 100 characters,
			// matching offsets and lengths.
			for (int loop = ccsidmd.toString().length(); loop < 4; loop++)
				javaMemberList.append(' ');

			listPos+=4;
		}
		return javaMemberList.toString();
	}
	/**
	 * Converts the list data returned by QUSLMBR to text and creates a member
	 * object for each list entry.
	 */
	protected void buildList(int nbrRows, int listStartingPosition, int sizePerRow) throws Exception
	{
		int item = 0;
		startPos = 0;

		// QIGC is read once per system and cached in dbcsConvert, saving a system-value call on
		// every list.
		Boolean longxlate = (Boolean) dbcsConvert.get(getSystem());

		if (longxlate == null) 
		{
			SystemValue sysval = new SystemValue(getSystem(),"QIGC");
			String QIGC = (String) sysval.getValue();
			if (QIGC.equals("1"))
			{
				longxlate = Boolean.TRUE;
			}
			else
			{
				longxlate = Boolean.FALSE;
			}
			dbcsConvert.put(getSystem(),longxlate);
		}

		// If the system is DBCS-enabled (QIGC), or we are running with a Bidi CCSID that requires
		// visual ordered implicit conversions, each row is converted field by field;
		// otherwise the whole list is converted in one batch.
		int ccsid = getSystem().getCcsid();
		// On DBCS systems or visual Bidi CCSIDs, rows are converted field by field. Otherwise the
		// whole block is converted at once with the host CCSID.
		if (longxlate || (AS400BidiTransform.isBidiCcsid(ccsid) && AS400BidiTransform.isVisual(ccsid)))
		{
			returnText = xlateMBRList(returnData, nbrRows, listStartingPosition, sizePerRow);
		}
		else
		{
			AS400Text textConvert = new AS400Text(nbrRows*sizePerRow, getHostCCSID(), getSystem());
			returnText = (String)textConvert.toObject(returnData,listStartingPosition);
		}

		for (; !isCancelled() && item < nbrRows; item++)
		{
			// The binary position tracks the raw user-space offset of the row, while startPos
			// indexes returnText. Both advance by sizePerRow, so text offsets only line up when
			// each converted row is exactly sizePerRow characters long.
			binaryListStartPos = listStartingPosition+startPos;
			populateObj();
			startPos+=sizePerRow;
		}
	}

	protected void populateObj()
	{
		IISeriesHostObjectNameOnly retObj = null;
		try
		{
			String name = parseText(POS_NAME);
			String type = parseText(POS_TYPE);
			if (!processAllMembers)
			{
				if (pdmNameSubsetting && !pdmNamePattern.matches(name))
					return;
				// Types are only checked for source files; data-file members are kept whatever
				// types were requested.
				if (pdmTypeSubsetting && isSourceFile)
				{
					boolean meets = false;
					for (int idx = 0; !meets && idx < pdmTypePatterns.length; idx++)
						meets = pdmTypePatterns[idx].matches(type);
					if (!meets)
						return;
				}
			}
			if (isSourceFile)
				retObj = getListObjectFactory().createSourceMember();
			else
				retObj = getListObjectFactory().createDataMember();	
			
			retObj.setName(name); 
			if (retObj instanceof IISeriesHostMemberNameOnly)
				((IISeriesHostMemberNameOnly)retObj).setFile(getObjectName());
			retObj.setLibrary(getLibrary());

			// basic and brief attribute setting is common to all derived classes
			// of basic objects, so set them here. Steps to take for Nameonly, brief and basic levels:
			if (infoLevel >= 1)
			{
				IISeriesHostMemberBrief briefObj = (IISeriesHostMemberBrief) retObj;
				briefObj.setFile(getObjectName());
				if (isSourceFile)
					briefObj.setType(type); // type from list entry
				else
					briefObj.setType("MBR"); //$NON-NLS-1$
				briefObj.setSubType(attribute); // type from file
				briefObj.setDescription(parseText(POS_DESCRIPTION));
				// The value is read to follow the entry layout, but it is not stored on the
				// member.
				parseInt(POS_DESCRIPTIONCCSID); // description CCSID, not used
			}
			if (infoLevel >= 2)
			{
				IISeriesHostMemberBasic basicObj = (IISeriesHostMemberBasic) retObj;
				basicObj.setDateModified(parseChar13Date(POS_CHANGEDATETIME));
				basicObj.setDateCreated(parseChar13Date(POS_CREATEDATETIME));
			}
			// In name-array mode the factory keeps collecting names, so only the first object is
			// added to the list. namesArrayAdded is never set to true in this class, though, so
			// every object is still added.
			if (namesArrayList && namesArrayAdded)
				namesArrayAdded = true;
			else
				theMemberList.add(retObj);
		}
		catch (ArrayIndexOutOfBoundsException exc)
		{
			logException(exc);
		}
	}

	private Date parseChar13Date(int pos)
	{
		return parseChar13Date(returnText.substring(startPos+offsets[pos],startPos+offsets[pos]+13));
	}
	
	private String parseText(int pos)
	{
		return returnText.substring(startPos+offsets[pos],startPos+offsets[pos]+lengths[pos]).trim();
	}
	private int parseInt(int pos)
	{
		// Reads the CCSID from the raw bytes rather than from returnText, because it is binary
		// data and not text.
		Integer iValue = (Integer)bin4.toObject(returnData,binaryListStartPos+offsets[pos]);
		return iValue.intValue();
	}

	@Override
	public void setSystem(AS400 system)
	{
		super.setSystem(system);
		if (fileListObj != null)
			fileListObj.setSystem(system);
	}
	
	// if using list members to determine dates and attributes normally gotten from file layouts, use this infoLevel
	public int getInfoLevel()
	{
		return infoLevel;
	}
	
	public void setInfoLevel(int infoLevel)
	{
		this.infoLevel = infoLevel;
	}
	
	public void setCCSIDMappings(HashMap ccsidMapping)
	{
		CCSID_Mappings = ccsidMapping;
	}

	@Override
	protected int determineInfoLevel(IISeriesHostObjectNameOnly obj)
	{
		// An explicitly set or cached level takes precedence over the level derived from the
		// object.
		if (infoLevel != -1) // an explicitly set or previously determined info level wins
			return infoLevel;
		return super.determineInfoLevel(obj);
	}

}
