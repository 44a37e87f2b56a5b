/*
 * Collects physical-format diagnostics for one element reference by checking it against every CWF,
 * TDS and XML representation that the message set helper lists. The reference is first resolved to
 * its element declaration, and the checks run only when that declaration has a container. For each
 * representation, a physical rep helper is built over the msg collection of the reference's
 * schema. That helper supplies the inclusion rep helper for the MRElementRef, and the diagnostics
 * from the matching inclusion rep validator are appended. CWF diagnostics come first, then TDS,
 * then XML.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Validator of an MRElementRef object
 */
class MRElementRefValidator {

  public static final String copyright =
    "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * Validate the element ref against each physical rep of the message set. The returned list
   * is empty if there are no reps or the resolved element has no container.
   */
  static List validate(
    MSGMessageSetHelper fMessageSetHelper,
    XSDElementDeclaration elementRef,
    MRElementRef mrElementRef) {

    // Single accumulator shared by all three loops and returned as is, so the caller gets an empty
    // list rather than null when nothing is reported.
    List result = new ArrayList();

    // The checks below run on the declaration the reference points to, while every diagnostic is
    // attached to the reference itself.
    XSDElementDeclaration resolvedElement = elementRef.getResolvedElementDeclaration();

    // This guard wraps all three loops. When it fails, no representation of any kind is visited
    // and the empty list is returned.
    if (resolvedElement.eContainer() != null) {

      Iterator iter = fMessageSetHelper.getMRCWFMessageSetRep().iterator();
      while (iter.hasNext()) {
        MRCWFMessageSetRep mrCWFMsetRep = (MRCWFMessageSetRep) iter.next();
        // A new helper is built on every pass from the msg collection reached through the
        // reference's schema. That collection does not depend on the rep; only the inclusion
        // lookup below varies with it.
        MRCWFPhysicalRepHelper mrCWFPhysicalRepHelper =
          new MRCWFPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(elementRef.getSchema()).getMRMsgCollection());

        MRCWFInclusionRepHelper mrCWFInclusionRepHelper =
          mrCWFPhysicalRepHelper.getMRCWFInclusionRepHelper(mrElementRef, mrCWFMsetRep);

        // A substitution group with more than one member adds one TASK804W per CWF rep, naming the
        // rep and the resolved element, so three CWF reps give three such diagnostics. The
        // inclusion check below still runs for that rep.
        if (resolvedElement.getSubstitutionGroup().size() > 1) {
          MSGDiagnostic diagnostic =
            DiagnosticFactory.createErrorPhysicalRepDiagnostic(elementRef,
              mrCWFMsetRep.getName(),
              "TASK804W",
              new Object[] { mrCWFMsetRep.getName(), resolvedElement.getName()});
          result.add(diagnostic);
        }

        // InconsistentType from the CWF inclusion check becomes a diagnostic instead of ending
        // validation. The remaining CWF reps and all TDS and XML reps are still checked.
        try {
          result.addAll(
            MRCWFInclusionRepValidator.validate(
              resolvedElement,
              elementRef,
              mrCWFInclusionRepHelper,
              mrCWFMsetRep));
        }
        catch (InconsistentType t) {
          // MSD rep does not have the same type as tool rep for element <TASK_PARM>.
          Object[] inserts = { mrCWFMsetRep.getName(), elementRef.getName()};

          // Unlike TASK804W, the inserts here use the reference's own name, not the resolved
          // element's name.
          result.add(
            DiagnosticFactory.createPhysicalRepDiagnostic(
              elementRef,
              2,
              mrCWFMsetRep.getName(),
              "TASK523",
              inserts));

        }
      }

      // TDS reps get no substitution-group check or exception handling here; their inclusion
      // diagnostics are appended directly after all CWF ones.
      iter = fMessageSetHelper.getMRTDSMessageSetRep().iterator();

      while (iter.hasNext()) {
        MRTDSMessageSetRep mrTDSMsetRep = (MRTDSMessageSetRep) iter.next();
        MRTDSPhysicalRepHelper mrTDSPhysicalRepHelper =
          new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(elementRef.getSchema()).getMRMsgCollection());

        MRTDSInclusionRepHelper mrTDSInclusionRepHelper =
          mrTDSPhysicalRepHelper.getMRTDSInclusionRepHelper(mrElementRef, mrTDSMsetRep);

        result.addAll(
          MRTDSInclusionRepValidator.validate(resolvedElement, elementRef, mrTDSInclusionRepHelper, mrTDSMsetRep));
      }

      // XML reps follow the same pattern as TDS, and their diagnostics land last in the list.
      iter = fMessageSetHelper.getMRXMLMessageSetRep().iterator();

      while (iter.hasNext()) {
        MRXMLMessageSetRep mrXMLMsetRep = (MRXMLMessageSetRep) iter.next();
        MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper =
          new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(elementRef.getSchema()).getMRMsgCollection());

        MRXMLInclusionRepHelper mrXMLInclusionRepHelper =
          mrXMLPhysicalRepHelper.getMRXMLInclusionRepHelper(mrElementRef, mrXMLMsetRep);

        result.addAll(
          MRXMLInclusionRepValidator.validate(resolvedElement, elementRef, mrXMLInclusionRepHelper, mrXMLMsetRep));
      }
    }

    return result;
  }
}
