/*
 * Lists TCP/IP interfaces by having a service-program procedure write them into a user space and
 * then reading that space back. The order is fixed: create the space, call the procedure with the
 * space name, format and error-code structure, and fail on either a failed call or a returned
 * error. Only then is the space opened. Its generic header gives the list offset, entry count and
 * entry size, and each fixed-size entry is decoded into an interface object.
 */
package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.ServiceProgramCall;
import com.ibm.etools.iseries.comm.interfaces.ISeriesTCPIPNetworkInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the TCP/IP network interfaces of a system into a user space through the QtocLstNetIfc
 * procedure of service program QTOCNETSTS, format NIFC0100.
 */
public class ListNetworkInterfaces extends ISeriesAbstractHostAPIProcessor
{
  private static final String HOST_API = "QtocLstNetIfc";
  private static final String HOST_API_PATH = "/QSYS.LIB/QTOCNETSTS.SRVPGM";

  // User Space Generic Header Offsets
  private static final int GENERIC_HEADER_SIZE = 0xc0;
  /**
   * These three offsets inside the 0xC0-byte generic header locate the start of the list data, the
   * number of entries and the size of one entry.
   */
  private static final int GENERIC_HEADER_LIST_OFFSET = 0x7c;
  private static final int GENERIC_HEADER_LIST_COUNT = 0x84;
  private static final int GENERIC_HEADER_ENTRY_SIZE = 0x88;

  // NIFC0100 entry offsets
  private static final int INTERNET_ADDRESS = 0;
  /**
   * The internet address, network address and subnet mask are each read as 15 characters of text,
   * at offsets 0, 20 and 96.
   */
  private static final int NETWORK_ADDRESS = 20;
  private static final int LINE_DESCRIPTION = 40;
  private static final int INTERFACE_STATUS = 72;
  private static final int SUBNET_MASK = 96;
  private static final int ADDRESS_LENGTH = 15;

  private AS400Bin4 bin4 = new AS400Bin4();

  public ListNetworkInterfaces(AS400 system)
  {
    super(system);
  }

  /** The system's network interfaces (ISeriesTCPIPNetworkInterface), in the order the system lists them. */
  public List<ISeriesTCPIPNetworkInterface> retrieveInterfaceList() throws Exception
  {
    // The user space has to exist before the procedure can write its list into it.
    createUserSpaceOnHost();
    ProgramParameter[] parms = new ProgramParameter[3];
    parms[0] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, getUserSpaceAPIName());
    parms[1] = new ProgramParameter(ProgramParameter.PASS_BY_REFERENCE, new AS400Text(8, getSystem()).toBytes("NIFC0100"));
    parms[2] = getErrorCodeStructure().getInputProgramParameter();
    ServiceProgramCall api = new ServiceProgramCall(getSystem());
    api.setProgram(HOST_API_PATH, parms);
    api.setProcedureName(HOST_API);
    // With no return value, success is judged only by run() and then by the error-code structure.
    api.setReturnValueFormat(ServiceProgramCall.NO_RETURN_VALUE);
    if (!api.run())
    {
      // On failure the host messages are logged, and the first one, if any, is added to the
      // exception text.
      String firstMsg = logHostMessages(api, HOST_API);
      throw new Exception("Error running host API " + HOST_API + (firstMsg == null ? "" : ":" + firstMsg));
    }
    // The call can run and still report an API error here, so this second check is needed.
    String error = getErrorCodeStructure().getReturnedError();
    if (error != null)
      throw new ISeriesAPIErrorCodeException(error);

    openUserSpace();
    byte[] header = readUserSpace(0, GENERIC_HEADER_SIZE);
    int listOffset = bin4.toInt(header, GENERIC_HEADER_LIST_OFFSET);
    int listCount = bin4.toInt(header, GENERIC_HEADER_LIST_COUNT);
    int entrySize = bin4.toInt(header, GENERIC_HEADER_ENTRY_SIZE);
    // The whole list is read as one block: for example, 3 entries of 100 bytes read 300 bytes
    // starting at listOffset.
    byte[] data = readUserSpace(listOffset, listCount * entrySize);

    AS400Text address = new AS400Text(ADDRESS_LENGTH, getSystem());
    AS400Text text10 = new AS400Text(10, getSystem());
    List<ISeriesTCPIPNetworkInterface> list = new ArrayList<ISeriesTCPIPNetworkInterface>(listCount);
    // The step is the entry size taken from the header, so each field is read at its offset inside
    // the right entry even when entries are longer than the fields decoded. A count of 0 adds
    // nothing and returns an empty list.
    for (int i = 0, offset = 0; i < listCount; i++, offset += entrySize)
    {
      ISeriesTCPIPNetworkInterface nif = new ISeriesTCPIPNetworkInterface();
      nif.setInternetAddress(((String) address.toObject(data, offset + INTERNET_ADDRESS)).trim());
      nif.setNetworkAddress(((String) address.toObject(data, offset + NETWORK_ADDRESS)).trim());
      nif.setLineDescription(((String) text10.toObject(data, offset + LINE_DESCRIPTION)).trim());
      // The status is a 4-byte binary number, not text.
      nif.setInterfaceStatus(bin4.toInt(data, offset + INTERFACE_STATUS));
      nif.setSubnetMask(((String) address.toObject(data, offset + SUBNET_MASK)).trim());
      list.add(nif);
    }
    return list;
  }
}
