package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.AS400UnsignedBin4;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileInformation;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileMemberInfo;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileObjectInfo;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileSplfInfo;

import java.util.ArrayList;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Retrieves information about a save file, including its saved objects,
 * members and spooled files, through the QSRLSAVF host API.
 */
public class ISeriesRetrieveSavefileInformation extends ISeriesAbstractHostAPIProcessor
{
  private static final String HOST_API_PATH = "/QSYS.LIB/QSRLSAVF.PGM";
  private static final int GENERIC_HEADER_SIZE = 192;
  private IProgressMonitor monitor;
  
  private AS400Bin4 bin4		= new AS400Bin4();
  private AS400UnsignedBin4 ubin4   = new AS400UnsignedBin4();

  private AS400Text text10; // 10
  private AS400Text text8;  //  8
  private AS400Text text36; // 36
  private AS400Text text6;  //  6
  private AS400Text text7;  //  7
  private AS400Text text50; // 50
  
  public ISeriesRetrieveSavefileInformation(AS400 system)
  {
    super(system);
  }
  
  public ISeriesSavefileInformation retrieveSavefileInformation(String libraryName, String fileName, IProgressMonitor monitor) throws Exception
  {
    this.monitor = monitor;
    monitor.beginTask(null, 4);    // 4 steps to do 4 stages of retrieval
    ISeriesSavefileInformation sfi = new ISeriesSavefileInformation();
    
    ProgramCall qsrlsavf = new ProgramCall(getSystem());

    /* init the param blocks with respective handles */
    try {
      AS400 system = getSystem();
      text10 = new AS400Text(10, system);
      text8 = new AS400Text(8, system);
      
      /* Create the user space on the host. */
      createUserSpaceOnHost();
      
	  ProgramParameter[] parms = getParameterList(libraryName, fileName, "SAVF0100");            
      callHostApi(qsrlsavf, parms);
      monitor.worked(1);  // 1st step done
      ListManager hdrinf = scanHeaderArea();
      byte[] returnData = new byte[hdrinf.userSpaceSize];
      this.readUserSpace(returnData, 0);

      int hdrStartingPosition = hdrinf.genericHeader.getListSpecificHeaderStartingPosition();

      /* the save file name follows 20 bytes into the list specific header */
      int headerOffset = hdrStartingPosition + 20;
      // Both names are 10-byte fields read from the list-specific header, so the library starts
      // exactly 10 bytes after the file name.
      sfi.fileName = (String)text10.toObject(returnData, headerOffset);
      sfi.fileLibrary = (String)text10.toObject(returnData, headerOffset+10);
      
      if (hdrinf.numItemsAvailableOnHost > 0) {
    	// SAVF0100 yields one entry describing the whole save file. It also supplies the object,
    	// member and spooled-file counts that decide which of the three follow-up calls run.
    	retrieveSavf0100(sfi, returnData, hdrinf.listStartingPosition);  
        if (sfi.objs > 0) {
          retrieveObjectList(system, qsrlsavf, parms, sfi, sfi.objs);
        }
        // Progress is reported for each stage even when its count is zero, so the four units given
        // to beginTask are always consumed on success.
        monitor.worked(1);  // 2nd step done
        
        if (sfi.mbrs > 0) {
        	retrieveMemberList(system, qsrlsavf, parms, sfi, sfi.mbrs);
        }
        monitor.worked(1);  // 3rd step done
        
        if (sfi.splfs > 0) {
        	retrieveSplfList(system, qsrlsavf, parms, sfi, sfi.splfs);
        }
        monitor.worked(1);  // 4th step done
      }
    }
    catch (CallException cexc) {
    	// A failed program call is reported through the returned object's message list rather than
    	// thrown. The finally block still removes the user space.
    	sfi.errMsgs = cexc.msgList;
    	return sfi;
    }
    finally {
      // This runs on success, on CallException, on cancel and on any other exception, so each call
      // leaves no user space behind.
      deleteUserSpace();
    }
    return sfi;
  }
  
