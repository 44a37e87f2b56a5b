/*
 * Checks one element's TDS inclusion representation and returns a list of diagnostics for it. The
 * list holds a single error when the representation sets a length reference and the element's
 * parent model group uses the "choice" compositor; otherwise the list is empty.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;

import java.util.ArrayList;
import java.util.List;

class MRTDSInclusionRepValidator {

  public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 (c)Copyright Northwind Systems 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

  /**
   * Invalid to specify lengthReference if the enclosing model group is choice
   */
  static List validate(XSDElementDeclaration xsdElement, MRTDSInclusionRepHelper rep, MRTDSMessageSetRep tdsMessageSetRep) {
    // The list is returned as is, so callers get an empty list, not null, when nothing is wrong.
    List result = new ArrayList();

    if (rep.getMRTDSInclusionRep().getLengthReference() != null) { //Has a length reference
      XSDModelGroup modelGroup = XSDHelper.getElementDeclarationHelper().getParentModelGroup(xsdElement);
  
      String compositor = XSDHelper.getModelGroupHelper().getCompositor(modelGroup);
      // A null compositor is treated as not a choice, so no diagnostic is raised for it.
      if (compositor != null && compositor.equals("choice")) { //Error
        Object[] substitutions = new Object[2];
        substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
        // The name is taken from the resolved declaration, so an element reference reports the
        // name of the element it points to.
        substitutions[1] = ((XSDNamedComponent)xsdElement.getResolvedElementDeclaration()).getName();
        // The substitutions array holds the message set rep name first and the element name
        // second, and is passed with the "TASK574" key to build the diagnostic.
        result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdElement, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK574", substitutions));//Error
      }
    }//if there is a lengthReference

    return result;

  }

}
