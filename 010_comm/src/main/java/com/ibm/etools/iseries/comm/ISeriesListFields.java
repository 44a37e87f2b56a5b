/*
 * Produces a list of the fields in a database file record format by calling QSYS/QUSLFLD into a
 * user space and parsing the space back into field objects. getFieldList lazily initializes
 * converters, copies the filter string into per-request state through initList, and then runs
 * internalGetList, which wraps getListFromAS400 between user space creation and close.
 * getListFromAS400 reads the generic and field-specific headers and passes the entries to
 * buildList (FLDL0100) or buildList0200 (FLDL0200). Those two set startPos and binaryListStartPos
 * and call populateObj for each entry until cancelled. populateObj reads columns through the
 * offsets and lengths tables, taking text from returnText and binary numbers from returnData. For
 * a multi-generic filter, a record lister first expands the library, file and record names, and
 * the field list is appended for each match.
 */
package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Bin8;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.SecureAS400;
import com.ibm.as400.access.SystemValue;
import com.ibm.as400.access.UserSpace;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldNameArray;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldNameOnly;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListBaseFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListFieldFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;
import com.ibm.etools.iseries.comm.interfaces.IISeriesListProcessor;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListFieldFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListFieldNameArrayFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListRecordFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostRecordNameOnly;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements QSYS/QUSLFLD API.
 * Get field list
 */
public class ISeriesListFields extends ISeriesAbstractHostAPIProcessor implements IISeriesListProcessor
{
  public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
  /**
   * LIST_NAMES requests format FLDL0100 and builds name-only objects; LIST_BASIC requests FLDL0200
   * and builds full field objects with default values.
   */
  public static final int LIST_NAMES = 0;
  public static final int LIST_BASIC = 1;

  /**
   * Guards the lazy init(): the constructor taking a system calls init at once, while the
   * no-argument constructor leaves it to the first getFieldList call.
   */
  private boolean initCalled = false;
  /**
   * Selects both the host list format and the kind of object populateObj makes; most convenience
   * getters set it, while getList with a factory keeps the current value.
   */
  private int listType = LIST_BASIC;
  private static final String HOST_API = "QUSLFLD";
  private static final String LOG_PREFIX = HOST_API + ": ";
  private static final IISeriesHostListFieldFactory DEFAULT_LISTFIELD_FACTORY = new ISeriesHostListFieldFactory();
  /**
   * Static, so a single instance is shared by every ISeriesListFields; getListNameArray resets it
   * before each use.
   */
  protected static final IISeriesHostListFieldFactory DEFAULT_LISTFIELD_FACTORY_NAMEARRAY = new ISeriesHostListFieldNameArrayFactory();
  private IISeriesHostListFieldFactory returnListFieldFactory;

  private String recordName;
  private String fieldName;

  /**
   * Sent as the fifth API parameter; init() sets it back to "0", so on an instance built without a
   * system, a value set before the first list request is overwritten.
   */
  private String fileOverride = "0"; // 1=TRUE, 0=FALSE
  private ISeriesFieldFilterString filterStringObject;

  /**
   * Record lister used only for multi-generic filters to expand library, file and record names; it
   * is created on first need, kept for later requests, and its user space is deleted in finalize.
   */
  private ISeriesListRecords rcdListObj;

  /**
   * Format name sent as the second API parameter; getListFromAS400 tests it again to choose the
   * parser.
   */
  private String listFormatRequest;
  private boolean format0200 = false;

  private ISeriesListFieldsHeader fldListHdr;

  /**
   * When set, populateObj drops any entry whose name does not match pdmNamePattern.
   */
  private boolean pdmNameSubsetting;
  private ISeriesPDMPatternMatch pdmNamePattern;

  private boolean namesArrayList;
  private boolean namesArrayAdded;

  private static final int NBR_PARMS = 6;
  /**
   * Six QUSLFLD parameters: 0 user space name, 1 format, 2 qualified file name, 3 record name, 4
   * override flag, 5 error code structure. init fills index 5 and initList fills 0 to 4; the
   * multi-generic loop rewrites 2 and 3 for each record.
   */
  private ProgramParameter [] parmList = new ProgramParameter[NBR_PARMS];

  /**
   * Result of the current request; initList replaces it with an empty list, so in a multi-generic
   * request the fields of every record accumulate here.
   */
  private List theFieldList;

  private static final int NAMELEN = 10;
  private static final int DATELEN = 13;
  private static final int TEXTLEN = 50;
  private byte[] byteArray;

  private AS400Text text1;
  private AS400Text text8;
  private AS400Text text10;
  private AS400Text text20;

  /**
   * Character index in returnText of the entry being parsed; parseText and parseChar add
   * offsets[pos] to it.
   */
  private int startPos = 0;
  /**
   * Byte index in returnData of the entry being parsed; parseInt, parseLong and parseBin8Date add
   * offsets[pos] to it, so binary numbers come from the raw bytes rather than the converted text.
   */
  private int binaryListStartPos = 0;

  private byte[] returnData; // entire user space
  /**
   * Holds all rows for FLDL0100, or only the current entry for FLDL0200, where each entry replaces
   * the previous text.
   */
  private String returnText; // converted list text

  private AS400Bin4 bin4 = new AS400Bin4();
  private AS400Bin8 bin8 = new AS400Bin8();
  
