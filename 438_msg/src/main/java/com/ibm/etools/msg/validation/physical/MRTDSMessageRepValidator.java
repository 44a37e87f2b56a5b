package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Validates the TDS representation of a message.
 */
class MRTDSMessageRepValidator {
  public final static String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
      "5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Validates the MessageKey of the given message.
   * 
   * @param mrMessage the message
   * @param mrTDSMessageRep the TDS message representation
   * @param mrTDSMsetRep the TDS message set representation
   * @return the list of diagnostics
   */
  static List validate(final MRMessage mrMessage,
      final MRTDSMessageRep mrTDSMessageRep,
      final MRTDSMessageSetRep mrTDSMsetRep) {
    List result = new ArrayList();

    String messageKey = mrTDSMessageRep.getMessageKey();

    // a MessageKey on the message is always reported, and additionally
    // when the element declaration also has a message alias

    MRBaseHelper helper = new MRBaseHelper();

    MRGlobalElement mrElement = mrMessage.getMessageDefinition();

    // The element declaration is looked up before the key is checked, because its name goes into
    // every diagnostic.
    XSDElementDeclaration element = helper.getElementDeclaration(mrElement);

    MRMSGLogicalModelExtension ext = MSGLogicalModelExtensionHelper
        .getInstance().getMRMSGLogicalModelExtension(element);

    // A null or empty MessageKey adds nothing. Any other value always adds TASK714W, and also adds
    // TASK630 first when the element has a non-empty message alias.
    if ((messageKey != null) && (messageKey.length() > 0)) {
      Object[] inserts = new Object[]{mrTDSMsetRep.getName(),
          element.getName()};

      if ((ext != null) && (ext.getMessageAlias() != null)
          && (ext.getMessageAlias().length() > 0)) {

        result.add(DiagnosticFactory.createPhysicalRepDiagnostic(mrMessage,
            2, mrTDSMsetRep.getName(), "TASK630",
            inserts)); //$NON-NLS-1$
      }
      result.add(DiagnosticFactory.createPhysicalRepDiagnostic(mrMessage,
          1, mrTDSMsetRep.getName(), "TASK714W",
          inserts)); //$NON-NLS-1$

      }

    return result;
  }

}
