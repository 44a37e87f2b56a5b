/*
 * An exception that carries a numeric reason code, which callers read with getReasonCode; each
 * failed check in the generation property setters throws it with one of the constants below.
 * getMessage turns the code into text by looking up a resource key equal to the constant's name
 * through Activator.getString. Adding a code therefore needs a new constant, a new switch case and
 * a matching resource key. A code with no case gives a null message.
 */
package com.ibm.etools.sfm.sfpi;

import com.ibm.etools.sfm.sfpi.internal.Activator;

public class SFException extends Exception
{
  public static final String copyright = //
    "Licensed Materials - Property of Acme Systems" + //$NON-NLS-1$
    " AIMCSFM00" + //$NON-NLS-1$
    " (C) Copyright Acme Systems 2008"
    + " All Rights Reserved." + //$NON-NLS-1$
    " US Government Users Restricted Rights -" + //$NON-NLS-1$
    " Use, duplication or disclosure restricted"
    + " by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

  /**
   * Codes fall into blocks of one hundred: 1000, 1100, 1200, 1300 and 1400. The 1400 block holds
   * the codes the generation property classes throw for messages not found, restricted container
   * names and failed validation.
   */
  public static final int WZEF1000E_INTERNALERROR = 0x3E8; // 1000
  public static final int WZEF1001E_ARGSERROR = 0x3E9; // 1001
  public static final int WZEF1100E_NAMENOTVALID = 0x44C; // 1100
  public static final int WZEF1101W_COBOLNAMENOTVALID = 0x44D; // 1101
  public static final int WZEF1102E_NAMEALREADYINUSE = 0x44E; // 1102
  public static final int WZEF1103E_MESSAGENOTNAMED = 0x44F; // 1103
  public static final int WZEF1104E_MESSAGENAMECONFLICT = 0x450; // 1104
  /**
   * This shares its name suffix with the 1100 code but is a distinct value with its own message
   * key.
   */
  public static final int WZEF1200E_NAMENOTVALID = 0x4B0; // 1200
  public static final int WZEF1201E_CHANNELTYPEMISMATCH = 0x4B1; // 1201
  public static final int WZEF1202E_OPERATIONNOTNAMED = 0x4B2; // 1202
  public static final int WZEF1203E_OPERATIONHASNOINPUT = 0x4B3; // 1203
  public static final int WZEF1204E_OPERATIONHASNOOUTPUT = 0x4B4; // 1204
  public static final int WZEF1205E_BADMESSAGEREF = 0x4B5; // 1205
  public static final int WZEF1206E_OPERATIONNAMECONFLICT = 0x4B6; // 1206
  public static final int WZEF1300E_FILENAMENOTVALID = 0x514; // 1300
  public static final int WZEF1301E_FILESAVEFAILED = 0x515; // 1301
  public static final int WZEF1400E_INVOKETYPENOTVALID = 0x578; // 1400
  public static final int WZEF1401E_RUNTIMENOTVALID = 0x579; // 1401
  public static final int WZEF1402E_RUNTIMENOTSUPPORTED = 0x57A; // 1402
  public static final int WZEF1403E_INPUTMESSAGENOTFOUND = 0x57B; // 1403
  public static final int WZEF1404E_OUTPUTMESSAGENOTFOUND = 0x57C; // 1404
  public static final int WZEF1405E_RESTRICTEDCONTAINERNAME = 0x57D; //1405
  public static final int WZEF1406E_INVOKETYPEMISMATCH = 0x57E; // 1406
  public static final int WZEF1407E_PROPERTYVALIDATIONFAILED = 0x57F; // 1407

  /**
   * The reason code is set once by a constructor and never changed.
   */
  private int reasonCode;

  public SFException(int reasonCode)
  {
    super();
    this.reasonCode = reasonCode;
  }

  /**
   * Exception(Throwable) would take the cause's text as the message, but the getMessage override
   * replaces that text. The cause stays reachable through getCause.
   */
  public SFException(int reasonCode, Throwable cause)
  {
    super(cause);
    this.reasonCode = reasonCode;
  }

  public int getReasonCode()
  {
    return reasonCode;
  }

