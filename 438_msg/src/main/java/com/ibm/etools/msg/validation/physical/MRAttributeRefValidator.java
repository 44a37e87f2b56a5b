/*
 * Validates an attribute reference against each physical format the message set defines. Once the
 * reference resolves to an attribute that has a container, each CWF representation gets its own
 * inclusion-rep helper and validation, and then each XML representation does the same. Diagnostics
 * from all formats are gathered into one list, so a type conflict in one CWF representation does
 * not stop the rest from being checked.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;

class MRAttributeRefValidator {

  public final static String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

  /**
   * Returns a raw List of diagnostics, which is empty when the reference is unresolved or the
   * message set has no CWF or XML representations.
   */
  static List validate(MSGMessageSetHelper fMessageSetHelper, XSDAttributeDeclaration attributeRef, MRAttributeRef mrAttributeRef) {
    List result = new ArrayList();

    XSDAttributeDeclaration resolvedAttribute = attributeRef.getResolvedAttributeDeclaration();
    if (resolvedAttribute.eContainer() == null) // reference not resolved yet: nothing to validate
      { return result; }

    for (Iterator iter = fMessageSetHelper.getMRCWFMessageSetRep().iterator(); iter.hasNext();) {
      MRCWFMessageSetRep mrCWFMsetRep = (MRCWFMessageSetRep) iter.next();
      // The physical-rep helper is rebuilt on each pass from the message collection of the
      // reference's schema; only the inclusion helper depends on the current representation.
      MRCWFPhysicalRepHelper mrCWFPhysicalRepHelper = new MRCWFPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(attributeRef.getSchema()).getMRMsgCollection());
      MRCWFInclusionRepHelper mrCWFInclusionRepHelper = mrCWFPhysicalRepHelper.getMRCWFInclusionRepHelper(mrAttributeRef, mrCWFMsetRep);
      try {
        result.addAll(MRCWFInclusionRepValidator.validate(resolvedAttribute, attributeRef, mrCWFInclusionRepHelper, mrCWFMsetRep));
      } catch (InconsistentType type) {
        Object[] inserts = new Object[] {mrCWFMsetRep.getName(), attributeRef.getName()};
        result.add(DiagnosticFactory.createPhysicalRepDiagnostic(attributeRef, 2, mrCWFMsetRep.getName(), IPhysicalTaskListMessages.PV_TYPESCONFLICT_ERROR,
            inserts));
      }
    }

    for (Iterator iter1 = fMessageSetHelper.getMRXMLMessageSetRep().iterator(); iter1.hasNext();) {
      MRXMLMessageSetRep mrXMLMsetRep = (MRXMLMessageSetRep) iter1.next();
      MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper = new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(attributeRef.getSchema()).getMRMsgCollection());
      MRXMLInclusionRepHelper mrXMLInclusionRepHelper = mrXMLPhysicalRepHelper.getMRXMLInclusionRepHelper(mrAttributeRef, mrXMLMsetRep);
      // This call has no catch, so any exception it throws propagates out of validate instead of
      // becoming a diagnostic.
      result.addAll(MRXMLInclusionRepValidator.validate(resolvedAttribute, attributeRef, mrXMLInclusionRepHelper, mrXMLMsetRep));
    }

    return result;
  }

}