  /**
   * Column indexes into offsets and lengths; 41 to 43 describe the FLDL0200 entry prefix, and 44
   * describes the FLDL0100-layout data that follows it.
   */
  private static final int POS_NAME = 0;
  private static final int POS_DATATYPE = 1;
  private static final int POS_USE = 2;
  private static final int POS_OUTPUTBUFFERPOS = 3;
  private static final int POS_INPUTBUFFERPOS = 4;
  private static final int POS_LENGTH = 5;
  private static final int POS_DIGITS = 6;
  private static final int POS_DECIMALPOS = 7;
  private static final int POS_DESCRIPTION = 8;
  private static final int POS_EDTCDE = 9;
  private static final int POS_EDTWRDLEN = 10;
  private static final int POS_EDTWRD = 11;
  private static final int POS_COLHDG1 = 12;
  private static final int POS_COLHDG2 = 13;
  private static final int POS_COLHDG3 = 14;
  private static final int POS_INTERNALNAME = 15;
  private static final int POS_ALTNAME = 16;
  private static final int POS_ALTNAMELEN = 17;
  private static final int POS_NBRDBCSCHARS = 18;
  private static final int POS_NULLVALUESALLOWED = 19;
  private static final int POS_HOSTVARIABLES = 20;
  private static final int POS_DATATIMEFORMAT = 21;
  private static final int POS_DATATIMESEPARATOR = 22;
  private static final int POS_VARIABLELENGTH = 23;
  private static final int POS_TEXTCCSID = 24;
  private static final int POS_DATACCSID = 25;
  private static final int POS_COLHDGCCSID = 26;
  private static final int POS_EDTWRDCCSID = 27;
  private static final int POS_UCS2LENGTH = 28;
  private static final int POS_DATAENCODINGSCHEME = 29;
  private static final int POS_MAXLOBLENGTH = 30;
  private static final int POS_MAXLOBPADLENGTH = 31;
  private static final int POS_UDTNAMELENGTH = 32;
  private static final int POS_UDTNAME = 33;
  private static final int POS_UDTLIBRARY = 34;
  private static final int POS_DATALINKCONTROL = 35;
  private static final int POS_DATALINKINTEGRITY = 36;
  private static final int POS_DATALINKREADPERM = 37;
  private static final int POS_DATALINKWRITEPERM = 38;
  private static final int POS_DATALINKRECOVERY = 39;
  private static final int POS_DATALINKUNLINK = 40;
  private static final int POS_0200_LENGTH = 41;
  private static final int POS_0200_DFT_OFFSET = 42;
  private static final int POS_0200_DFT_LENGTH = 43;
  private static final int POS_0200_0100DATA = 44;

  /**
   * Start of each column within an entry. For indexes 0 to 40, these are positions in the FLDL0100
   * layout: for example, NAMELEN + 2 + 20 = 32 for the description and 32 + 50 = 82 for the edit
   * code. For 41 to 44, they are positions from the start of a FLDL0200 entry, whose first 12
   * bytes hold the entry length, default offset and default length before the FLDL0100 data.
   */
  private static final int [] offsets = new int[] {
  0 //  0
  ,NAMELEN //  1
  ,NAMELEN + 1 //  2
  ,NAMELEN + 2 //  3
  ,NAMELEN + 2 + 4 //  4
  ,NAMELEN + 2 + 8 //  5
  ,NAMELEN + 2 + 12 //  6
  ,NAMELEN + 2 + 16 //  7
  ,NAMELEN + 2 + 20 //  8
  ,NAMELEN + 2 + 20 + TEXTLEN //  9
  ,NAMELEN + 2 + 20 + TEXTLEN + 2 // 10
  ,NAMELEN + 2 + 20 + TEXTLEN + 6 // 11
  ,NAMELEN + 2 + 20 + TEXTLEN + 70 // 12
  ,NAMELEN + 2 + 20 + TEXTLEN + 90 // 13
  ,NAMELEN + 2 + 20 + TEXTLEN + 110 // 14
  ,NAMELEN + 2 + 20 + TEXTLEN + 130 // 15
  ,NAMELEN + 2 + 20 + TEXTLEN + 140 // 16
  ,252 // 17
  ,256 // 18
  ,260 // 19
  ,261 // 20
  ,262 // 21
  ,266 // 22
  ,267 // 23
  ,268 // 24
  ,272 // 25
  ,276 // 26
  ,280 // 27
  ,284 // 28
  ,288 // 29
  ,292 // 30
  ,296 // 31
  ,300 // 32
  ,300 + 4 // 33
  ,300 + 4 + 128 // 34
  ,442 // 35
  ,443 // 36
  ,444 // 37
  ,445 // 38
  ,446 // 39
  ,447 // 40
  ,0 // 41
  ,4 // 42
  ,8 // 43
  ,12 // 44
  };

  /**
   * Width of each column for parseText(pos), in the same order as offsets; for example, index 8 is
   * 50 wide and fills positions 32 to 81, just before the edit code at 82. Columns read through
   * parseChar, parseInt or parseText(pos, len) ignore these widths.
   */
  private static final int [] lengths = new int[] {
   NAMELEN //  0
  ,1 //  1
  ,1 //  2
  ,4 //  3
  ,4 //  4
  ,4 //  5
  ,4 //  6
  ,4 //  7
  ,TEXTLEN //  8
  ,2 //  9
  ,4 // 10
  ,64 // 11
  ,20 // 12
  ,20 // 13
  ,20 // 14
  ,NAMELEN //  15
  ,30 //  16
  ,4 //  17
  ,4 //  18
  ,1 //  19
  ,1 //  20
  ,4 //  21
  ,1 //  22
  ,1 //  23
  ,4 //  24
  ,4 //  25
  ,4 //  26
  ,4 //  27
  ,4 //  28
  ,4 //  29
  ,4 //  30
  ,4 //  31
  ,4 //  32
  ,128 //  33
  ,10 //  34
  ,1 //  35
  ,1 //  36
  ,1 //  37
  ,1 //  38
  ,1 //  39
  ,1 //  40
  ,4 //  41
  ,4 //  42
  ,4 //  43
  ,442 //  44
  };

  /**
  * Constructor
  */
  public ISeriesListFields()
  {
    super();
    setTracing(true, LOG_PREFIX); // enable log/trace for QUSLFLD
  }

  /**
  * Constructs a ISeriesListFields.
  *
  * @param system The AS400 object to use to produce a list of fields
  */
  public ISeriesListFields(AS400 system)
  {
    super(system);
    setTracing(true, LOG_PREFIX); // enable log/trace for QUSLFLD
    init();
  }

  protected void finalize()
    throws Throwable
  {
    // Deletes the record lister's user space when this object is collected; super.finalize runs
    // even if the delete throws.
    try {
      if (rcdListObj != null) {
        rcdListObj.deleteUserSpace();
        rcdListObj = null;
      }
    }
    finally {
      super.finalize();
    }
  }