  private ProgramParameter[] getParameterList(String libraryName, String fileName, String format)
  {
	    ProgramParameter[] parmList = new ProgramParameter[7];
	    AS400 system = getSystem();
	    
	    /* user space */
	    parmList[0] = new ProgramParameter(getUserSpaceAPIName());    // address of user space to write
	    /* format name */
	    parmList[1] = new ProgramParameter(text8.toBytes(format));
	    /* qualified savefile name */
	    byte[] qualifiedFileName = new byte[20];
	    text10.toBytes(fileName, qualifiedFileName, 0);
	    text10.toBytes(libraryName, qualifiedFileName, 10);
	    parmList[2] = new ProgramParameter(qualifiedFileName);
	    parmList[3] = new ProgramParameter(text10.toBytes("*ALL      "));
	    parmList[4] = new ProgramParameter(text10.toBytes("*ALL      "));
	    /* continuation handle for later retrievals */
	    text36 = new AS400Text(36, system);
	    // An all-blank continuation handle asks the API to start the list from the beginning
	    // rather than resume a previous one.
	    parmList[5] = new ProgramParameter(text36.toBytes("                                   "));
	    /* error code */
	    parmList[6] = this.getErrorCodeStructure().getInputProgramParameter();

	    return parmList;
  }
  
  /**
   * Each new format must start with a blank handle. Otherwise a handle left by the previous list
   * would be passed to the API with a different format.
   */
  private void resetParm6_ContinuationHandle(ProgramParameter[] parms) {
	    /* continuation handle for later retrievals */
	    parms[5] = new ProgramParameter(text36.toBytes("                                   "));
  }
  
  private static class CallException extends Exception
  {
	  private static final long serialVersionUID = 1L;

	  public AS400Message[] msgList;
	  public CallException(AS400Message[] msgList) {
		  this.msgList = msgList;
	  }
  }
  
  private void callHostApi(ProgramCall pgm, ProgramParameter[] parms) throws Exception
  {
	  checkCancel();

	  // A false return means the program call itself failed. Its messages are carried out in
	  // CallException so the caller can return them instead of aborting.
	  boolean runOk = pgm.run(HOST_API_PATH, parms);
	  if (!runOk) {
		AS400Message[] msgList = pgm.getMessageList();
		throw new CallException(msgList);
      }
	  
	  checkCancel();
	  // The user space is reopened after every call because the callers close it before each call.
	  openUserSpace();

	  // An error reported through the error code structure is treated as a hard failure and is not
	  // converted to messages.
	  String errorText = this.getErrorCodeStructure().getReturnedError();
	  if (errorText != null) {
		  this.logMessage("host API has returned an error: " + errorText);
		  throw new Exception(errorText);
	  }
  }
  
  
  private class ListManager 
  {
	    ISeriesAbstractListProcessor.HostAPIGenericListHeader genericHeader;
	    public int userSpaceSize;
	    public int listStartingPosition;
	    public int numItemsAvailableOnHost;
	    public int sizePerItem;
	    
	    byte[] listBlock;
	    
	    final static int OPTIMUM_BLOCK_SIZE = 510000;
	    
	    // The following properties help the scanner keep track of where it is 
	    //	in the user space
	    int numItemsRead 			= 0;	// number retrieved regardless of blocks
	    int userSpaceOffset			= 0;	// address of next record in userspace
	    int blockSize				= 0;	// number of bytes to read from userspace
	    int blockItemOffset;				// address of this record
	    int blockItemCount;
	    int blockItemsAvailable		= 0;	// number remaining
	    char infoStatus;        // information status of the list; 'P' means partial
	    

