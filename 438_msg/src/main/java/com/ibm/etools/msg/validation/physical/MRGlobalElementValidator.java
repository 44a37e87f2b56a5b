/*
 * Gathers physical-format diagnostics for one global element across every TDS and XML
 * representation of the message set; CWF representations are not visited. For each rep, a physical
 * rep helper is built over the msg collection of the element's schema. That helper yields the
 * element rep helper for the MRGlobalElement and that rep, whose validator results are appended.
 * TDS diagnostics precede XML ones, and the list is empty when no such reps exist.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Validator of MRGlobalElement
 */
class MRGlobalElementValidator {

  public static final String copyright =
     "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  
  /**
   * Validate an MRGlobalElement object
   */
  static List validate(
    MSGMessageSetHelper fMessageSetHelper,
    XSDElementDeclaration globalElement,
    MRGlobalElement mrGlobalElement) {

    // Single result list for both loops, returned empty rather than null when nothing is reported.
    List result = new ArrayList();

    Iterator iter = fMessageSetHelper.getMRTDSMessageSetRep().iterator();
    while ((iter.hasNext())) {      
      MRTDSMessageSetRep mrTDSMsetRep = (MRTDSMessageSetRep) iter.next();
      // The helper is rebuilt per rep although the schema and msg collection stay the same; only
      // the element rep lookup depends on the rep.
      MRTDSPhysicalRepHelper mrTDSPhysicalRepHelper =
          new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(globalElement.getSchema()).getMRMsgCollection());
      MRTDSElementRepHelper mrTDSElementRepHelper = mrTDSPhysicalRepHelper.getMRTDSElementRepHelper(mrGlobalElement, mrTDSMsetRep);
  	  result.addAll(MRTDSElementRepValidator.validate(globalElement, mrTDSElementRepHelper, mrTDSMsetRep));
    }

    // The iterator is reused for the XML reps, so their diagnostics follow all TDS ones.
    iter = fMessageSetHelper.getMRXMLMessageSetRep().iterator();
    while ((iter.hasNext())) {
      MRXMLMessageSetRep mrXMLMsetRep = (MRXMLMessageSetRep) iter.next();
      MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper =
        new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(globalElement.getSchema()).getMRMsgCollection());
      MRXMLElementRepHelper mrXMLElementRepHelper = mrXMLPhysicalRepHelper.getMRXMLElementRepHelper(mrGlobalElement, mrXMLMsetRep);
    	// This shares the feature validator with global attributes; the TASK500.1 string passed
    	// here takes the place of the attribute validator's TASK500.2.
    	result.addAll(MRXMLFeatureRepValidator.validate(globalElement, TaskListMessages.getInstance().getString("TASK500.1"), mrXMLElementRepHelper, mrXMLMsetRep)); //$NON-NLS-1$
    }

    return result;
  }
}
