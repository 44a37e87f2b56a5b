package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.IISeriesExportSymbol;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostProcedure;
import com.ibm.etools.iseries.comm.interfaces.ISeriesExportSymbol;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostProcedure;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ListModuleInformation extends ISeriesAbstractHostAPIProcessor
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
  
  // Constants
  private static final String HOST_API = "QBNLMODI";
  private static final String HOST_API_PATH = "/QSYS.LIB/QBNLMODI.PGM";
  
  // User Space Generic Header Offsets
  private static final int GENERIC_HEADER_SIZE = 0xc0;
  private static final int GENERIC_HEADER_SPACE_USED = 0x68;
  private static final int GENERIC_HEADER_LIST_OFFSET = 0x7c;
  private static final int GENERIC_HEADER_LIST_COUNT = 0x84;
  
  // MODL0300 list entry offsets
  private static final int MODL0300_ENTRY_SIZE = 0x00;
  private static final int MODL0300_MODULE_NAME = 0x04;
  private static final int MODL0300_MODULE_LIBRARY_NAME = 0x0e;
  private static final int MODL0300_PROC_TYPE = 0x18;
  private static final int MODL0300_PROC_NAME_OFFSET = 0x1c;
  private static final int MODL0300_PROC_NAME_LENGTH = 0x20;
  
  // MODL0100 (exported symbols) list entry offsets
  private static final int MODL0100_ENTRY_SIZE = 0x00;
  private static final int MODL0100_SYMBOL_NAME_OFFSET = 0x18;
  private static final int MODL0100_SYMBOL_NAME_LENGTH = 0x1c;
  private static final int MODL0100_SYMBOL_TYPE = 0x20;
  
  private AS400Bin4 bin4 = new AS400Bin4();
  
  /**
   * Constructor
   */
  public ListModuleInformation()
  {
    super();
  }
  
  /**
   * Constructor
   *
   * @param system the system whose objects this API will list 
   */
  public ListModuleInformation(AS400 system)
  {
    super(system);
  }
  
  /**
   * Calls the host API to list the module information into the user space.
   */ 
  private void callProgram(String format, String libraryName, String objectName) throws Exception
  {
    AS400Text text8 = new AS400Text(8, getSystem());
    
    ProgramParameter[] parms = new ProgramParameter[4];
    
    parms[0] = new ProgramParameter(getUserSpaceAPIName());
    
    // format
    parms[1] = new ProgramParameter(text8.toBytes(format));
    
    // Qualified Module name and library name
    AS400Text text20 = new AS400Text(20, getSystem());
    // Object name first, then library, each blank-padded to 10 characters, giving the 20-character
    // qualified name the API expects; for example "MYMOD" and "MYLIB" become "MYMOD     MYLIB
    // ".
    String qualifiedModuleName = padString(objectName, 10) + padString(libraryName, 10);
    parms[2] = new ProgramParameter(text20.toBytes(qualifiedModuleName));
    
    // Error Code parameter 
    HostAPIErrorCodeStructure errorCode = getErrorCodeStructure();
    parms[3] = errorCode.getInputProgramParameter();
    
    // The user space has to exist before the call, because parameter 0 names it as the output
    // target.
    createUserSpaceOnHost();
    
    ProgramCall pgm = new ProgramCall(getSystem(), HOST_API_PATH, parms);
    if (!pgm.run())
    {
      String firstMsg = logHostMessages(pgm, HOST_API);
      if (firstMsg != null)
      {
        // The first logged message is split on ':'. The first token is skipped, and the next two
        // become the exception's arguments. If there are fewer than three tokens, nextToken throws
        // NoSuchElementException.
        StringTokenizer tokenizer = new StringTokenizer(firstMsg, ":");
        tokenizer.nextToken(); // id
        throw new ISeriesAPIErrorCodeException(tokenizer.nextToken(), tokenizer.nextToken());  
      }
      else 
      {
        throw new Exception("Error running host API " + HOST_API);
      }
    }
  }
  
  /**
   * Retrieve the list of procedures in a module 
   *
   * @param library the library containing the module
   * @param name the module name
   * @return a List object containing ISeriesHostProcedure entries
   */
  public List retrieveProcedureList(String library, String name) throws Exception
  {
    callProgram("MODL0300", library, name);   
    openUserSpace();
    
    // Read space used, list offset, & list count values
    byte[] data = readUserSpace(0, GENERIC_HEADER_SIZE);
    // The list offset and count come from the generic user space header at fixed offsets 0x7c and
    // 0x84, within the first 0xc0 bytes read above.
    int listOffset = bin4.toInt(data, GENERIC_HEADER_LIST_OFFSET);         
    int listCount = bin4.toInt(data, GENERIC_HEADER_LIST_COUNT);         
    int totalSize = bin4.toInt(data, GENERIC_HEADER_SPACE_USED);
    // Everything from the list start to the end of the used space is read in one block. For
    // example, 0x1000 used minus an offset of 0x200 gives 0xE00 bytes.
    int listSize = totalSize - listOffset;
    
    // Read the procedure list entries
    data = readUserSpace(listOffset, listSize);
        
    int offset = 0;
    List procedureList = new ArrayList(listCount);
    
    // Parse each entry
    AS400Text text10 = new AS400Text(10, getSystem());
    for (int i=0; i < listCount; i++)
    {
      // Construct an ISeriesHostProcedure object with the entry information
      IISeriesHostProcedure procedure = new ISeriesHostProcedure();
            
      int nameLength = bin4.toInt(data, offset + MODL0300_PROC_NAME_LENGTH);
      // The name offset stored in the entry counts from the start of the user space. Subtracting
      // listOffset makes it index into the data array, which starts at listOffset.
      int nameOffset = bin4.toInt(data, offset + MODL0300_PROC_NAME_OFFSET) - listOffset;        
      AS400Text procNameText = new AS400Text(nameLength, getSystem());
      procedure.setProcedureName((String)procNameText.toObject(data, nameOffset));
      
      procedure.setModuleName((String)text10.toObject(data, offset + MODL0300_MODULE_NAME));
      procedure.setModuleLibraryName((String)text10.toObject(data, offset + MODL0300_MODULE_LIBRARY_NAME));
      
      // A zero byte maps to procedure type 0; any other value maps to 1.
      if (data[offset + MODL0300_PROC_TYPE] == 0)
        procedure.setProcedureType(0);
      else
        procedure.setProcedureType(1);

      procedureList.add(procedure);
      // Entries can vary in length, so the loop steps by each entry's own size field rather than
      // by a fixed stride.
      offset += bin4.toInt(data, offset + MODL0300_ENTRY_SIZE);
    }
    
    return procedureList;
  }

  /**
   * Retrieve the list of symbols a module exports
   *
   * @param library the library containing the module
   * @param name the module name
   * @return a List object containing IISeriesExportSymbol entries
   */
  public List retrieveExportsList(String library, String name) throws Exception
  {
    callProgram("MODL0100", library, name);
    openUserSpace();
    byte[] data = readUserSpace(0, GENERIC_HEADER_SIZE);
    int listOffset = bin4.toInt(data, GENERIC_HEADER_LIST_OFFSET);
    int listCount = bin4.toInt(data, GENERIC_HEADER_LIST_COUNT);
    int totalSize = bin4.toInt(data, GENERIC_HEADER_SPACE_USED);
    data = readUserSpace(listOffset, totalSize - listOffset);

    List exports = new ArrayList(listCount);
    int offset = 0;
    for (int i = 0; i < listCount; i++)
    {
      IISeriesExportSymbol symbol = new ISeriesExportSymbol();
      int nameLength = bin4.toInt(data, offset + MODL0100_SYMBOL_NAME_LENGTH);
      int nameOffset = bin4.toInt(data, offset + MODL0100_SYMBOL_NAME_OFFSET) - listOffset;
      symbol.setName((String) new AS400Text(nameLength, getSystem()).toObject(data, nameOffset));
      // symbol type 0: procedure, 1: data
      symbol.setProcedure(data[offset + MODL0100_SYMBOL_TYPE] == 0);
      exports.add(symbol);
      offset += bin4.toInt(data, offset + MODL0100_ENTRY_SIZE);
    }
    return exports;
  }
}