	    public ListManager(ISeriesAbstractListProcessor.HostAPIGenericListHeader genericHeader)
	    {
	    	this.genericHeader = genericHeader;
		    this.userSpaceSize       = genericHeader.getUserSpaceSize();
		    this.listStartingPosition    = genericHeader.getListStartingPosition();
		    this.numItemsAvailableOnHost = genericHeader.getNbrListItems();
		    this.sizePerItem             = genericHeader.getSizePerItem();
	        this.infoStatus 			= genericHeader.getInfoStatus();

		    // A zero entry size would make the block division below divide by zero. Reporting no
		    // items makes every caller skip the list instead.
		    if (this.sizePerItem == 0) {
		    	// If an unexpected type of list 
		          this.numItemsAvailableOnHost = 0;  // force a graceful failure
		          return;
		    }

		    // The reading process will proceed linearly from the listStartingPosition
		    this.userSpaceOffset = this.listStartingPosition;
	        


		    // The number of items per block is an integral number of items not to exceed
	    	//   the optimum block size.
		    this.blockItemCount = OPTIMUM_BLOCK_SIZE / this.sizePerItem;

	    	// The size of the block is computed from the exact alignment of the items.
	    	this.blockSize = this.blockItemCount * this.sizePerItem;
		    // create the block buffer
		    listBlock = new byte[this.blockSize];
	    }
	    
	    public boolean hasNextItem() throws Exception
	    {
	    	if (this.numItemsRead < this.numItemsAvailableOnHost) {
	    		// are there any bytes left to scan on this iteration of the block?
	    		if (this.blockItemsAvailable < 1) {
	        	    
	    	    	if (isCancelled()) return false;
	    	    	
	        	    // Are all the items remaining in this block?
	    			int itemsRemaining = this.numItemsAvailableOnHost - this.numItemsRead;
	    			// The last block shrinks to the entries still unread. For example, 30
	    			// remaining 100-byte entries read 3000 bytes rather than a full block.
	    			if (itemsRemaining < this.blockItemCount) {
	    				this.blockItemCount = itemsRemaining;
	    		    	// The size of the block is computed from the exact alignment of the items.
	    				this.blockSize = itemsRemaining * this.sizePerItem;
	    			}
	    			  
	    			// If a block would read past the end of the user space, the list is ended
	    			// instead of reading outside the space.
	    			if ((this.userSpaceOffset + this.blockSize) > this.userSpaceSize)
	    					return false;
	    			
	    		    int bytesRead = readUserSpace(listBlock, this.userSpaceOffset, this.blockSize);
	    		    this.userSpaceOffset += this.blockSize;
	    		    // A short read ends the list. The offset has already advanced, so a later call
	    		    // will not reread this block.
	    		    if (bytesRead < this.blockSize) return false;
	    		    
	    		    // Reading a block also delivers its first entry at offset 0. Only the
	    		    // remaining blockItemCount-1 entries are counted as still available.
	    		    this.numItemsRead++;
	    			this.blockItemsAvailable = this.blockItemCount-1;
	    			this.blockItemOffset = 0;
	    			return true;
	    			
	    		}
	    		// retrieve data from previous block read
	    	    this.numItemsRead++;
	    		this.blockItemsAvailable--;
	    		// Entries are contiguous in the block, so the next one starts one entry size
	    		// further on.
	    		this.blockItemOffset += this.sizePerItem;
	    		return true;
	    	}
	    	return false;			
	    }


  }
    
    
  private ListManager scanHeaderArea() throws Exception
  {
	    // Only the fixed 192-byte generic header is read here. It gives the user space size, where
	    // the list starts, the entry count, the entry size and the information status.
	    byte[] returnData = readUserSpace(0, GENERIC_HEADER_SIZE);
		// ...parse out information to needed variables and map the structure of blocks
		ISeriesAbstractListProcessor.HostAPIGenericListHeader genericHeader = new ISeriesAbstractListProcessor.HostAPIGenericListHeader(getSystem());
		genericHeader.setInput(returnData);  
		
		ListManager hdrInfo = new ListManager(genericHeader);
		return hdrInfo;
  }
  
private void retrieveSavf0100(ISeriesSavefileInformation sfi, byte[] data, int offset)
  {
    AS400 system = getSystem();
    AS400Text text1 = new AS400Text(1, system);
    AS400Text text6 = new AS400Text(6, system);

    // SAVF0100 fields are read in fixed order. Each offset step must equal the width of the field
    // just read.
    sfi.libSaved = (String)text10.toObject(data, offset);
    offset += 10;
    sfi.saveCmd = (String)text10.toObject(data, offset);
    offset += 10;
    
    // The save date is an 8-byte system timestamp that is converted separately.
    byte[] dts = new byte[8];    // convert date
		for (int i = 0; i < 8; i++)
			dts[i] = data[offset + i];
	Date date = ISeriesConvertDateTime.convertDTS(system, dts);
    offset += 8;
	// If conversion gives null, saveDate keeps whatever value it already had.
	if (date != null) sfi.saveDate = date;

	sfi.asp = bin4.toInt(data, offset);
    offset += 4;
    // The record count is unsigned 4-byte data, so it is read into a long so values above 2^31-1
    // stay positive.
    sfi.records = ubin4.toLong(data, offset);
    offset += 4;
    sfi.objs = bin4.toInt(data, offset);
    offset += 4;
    sfi.accpaths = bin4.toInt(data, offset);
    offset += 4;
    sfi.saveActive = (String)text10.toObject(data, offset);
    offset += 10;
    sfi.releaseLevel = (String)text6.toObject(data, offset);
    offset += 6;
    sfi.compressed = (String)text1.toObject(data, offset);
    offset += 1;
    sfi.sysSerial = (String)text8.toObject(data, offset);
    offset += 8;
	sfi.privAuth = (String)text1.toObject(data, offset);
    offset += 1;
    // Two padding bytes separate the 1-byte field from the next 10-byte field.
    offset += 2;    // skip alignment bytes
    sfi.saveActive = (String)text10.toObject(data, offset);
    offset += 10;
    // Two more padding bytes bring the following 4-byte counts to their positions.
    offset += 2;    // skip alignment bytes
    sfi.mbrs = bin4.toInt(data, offset);
    offset += 4;
    sfi.splfs = bin4.toInt(data, offset);
    offset += 4;
  }
  
