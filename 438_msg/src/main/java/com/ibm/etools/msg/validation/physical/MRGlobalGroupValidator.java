/*
 * Validates one global group definition against the CWF and TDS reps of the message set; XML reps
 * are not visited. CWF reps are only checked for wildcards, and a TASK700W diagnostic is added for
 * each CWF rep when the group's model group contains any. For TDS reps, one physical rep helper
 * built before the loop supplies the structure rep helper for each rep. The structure validator
 * also receives the compositor computed up front, the model group and the definition.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSStructureRepHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * Validator of MRGlobalGroup
 */
class MRGlobalGroupValidator {

  public static final String copyright =
     "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  
  /**
   * Validate an MRGlobalGroup object
   */
  static List validate(
    MSGMessageSetHelper fMessageSetHelper,
    XSDModelGroupDefinition xsdModelGroupDefinition,
    MRGlobalGroup mrGlobalGroup) {

    List result = new ArrayList();
    
    // The compositor is read once from the MR group and reused for every TDS rep.
    String typeComposition = XSDHelper.getModelGroupHelper().getCompositor(mrGlobalGroup);

    XSDModelGroup modelGroup = xsdModelGroupDefinition.getModelGroup();
    
    Iterator iter = fMessageSetHelper.getMRCWFMessageSetRep().iterator();
    while (iter.hasNext()) {
      MRCWFMessageSetRep mrCWFMsetRep = (MRCWFMessageSetRep) iter.next();
      // If the Group contains wildcards, report a diagnostic
      if (MSDPhysicalFormatValidator.getWildcards(modelGroup, null, null)) {
        // Only the rep name carries a value here; the second insert is filled with an empty
        // string.
        Object[] inserts = { mrCWFMsetRep.getName(), ""};   //$NON-NLS-1$      
        result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
          xsdModelGroupDefinition,
          1,
          mrCWFMsetRep.getName(),
          "TASK700W", //$NON-NLS-1$
          inserts));
      }
    }
    
    // Unlike the other validators, the helper is built once outside the loop and shared by all TDS
    // reps.
    MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdModelGroupDefinition.getSchema());
    MRTDSPhysicalRepHelper mrTDSPhysicalRepHelper = new MRTDSPhysicalRepHelper(adapter.getMRMsgCollection());
	 
    iter = fMessageSetHelper.getMRTDSMessageSetRep().iterator();
    while (iter.hasNext()) {
      MRTDSMessageSetRep mrTDSMsetRep = (MRTDSMessageSetRep) iter.next();
      MRTDSStructureRepHelper mrTDSStructureRepHelper = mrTDSPhysicalRepHelper.getMRTDSStructureRepHelper (mrGlobalGroup, mrTDSMsetRep);
      // The diagnostics of each TDS rep are appended after any TASK700W entries from the CWF loop.
      result.addAll(MRTDSStructureRepValidator.validate(mrTDSMsetRep, mrTDSStructureRepHelper, modelGroup, mrGlobalGroup, typeComposition, xsdModelGroupDefinition));
    }
    
    return result;
  
  }
}
