package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Bin8;
import com.ibm.as400.access.AS400ByteArray;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400Structure;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.AS400UnsignedBin4;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.SystemValue;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectTypeAttrList;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListObjectFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectExhaustive;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameArray;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListObjectNameArrayFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectBasic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ISeriesListObjects extends ISeriesAbstractListProcessor
{

	public static final String Copyright =
		"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	private static final String HOST_API = "QVDEOBJL";
	private static final String LOG_PREFIX = HOST_API + ": ";

	private com.ibm.etools.iseries.comm.interfaces.IISeriesHostListObjectFactory listObjFactory = null;
	private int infoLevel = -1;
	private com.ibm.etools.iseries.comm.ISeriesListLibraries libListLibs;
	private com.ibm.etools.iseries.comm.ISeriesListObjects   libListObjs;

	private boolean initCalled = false;
	private ProgramParameter[] parmList = new ProgramParameter[8];
	private int buffersize   = 5000;
	private boolean processAllObjects;
	private boolean returnPDMfileAttrs;
	private boolean pdmNameSubsetting;
	private boolean typeSubsetting;
	private boolean pdmAttrSubsetting;
	private ISeriesPDMPatternMatch pdmNamePattern;
	private ISeriesPDMPatternMatch[] pdmAttrPatterns;
	private ISeriesObjectTypeAttrList objTypeAttrList;
	private boolean wantSize;
	private boolean level0200only;
	private boolean level4request;
	private boolean level4NotSupported = false;
	
	private boolean namesArrayList;
	private boolean namesArrayAdded;
	private static boolean warningIssued = false;

	private String listFormatRequest;

	private List theObjectList;

	private boolean oldVDEversion = false;
	private boolean pdmFetchOpt1;

	// Note that there is no attribute called DATABASE in the OS
	public static final String DBATTR = "*DATABASE";

	// Input buffer structure
	AS400DataType[] llStruct400 =
	{
		new AS400Bin4(), // buffer length
		new AS400ByteArray(60),
		new AS400Bin4(),
		new AS400ByteArray(4),
		new AS400ByteArray(8),
		new AS400ByteArray(10),
		new AS400ByteArray(13),
		new AS400ByteArray(1),
		new AS400Bin4(),
		new AS400Bin4(),
		new AS400Bin4(),
		new AS400Bin4(),
		new AS400Bin4(),
		new AS400Bin4(),
		new AS400Bin4(),
		new AS400Bin4(),
		new AS400Bin4(),
		new AS400ByteArray(1), // list data, resized in init()
	};

	private Object[] llStructJava =
	{
		new Integer(0),
		new byte[60],
		new Integer(0),
		new byte[4],
		new byte[8],
		new byte[10],
		new byte[13],
		new byte[1],
		new Integer(0),
		new Integer(0),
		new Integer(0),
		new Integer(0),
		new Integer(0),
		new Integer(0),
		new Integer(0),
		new Integer(0),
		new Integer(0),
		new byte[1]
	};

	// Format of authority check record; the text entries are set up in init()
	AS400DataType[] authStruct400 =
	{
		new AS400Bin4(), //length of auth list struct
		new AS400Bin4(),
		new AS400Bin4(), //offset to object authorities
		new AS400Bin4(), //number of object authorities
		new AS400Bin4(), //offset to library authorities
		new AS400Bin4(), //number of library authorities
		new AS400Bin4(),
		null, //object authorities
		null //library authorities
	};

	// will be set up in init()
	private Object[] authStructJava =
	{
		new Integer(48),
		new Integer(1),
		new Integer(28),
		new Integer(1),
		new Integer(38),
		new Integer(1),
		new Integer(0),
		"*ANY      ",
		"*USE      "
	};

	// Format of selection record; the text entry is set up in init()
	AS400DataType[] selStruct400 =
	{
		new AS400Bin4(), //length of selection structure
		new AS400Bin4(),
		new AS400Bin4(), //offset to selection value
		new AS400Bin4(),
		new AS400Bin4(),
		null //selection value
	};

	private Object[] selStructJava =
	{
		new Integer(21),
		new Integer(1),
		new Integer(20),
		new Integer(1),
		new Integer(0),
		new String("A")
	};

	AS400Text text20;
	AS400Text textConvert4;
	AS400Text textConvert8;
	AS400Text textConvert12;
	AS400Text textConvert16;
	AS400Text textConvert24;
	AS400Text textConvert32;
	AS400Text textConvert44;
	AS400Text textConvert108;
	AS400Text textConvert128;
	AS400Text textConvert152;

	private static final int POS_NAME					= 0;
	private static final int POS_LIBRARY				= 1;
	private static final int POS_TYPE					= 2;
	private static final int POS_STATUS				    = 3;
	private static final int POS_ATTRIBUTE			    = 4;
	private static final int POS_DESCRIPTION		    = 5;
	private static final int POS_USERATTRIBUTE		    = 6;
	private static final int POS_RESERVED0200		    = 7;
	private static final int POS_AUXSTORAGEPOOL		    = 8;
	private static final int POS_OWNER				    = 9;
	private static final int POS_DOMAIN				    = 10;
	private static final int POS_CREATEDATETIME		    = 11;
	private static final int POS_CHANGEDATETIME		    = 12;
	private static final int POS_STORAGE					= 13;
	private static final int POS_COMPRESSIONSTATUS		= 14;
	private static final int POS_ALLOWCHANGEBYPGM		= 15;
	private static final int POS_CHANGEDBYPGM			= 16;
	private static final int POS_AUDITINGVALUE			= 17;
	private static final int POS_RESERVED0300			= 18;
	private static final int POS_SRCFILE					= 19;
	private static final int POS_SRCLIBRARY				= 20;
	private static final int POS_SRCMEMBER				= 21;
	private static final int POS_SRCUPDATEDDATETIME		= 22;
	private static final int POS_CREATORUSERPROFILE		= 23;
	private static final int POS_SYSTEMWHERECREATED		= 24;
	private static final int POS_SYSTEMLEVEL				= 25;
	private static final int POS_COMPILER					= 26;
	private static final int POS_OBJECTLEVEL				= 27;
	private static final int POS_USERCHANGED				= 28;
	private static final int POS_LICENSEDPROGRAM			= 29;
	private static final int POS_PTF						= 30;
	private static final int POS_APAR						= 31;
	private static final int POS_PRIMARYGROUP				= 32;
	private static final int POS_RESERVED0400				= 33;
	private static final int POS_SAVEDDATETIME			= 34;
	private static final int POS_RESTOREDDATETIME			= 35;
	private static final int POS_SAVESIZE					= 36;
	private static final int POS_SAVESIZEMULTIPLIER		= 37;
	private static final int POS_SAVESEQUENCENUMBER		= 38;
	private static final int POS_SAVECOMMAND				= 39;
	private static final int POS_SAVEVOLUMEID				= 40;
	private static final int POS_SAVEDEVICE				= 41;
	private static final int POS_SAVEFILE					= 42;
	private static final int POS_SAVEFILELIBRARY			= 43;
	private static final int POS_SAVELABEL				= 44;
	private static final int POS_SAVEACTIVEDATETIME		= 45;
	private static final int POS_RESERVED0500				= 46;
	private static final int POS_LASTUSEDDATETIME			= 47;
	private static final int POS_RESETDATETIME			= 48;
	private static final int POS_DAYSUSEDCOUNT			= 49;
	private static final int POS_USAGEINFOUPDATED			= 50;
	private static final int POS_RESERVED0600				= 51;
	private static final int POS_SIZE						= 52;
	private static final int POS_SIZEMULTIPLIER			= 53;
	private static final int POS_OVERFLOWEDASP			= 54;
	private static final int POS_RESERVED0700				= 55;

	private static final int MAX_ITEMS  = 56;

	private int startPos = 0;
	private int binaryListStartPos = 0;
	private byte[] returnData;
	private String returnText;
	private AS400Bin4 bin4 = new AS400Bin4();
	private AS400UnsignedBin4 binu4 = new AS400UnsignedBin4();
	private AS400Bin8 bin8 = new AS400Bin8();
	private AS400Text text8;

	private static final int[] offsets =
	{
		0,10,20,30,31,41,91,101,108,112,122,
		124,132,140,150,151,152,153,163,172,182,
		192,202,215,225,233,242,258,266,267,283,
		293,303,313,324,332,340,344,348,352,362,	
		433,443,453,463,480,488,532,540,548,552,	
		553,576,580,584,585
	};
	private static final int[] lengths =
	{
		10,10,10,1,10,50,10,7,4,10,2,8,8,10,1,1,1,10,9,10,
		10,10,13,10,8,9,16,8,1,16,10,10,10,11,8,8,4,4,4,10,	
		71,10,10,10,17,8,44,8,8,4,1,23,4,4,1,3	
	};

	public ISeriesListObjects()
	{
		super();
		setTracing(true, LOG_PREFIX);
	}
	/**
		@param system The system that contains the list of objects being generated by this class.
	*/
	public ISeriesListObjects(AS400 system)
	{
		super(system);
		setTracing(true, LOG_PREFIX);
		init();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.comm.ISeriesAbstractListProcessor#getList(com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString)
	 */
	public List getList(ISeriesAbstractFilterString fsObj) throws Exception 
	{
		return getList(fsObj, getDefaultListObjectFactory());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.comm.ISeriesAbstractListProcessor#getListNameOnly(com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString)
	 */
	public List getListNameOnly(ISeriesAbstractFilterString fsObj) throws Exception 
	{
		return getList(fsObj, DEFAULT_LISTOBJECT_FACTORY_NAMEONLY);
	}

	public String[] getListNameArray(ISeriesAbstractFilterString fsObj) throws Exception {
		namesArrayList = true;

		ISeriesHostListObjectNameArrayFactory nameArrayFactory = (ISeriesHostListObjectNameArrayFactory) DEFAULT_LISTOBJECT_FACTORY_NAMEARRAY;
		nameArrayFactory.reset();
		List objects = this.getList(fsObj, DEFAULT_LISTOBJECT_FACTORY_NAMEARRAY);

		if (objects != null && objects.size() > 0) {
			return ((IISeriesHostObjectNameArray)objects.get(0)).getNames();
		} else {
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.comm.ISeriesAbstractListProcessor#getListBrief(com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString)
	 */
	public List getListBrief(ISeriesAbstractFilterString fsObj) throws Exception 
	{
		return getList(fsObj, DEFAULT_LISTOBJECT_FACTORY_BRIEF);
	}

	public List getListExhaustive(ISeriesAbstractFilterString fsObj) throws Exception 
	{
		return getList(fsObj, DEFAULT_LISTOBJECT_FACTORY_EXHAUSTIVE);
	}

	/**
	 * Returns the objects matching the filter string, created by the given factory.
	 */
	public List getObjectList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listObjectFactory) throws Exception 
	{
		return getList(fsObj, listObjectFactory, null);
	}

	/**
	 * Returns the objects matching the filter string, created by the given factory.
	 * The callback is told about each filter string processed and may cancel the query.
	 */
	public List getObjectList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listObjectFactory, IISeriesHostListStatusCallback callback) throws Exception 
	{
		if (initCalled==false) 
		{
			init();
		}

		setFilterStringObj(fsObj);
		this.listObjFactory = listObjectFactory;
		initList();

		// register callback as cancel querier
		registerCancelQuerier(callback);

		// if the library is generic, list the matching libraries
		// and query the objects of each of them
		if (fsObj.isMultiGeneric())
		{
			// expand wildcarded library names
			ISeriesLibraryFilterString libFS = new ISeriesLibraryFilterString();
			libFS.setObject(((ISeriesObjectFilterString)fsObj).getLibrary());
			ISeriesAbstractListProcessor libListObj = null;
			
			// special library filters are resolved by the library lister
			if (libFS.isSpecialLibFilter())
			{
				if (libListLibs == null)
				{
					libListLibs = new ISeriesListLibraries(getSystem());
					addCancellableSubTask(libListLibs);	
					libListLibs.setFromAS400ListObjects(true);
				}
				libListObj = libListLibs;
			}
			else
			{
				if (libListObjs == null)
				{
					libListObjs = new ISeriesListObjects(getSystem());
					addCancellableSubTask(libListObjs);
				}
				libListObj = libListObjs;
			}

			if (callback!=null) callback.startingFilterProcessing(libFS);

			// query for the matching libraries
			java.util.List libNames = libListObj.getListBrief(libFS);
			ISeriesObjectFilterString objFS = (ISeriesObjectFilterString) fsObj.clone();

			for (int idx = 0; (idx < libNames.size()) && !isCancelled(); idx++)
			{
				String libName = ((IISeriesHostObjectBrief) libNames.get(idx)).getName();
				objFS.setLibrary(libName);
				if (callback!=null) callback.startingFilterProcessing(objFS);
				this.setLibrary(libName);
				parmList[2] = new ProgramParameter(text20.toBytes(padString(getObjectName(), 10) + padString(getLibrary(), 10)));
				internalGetList(objFS, listObjectFactory);
			}
		}
		else
		{
			// non-wildcarded library name or other API
			if (callback!=null) callback.startingFilterProcessing(fsObj);
			internalGetList(fsObj, listObjectFactory);
		}

		return theObjectList;
	}

	private void internalGetList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listObjectFactory) throws Exception
	{
		Exception errorExc = null;

		boolean qtempRequest = false;

		if (fsObj instanceof ISeriesLibraryFilterString)
		{
			ISeriesLibraryFilterString lfsObj = (ISeriesLibraryFilterString)fsObj;
			qtempRequest = lfsObj.getObject().equals("QTEMP");
			if (qtempRequest)
			{
				// QTEMP is returned as a fixed entry without calling the host
				IISeriesHostObjectNameOnly nameObj = listObjFactory.createLibraryObject();
				nameObj.setLibrary("QSYS");
				nameObj.setName("QTEMP");
				
				int infoLevel = determineInfoLevel(nameObj);
				if (infoLevel >= 1)
				{
					IISeriesHostObjectBrief briefObj = (IISeriesHostObjectBrief)nameObj;
					briefObj.setType("*LIB");
					briefObj.setSubType("TEST");
					briefObj.setDescription("");
					briefObj.setInformationStatus(' ');					
				}
				if (infoLevel >= 2)
				{
					// file information... set dates
					IISeriesHostObjectBasic basicObj = (IISeriesHostObjectBasic)nameObj;
					Date today = new Date();
					basicObj.setDateCreated(today);
					basicObj.setDateModified(today);	
					basicObj.setSize(0);
				}
				if (infoLevel >= 3)
				{
					IISeriesHostObjectExhaustive exhaustive = (IISeriesHostObjectExhaustive)nameObj;					
				}
				
				theObjectList.add(nameObj);
				
				return;
			}
		}

		// create user space on host
		createUserSpaceOnHost();

		try
		{
			// call the host list API and populate list
			if (fsObj instanceof ISeriesLibraryFilterString)
			{
				((ISeriesLibraryFilterString) fsObj).toStringFull();
			}
			else
			{
				fsObj.toString();
			}

			getListFromAS400(); // get list of objects from host
		}
		catch (Exception exc)
		{
			// save exception, Make sure we delete the user space though...
			errorExc = exc;
		}
		
		if (getLibrary().equals("QTEMP"))
		{
			// We need to remove the QTEMP user space object from the list
			for (int i = 0; i < theObjectList.size(); i++)
			{
				Object obj = theObjectList.get(i);
				if (obj instanceof IISeriesHostObjectNameOnly)
				{
					IISeriesHostObjectNameOnly iObj = (IISeriesHostObjectNameOnly)obj;
					if (iObj.getName().equals(getUserSpaceName()) && iObj.getLibrary().equals(getUserSpaceLibrary()))
					{
						theObjectList.remove(i);
					}
				}
			}
		}

		// delete user space on host
		deleteUserSpace();

		// re-throw exception if one occurred
		if (errorExc != null)
		{
			logMessage("Rethrowing exception: " + errorExc.getClass().getName() + ", " + errorExc.getMessage());
			throw errorExc;
		}
	}

	private void init()
	{
		initCalled = true;
		int cCCSID = getClientCCSID();
		int hCCSID = getHostCCSID();

		AS400 system = getSystem();

		// converters for input parameters and returned data
		text20 = new AS400Text(20, cCCSID, system);
		textConvert4 = new AS400Text(4, hCCSID, system);
		textConvert8 = new AS400Text(8, hCCSID, system);
		textConvert12 = new AS400Text(12, hCCSID, system);
		textConvert16 = new AS400Text(16, hCCSID, system);
		textConvert24 = new AS400Text(24, hCCSID, system);
		textConvert32 = new AS400Text(32, hCCSID, system);
		textConvert44 = new AS400Text(44, hCCSID, system);
		textConvert108 = new AS400Text(108, hCCSID, system);
		textConvert128 = new AS400Text(128, hCCSID, system);
		textConvert152 = new AS400Text(152, hCCSID, system);

		// Set up empty error codeParameter
		parmList[4] = getErrorCodeStructure().getInputProgramParameter();

		//**java
		llStructJava[0] = new Integer(buffersize);
		llStructJava[17] = new byte[buffersize];

		//400
		llStruct400[17] = new AS400ByteArray(buffersize);

		//NOW CONVERT BACK TO 400 BYTES
		byte[] byteArray = new AS400Structure(llStruct400).toBytes(llStructJava);
		parmList[5] = new ProgramParameter(byteArray, byteArray.length);

		// Format of authorization list record
		authStruct400[7] = new AS400Text(((String) authStructJava[7]).length(), cCCSID, system);
		authStruct400[8] = new AS400Text(((String) authStructJava[8]).length(), cCCSID, system);

		//NOW CONVERT BACK TO 400 BYTES
		AS400Structure AuthConverter = new AS400Structure(authStruct400);
		byteArray = AuthConverter.toBytes(authStructJava);
		parmList[6] = new ProgramParameter(byteArray);

		selStruct400[5] = new AS400Text(1, cCCSID, system);

		//NOW CONVERT BACK TO 400 BYTES
		byteArray = new AS400Structure(selStruct400).toBytes(selStructJava);
		parmList[7] = new ProgramParameter(byteArray);
	}
	
	private void initList()
	{
		cancel = false;
		clearWarnings();

		theObjectList = new ArrayList();

		int cCCSID = getClientCCSID();
		getHostCCSID();

		AS400 system = getSystem();

		ISeriesObjectFilterString ofsObj = (ISeriesObjectFilterString) this.getFilterStringObject();
		this.setLibrary(ofsObj.getLibrary());
		this.setObjectName(ofsObj.getObject());

		// check to see if special library request
		boolean specialLibRequest = false;
		if ((ofsObj.getLibrary().equals("QSYS") || ofsObj.getLibrary().equals("*LIBL")) && ofsObj.getObjectType().equals("*LIB") && (ofsObj.getObject().equals("*ALL") || ofsObj.getObject().equals("*ALLUSR") || ofsObj.getObject().equals("*IBM")))
		{
			specialLibRequest = true;
		}

		// will need to perform name subsetting unless special library request
		// Note that API subsets on names when name is closely qualified
		if (!specialLibRequest)
		{
			pdmNamePattern = new ISeriesPDMPatternMatch(getObjectName(), true);
			pdmNameSubsetting =
				(pdmNamePattern.getPatternType() > 2)
					|| (pdmNamePattern.isQuoted() && pdmNamePattern.getPatternType() == 2);
			if (pdmNameSubsetting)
			{
				setObjectName("*ALL");
			}
		}
		else
		{
			pdmNameSubsetting = false;
		}

		// we will need to perform type/attr subsetting if API data typesAttrs
		// is not unique
		ISeriesObjectTypeAttrList otal = ofsObj.getObjectTypeAttrList();
		setObjectTypeAttrList(otal);
		String uniqueType = otal.getUniqueType();
		if (uniqueType != null)
		{
			setObjectType(uniqueType);
			typeSubsetting = false;
		}
		else
		{
			setObjectType("*ALL");
			typeSubsetting = true;
		}

		// if type=*FILE or *ALL, request returning of PDM file attributes
		String type = getObjectType();
		if (type.equals("*FILE") || type.equals("*ALL"))
		{
			returnPDMfileAttrs = true;
		}
		else
		{
			returnPDMfileAttrs = false;
		}

		// will need to perform attr subsetting unless API data attr is "*" which
		// means "*ALL"
		String uniqueAttr = otal.getUniqueAttr();
		if (uniqueAttr == "*")
		{
			pdmAttrSubsetting = false;
		}
		else
		{
			pdmAttrSubsetting = true;
		}

		// if no subsetting is required, there is no need to check attributes
		processAllObjects = !pdmNameSubsetting && !typeSubsetting && !pdmAttrSubsetting;

		listFormatRequest = setFormatString(!oldVDEversion);

		// complete brute force on multiple parms by converting to string first, then
		// converting format on host
		parmList[0] = new ProgramParameter(getUserSpaceAPIName());
		text8 = new AS400Text(8, cCCSID, system);
		parmList[1] = new ProgramParameter(text8.toBytes(listFormatRequest));
		parmList[2] = new ProgramParameter(text20.toBytes(padString(getObjectName(), 10) + padString(getLibrary(), 10)));
		AS400Text text10 = new AS400Text(10, cCCSID, system);
		parmList[3] = new ProgramParameter(text10.toBytes(padString(getObjectType(), 10)));
	}
	
	private String setFormatString(boolean latestLevel)
	{
		pdmFetchOpt1 = false;
		String prefix = null;

		// if the user wants to include size, then we need to use format OBJL0700.
		IISeriesHostObjectNameOnly dummyObj = listObjFactory.createObject("*PGM", null);
		infoLevel = determineInfoLevel(dummyObj);
		
		// Force size for Exhaustive, so that size can equal 0 if we want the information...
		if (infoLevel == 3)
			wantSize = true;
		else
			wantSize = listObjFactory.wantToIncludeSize();

		boolean needFileAttrs = getObjectType().equals("*FILE") || getObjectType().equals("*ALL");

		if (infoLevel == 0)
		{
			prefix = "OBJL020";
		}
		else if (infoLevel == 1)
		{
			prefix = "OBJL020";
		}
		else if (infoLevel == 2)
		{
			if (wantSize)
			{
				prefix = "OBJL070";
			}
			else
			{
				prefix = "OBJL030";
			}
		}
		else // exhaustive
		{
			prefix = "OBJL070";
		}

		level0200only = false;
		level4request = false;

		// file attributes need one of the file specific formats
		if (needFileAttrs)
		{
			if (!latestLevel)
			{
				if (infoLevel == 3)
				{
					listFormatRequest = prefix + "0"; 
				}
				else if (infoLevel == 2)
				{
					listFormatRequest = "OBJL0201"; 
					level0200only = true;
					pdmFetchOpt1 = true;
				}
				else
				{
					listFormatRequest = prefix + "1"; 
					pdmFetchOpt1 = true;
				}
			}
			else if (level4NotSupported)
			{
				listFormatRequest = prefix + "2"; 
			}
			else
			{
				listFormatRequest = prefix + "6"; 
				level4request = true;
			}
		}
		else
		{
			// not interested in file attrs. Request extended information for basic and above
			if (infoLevel >= 2 && !level4NotSupported)
				listFormatRequest = prefix + "4"; // extended information
			else
				listFormatRequest = prefix + "0"; // default to original information
		}
	
		return listFormatRequest;		
	}
	
	void setObjectTypeAttrList(ISeriesObjectTypeAttrList otal)
	{
		objTypeAttrList = otal;
		int typeCount = otal.getObjectTypeCount();
		pdmAttrPatterns = new ISeriesPDMPatternMatch[typeCount];
		for (int idx = 0; idx < typeCount; idx++)
		{
			String attr = otal.getObjectAttr(idx);

			// a "PF" attribute on *FILE matches every attribute starting with "PF"
			if (attr.toUpperCase().equals("PF"))
			{
				if (otal.getObjectType(idx).equals("*FILE"))
				{
					attr = "PF*";
				}
			}

			pdmAttrPatterns[idx] = new ISeriesPDMPatternMatch(attr, true);
		}
	}

	ISeriesObjectTypeAttrList getObjectTypeAttrList()
	{
		return objTypeAttrList;
	}

	protected void getListFromAS400() throws Exception {
		AS400 system = getSystem();

		String hostAPIlibrary = (String) hostAPILibraries.get(system);
		if (hostAPIlibrary == null) {
			ISeriesCheckObject checkAPI = new ISeriesCheckObject(system);
			String[] libsToTry = { "QSYS", "QDEVTOOLS", "QCODE" };
			QVDEOBJLinfo = (ISeriesHostObjectBasic) checkAPI.findObject(libsToTry, HOST_API, "*PGM");

			if (QVDEOBJLinfo == null) {
				String msg = "Host API " + HOST_API + " not found!";
				logMessage(msg);
				throw new Exception(msg);
			}

			hostAPIlibrary = QVDEOBJLinfo.getLibrary();
			hostAPILibraries.put(system, hostAPIlibrary);

			// a program of this size is the older version of the API
			if (QVDEOBJLinfo.getSize() == 49152)
			{
				oldVDEversion = true;
			}
		}

		if (oldVDEversion)
		{
			String ptfNbr = "XXXyyyy";
			String msg = "WARNING: MISSING AS/400 PTF "+ptfNbr+". ONLY ABLE TO RETURN LIMITED OBJECT INFORMATION.";

			logMessage(msg);
			warningIssued = true;

			returnPDMfileAttrs = false;
			listFormatRequest = setFormatString(false);
			parmList[1] = new ProgramParameter(text8.toBytes(listFormatRequest));
		}

		QSYSObjectPathName pgmName = new QSYSObjectPathName(hostAPIlibrary, HOST_API, "PGM");

		// Call program to do obtain list
		ProgramCall as400_Pgmcall = new ProgramCall(system);

		String pgmPath = pgmName.getPath();
		as400_Pgmcall.setProgram(pgmPath, parmList);
		boolean rungood = as400_Pgmcall.run();
		if (!rungood)
		{
			String firstMsg = logHostMessages(as400_Pgmcall, HOST_API);
			if (firstMsg != null)
				throw new Exception(firstMsg);
			throw new Exception("Error running host API " + HOST_API);
		}

		// Check for errors in structure ...
		String errorText = getErrorCodeStructure().getReturnedError();

		// the extended format was rejected, retry without it
		if (errorText != null && level4request && !oldVDEversion)
		{
			level4NotSupported = true;
			listFormatRequest = setFormatString(false);
			parmList[1] = new ProgramParameter(text8.toBytes(listFormatRequest));
			rungood = as400_Pgmcall.run();
			errorText = getErrorCodeStructure().getReturnedError();
		}

		// still failing: fall back to the older formats
		if (errorText != null && !oldVDEversion)
		{
			returnPDMfileAttrs = false;
			listFormatRequest = setFormatString(false);
			parmList[1] = new ProgramParameter(text8.toBytes(listFormatRequest));
			rungood = as400_Pgmcall.run();
			errorText = getErrorCodeStructure().getReturnedError();

			if (rungood && errorText == null)
			{
				oldVDEversion = true;
				String ptfNbr = "XXXyyyy";
				String msg = "WARNING: MISSING AS/400 PTF "+ptfNbr+". ONLY ABLE TO RETURN LIMITED OBJECT INFORMATION.";
				if (!warningIssued) logMessage(msg);
				warningIssued = true;
			}
		}

		if (errorText != null)
		{
			logMessage("host API has returned an error: " + errorText);
			throw new Exception(errorText);
		}
		if (!rungood)
		{
			String firstMsg = logHostMessages(as400_Pgmcall, HOST_API);
			if (firstMsg != null)
				throw new Exception(firstMsg);
			throw new Exception("Error running host API " + HOST_API);
		}
		if (isCancelled()) return;

		returnData = (byte[]) parmList[5].getOutputData();

		HostAPIGenericListHeader genericHeader = new HostAPIGenericListHeader(system);
		genericHeader.setInput(returnData);

		int listStartingPosition = genericHeader.getListStartingPosition(); // offset to start of list items
		int numListBytesReturned = genericHeader.getListSize(); // size of total list
		int numItemsAvailableOnHost = genericHeader.getNbrListItems(); // number of items in list
		int sizePerItem = genericHeader.getSizePerItem(); // size per item in list
		if (sizePerItem == 0)
			sizePerItem = 1; // avoid a division by zero

		////// 
		// Calculate the max number of items/bytes that can fit into the temp list after scrubbing off the list header
		int maxNumItemsReturned = java.lang.Math.max(0, (buffersize - listStartingPosition) / sizePerItem);

		//////
		// Number of usable bytes in the temp list
		int maxConverterSize = maxNumItemsReturned * sizePerItem;
		int numListBytesReturnedUsable = java.lang.Math.min(numListBytesReturned, maxConverterSize);

		if (isCancelled())
			return;

		if (numItemsAvailableOnHost > 0)
		{
			int numCompleted = 0; // number of items processed so far
			int numItemsTODO = numItemsAvailableOnHost; // number of items which have not yet been retrieved but can fit into the temp list

			//////
			// Check to make sure that we can fit all of the items returned by the host into our temp list
			if (numItemsAvailableOnHost > maxNumItemsReturned)
			{
				// Returned data will overflow so limit to temp list size.
				// The rest is read from the user space below.
				numItemsTODO = maxNumItemsReturned;
			}
			buildListHunk(numItemsTODO, listStartingPosition, sizePerItem);

			numCompleted += numItemsTODO;

			while ((!isCancelled()) && (numItemsAvailableOnHost > numCompleted))
			{
				/////
				// If not, copy rest of user space into list and process, continuing until all records are processed.
				int startp = numCompleted * sizePerItem + listStartingPosition;
				numItemsTODO = numItemsAvailableOnHost - numCompleted;
				int lengthTest = numItemsTODO * sizePerItem; // read at most 200000 bytes at a time
				if (lengthTest > 200000)
				{
					numItemsTODO = 200000 / sizePerItem;
				}
				int lengthp = numItemsTODO * sizePerItem;
				returnData = readUserSpace(startp, lengthp);

				buildListHunk(numItemsTODO, 0, sizePerItem);

				numCompleted += numItemsTODO;
			}
		}
	}
	
	private void addAndPad(StringBuffer target, String source, int pad)
	{
		target.append(source);
		for (int loop = source.length(); loop < pad; loop++)
			target.append(' ');
	}
	
	protected void buildListHunk(int nbrRows, int startingPosition, int sizePerRow) throws Exception 
	{
		if (nbrRows <= 0)
			return; // no items to process, return

		startPos = 0;

		// On DBCS systems (QIGC = 1) each field is converted separately and padded
		// to its fixed width, so the field offsets stay valid in the converted text.
		// The setting is cached per system.
		boolean longxlate = true;
		Boolean longxlateObj = (Boolean)dbcsConvert.get(getSystem());
		if (longxlateObj == null)
		{
			SystemValue sysval = new SystemValue(getSystem(), "QIGC");	
			String QIGC = (String)sysval.getValue();
			if (QIGC.equals("1"))
				longxlate = true;
			else
				longxlate = false;

			dbcsConvert.put(getSystem(), longxlate ? Boolean.TRUE : Boolean.FALSE);
		}
		else
			longxlate = longxlateObj.booleanValue();
		
		if (longxlate)
		{
			// Data conversion field by field
			StringBuffer buffer = new StringBuffer(nbrRows * sizePerRow);
			AS400Text textConvert10 = new AS400Text(10, getHostCCSID(), getSystem());
			AS400Text textConvert1 = new AS400Text(1, getHostCCSID(), getSystem());
			AS400Text textConvert50 = new AS400Text(50, getHostCCSID(), getSystem());
			AS400Text textConvert7 = new AS400Text(7, getHostCCSID(), getSystem());
			AS400Text textConvert = new AS400Text(sizePerRow - 108, getHostCCSID(), getSystem());
			
			int offset = startingPosition;
			for (int loop = 0; loop < nbrRows; loop++)
			{
				// name				10
				// library			10
				// type				10
				// status			 1
				// attribute		10
				// description		50
				// user attribute	10
				// reserved			 7
				// rest of the row
				addAndPad(buffer, (String)textConvert10.toObject(returnData, offset), 10); offset += 10;
				addAndPad(buffer, (String)textConvert10.toObject(returnData, offset), 10); offset += 10;
				addAndPad(buffer, (String)textConvert10.toObject(returnData, offset), 10); offset += 10;
				buffer.append((String)textConvert1.toObject(returnData, offset)); offset++;
				addAndPad(buffer, (String)textConvert10.toObject(returnData, offset), 10); offset += 10;
				addAndPad(buffer, (String)textConvert50.toObject(returnData, offset), 50); offset += 50;
				addAndPad(buffer, (String)textConvert10.toObject(returnData, offset), 10); offset += 10;
				addAndPad(buffer, (String)textConvert7.toObject(returnData, offset), 7); offset += 7;
				addAndPad(buffer, (String)textConvert.toObject(returnData, offset), sizePerRow - 108); offset += sizePerRow - 108;
			}
			returnText = buffer.toString();
		}
		else
		{
			// Data conversion should be translated at once for speed
			AS400Text textConvert = new AS400Text(nbrRows * sizePerRow, getHostCCSID(), getSystem());
			returnText = (String) textConvert.toObject(returnData, startingPosition);
		}

		for (int row = 0; ((!isCancelled()) && (row < nbrRows)); row++)
		{
			binaryListStartPos = startingPosition + startPos;
			populateObj();
			startPos += sizePerRow;
		}
	}
	protected void populateObj() throws Exception
	{
		IISeriesHostObjectNameOnly nameObj = null;
		IISeriesHostObjectBrief briefObj = null;
		IISeriesHostObjectBasic basicObj = null;
		IISeriesHostObjectExhaustive exhObj = null;
		String userAttr = null;
		boolean descSetAlready = false;

		String name = parseText(POS_NAME);
		String library = parseText(POS_LIBRARY);
		String type = parseText(POS_TYPE);
		String attr = parseText(POS_ATTRIBUTE);
		userAttr = parseText(POS_USERATTRIBUTE);
		
		// a blank user attribute falls back to the attribute
		if (userAttr.length() == 0)
		{
			userAttr = attr;
		}
		
		// don't create the object if it does not meet the criteria 
		if (!processAllObjects)
		{
			if (pdmNameSubsetting)
			{
				// special case where host API won't subset
				if (!pdmNamePattern.matches(name))
				{
					return;
				}
			}
			if (!checkIfMeetsTypeAndAttrSubsetting(type, attr, userAttr))
			{
				return;
			}
		}

		// libraries are created regardless of their attribute
		if (type.equals("*LIB"))
		{
			nameObj = listObjFactory.createLibraryObject();
		}
		else
		{
			nameObj = listObjFactory.createObject(type, attr);
		}

		if (infoLevel == -1)
		{
			infoLevel = determineInfoLevel(nameObj);
		}

		if (infoLevel >= 1)
			briefObj = (IISeriesHostObjectBrief) nameObj;

		if (infoLevel >= 2)
			basicObj = (IISeriesHostObjectBasic) nameObj;

		if (infoLevel >= 3)
			exhObj = (IISeriesHostObjectExhaustive) nameObj;

		nameObj.setName(name);
		nameObj.setLibrary(library);
		if (infoLevel >= 1)
		{
			briefObj.setType(type);
			if (pdmFetchOpt1 && type.equals("*FILE"))
			{
				// for file objects use the user attribute
				briefObj.setSubType(userAttr);
			}
			else
			{
				briefObj.setSubType(attr);
			}
			char status = parseChar(POS_STATUS);
			if (status == 0)
				status = ' ';
			briefObj.setInformationStatus(status);
			// objects that are not authorized or locked get a marker text
			// instead of their description
			if (status != ' ' && infoLevel >= 2)
			{
				if (status == 'A')
				{
					((IISeriesHostObjectBasic) briefObj).setDescription("*NOT AUTHORIZED");
					descSetAlready = true;
				}
				else if (status == 'L')
				{
					((IISeriesHostObjectBasic) briefObj).setDescription("*LOCKED");
					descSetAlready = true;
				}
			}
			if (!descSetAlready)
			{
				briefObj.setDescription(parseText(POS_DESCRIPTION));
			}
		}
		if (infoLevel >= 2 && !level0200only)
		{
			basicObj.setDateCreated(this.parseBin8Date(POS_CREATEDATETIME));
			basicObj.setDateModified(this.parseBin8Date(POS_CHANGEDATETIME));
			if (wantSize)
			{
				int size = parseInt(POS_SIZE);
				int sizeMultiplier = parseInt(POS_SIZEMULTIPLIER);
				basicObj.setSize(computeSize(size, sizeMultiplier));
			}
		}
		if (infoLevel == 3 && !oldVDEversion)
		{
			exhObj.setAuxiliaryStoragePool(0);
			exhObj.setOwner("");
			exhObj.setDomain("");
			exhObj.setSourceFile("");
			exhObj.setSourceLibrary("");
			exhObj.setSourceMember("");
			exhObj.setSourceChangedDate(null);
			exhObj.setSavedDate(null);
			exhObj.setRestoredDate(null);
			exhObj.setCreatorUserProfile("");
			exhObj.setSystemWhereCreated("");
			exhObj.setResetDate(null);
			exhObj.setSaveSize(0);
			exhObj.setSaveSequenceNumber(0);
			exhObj.setStorage("");
			exhObj.setSaveCommand("");
			exhObj.setSaveVolumeId("");
			exhObj.setSaveDevice("");
			exhObj.setSaveFileName("");
			exhObj.setSaveLibrary("");
			exhObj.setSaveLabel("");
			exhObj.setSystemLevel("");
			exhObj.setCompiler("");
			exhObj.setObjectLevel("");
			exhObj.setUserChanged(false);
			exhObj.setLicensedProgram("");
			exhObj.setPTF("");
			exhObj.setAPAR("");
			exhObj.setLastUsedDate(null);
			exhObj.setUsageInformationUpdated(false);
			exhObj.setDaysUsedCount(0);
			exhObj.setCompressionStatus(' ');
			exhObj.setAllowChangeByProgram(false);
			exhObj.setChangedByProgram(false);
			exhObj.setUserDefinedAttribute(userAttr);
			exhObj.setObjectOverflowedASP(false);
			exhObj.setSaveActiveDate(null);
			exhObj.setObjectAuditingValue("");
			exhObj.setPrimaryGroup("");

			try
			{
				exhObj.setAuxiliaryStoragePool(parseInt(POS_AUXSTORAGEPOOL));
				exhObj.setOwner(parseTextUseReturnedData(POS_OWNER));
				exhObj.setDomain(parseTextUseReturnedData(POS_DOMAIN));
				exhObj.setSourceFile(parseTextUseReturnedData(POS_SRCFILE));
				exhObj.setSourceLibrary(parseTextUseReturnedData(POS_SRCLIBRARY));
				exhObj.setSourceMember(parseTextUseReturnedData(POS_SRCMEMBER));
				exhObj.setSourceChangedDate(this.parseChar13DateUseReturnedData(POS_SRCUPDATEDDATETIME));
				exhObj.setSavedDate(this.parseBin8Date(POS_SAVEDDATETIME));
				exhObj.setRestoredDate(this.parseBin8Date(POS_RESTOREDDATETIME));
				exhObj.setCreatorUserProfile(parseTextUseReturnedData(POS_CREATORUSERPROFILE));
				exhObj.setSystemWhereCreated(parseTextUseReturnedData(POS_SYSTEMWHERECREATED));
				exhObj.setResetDate(this.parseBin8Date(POS_RESETDATETIME));
				int savesize = parseInt(POS_SAVESIZE);
				int savesizeMultiplier = parseInt(POS_SAVESIZEMULTIPLIER);
				exhObj.setSaveSize(computeSize(savesize, savesizeMultiplier));
				exhObj.setSaveSequenceNumber(parseInt(POS_SAVESEQUENCENUMBER));
				exhObj.setStorage(parseTextUseReturnedData(POS_STORAGE));
				exhObj.setSaveCommand(parseTextUseReturnedData(POS_SAVECOMMAND));
				exhObj.setSaveVolumeId(parseTextUseReturnedData(POS_SAVEVOLUMEID));
				exhObj.setSaveDevice(parseTextUseReturnedData(POS_SAVEDEVICE));
				exhObj.setSaveFileName(parseTextUseReturnedData(POS_SAVEFILE));
				exhObj.setSaveLibrary(parseTextUseReturnedData(POS_SAVEFILELIBRARY));
				exhObj.setSaveLabel(parseTextUseReturnedData(POS_SAVELABEL));
				exhObj.setSystemLevel(parseTextUseReturnedData(POS_SYSTEMLEVEL));
				exhObj.setCompiler(parseTextUseReturnedData(POS_COMPILER));
				exhObj.setObjectLevel(parseTextUseReturnedData(POS_OBJECTLEVEL));
				exhObj.setUserChanged(parseCharUseReturnedData(POS_USERCHANGED)=='1');
				exhObj.setLicensedProgram(parseTextUseReturnedData(POS_LICENSEDPROGRAM));
				exhObj.setPTF(parseTextUseReturnedData(POS_PTF));
				exhObj.setAPAR(parseTextUseReturnedData(POS_APAR));
				exhObj.setLastUsedDate(this.parseBin8Date(POS_LASTUSEDDATETIME));
				exhObj.setUsageInformationUpdated(parseCharUseReturnedData(POS_USAGEINFOUPDATED)=='Y');
				exhObj.setDaysUsedCount(parseInt(POS_DAYSUSEDCOUNT));
				exhObj.setCompressionStatus(parseCharUseReturnedData(POS_COMPRESSIONSTATUS));
				exhObj.setAllowChangeByProgram(parseCharUseReturnedData(POS_ALLOWCHANGEBYPGM)=='1');
				exhObj.setChangedByProgram(parseCharUseReturnedData(POS_CHANGEDBYPGM)=='1');
				exhObj.setUserDefinedAttribute(userAttr);
				exhObj.setObjectOverflowedASP(parseCharUseReturnedData(POS_OVERFLOWEDASP)=='1');
				exhObj.setSaveActiveDate(parseBin8Date(POS_SAVEACTIVEDATETIME));
				exhObj.setObjectAuditingValue(parseTextUseReturnedData(POS_AUDITINGVALUE));
				exhObj.setPrimaryGroup(parseTextUseReturnedData(POS_PRIMARYGROUP));
			}
			catch (StringIndexOutOfBoundsException e)
			{
				// log the object and keep the values set so far
				logMessage("Problem encountered when getting exhausted list of object "+nameObj.getLibrary()+"/"+nameObj.getName());
			}
		}

		if (namesArrayList && namesArrayAdded)
		{
			namesArrayAdded = true;			
		}
		else
		{
			theObjectList.add(nameObj);
		}
	}

	private Date parseChar13Date(int pos)
	{
		return parseChar13Date(returnText.substring(startPos + offsets[pos], startPos + offsets[pos] + 13));
	}
	private Date parseChar13DateUseReturnedData(int pos)
	{
		AS400Text textConvert = new AS400Text(13, getHostCCSID(), getSystem());
		String convertedText = (String)textConvert.toObject(returnData, binaryListStartPos + offsets[pos]);
		return parseChar13Date(convertedText);
	}
	private Date parseBin8Date(int pos)
	{
		int startingPosition = binaryListStartPos + offsets[pos];
		long longValue = binu4.toLong(returnData, startingPosition);
		Date date = parseBin8Date(longValue);
		
		if (longValue == 0)
			return null;
		
		// Now get the time zone offset (which returned value has already taken into consideration Daylight Savings if in effect)
		TimeZone tzone = TimeZone.getDefault(); // Local time zone
		Calendar calendar = Calendar.getInstance();	
		calendar.setTime(date);
		int utcOffset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000;
		
		date = parseBin8Date(longValue - utcOffset);
		
		return date;
	}
	private Date parseChar7Date(int pos)
	{
		return parseChar7Date(returnText.substring(startPos + offsets[pos], startPos + offsets[pos] + 7));
	}
	private String parseText(int pos)
	{
		return returnText.substring(startPos + offsets[pos], startPos + offsets[pos] + lengths[pos]).trim();
	}
	private String parseTextUseReturnedData(int pos)
	{
		AS400Text textConvert = new AS400Text(lengths[pos], getHostCCSID(), getSystem());
		String covertedString = (String)textConvert.toObject(returnData, binaryListStartPos + offsets[pos]);
		if (covertedString != null)
			covertedString = covertedString.trim();
		return covertedString;
	}
	private char parseChar(int pos) 
	{
		return returnText.charAt(startPos + offsets[pos]);
	}

	private char parseCharUseReturnedData(int pos)
	{
		AS400Text textConvert = new AS400Text(1, getHostCCSID(), getSystem());
		String convertedString = (String)textConvert.toObject(returnData, binaryListStartPos + offsets[pos]);
		if (convertedString==null || convertedString.length()==0) return ' ';
		return convertedString.charAt(0);
	}
	
	private int parseInt(int pos) 
	{
		Integer iValue = (Integer) bin4.toObject(returnData, binaryListStartPos + offsets[pos]);
		return iValue.intValue(); 
	}

	private long parseLong(int pos) 
	{
		Long lValue = (Long) bin8.toObject(returnData, binaryListStartPos + offsets[pos]);
		return lValue.longValue(); 
	}

	private boolean checkIfMeetsTypeAndAttrSubsetting(String currType, String extAttr, String userAttr)
	{
		boolean meets = false;
		String currAttr = returnPDMfileAttrs ? extAttr : userAttr;
		int limit = objTypeAttrList.getObjectTypeCount();
		for (int idx = 0; !meets && idx < limit; idx++)
		{
			String type = objTypeAttrList.getObjectType(idx);
			if (currType.equals(type) || type.equals("*"))
			{
				String attr = objTypeAttrList.getObjectAttr(idx);
				if (pdmAttrPatterns[idx].matches(currAttr)
					|| (type.equals("*FILE") && compareFileAttrs(attr, currAttr))
					|| (type.equals("*") && currType.equals("*FILE") && attr.equals(DBATTR) && compareFileAttrs(attr, currAttr)))
				{
					meets = true;
				}
			}
		}
		return meets;
	}

	/**
	 * compares a file attribute of the filter to the attribute returned
	 * by the host.
	 */
	private boolean compareFileAttrs(String filterAttr, String currAttr)
	{
		boolean ok = false;
		if (filterAttr.equals("*DTA"))
		{
			if (currAttr.equals("DDFM"))
			{
				ok = true;
			}
		}
		else if (filterAttr.equals(DBATTR))
		{
			if (currAttr.equals("LF") || currAttr.equals("DDMF") || currAttr.equals("PF-DTA"))
			{
				ok = true;
			}
		}
		else if (filterAttr.equals("PF-DTA") || filterAttr.equals("PF-SRC"))
		{
			if (currAttr.equals("PF-CPF"))
			{
				ok = true;
			}
		}
		return ok;
	}

	public void setAuthorityChecks(String[] libAuth, String[] objAuth)
	{
		//	Combine into 1 string since we need maximum nbr
		StringBuffer libAuthBuffer = new StringBuffer();
		for (int idx = 0; idx < libAuth.length; idx++)
		{
			// 10 byte auth required
			if (libAuth[idx].length() < 10)
			{
				libAuthBuffer.append(libAuth[idx]);
				for (int i = libAuth[idx].length(); i < 10; i++)
				{
					libAuthBuffer.append(' ');
				}
			}
			else
			{
				libAuthBuffer.append(libAuth[idx].substring(0, 10));
			}
		}

		//	Combine into 1 string since we need maximum nbr
		StringBuffer objAuthBuffer = new StringBuffer();
		for (int idx = 0; idx < objAuth.length; idx++)
		{
			// 10 byte auth required
			if (objAuth[idx].length() < 10)
			{
				objAuthBuffer.append(objAuth[idx]);
				for (int i = objAuth[idx].length(); i < 10; i++)
				{
					objAuthBuffer.append(' ');
				}
			}
			else
			{
				objAuthBuffer.append(objAuth[idx].substring(0, 10));
			}
		}

		String libAuthString = libAuthBuffer.toString();
		String objAuthString = objAuthBuffer.toString();

		if (initCalled)
		{
			authStructJava[0] = new Integer(28 + objAuthString.length() + libAuthString.length()); //Default pointers
			authStructJava[3] = new Integer(objAuth.length);
			authStructJava[4] = new Integer(28 + objAuthString.length()); //Default pointers
			authStructJava[5] = new Integer(libAuth.length);
			authStructJava[7] = objAuthString;
			authStructJava[8] = libAuthString;

			authStruct400[7] = new AS400Text(((String) authStructJava[7]).length(), getClientCCSID(), getSystem());
			authStruct400[8] = new AS400Text(((String) authStructJava[8]).length(), getClientCCSID(), getSystem());

			//NOW CONVERT BACK TO 400 BYTES
			AS400Structure AuthConverter = new AS400Structure(authStruct400);
			parmList[6] = new ProgramParameter(AuthConverter.toBytes(authStructJava));
		}
	}
	public void setSystem(AS400 system)
	{
		super.setSystem(system);
		if (libListLibs != null)
			libListLibs.setSystem(system);
		if (libListObjs != null)
			libListObjs.setSystem(system);
	}
	public int getInfoLevel() {
		return infoLevel;
	}
	public void setInfoLevel(int infoLevel) {
		this.infoLevel = infoLevel;
	}
	
	protected int determineInfoLevel(IISeriesHostObjectNameOnly obj)
	{
		if (infoLevel != -1)
			return infoLevel; // forced
		return super.determineInfoLevel(obj);
	}
}