  private void retrieveObjectList(AS400 system, ProgramCall qsrlsavf, ProgramParameter[] parms, ISeriesSavefileInformation sfi, int numObjs) throws Exception
  {
	text50 = new AS400Text(50, system);
	
	// change the format name of the 2nd parameter
    parms[1] = new ProgramParameter(text8.toBytes("SAVF0200"));

    resetParm6_ContinuationHandle(parms);
    // The space is closed before the call and reopened inside callHostApi, so each read sees what
    // the API just wrote.
    closeUserSpace();
    
    callHostApi(qsrlsavf, parms);
    // The header must be rescanned after every call because each format produces its own entry
    // size and count.
    ListManager hdrinf = scanHeaderArea();
    if (hdrinf.numItemsAvailableOnHost > 0) {
        ISeriesSavefileObjectInfo sobj;
        int checkInterval = 0;
        // The object count from SAVF0100 only sizes the list. The entries actually added come from
        // this call's header.
        sfi.objList = new ArrayList<ISeriesSavefileObjectInfo>(numObjs);
        
    	// The continuation handle causes the API to be called as many times
        //   as necessary to retrieve each the size of blocks it expects.
        
        while (hdrinf.hasNextItem()) {
        	// retrieve remaining data from the block
        	sobj = scanSaveObject(sfi, hdrinf.listBlock, hdrinf.blockItemOffset);
	        sfi.objList.add(sobj);
        
        	while (hdrinf.hasNextItem()) {
		    	sobj = scanSaveObject(sfi, hdrinf.listBlock, hdrinf.blockItemOffset);
			    sfi.objList.add(sobj);
        		// Cancellation is checked once every 51 entries to keep host checks cheap while
        		// still responding to cancel.
        		if (++checkInterval > 50) {
        			checkCancel();
        			checkInterval = 0;
        		}
        	}
        	// retrieve remaining data from the API
        	if (handleContinuedList_UserSpaceRead(qsrlsavf, parms, hdrinf) == false)  return;
            checkInterval = 0;
        }

    }
  }

