/*
 * Lists the procedures a service program exports by calling the QBNLSPGM host API with format
 * SPGL0600, which writes its list into a user space, then reading that space back. The user space
 * is created before the call and opened before it is read. The generic header at the start of the
 * space gives the list's offset, its entry count and the space used. The list is then read in one
 * block and walked entry by entry to build export symbols, each marked as a procedure.
 */
package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.IISeriesExportSymbol;
import com.ibm.etools.iseries.comm.interfaces.ISeriesExportSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists what a service program exports (procedures, format SPGL0600) into a user space through the
 * QBNLSPGM host API.
 */
public class ListServiceProgramInformation extends ISeriesAbstractHostAPIProcessor
{
  private static final String HOST_API = "QBNLSPGM";
  private static final String HOST_API_PATH = "/QSYS.LIB/QBNLSPGM.PGM";

  // User Space Generic Header Offsets
  private static final int GENERIC_HEADER_SIZE = 0xc0;
  /**
   * Generic header fields, each a 4-byte binary integer read with bin4.
   */
  private static final int GENERIC_HEADER_SPACE_USED = 0x68;
  private static final int GENERIC_HEADER_LIST_OFFSET = 0x7c;
  private static final int GENERIC_HEADER_LIST_COUNT = 0x84;

  // SPGL0600 list entry offsets
  private static final int SPGL0600_ENTRY_SIZE = 0x00;
  /**
   * Both symbol-name fields are relative to the entry's start. The name offset they hold is
   * measured from the start of the user space.
   */
  private static final int SPGL0600_SYMBOL_NAME_OFFSET = 0x18;
  private static final int SPGL0600_SYMBOL_NAME_LENGTH = 0x1c;

  private AS400Bin4 bin4 = new AS400Bin4();

  public ListServiceProgramInformation(AS400 system)
  {
    super(system);
  }

  /**
   * Retrieve the procedures a service program exports
   *
   * @param library the library containing the service program
   * @param name the service program name
   * @return a List object containing IISeriesExportSymbol entries
   */
  public List retrieveExportList(String library, String name) throws Exception
  {
    ProgramParameter[] parms = new ProgramParameter[4];
    parms[0] = new ProgramParameter(getUserSpaceAPIName());
    parms[1] = new ProgramParameter(new AS400Text(8, getSystem()).toBytes("SPGL0600"));
    // Qualified name: the service program name in the first 10 characters, then the library.
    parms[2] = new ProgramParameter(new AS400Text(20, getSystem()).toBytes(padString(name, 10) + padString(library, 10)));
    parms[3] = getErrorCodeStructure().getInputProgramParameter();
    // The API writes into this user space, so the space must exist before the call.
    createUserSpaceOnHost();
    ProgramCall pgm = new ProgramCall(getSystem(), HOST_API_PATH, parms);
    if (!pgm.run())
    {
      String firstMsg = logHostMessages(pgm, HOST_API);
      throw new Exception("Error running host API " + HOST_API + (firstMsg == null ? "" : ":" + firstMsg));
    }
    String error = getErrorCodeStructure().getReturnedError();
    if (error != null)
      throw new ISeriesAPIErrorCodeException(error);

    openUserSpace();
    byte[] data = readUserSpace(0, GENERIC_HEADER_SIZE);
    int listOffset = bin4.toInt(data, GENERIC_HEADER_LIST_OFFSET);
    int listCount = bin4.toInt(data, GENERIC_HEADER_LIST_COUNT);
    int totalSize = bin4.toInt(data, GENERIC_HEADER_SPACE_USED);
    // Reads from the list's start to the end of the used space. For example, a listOffset of 0x100
    // and totalSize of 0x400 read 0x300 bytes.
    data = readUserSpace(listOffset, totalSize - listOffset);

    List exports = new ArrayList(listCount);
    int offset = 0;
    for (int i = 0; i < listCount; i++)
    {
      IISeriesExportSymbol symbol = new ISeriesExportSymbol();
      int nameLength = bin4.toInt(data, offset + SPGL0600_SYMBOL_NAME_LENGTH);
      // Rebased onto data: a name at 0x180 with listOffset 0x100 is at 0x80.
      int nameOffset = bin4.toInt(data, offset + SPGL0600_SYMBOL_NAME_OFFSET) - listOffset;
      symbol.setName((String) new AS400Text(nameLength, getSystem()).toObject(data, nameOffset));
      symbol.setProcedure(true);
      exports.add(symbol);
      // Entries vary in length, so each entry's own size field at offset 0 moves to the next one.
      offset += bin4.toInt(data, offset + SPGL0600_ENTRY_SIZE);
    }
    return exports;
  }
}
