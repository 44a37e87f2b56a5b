package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

/**
 * TDS specifics of MRMessageRepHelper
 */
public class MRTDSMessageRepHelper extends MRMessageRepHelper {

  public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
      + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

  protected MRTDSMessageRep fMRTDSMessageRep;

  protected MRTDSMessageSetRep fMRTDSMessageSetRep;

  /**
   * Constructor
   * 
   * @param theMRTDSMessageRep
   *          to be helped.
   * @param theMRTDSMessageSetRep
   *          The MRTDSMessageSetRep that is (or should become) the parent of
   *          theMRTDSMessageRep. This should be <code>null</code> when
   *          examining the details of an existing MRTDSMessageRep.
   */
  public MRTDSMessageRepHelper(MRTDSMessageRep theMRTDSMessageRep, MRTDSMessageSetRep theMRTDSMessageSetRep) {
    super();

    // A passed-in rep is kept as given and never re-defaulted from the message set rep.
    fMRTDSMessageRep = theMRTDSMessageRep;

    if (fMRTDSMessageRep == null) {
      // A null rep means create mode: a new rep is made here, defaulted only when a message set
      // rep is given.
      fMRTDSMessageRep = getMSGModelFactory().createMRTDSMessageRep();
      if (theMRTDSMessageSetRep != null) {
        fMRTDSMessageRep.setMessageSetDefaults(theMRTDSMessageSetRep);
      }
    }

    // Kept even when null, which is the expected value when examining an existing rep.
    fMRTDSMessageSetRep = theMRTDSMessageSetRep;

  }

  /**
   * Constructor
   * 
   * @param theMRTDSMessageRep
   *          to be helped.
   * @see #MRTDSMessageRepHelper(MRTDSMessageRep, MRTDSMessageSetRep)
   */
  public MRTDSMessageRepHelper(MRTDSMessageRep theMRTDSMessageRep) {
    // With no message set rep, a null argument produces a new rep with no message set defaults.
    this(theMRTDSMessageRep, null);
  }

  /**
   * Constructor
   * 
   * This form will cause the required MRTDSMessageRep instance to be created and
   * defaulted from the message set rep.
   * 
   * @param theMRTDSMessageSetRep
   * @see #MRTDSMessageRepHelper(MRTDSMessageRep, MRTDSMessageSetRep)
   */
  public MRTDSMessageRepHelper(MRTDSMessageSetRep theMRTDSMessageSetRep) {
    this(null, theMRTDSMessageSetRep);
  }

  /**
   * @return <code>MRTDSMessageRep</code>
   */
  public MRTDSMessageRep getMRTDSMessageRep() {
    return fMRTDSMessageRep;
  }

}