  /**
  * Sets the file override parameter passed to the host API.
  */
  public void setFileOverride(boolean override)
  {
    // Kept as "1" or "0" because it is sent as one text character; it reaches the API only when
    // initList builds parameter 4.
    fileOverride = override ? "1" : "0";
  }
  /**
  * Returns the file override parameter passed to the host API.
  */
  public boolean getFileOverride()
  {
    return fileOverride.equals("1");
  }

  public List getListNameOnly(ISeriesAbstractFilterString fsObj) throws Exception
  {
    // Casts to the field filter type, so any other ISeriesAbstractFilterString subclass raises
    // ClassCastException.
    return getFieldListNameOnly((ISeriesFieldFilterString)fsObj);
  }

  public String[] getListNameArray(ISeriesAbstractFilterString fsObj) throws Exception
  {
    namesArrayList = true;
    ((ISeriesHostListFieldNameArrayFactory)DEFAULT_LISTFIELD_FACTORY_NAMEARRAY).reset();
    setListType(LIST_NAMES);
    List theList = getFieldList((ISeriesFieldFilterString)fsObj, DEFAULT_LISTFIELD_FACTORY_NAMEARRAY);
    // Only the first list element is read for the names; null is returned when the list is empty.
    if (theList != null && theList.size()>0) return ((IISeriesHostFieldNameArray)theList.get(0)).getNames();
    return null;
  }

  public List getListBrief(ISeriesAbstractFilterString fsObj) throws Exception
  {
    // Brief and full lists are the same here: both are the FLDL0200 list built by getList.
    return getList(fsObj);
  }

  public List getList(ISeriesAbstractFilterString fsObj) throws Exception
  {
    return getFieldList((ISeriesFieldFilterString)fsObj);
  }

  public List getList(ISeriesAbstractFilterString fsObj, IISeriesHostListBaseFactory listFactory) throws Exception
  {
    // Does not change listType, so the type of the previous request still applies (LIST_BASIC on a
    // new instance).
    return getFieldList((ISeriesFieldFilterString)fsObj, (IISeriesHostListFieldFactory)listFactory);
  }

  public List getList(ISeriesAbstractFilterString fsObj, IISeriesHostListBaseFactory listFactory, IISeriesHostListStatusCallback callback) throws Exception
  {
    return getFieldList((ISeriesFieldFilterString)fsObj, (IISeriesHostListFieldFactory)listFactory, callback);
  }

  public List getFieldListNameOnly(ISeriesFieldFilterString fsObj) throws Exception
  {
    setListType(LIST_NAMES);
    return getFieldList(fsObj, DEFAULT_LISTFIELD_FACTORY);
  }

  public List getFieldList(ISeriesFieldFilterString fsObj) throws Exception
  {
    setListType(LIST_BASIC);
    return getFieldList(fsObj, DEFAULT_LISTFIELD_FACTORY);
  }

  public List getFieldList(ISeriesFieldFilterString fsObj, IISeriesHostListFieldFactory listFieldFactory) throws Exception
  {
    return getFieldList(fsObj, listFieldFactory, null);
  }

  public int getListType()
  {
    return listType;
  }

  public void setListType(int listType)
  {
    this.listType = listType;
  }

  public List getFieldList(ISeriesFieldFilterString fsObj, IISeriesHostListFieldFactory listFieldFactory, IISeriesHostListStatusCallback callback) throws Exception
  {
    // Sets up the converters and the error code parameter for an instance built without a system.
    if (!initCalled) init();
    ISeriesElapsedTimer timer = null;
    if (isTraceOn()) timer = new ISeriesElapsedTimer(); // start timer

    // initList reads the filter string saved by setFilterStringObj, so these steps must run in
    // this order; initList also empties theFieldList once for the whole request.
    setFilterStringObj(fsObj);
    setListFieldFactory(listFieldFactory);
    initList();

    // put in the cancel querier
    registerCancelQuerier(callback);

    // A multi-generic filter is expanded into concrete records first, and then one API call is
    // made for each record.
    if (fsObj.isMultiGeneric())
    {
      ISeriesFieldFilterString ffObj = (fsObj);
      List libFileRcdNames = null;
      // Created on first use and registered as a cancellable subtask, so cancelling this request
      // also reaches the record lister.
      if (rcdListObj==null) {
        rcdListObj = new ISeriesListRecords(getSystem());
        addCancellableSubTask(rcdListObj);
      }

      // retrieve file/rcd list, then field list based on the record name.
      ISeriesRecordFilterString rcdFS = new ISeriesRecordFilterString(); // build a rcd filter string
      // The record filter copies library, file, record and object type so that the record lister
      // resolves the generic parts into names.
      rcdFS.setLibrary(ffObj.getLibrary());
      rcdFS.setFile(ffObj.getFile());
      rcdFS.setRecord(ffObj.getRecord());
      rcdFS.setObjectType(ffObj.getObjectType());
      rcdListObj.setListType(0); // just get the names, no other attributes
      libFileRcdNames = rcdListObj.getList(rcdFS, new ISeriesHostListRecordFactory(), callback);

      // For each file/rcd, retrieve the field list and append.
      ISeriesFieldFilterString ff2Obj = (ISeriesFieldFilterString)ffObj.clone();
      // Works on a clone so the caller's filter keeps its generic values while library, file and
      // record are replaced for each match; the loop stops early on cancel.
      for (int idx=0; !isCancelled() && idx<libFileRcdNames.size(); idx++)
      {
        ISeriesHostRecordNameOnly libFileRcdObj = (ISeriesHostRecordNameOnly)libFileRcdNames.get(idx);
        String lib = libFileRcdObj.getLibrary();
        String file = libFileRcdObj.getFile();
        String rcd = libFileRcdObj.getName();
        ff2Obj.setLibrary(lib);
        ff2Obj.setFile(file);
        ff2Obj.setRecord(rcd);
        if (callback!=null) {
          callback.startingFilterProcessing(ff2Obj);
        }
        // populateObj stamps these values on each field, so they must reflect the current record
        // rather than the generic values initList took from the filter.
        setLibrary(lib);
        setObjectName(file);
        setRecordName(rcd);
        // reparm the parmlist.  All of these change.
        String objectname = padString(file, 10) + padString(lib, 10);
        // Parameter 2 is the file padded to 10 followed by the library padded to 10; for example,
        // file ORDERS in library SALES gives "ORDERS    SALES     ". Parameters 0, 1, 4 and 5 keep
        // the values from initList and init.
        parmList[2] = new ProgramParameter( text20.toBytes(objectname) );
        parmList[3] = new ProgramParameter( text10.toBytes(padString(rcd, 10)) );
        // Each call appends to the same theFieldList, so fields come out in record order.
        internalGetList(ff2Obj, listFieldFactory);
      }
    }
    else
    {
      if (callback!=null) callback.startingFilterProcessing(fsObj);
      internalGetList(fsObj, listFieldFactory);
    }
    // Return the list of field objects

    if (isTraceOn()) { // stop and print timer
      // theFieldList is non-null here because initList created it; count is the number of fields
      // kept after name subsetting.
      timer.setEndTime();
      int count = theFieldList==null?0:theFieldList.size();
      timer.writeElapsedTime(getLogFileStream(), "Time to retrieve " + count + " fields "
                             + " for request " + getFilterString());
      logMessage("FIELDS RETURNED:");
      logMessage("-----------------");
      for (int idx=0; idx<theFieldList.size(); idx++)
      {
        logMessage("Record " + idx + ": " + ((IISeriesHostObjectNameOnly)theFieldList.get(idx)).getName() );
      }
      logMessage(" ");
    }
    return theFieldList;
  }