  private boolean handleContinuedList_UserSpaceRead(ProgramCall qsrlsavf, ProgramParameter[] parms, ListManager hdrinf) throws Exception
  {
  	// 'P' in the information status means the API returned only part of the list.
  	if (hdrinf.infoStatus == 'P') {
  		checkCancel();
  		closeUserSpace();
  		callHostApi(qsrlsavf, parms);
  		hdrinf = scanHeaderArea();
  		if (hdrinf.numItemsAvailableOnHost > 0) return true;
  	}
  	return false;
  }
  
  private void retrieveMemberList(AS400 system, ProgramCall qsrlsavf, ProgramParameter[] parms, ISeriesSavefileInformation sfi, int numMbrs) throws Exception
  {
    // change the format name of the 2nd parameter
    parms[1] = new ProgramParameter(text8.toBytes("SAVF0300"));

    resetParm6_ContinuationHandle(parms);
    closeUserSpace();
    callHostApi(qsrlsavf, parms);
    
    ListManager hdrinf = scanHeaderArea();
    if (hdrinf.numItemsAvailableOnHost > 0) {
        ISeriesSavefileMemberInfo smbr;
        int checkInterval = 0;
        sfi.mbrList = new ArrayList<ISeriesSavefileMemberInfo>(numMbrs);
        
    	// The continuation handle causes the API to be called as many times
        //   as necessary to retrieve each the size of blocks it expects.
        
        while (hdrinf.hasNextItem()) {
        	// retrieve remaining data from the block
        	smbr = scanSaveMember(sfi, hdrinf.listBlock, hdrinf.blockItemOffset);
	        sfi.mbrList.add(smbr);
        
        	while (hdrinf.hasNextItem()) {
		    	smbr = scanSaveMember(sfi, hdrinf.listBlock, hdrinf.blockItemOffset);
			    sfi.mbrList.add(smbr);
        		if (++checkInterval > 50) {
        			checkCancel();
        			checkInterval = 0;
        		}
        	}
        	// retrieve remaining data from the API
        	if (handleContinuedList_UserSpaceRead(qsrlsavf, parms, hdrinf) == false)  return;
            checkInterval = 0;
        }
    }
  }
  
  private void retrieveSplfList(AS400 system, ProgramCall qsrlsavf, ProgramParameter[] parms, ISeriesSavefileInformation sfi, int numSplf) throws Exception
  {
	// allocate 
	text6 = new AS400Text(6, system);
    text7 = new AS400Text(7, system);

	// change the format name of the 2nd parameter
    parms[1] = new ProgramParameter(text8.toBytes("SAVF0400"));

    resetParm6_ContinuationHandle(parms);
    closeUserSpace();
    callHostApi(qsrlsavf, parms);
    
    ListManager hdrinf = scanHeaderArea();
    if (hdrinf.numItemsAvailableOnHost > 0) {
        ISeriesSavefileSplfInfo splf;
        int checkInterval = 0;
        sfi.splfList = new ArrayList<ISeriesSavefileSplfInfo>(numSplf);
        
    	// The continuation handle causes the API to be called as many times
        //   as necessary to retrieve each the size of blocks it expects.
        
        while (hdrinf.hasNextItem()) {
        	// retrieve remaining data from the block
        	splf = scanSaveSplf(sfi, hdrinf.listBlock, hdrinf.blockItemOffset);
	        sfi.splfList.add(splf);
        
        	while (hdrinf.hasNextItem()) {
		    	splf = scanSaveSplf(sfi, hdrinf.listBlock, hdrinf.blockItemOffset);
			    sfi.splfList.add(splf);
        		if (++checkInterval > 50) {
        			checkCancel();
        			checkInterval = 0;
        		}
        	}
        	// retrieve remaining data from the API
        	if (handleContinuedList_UserSpaceRead(qsrlsavf, parms, hdrinf) == false)  return;
            checkInterval = 0;
        }
    }  
}
  
