/*
 * Gathers physical-format diagnostics for one global attribute across every TDS and XML
 * representation of the message set; CWF representations are not visited. For each rep, a physical
 * rep helper is built over the msg collection of the attribute's schema. That helper fetches the
 * attribute rep helper for the MRGlobalAttribute and that rep, and the matching validator's
 * results are appended. TDS diagnostics precede XML ones, and the list is empty when neither kind
 * of rep exists.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSAttributeRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLAttributeRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * Validator of MRGlobalAttribute
 */
 
public class MRGlobalAttributeValidator  {

  public static final String copyright =
     "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  
  /**
   * Validate an MRGlobalAttribute object
   */
  static List validate(
    MSGMessageSetHelper fMessageSetHelper,
    XSDAttributeDeclaration globalAttribute,
    MRGlobalAttribute mrGlobalAttribute) {  
    
    // Accumulates diagnostics from both loops and is returned even when empty.
    List result = new ArrayList();
    
    Iterator iter = fMessageSetHelper.getMRTDSMessageSetRep().iterator();
    while ((iter.hasNext())) {      
      MRTDSMessageSetRep mrTDSMsetRep = (MRTDSMessageSetRep) iter.next();
      // The helper is rebuilt on each pass from the attribute's schema, which is the same for
      // every rep; only the attribute rep lookup varies with the rep.
      MRTDSPhysicalRepHelper mrTDSPhysicalRepHelper =
          new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(globalAttribute.getSchema()).getMRMsgCollection());
      MRTDSAttributeRepHelper mrTDSAttributeRepHelper = mrTDSPhysicalRepHelper.getMRTDSAttributeRepHelper(mrGlobalAttribute, mrTDSMsetRep);
	    result.addAll(MRTDSAttributeRepValidator.validate(globalAttribute, mrTDSAttributeRepHelper, mrTDSMsetRep));
    }
    
    // The iterator is reused for the XML reps, so XML diagnostics follow all TDS ones.
    iter = fMessageSetHelper.getMRXMLMessageSetRep().iterator();
    while ((iter.hasNext())) {
      MRXMLMessageSetRep mrXMLMsetRep = (MRXMLMessageSetRep) iter.next();
      MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper =
        new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(globalAttribute.getSchema()).getMRMsgCollection());
      MRXMLAttributeRepHelper mrXMLAttributeRepHelper = mrXMLPhysicalRepHelper.getMRXMLAttributeRepHelper(mrGlobalAttribute, mrXMLMsetRep);
	    // XML checks go through the feature validator that global elements also use. Here the
	    // localized TASK500.2 string is passed, where the element validator passes TASK500.1.
	    result.addAll(MRXMLFeatureRepValidator.validate(globalAttribute, TaskListMessages.getInstance().getString("TASK500.2"), mrXMLAttributeRepHelper, mrXMLMsetRep)); //$NON-NLS-1$
    }

    return result;
  }
}