  private void internalGetList(ISeriesFieldFilterString fsObj, IISeriesHostListFieldFactory listFieldFactory) throws Exception
  {
    // The exception is held so the user space is closed before the exception is logged and
    // rethrown; an exception from closeUserSpace itself would propagate instead.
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
      closeUserSpace();
    }
    if (errorExc!=null)
    {
      logException(errorExc);
      throw errorExc;
    }
  }

  public ISeriesListFieldsHeader getListHeader()
  {
    return fldListHdr;
  }

  // ----------------------------------------------
  // private methods
  // ----------------------------------------------

  /**
  * Performs initialization (may be called multiple times)
  */
  private void init()
  {
    // Set first so getFieldList does not call init again; calling init again rebuilds the
    // converters for the current system.
    initCalled = true;
    AS400 system = getSystem();

    setFileOverride(false); // init to false

    // Parameter 5 is the error code structure; getListFromAS400 reads any returned error from it
    // after the call.
    parmList[5] = getErrorCodeStructure().getInputProgramParameter();

    // Fixed-width converters in the client CCSID for the input parameters: 1 for the override
    // flag, 8 for the format name, 10 for the record name, and 20 for file plus library.
    text1  = new AS400Text(1, getClientCCSID(), system);
    text8  = new AS400Text(8, getClientCCSID(), system);
    text10 = new AS400Text(10, getClientCCSID(), system);
    text20 = new AS400Text(20, getClientCCSID(), system);
  }

  /**
  * Initializes object
  */
  private void initList()
  {
    // Resets per-request state, including the header, the result list and the cancel flag, so a
    // cancel from an earlier request does not stop this one.
    clearWarnings();
    fldListHdr = null;
    theFieldList = new ArrayList();
    cancel = false;

    ISeriesFieldFilterString ffsObj = getFilterStringObject();
    // Copies the filter parts into this processor's own fields; populateObj and the parameter list
    // read them from there.
    setLibrary(ffsObj.getLibrary());
    setObjectName(ffsObj.getFile());
    setRecordName(ffsObj.getRecord());
    setFieldName(ffsObj.getField());
    setObjectType(ffsObj.getObjectType());

    pdmNamePattern = new ISeriesPDMPatternMatch(getFieldName(), true);
    // Any non-negative pattern type turns subsetting on; with a negative type, every field name is
    // kept.
    pdmNameSubsetting = (pdmNamePattern.getPatternType()>=1 ||
                         pdmNamePattern.getPatternType()==0);

    //Determine which list format to use
    switch (listType)
    {
      // FLDL0100 is used only for LIST_NAMES; every other listType requests FLDL0200.
      case LIST_NAMES : listFormatRequest = "FLDL0100";
                        format0200 = false;
                        break;
      case LIST_BASIC : listFormatRequest = "FLDL0200";
                        format0200 = true;
                        break;
      default         : listFormatRequest = "FLDL0200";
                        format0200 = true;
                        break;
    }
    // Parameter 0 names the user space the API fills; internalGetList creates that space on the
    // host before the call.
    parmList[0] = new ProgramParameter( getUserSpaceAPIName() );
    parmList[1] = new ProgramParameter( text8.toBytes(listFormatRequest) );

    // Same 20-character file-then-library layout as in the multi-generic loop.
    String objectname = padString(getObjectName(), 10) + padString(getLibrary(), 10);
    parmList[2] = new ProgramParameter( text20.toBytes(objectname) );
    parmList[3] = new ProgramParameter( text10.toBytes(padString(getRecordName(), 10)) );
    parmList[4] = new ProgramParameter( text1.toBytes(fileOverride) );
  }

  /**
  * Retrieves list from as400
  */
  protected void getListFromAS400(String filterString) throws Exception
  {
    AS400 system = getSystem();
    boolean rungood = false;
 
    // Set up the program call
    //
    QSYSObjectPathName pgmName = new QSYSObjectPathName("QSYS", HOST_API, "PGM");
    // The API is called once in the current job; if that fails, it is retried on a separate
    // connection whose job CCSID is changed first and which has its own user space.
    ProgramCall as400_Pgmcall = new ProgramCall(system);
    as400_Pgmcall.setProgram(pgmName.getPath(), parmList);

    // No good?  Ok, try again in a new job with a different CCSID.
    AS400 as400Thing = null; // add new job
    String ccsidChangeTo = "65535";
    UserSpace tempUserSpace = null;

    rungood = as400_Pgmcall.run();
    
    if (!rungood) { // try running in a separate job
      // The retry connection is built from the current system object, keeping the secure variant
      // when the original is secure, and it shows no GUI prompts.
      if (system instanceof SecureAS400) {
        as400Thing = new SecureAS400(system);
      } else {
        as400Thing = new AS400(getSystem());
      }
      as400Thing.setGuiAvailable(false);
      as400Thing.connectService(AS400.COMMAND);
      // issue change job in the new job
      CommandCall command = new CommandCall(as400Thing);
      String changeJobCommand = "CHGJOB CCSID(" + ccsidChangeTo + ")";
      // The API is rerun only when CHGJOB succeeds; otherwise as400_Pgmcall still refers to the
      // first call, and that call's messages are logged below.
      rungood = command.run(changeJobCommand); // run the command
      if (rungood) {
        // The retry job gets its own user space, and every later read uses tempUserSpace when it
        // is set.
        tempUserSpace = createUserSpaceOnHost(as400Thing);
        as400_Pgmcall = new ProgramCall(as400Thing);
        as400_Pgmcall.setProgram(pgmName.getPath(), parmList);
        rungood = as400_Pgmcall.run();
      }
    }
    
    // Each failure exit from here on closes the temporary user space and disconnects the retry
    // connection before throwing.
    if (!rungood) { // Error!
      String firstMsg = logHostMessages(as400_Pgmcall, HOST_API); // capture messages
      if (tempUserSpace!=null) tempUserSpace.close();
      if (as400Thing!=null) as400Thing.disconnectAllServices();      
      // The first captured host message becomes the exception text; a generic message is used when
      // none was captured.
      if (firstMsg != null) throw new Exception(firstMsg);
      else throw new Exception("Error running host API " + HOST_API);
    }    
    //
    // Retrieve the result parameters

    String errorText = getErrorCodeStructure().getReturnedError();
    // A call that ran can still report an error through the error code structure; that text is
    // thrown as is.
    if (errorText != null)
    {
      logMessage("host API has returned an error: " + errorText);
      if (tempUserSpace!=null) tempUserSpace.close();
      if (as400Thing!=null) as400Thing.disconnectAllServices();      
      throw new Exception(errorText);
    }

    // On cancel, nothing is read from the user space for this call.
    if (isCancelled()) return;

    //
    // All is well so get the USERSPACE
    //

    // Read list header information
    //

    returnData = new byte[192]; // get min generic list header info
    // Only the first 192 bytes are read at first, so the generic header can give the full user
    // space size for the second read.
    try
    {
      if (tempUserSpace!=null) readUserSpace(tempUserSpace, returnData, 0); // use USER SPACE in another job
      else readUserSpace(returnData, 0);
    }
    catch (Exception eeU)
    {
      logMessage("AS/400 field list host error: " + eeU.getMessage());
       if (tempUserSpace!=null) tempUserSpace.close();
      if (as400Thing!=null) as400Thing.disconnectAllServices();      
      throw eeU;
    }

    ISeriesAbstractListProcessor.HostAPIGenericListHeader genericHeader = new ISeriesAbstractListProcessor.HostAPIGenericListHeader(system);
    genericHeader.setInput(returnData);
    // The entry count and list start drive both parsers; sizePerItem is passed to buildList, and
    // numListBytesReturned to buildList0200.
    int userSpaceSize = genericHeader.getUserSpaceSize();
    int listStartingPosition = genericHeader.getListStartingPosition();
    int numListBytesReturned = genericHeader.getListSize();
    int numItemsAvailableOnHost = genericHeader.getNbrListItems();
    int sizePerItem = genericHeader.getSizePerItem();

    if (isTraceOn()) {
      genericHeader.logHeaderInfo(getLogFileStream(), "QUSLFLD: ");
    }

    // Read entire USERSPACE
    //
    returnData = new byte[userSpaceSize];
    // The whole user space is read so that list entries and the field-specific header can be taken
    // from returnData by offset.
    try
    {
      if (tempUserSpace!=null) readUserSpace(tempUserSpace, returnData, 0); // use USER SPACE in another job
      else readUserSpace(returnData, 0);
    }
    catch (Exception eeU)
    {
      logMessage("AS/400 field list host error: " + eeU.getMessage());
      if (tempUserSpace!=null) tempUserSpace.close();
      if (as400Thing!=null) as400Thing.disconnectAllServices();      
      throw eeU;
    }

    int hdrStartingPosition = genericHeader.getListSpecificHeaderStartingPosition();
    int hdrSize = genericHeader.getListSpecificHeaderSize();

    // A zero-size list-specific header ends the request with an exception before fldListHdr is
    // built.
    if (hdrSize==0)
    {
      String msg = "Unexpected error in rcd list: header size is 0";
      logMessage(msg);
      if (tempUserSpace!=null) tempUserSpace.close();
      if (as400Thing!=null) as400Thing.disconnectAllServices();      
      throw new Exception(msg);
    }

    //
    // Get field list specific header information
    //
    fldListHdr = new ISeriesListFieldsHeader(system, returnData, hdrStartingPosition, getHostCCSID());
    // populateObj takes the file type of every entry from this header.
    if (isTraceOn()) fldListHdr.writeHeaderInfo(getLogFileStream());

    //
    // Now parse the list data to populate the objects
    //

    if (numItemsAvailableOnHost > 0)
    {
      // The parser follows the requested format; when the host reports zero entries, nothing is
      // built and the list stays empty.
      if (listFormatRequest.equals("FLDL0200"))
      {
        buildList0200(numItemsAvailableOnHost, listStartingPosition, numListBytesReturned);
      }
      else
      {
        buildList(numItemsAvailableOnHost, listStartingPosition, sizePerItem);
      }
    }
    // Same cleanup as on the failure paths, for the successful case.
    if (tempUserSpace!=null) tempUserSpace.close();
    if (as400Thing!=null) as400Thing.disconnectAllServices();      
  }

  /*
   * xlate entire list.
  */
  private String xlateFLDList(byte[] data400, int nbrRows, int listStartingPosition, int sizePerRow) throws Exception
  {
    // Used when the system is flagged for DBCS. It converts each entry field by field and forces
    // each column to start at the character index equal to its byte offset, so the offsets table
    // can index the result. Each row consumes 448 bytes and yields exactly 448 characters;
    // sizePerRow only presizes the buffer.
    StringBuffer javaFieldList = new StringBuffer(nbrRows * sizePerRow);
    int listPos = listStartingPosition;
    int fldTxtCCSID = 0;
    int edtWrdCCSID = 0;
    int colHdgCCSID = 0;
    String text = null;

    //
    // Create the converters once before the loop so only the
    // conversion is done during the loop.
    //
    AS400Text textConvert12 = new AS400Text(12, getHostCCSID(), getSystem());
    // Converters for fixed-width fields use the host CCSID and are built once; text columns that
    // carry their own CCSID get a new converter for each entry.
    AS400Text textConvert2  = new AS400Text( 2, getHostCCSID(), getSystem());
    AS400Text textConvert40 = new AS400Text(40, getHostCCSID(), getSystem());
    AS400Text textConvert8  = new AS400Text( 8, getHostCCSID(), getSystem());
    AS400Text textConvert144= new AS400Text(144, getHostCCSID(), getSystem());

    for (int count = 0; count< nbrRows; count++)
    {

      // Offset 0 Field name
      javaFieldList.append((String)textConvert12.toObject(data400, listPos));
      // The name is converted from 12 bytes, then setLength pads with null characters or truncates
      // so the description starts at character 32, matching offsets[POS_DESCRIPTION].
      listPos+=32;
      javaFieldList.setLength(listPos - listStartingPosition);

      // Offset 32 Field text
      fldTxtCCSID = ((Integer) bin4.toObject(data400, listPos + 236)).intValue();
      // The description CCSID lies 236 bytes past the description, at 32 + 236 = 268, which is the
      // POS_TEXTCCSID offset. Zero means no description; a failed conversion puts the CCSID number
      // followed by the error message in its place.
      if (fldTxtCCSID != 0)  //  0 means no field text
      {
        AS400Text textConvert50 = new AS400Text(50, fldTxtCCSID, getSystem());
        try {
          text = (String)textConvert50.toObject(data400, listPos);
        } catch (Exception eeconv){
         text = Integer.toString(fldTxtCCSID)  + eeconv.getMessage();
        }
      } else text = "";
      javaFieldList.append(text);
      // Shorter text is padded with spaces to the 50-character slot.
      for (int loop = text.length(); loop < 50; loop++) 
      {
        javaFieldList.append(' ');
      }
      listPos+=50;
      //  Offset 82, edit code
      //
      javaFieldList.append((String)textConvert2.toObject(data400, listPos));
      // The edit code is 2 bytes at 82; advancing by 6 and resetting the length puts the edit word
      // at 88.
      listPos+=6;
      javaFieldList.setLength(listPos - listStartingPosition);
      //  Next, edit word 
      //
      //
      edtWrdCCSID =((Integer) bin4.toObject(data400, listPos + 192)).intValue();
      // The edit word CCSID is at 88 + 192 = 280, the POS_EDTWRDCCSID offset; the word is
      // converted from 64 bytes and padded to 64 characters.
      if (edtWrdCCSID != 0)  //  means no edt wrd txt
      {
        AS400Text textConvert64 = new AS400Text(64, edtWrdCCSID, getSystem());
        try {
          text = (String)textConvert64.toObject(data400, listPos);
        } catch (Exception eeconv){
         text = Integer.toString(edtWrdCCSID)  + eeconv.getMessage();
        }
        
      } else text = "";
      javaFieldList.append(text);
      for (int loop = text.length(); loop < 64; loop++) 
      {
        javaFieldList.append(' ');
      }
      listPos+=64;
      //  next,  Offset 152 Column heading
      colHdgCCSID =((Integer) bin4.toObject(data400, listPos + 124)).intValue();
      // The column heading CCSID is at 152 + 124 = 276, the POS_COLHDGCCSID offset; the three
      // 20-byte headings are converted as one 60-byte block.
      if (colHdgCCSID != 0)  //  0 means no column heading
      {
        AS400Text textConvert60 = new AS400Text(60, colHdgCCSID, getSystem());
        try {
          text = (String)textConvert60.toObject(data400, listPos);
        } catch (Exception eeconv){
         text = Integer.toString(colHdgCCSID)  + eeconv.getMessage();
        }
        
      } else text = "";
      javaFieldList.append(text);
      for (int loop = text.length(); loop < 60; loop++) 
      {
        javaFieldList.append(' ');
      }
      listPos+=60;
      //  Offset 212   internal name
      javaFieldList.append((String)textConvert40.toObject(data400, listPos));
      // The internal name is converted from 40 bytes at 212, and the text is set to end at 260 so
      // the next block starts there.
      listPos+=48;
      javaFieldList.setLength(listPos - listStartingPosition);

      //  Offset 260
      javaFieldList.append((String)textConvert8.toObject(data400, listPos));
      // Converts 8 bytes at 260, then aligns the text to 304 before the last 144-byte block, which
      // ends the row at 448.
      listPos += 44;
      javaFieldList.setLength(listPos - listStartingPosition);     

      javaFieldList.append((String)textConvert144.toObject(data400, listPos));
      listPos += 144;
      javaFieldList.setLength(listPos - listStartingPosition);
    }
    return javaFieldList.toString();

  }
  /**
  * Builds list
  */
  protected void buildList(int nbrRows, int listStartingPosition, int sizePerRow) throws Exception
  {
    // Parses FLDL0100 entries, which all have the same size. The whole list is turned into
    // returnText first; each entry then starts sizePerRow characters and bytes after the previous
    // one. For example, with 448-byte rows, entry 2 starts at text index 896 and at byte
    // listStartingPosition + 896.
    int item = 0;
    startPos = 0; // current item start pos
    // The QIGC flag is cached in dbcsConvert for each system, so later calls for the same system
    // skip the system value read. "1" selects the field-by-field conversion in xlateFLDList; any
    // other value converts the whole block in one step with the host CCSID.
    Boolean longxlate = (Boolean ) dbcsConvert.get(getSystem());
    
    if (longxlate == null) {
      SystemValue sysval = new SystemValue(getSystem(), "QIGC");  
      String QIGC = (String) sysval.getValue();
      if (QIGC.equals("1")) {
        longxlate = Boolean.TRUE;
      } else {
        longxlate = Boolean.FALSE;
      }
      dbcsConvert.put(getSystem(), longxlate);
    }
  
    if (longxlate)  {  //  DBCS SHIFT or UCS2?
      returnText = xlateFLDList(returnData, nbrRows, listStartingPosition, sizePerRow);    
    }
    else {
      AS400Text textConvert = new AS400Text(nbrRows * sizePerRow, getHostCCSID(), getSystem());
      returnText = (String)textConvert.toObject(returnData, listStartingPosition);
    }
    // Stops at the first cancel check that succeeds, leaving the entries parsed so far in the
    // list.
    for (;  !isCancelled() && item<nbrRows; item++)
    {
      binaryListStartPos = listStartingPosition + startPos;
      populateObj(null);
      startPos += sizePerRow;
    }
  }

  /**
  * Builds list for 0200 format
  */
  protected void buildList0200(int nbrRows, int listStartingPosition, int listSize) throws Exception
  {
    // Parses FLDL0200 entries, which vary in size, so each entry's start is the sum of the lengths
    // read before it. startPos stays 0 because returnText is rebuilt for each entry.
    int item = 0;
    startPos = 0; // current item start pos
    Boolean longxlate = (Boolean ) dbcsConvert.get(getSystem());
    
    if (longxlate == null) {
      SystemValue sysval = new SystemValue(getSystem(), "QIGC");  
      String QIGC = (String) sysval.getValue();
      if (QIGC.equals("1")) {
        longxlate = Boolean.TRUE;
      } else {
        longxlate = Boolean.FALSE;
      }
      dbcsConvert.put(getSystem(), longxlate);
    }
  
    
    // Entries in the 0200 list are variable length; the length of
    // each entry is read from the entry itself.

    int sizePerRow = 0;
    int itemStartPos = 0;

    for (; !isCancelled() && item<nbrRows; item++)
    {
      binaryListStartPos = listStartingPosition + itemStartPos;
      // The first 4 bytes of an entry give its total length; for example, an entry at byte 1000
      // with length 500 puts the next entry at byte 1500.
      sizePerRow = parseInt(POS_0200_LENGTH);
      byte [] dftValue = null;
 
      
    if (longxlate)  { //  DBCS SHIFT or UCS2  
        // Only the FLDL0100-layout part after the 12-byte prefix is converted, so for a 500-byte
        // entry the text covers 488 bytes.
        returnText = xlateFLDList(returnData, 1, binaryListStartPos + offsets[POS_0200_0100DATA], sizePerRow - offsets[POS_0200_0100DATA]);
      } else { 
      AS400Text textConvert = new AS400Text(sizePerRow - offsets[POS_0200_0100DATA], getHostCCSID(), getSystem());
      returnText = (String)textConvert.toObject(returnData, binaryListStartPos + offsets[POS_0200_0100DATA]);
      }

      // The default value is copied as raw bytes from its offset within the entry; when the offset
      // or the length is zero or negative, dftValue stays null.
      int dftOffset = parseInt(POS_0200_DFT_OFFSET);
      int dftLen = parseInt(POS_0200_DFT_LENGTH);
      if (dftOffset>0 && dftLen>0) { // populate if valid
        dftValue = new byte[dftLen];
        System.arraycopy(returnData, binaryListStartPos + dftOffset, dftValue, 0, dftLen);
      }

      // Moving past the 12-byte prefix lines binaryListStartPos up with returnText, so
      // populateObj's offsets work the same way for both formats.
      binaryListStartPos += offsets[POS_0200_0100DATA];
      populateObj(dftValue);
      itemStartPos += sizePerRow;
    }
  }

  /**
   * Builds one result object from the current entry. An entry whose name fails the pattern is
   * skipped, and an ArrayIndexOutOfBoundsException during parsing is logged and the entry is left
   * out.
   */
  protected void populateObj(byte [] dftValue)
  {
    try
    {
      String name = parseText(POS_NAME);
      if (pdmNameSubsetting && !pdmNamePattern.matches(name)) return;

      switch (listType)
      {
        case LIST_NAMES:

          // Name-only objects carry the library, file and record of the current request and the
          // file type from the list-specific header.
          IISeriesHostFieldNameOnly nameObj = getListFieldFactory().createNameOnlyObject();
          nameObj.setName(name);
          nameObj.setLibrary(getLibrary());
          nameObj.setFile(getObjectName());
          nameObj.setFileType(fldListHdr.getFileType());
          nameObj.setRecord(getRecordName());
          if (namesArrayList && namesArrayAdded) namesArrayAdded = true; // subsequent adds
          else theFieldList.add(nameObj); // main list factory or first array utility factory
          break;

        case LIST_BASIC:

          IISeriesHostFieldBasic basicObj = getListFieldFactory().createFieldObject();
          basicObj.setName(parseText(POS_NAME));
          basicObj.setLibrary(getLibrary());
          basicObj.setFile(getObjectName());
          basicObj.setFileType(fldListHdr.getFileType());
          basicObj.setRecord(getRecordName());

          basicObj.setDataType(parseChar(POS_DATATYPE));
          basicObj.setUse(parseChar(POS_USE));
          basicObj.setOutputBufferPosition(parseInt(POS_OUTPUTBUFFERPOS));
          basicObj.setInputBufferPosition(parseInt(POS_INPUTBUFFERPOS));
          basicObj.setBufferLength(parseInt(POS_LENGTH));
          basicObj.setDigits(parseInt(POS_DIGITS));
          basicObj.setDecimalPosition(parseInt(POS_DECIMALPOS));
          basicObj.setDescription(parseText(POS_DESCRIPTION));
          basicObj.setEditCode(parseText(POS_EDTCDE));
          // The edit word length stored in the entry limits the untrimmed slice; for example, a
          // length of 10 takes the first 10 of the 64 characters.
          int edtWrdLen = parseInt(POS_EDTWRDLEN);
          basicObj.setEditWord(parseText(POS_EDTWRD, edtWrdLen));
          basicObj.setColumnHeading1(parseText(POS_COLHDG1));
          basicObj.setColumnHeading2(parseText(POS_COLHDG2));
          basicObj.setColumnHeading3(parseText(POS_COLHDG3));
          basicObj.setInternalName(parseText(POS_INTERNALNAME));
          // Likewise, the alternative name is cut to its stated length within its 30-character
          // slot.
          int altNameLen = parseInt(POS_ALTNAMELEN);
          basicObj.setAlternativeName(parseText(POS_ALTNAME, altNameLen));
          basicObj.setNbrDBCSCharacters(parseInt(POS_NBRDBCSCHARS));
          // One-character flags are true only when the character is '1'.
          basicObj.setNullValuesAllowed(parseChar(POS_NULLVALUESALLOWED)=='1');
          basicObj.setHasHostVariable(parseChar(POS_HOSTVARIABLES)=='1');
          basicObj.setDateTimeFormat(parseText(POS_DATATIMEFORMAT));
          basicObj.setDateTimeSeparator(parseChar(POS_DATATIMESEPARATOR));
          basicObj.setIsVariableLength(parseChar(POS_VARIABLELENGTH)=='1');
          basicObj.setDescriptionCCSID(parseInt(POS_TEXTCCSID));
          basicObj.setDataCCSID(parseInt(POS_DATACCSID));
          basicObj.setColumnHeadingCCSID(parseInt(POS_COLHDGCCSID));
          basicObj.setEditWordCCSID(parseInt(POS_EDTWRDCCSID));
          basicObj.setUCS2DisplayedLength(parseInt(POS_UCS2LENGTH));
          basicObj.setDataEncodingScheme(parseInt(POS_DATAENCODINGSCHEME));
          basicObj.setMaxLargeObjectLength(parseInt(POS_MAXLOBLENGTH));
          basicObj.setLargeObjectPadLength(parseInt(POS_MAXLOBPADLENGTH));
          // The user-defined type name is cut to its stated length within its 128-character slot.
          int udtLen = parseInt(POS_UDTNAMELENGTH);

          basicObj.setUserDefinedTypeName(parseText(POS_UDTNAME, udtLen));
          basicObj.setUserDefinedTypeLibrary(parseText(POS_UDTLIBRARY));
          basicObj.setHasDatalinkControl(parseChar(POS_DATALINKCONTROL)=='1');
          basicObj.setDatalinkIntegrity(parseChar(POS_DATALINKINTEGRITY));
          basicObj.setDatalinkReadPermission(parseChar(POS_DATALINKREADPERM));
          basicObj.setDatalinkWritePermission(parseChar(POS_DATALINKWRITEPERM));
          basicObj.setHasDatalinkRecovery(parseChar(POS_DATALINKRECOVERY)=='1');
          basicObj.setDatalinkUnlinkAction(parseChar(POS_DATALINKUNLINK));

          // handle default value, if 0200
          if (dftValue!=null)
          {
            // The switch has only a default branch, so the default value is always converted as
            // host-CCSID text, whatever the data type.
            char datatype = basicObj.getDataType();
            switch (datatype) {
              default:
              {
                AS400Text textConvert = new AS400Text(dftValue.length, getHostCCSID(), getSystem());
                basicObj.setDefaultValue(textConvert.toObject(dftValue));
              }
            }
          }

          theFieldList.add(basicObj);
          break;
        }
    }
    catch(ArrayIndexOutOfBoundsException exc)
    {
     logException(exc);
    }
  } // end populateObj()

  private Date parseChar13Date(int pos)
  {
    // Reads 13 characters from returnText at the column's offset and passes them to the overloaded
    // parser.
    return parseChar13Date(returnText.substring(startPos+offsets[pos], startPos+offsets[pos]+DATELEN));
  }

  private Date parseBin8Date(int pos)
  {
    // Reads an 8-byte binary value from the raw bytes, not from returnText.
    return parseBin8Date(((Long)bin8.toObject(returnData, binaryListStartPos+offsets[pos])).longValue());
  }
  
  private Date parseChar7Date(int pos)
  {
    return parseChar7Date(returnText.substring(startPos+offsets[pos], startPos+offsets[pos]+7));
  }
  
  private String parseText(int pos)
  {
    // Fixed-width slice using lengths[pos], with surrounding blanks trimmed.
    return returnText.substring(startPos+offsets[pos], startPos+offsets[pos]+lengths[pos]).trim();
  }

  private String parseText(int pos, int len)
  {
    // Slice of the given length from the column start, not trimmed; used where the entry stores
    // the real length of the text.
    return returnText.substring(startPos+offsets[pos], startPos+offsets[pos]+len);
  }
  private char parseChar(int pos)
  {
    return returnText.charAt(startPos+offsets[pos]);
  }

  private int parseInt(int pos)
  {
    // Reads a 4-byte binary integer from returnData at binaryListStartPos plus the column offset.
    Integer iValue = (Integer)bin4.toObject(returnData, binaryListStartPos+offsets[pos]);
    return iValue.intValue();
  }

  private long parseLong(int pos)
  {
    Long lValue = (Long)bin8.toObject(returnData, binaryListStartPos+offsets[pos]);
    return lValue.longValue();
  }

  protected void setListFieldFactory(IISeriesHostListFieldFactory factory)
  {
    returnListFieldFactory = factory;
  }

  protected IISeriesHostListFieldFactory getListFieldFactory()
  {
    // Falls back to the shared default factory when none was set.
    if (returnListFieldFactory!=null) return returnListFieldFactory;
    else return DEFAULT_LISTFIELD_FACTORY;
  }

  private void setRecordName(String record)
  {
    recordName = record;
  }

  private String getRecordName()
  {
    return recordName;
  }

  private void setFieldName(String field)
  {
    fieldName = field;
  }

  private String getFieldName()
  {
    return fieldName;
  }

  protected void setFilterStringObj(ISeriesFieldFilterString fsObj)
  {
    filterStringObject = fsObj;
  }

  protected ISeriesFieldFilterString getFilterStringObject()
  {
    return filterStringObject;
  }

  protected String getFilterString()
  {
    // Used in trace output and passed to getListFromAS400.
    return filterStringObject.toString();
  }
  
  public void setSystem(AS400 system)
  {
    super.setSystem(system);
    // Keeps the record lister on the same system, so multi-generic expansion uses the same host as
    // the field list.
    if (rcdListObj!=null) rcdListObj.setSystem(system);
  }

}
