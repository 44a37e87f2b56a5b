/*
 * Holds the code-generation properties for a commarea program link, stored through the base
 * class's string, integer and boolean property accessors under the keys declared below. Each
 * string setter rejects null and cuts the value to a fixed length: eight characters for program
 * names, four for transaction and system ids. It then upper-cases the value and checks it with a
 * validator before storing. Failures throw SFException, with WZEF1001E for a null argument and
 * WZEF1407E for a rejected value. Unlike the channel properties, there is no per-message container
 * state and no save override.
 */
package com.ibm.etools.sfm.sfpi;

import com.ibm.etools.sfm.sfpi.internal.GenerationPropertyValidator;

public class SFCommareaGenerationProperties extends SFGenerationProperties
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
   * Commarea property mapping to DPL parameter key words
   */
  public static final String CommareaAdapterName = "dplProgram"; //$NON-NLS-1$
  /**
   * These keys, like the one above, are passed to the base class's property accessors, one per
   * commarea setting.
   */
  public static final String CommareaAdapterTranId = "dplTranid"; //$NON-NLS-1$
  public static final String CommareaMaxLength = "dplMaxCommareaLen"; //$NON-NLS-1$
  public static final String CommareaLinkToProgram = "dplLinkToName"; //$NON-NLS-1$
  public static final String CommareaSysId = "dplSysid"; //$NON-NLS-1$
  public static final String CommareaLinkToTranId = "dplLinkToTranid"; //$NON-NLS-1$
  public static final String CommareaSyncOnReturn = "dplSyncOnReturn"; //$NON-NLS-1$

  /**
   * The constructor takes no operation, since these properties are not tied to message containers.
   */
  protected SFCommareaGenerationProperties(String runtime) throws SFException
  {
    super(runtime);
  }

  /**
   * The runtimes these properties support.
   */
  @Override
  protected void initSupportedRuntimes()
  {
    // Two runtimes are supported here, against the single runtime allowed for channel properties.
    supportedRuntimes = new String[] { "ciaz", "csfr" }; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * The adapter name of the commarea
   */
  public String getCommareaAdapterName()
  {
    return getStringProperty(CommareaAdapterName);
  }

  /**
   * Example: "inventory" (nine characters) becomes "INVENTOR" before the program-name check.
   */
  public void setCommareaAdapterName(String adapterName) throws SFException
  {
    if (adapterName == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realAdapterName = adapterName;
    if (realAdapterName.length() > 8)
    {
      realAdapterName = realAdapterName.substring(0, 8);
    }
    realAdapterName = realAdapterName.toUpperCase();

    if (!GenerationPropertyValidator.isValidProgramName(realAdapterName))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(CommareaAdapterName, realAdapterName);
  }

  /**
   * The transaction Id of the commarea
   */
  public String getCommareaAdapterTranId()
  {
    return getStringProperty(CommareaAdapterTranId);
  }

  /**
   * Example: "tx123" is cut to "tx12" and stored as "TX12" if it passes the transaction-id check.
   */
  public void setCommareaAdapterTranId(String tranId) throws SFException
  {
    if (tranId == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realTranId = tranId;
    if (realTranId.length() > 4)
    {
      realTranId = realTranId.substring(0, 4);
    }
    realTranId = realTranId.toUpperCase();

    if (!GenerationPropertyValidator.isValidTransactionId(realTranId))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(CommareaAdapterTranId, realTranId);
  }

  /**
   * The maximum size of the commarea
   */
  public int getCommareaMaxLength()
  {
    return getIntegerProperty(CommareaMaxLength);
  }

  /**
   * Zero is accepted and no upper bound is checked. Only negative lengths are rejected, and they
   * get WZEF1001E rather than the validation-failed code used by the string setters.
   */
  public void setCommareaMaxLength(int maxLength) throws SFException
  {
    if (maxLength < 0)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }
    setIntegerProperty(CommareaMaxLength, maxLength);
  }

  /**
   * The LinkToProgram name of the commarea
   */
  public String getCommareaLinkToProgram()
  {
    return getStringProperty(CommareaLinkToProgram);
  }

  /**
   * This uses the same eight-character cut and program-name check as the adapter name.
   */
  public void setCommareaLinkToProgram(String linkToProgram) throws SFException
  {
    if (linkToProgram == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realLinkToProgram = linkToProgram;
    if (realLinkToProgram.length() > 8)
    {
      realLinkToProgram = realLinkToProgram.substring(0, 8);
    }
    realLinkToProgram = realLinkToProgram.toUpperCase();

    if (!GenerationPropertyValidator.isValidProgramName(realLinkToProgram))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(CommareaLinkToProgram, realLinkToProgram);
  }

  /**
   * The system Id of the commarea
   */
  public String getCommareaSysId()
  {
    return getStringProperty(CommareaSysId);
  }

  /**
   * System ids are cut to four characters and checked with the system-id validator.
   */
  public void setCommareaSysId(String sysId) throws SFException
  {
    if (sysId == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realSysId = sysId;
    if (realSysId.length() > 4)
    {
      realSysId = realSysId.substring(0, 4);
    }
    realSysId = realSysId.toUpperCase();

    if (!GenerationPropertyValidator.isValidSystemId(realSysId))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(CommareaSysId, realSysId);
  }

  /**
   * The LinkToTranId name of the commarea
   */
  public String getCommareaLinkToTranId()
  {
    return getStringProperty(CommareaLinkToTranId);
  }

  /**
   * This uses the same four-character cut and transaction-id check as setCommareaAdapterTranId,
   * but stores under its own key.
   */
  public void setCommareaLinkToTranId(String tranId) throws SFException
  {
    if (tranId == null)
    {
      throw new SFException(SFException.WZEF1001E_ARGSERROR);
    }

    String realTranId = tranId;
    if (realTranId.length() > 4)
    {
      realTranId = realTranId.substring(0, 4);
    }
    realTranId = realTranId.toUpperCase();

    if (!GenerationPropertyValidator.isValidTransactionId(realTranId))
    {
      throw new SFException(SFException.WZEF1407E_PROPERTYVALIDATIONFAILED);
    }

    setStringProperty(CommareaLinkToTranId, realTranId);
  }

  /**
   * Determines whether or not the run-unit synchronizes on return from the link
   * call (SYNCONRETURN).
   */
  public boolean getCommareaSyncOnReturn()
  {
    return getBooleanProperty(CommareaSyncOnReturn);
  }

  /**
   * The value is stored without any check.
   */
  public void setCommareaSyncOnReturn(boolean syncOnReturn)
  {
    setBooleanProperty(CommareaSyncOnReturn, syncOnReturn);
  }
}