  private ISeriesSavefileObjectInfo scanSaveObject(ISeriesSavefileInformation sfi, byte[] data, int offset)
  {
	   ISeriesSavefileObjectInfo si = new ISeriesSavefileObjectInfo();
	    si.objName = (String)text10.toObject(data, offset);
	    offset += 10;
	    si.objLibrary = (String)text10.toObject(data, offset);
	    offset += 10;
	    si.objType = (String)text10.toObject(data, offset);
	    offset += 10;
	    si.objAttr = (String)text10.toObject(data, offset);
	    offset += 10;
	    // Eight bytes after the attribute field are not read.
	    offset += 8;   // skip fields not used here
	    si.objSize = bin4.toInt(data, offset);
	    offset += 4;
	    // Nine bytes after the 4-byte size are not read.
	    offset += 9;  // skip fields not used here
	    si.objOwner = (String)text10.toObject(data, offset);
	    offset += 10;
	    offset += 83;  // skip fields not used here
	    // The description starts 164 bytes into the entry (4×10 + 8 + 4 + 9 + 10 + 83) and
	    // occupies 50 bytes.
	    si.desc = (String)text50.toObject(data, offset);
	    
	    return si;
  }
  
  private ISeriesSavefileMemberInfo scanSaveMember(ISeriesSavefileInformation sfi, byte[] data, int offset)
  {
    ISeriesSavefileMemberInfo si = new ISeriesSavefileMemberInfo();
    // Only the first 40 bytes of each SAVF0300 entry are read: four 10-byte names. The rest of
    // each entry is skipped by the entry-size stride.
    si.fileName = (String)text10.toObject(data, offset);
    offset += 10;
    si.fileLibrary = (String)text10.toObject(data, offset);
    offset += 10;
    si.mbrName = (String)text10.toObject(data, offset);
    offset += 10;
    si.mbrAttr = (String)text10.toObject(data, offset);
    offset += 10;
    
    return si;
  }
  
  private ISeriesSavefileSplfInfo scanSaveSplf(ISeriesSavefileInformation sfi, byte[] data, int offset)
  {
    ISeriesSavefileSplfInfo si = new ISeriesSavefileSplfInfo();
    si.jobName = (String)text10.toObject(data, offset);
    offset += 10;
    si.userName = (String)text10.toObject(data, offset);
    offset += 10;
    // The job number is 6 bytes, which is why text6 is created before this format is processed.
    si.jobNum = (String)text6.toObject(data, offset);
    offset += 6;
    si.splfName = (String)text10.toObject(data, offset);
    offset += 10;
    si.splfNum = bin4.toInt(data, offset);
    offset += 4;
    si.sysName = (String)text8.toObject(data, offset);
    offset += 8;
    // The creation date is read as 7 raw characters and the time as 6, with no conversion to Date.
    si.crtDate = (String)text7.toObject(data, offset);
    offset += 7;
    si.crtTime = (String)text6.toObject(data, offset);
    offset += 6;
    si.outqName = (String)text10.toObject(data, offset);
    offset += 10;
    si.outqLib = (String)text10.toObject(data, offset);
    
    return si;
  }

  private void checkCancel() throws Exception {
  	 // Either the progress monitor or the processor's own cancel flag stops the work. Both are
  	 // checked so that either source can cancel.
  	 if (monitor.isCanceled() || isCancelled()) throw new CancelException();
  }

}