  /**
   * Throwable.toString and getLocalizedMessage go through getMessage, so printed exceptions show
   * the looked-up text. Example: WZEF1403E_INPUTMESSAGENOTFOUND looks up the key
   * "WZEF1403E_INPUTMESSAGENOTFOUND".
   */
  @Override
  public String getMessage()
  {
    String rc = null;
    switch (reasonCode)
    {
      case WZEF1000E_INTERNALERROR:
        rc = Activator.getString("WZEF1000E_INTERNALERROR"); //$NON-NLS-1$
        break;
      case WZEF1001E_ARGSERROR:
        rc = Activator.getString("WZEF1001E_ARGSERROR"); //$NON-NLS-1$
        break;
      case WZEF1100E_NAMENOTVALID:
        rc = Activator.getString("WZEF1100E_NAMENOTVALID"); //$NON-NLS-1$
        break;
      case WZEF1101W_COBOLNAMENOTVALID:
        rc = Activator.getString("WZEF1101W_COBOLNAMENOTVALID"); //$NON-NLS-1$
        break;
      case WZEF1102E_NAMEALREADYINUSE:
        rc = Activator.getString("WZEF1102E_NAMEALREADYINUSE"); //$NON-NLS-1$
        break;
      case WZEF1103E_MESSAGENOTNAMED:
        rc = Activator.getString("WZEF1103E_MESSAGENOTNAMED"); //$NON-NLS-1$
        break;
      case WZEF1104E_MESSAGENAMECONFLICT:
        rc = Activator.getString("WZEF1104E_MESSAGENAMECONFLICT"); //$NON-NLS-1$
        break;
      case WZEF1200E_NAMENOTVALID:
        rc = Activator.getString("WZEF1200E_NAMENOTVALID"); //$NON-NLS-1$
        break;
      case WZEF1201E_CHANNELTYPEMISMATCH:
        rc = Activator.getString("WZEF1201E_CHANNELTYPEMISMATCH"); //$NON-NLS-1$
        break;
      case WZEF1202E_OPERATIONNOTNAMED:
        rc = Activator.getString("WZEF1202E_OPERATIONNOTNAMED"); //$NON-NLS-1$
        break;
      case WZEF1203E_OPERATIONHASNOINPUT:
        rc = Activator.getString("WZEF1203E_OPERATIONHASNOINPUT"); //$NON-NLS-1$
        break;
      case WZEF1204E_OPERATIONHASNOOUTPUT:
        rc = Activator.getString("WZEF1204E_OPERATIONHASNOOUTPUT"); //$NON-NLS-1$
        break;
      case WZEF1205E_BADMESSAGEREF:
        rc = Activator.getString("WZEF1205E_BADMESSAGEREF"); //$NON-NLS-1$
        break;
      case WZEF1206E_OPERATIONNAMECONFLICT:
        rc = Activator.getString("WZEF1206E_OPERATIONNAMECONFLICT"); //$NON-NLS-1$
        break;
      case WZEF1300E_FILENAMENOTVALID:
        rc = Activator.getString("WZEF1300E_FILENAMENOTVALID"); //$NON-NLS-1$
        break;
      case WZEF1301E_FILESAVEFAILED:
        rc = Activator.getString("WZEF1301E_FILESAVEFAILED"); //$NON-NLS-1$
        break;
      case WZEF1400E_INVOKETYPENOTVALID:
        rc = Activator.getString("WZEF1400E_INVOKETYPENOTVALID"); //$NON-NLS-1$
        break;
      case WZEF1401E_RUNTIMENOTVALID:
        rc = Activator.getString("WZEF1401E_RUNTIMENOTVALID"); //$NON-NLS-1$
        break;
      case WZEF1402E_RUNTIMENOTSUPPORTED:
        rc = Activator.getString("WZEF1402E_RUNTIMENOTSUPPORTED"); //$NON-NLS-1$
        break;
      case WZEF1403E_INPUTMESSAGENOTFOUND:
        rc = Activator.getString("WZEF1403E_INPUTMESSAGENOTFOUND"); //$NON-NLS-1$
        break;
      case WZEF1404E_OUTPUTMESSAGENOTFOUND:
        rc = Activator.getString("WZEF1404E_OUTPUTMESSAGENOTFOUND"); //$NON-NLS-1$
        break;
      case WZEF1405E_RESTRICTEDCONTAINERNAME:
        rc = Activator.getString("WZEF1405E_RESTRICTEDCONTAINERNAME"); //$NON-NLS-1$
        break;
      case WZEF1406E_INVOKETYPEMISMATCH:
        rc = Activator.getString("WZEF1406E_INVOKETYPEMISMATCH"); //$NON-NLS-1$
        break;
      case WZEF1407E_PROPERTYVALIDATIONFAILED:
        rc = Activator.getString("WZEF1407E_PROPERTYVALIDATIONFAILED"); //$NON-NLS-1$
        break;
    }
    // rc stays null for any reason code not listed above, since the constructors accept any int.
    return rc;
  }
}
