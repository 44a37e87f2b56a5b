/*
 * Runs the message-set-wide checks on global definitions for each TDS representation and then each
 * XML representation, delegating to the TDS and XML global rep validators. The same helper and
 * message set cache are passed to every call. The diagnostics are concatenated in that order into
 * one list, which is empty when there are no TDS or XML reps. CWF representations are not checked
 * here.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Validator of MRGlobal
 */
class MRGlobalValidator {

  public static final String copyright =
    "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * Validate the global definitions against each TDS and XML physical rep of the message set.
   */
  static List validate(MSGMessageSetHelper fMessageSetHelper,
    IMessageSetCache fMessageSetCache) {
    List result = new ArrayList();

    Iterator iter = fMessageSetHelper.getMRTDSMessageSetRep().iterator();
    while (iter.hasNext()) {

      MRTDSMessageSetRep mrTDSMSetRep = (MRTDSMessageSetRep) iter.next();
      // Each TDS rep is validated on its own, and its diagnostics are appended after those of
      // earlier reps.
      result.addAll(MRTDSGlobalRepValidator.validate(fMessageSetHelper, fMessageSetCache, mrTDSMSetRep));
    }

    // The iterator is reused for XML reps, whose results follow every TDS result.
    iter = fMessageSetHelper.getMRXMLMessageSetRep().iterator();
    while (iter.hasNext()) {

      MRXMLMessageSetRep mrXMLMSetRep = (MRXMLMessageSetRep) iter.next();
      result.addAll(MRXMLGlobalRepValidator.validate(fMessageSetHelper, fMessageSetCache, mrXMLMSetRep));
    }
    
    return result;
  }

}
