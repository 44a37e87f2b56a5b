package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

@SuppressWarnings( { "nls", "unused" })

/**
 * 
 * This class provides methods to perform validation
 * of the integrity of the attribute declarations of a message model.
 * 
 */

public class AttributeDeclarationValidator extends ConcreteComponentValidator {
  static public final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  private static AttributeDeclarationValidator fInstance;

  private AttributeDeclarationValidator() {
    super();
  }

  // This lazy singleton is not synchronized, so two threads calling at the same moment could each
  // build an instance. The class holds no state, so either copy works.
  public static AttributeDeclarationValidator getInstance() {
    if (fInstance == null) {
      fInstance = new AttributeDeclarationValidator();
    }
    return fInstance;
  }

  /**
    * Determines if the attribute declaration has integrity, and returns any
    * detected anomalies in the form of an error
    * 
    * @param attributeDeclaration
    * @return If the attribute declaration has integrity, the returned result is empty.  Otherwise, result contains the associated diagnostic.
    */
  public List validateIntegrity(XSDAttributeDeclaration attributeDeclaration) {
    List result = new ArrayList();
    // A reference is checked through its resolved declaration. A resolved declaration with no
    // container was never found in any loaded schema.
    if (attributeDeclaration.isAttributeDeclarationReference()) {
      XSDAttributeDeclaration resolvedAttrDecl = attributeDeclaration.getResolvedAttributeDeclaration();
      if (resolvedAttrDecl.getContainer() == null) {
        result.add(
          DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(
            attributeDeclaration,
            "TASK152",
            new Object[] { resolvedAttrDecl.getURI()})); }}
    else {
      XSDTypeDefinition typeDefinition = attributeDeclaration.getTypeDefinition();
      // A local declaration fails if it has no type, or if its type is not contained anywhere. An
      // empty string is reported when there is no type URI to show.
      if (typeDefinition == null || typeDefinition.getContainer() == null) {
        result.add(
          DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(
            attributeDeclaration,
            "TASK153",
            new Object[] { (typeDefinition != null ? typeDefinition.getURI() : "")})); }}

    return result;
  }

  public List validateAnyAttribute(XSDWildcard wildcard) {
    List result = new ArrayList();
    String ncConstraint = wildcard.getStringLexicalNamespaceConstraint();
    String targetNamespace = wildcard.getSchema().getTargetNamespace();
    // Only a namespace constraint that is non-empty and differs from the schema's target namespace
    // raises a warning, passed as severity 1. A null or empty constraint is ignored.
    if( ncConstraint != null && !ncConstraint.equals("") && !ncConstraint.equals(targetNamespace) ) {
      result.add( DiagnosticFactory.createEMFObjectDiagnostic(
          wildcard,
          1,
          "TASK241W",
          null ) );
    }
    return result;
  }

 /**
  * Validates the attribute declaration
  * @param attributeDeclaration
  * @param validateIntegrity Set to run validateIntegrity(XSDAttributeDeclaration) first; if it
  * reports anything, no further checks are performed.
  * @return List of diagnostics encountered. Returns empty if completely successful
  */
  public List validateAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration, boolean validateIntegrity) {
    List result = new ArrayList();

    if (validateIntegrity) {
      result.addAll(validateIntegrity(attributeDeclaration)); }

    // Integrity errors end validation here, because the checks below would read types or
    // constraints that may not resolve.
    if (!result.isEmpty()) {
      return result; }

    // Attribute declaration references are not checked further

    boolean isReference = attributeDeclaration.isAttributeDeclarationReference();

    if (!isReference) {
      // A non-null result is the message id of a name problem, reported at severity 2.
      String msgId = XMLUtilityValidation.getInstance().isValidAttributeDeclarationName(attributeDeclaration.getName());
      if (msgId != null) {
        result.add(new EMFObjectDiagnostic(attributeDeclaration, msgId, 2)); }
      
      // The name "xmlns" is reserved for namespace declarations, so it is rejected as an attribute
      // name.
      if ("xmlns".equals(attributeDeclaration.getName())) {
        result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attributeDeclaration, "TASK247"));
      }

      // Validate that attribute declaration is not of type NOTATION
      XSDSimpleTypeDefinition notationType =
        XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(attributeDeclaration.getSchema(), "NOTATION");
      // This is an identity comparison with the built-in NOTATION type of this schema, so a type
      // derived from NOTATION does not match.
      if (attributeDeclaration.getTypeDefinition() == notationType) {

        // A global attribute is identified by its URI, and a local one by its bare name.
        Object[] parms = { XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attributeDeclaration) ? attributeDeclaration.getURI() : attributeDeclaration.getName()};
        result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attributeDeclaration, "TASK239", (Object[]) parms)); }

      // Validate fixed and default

      XSDConstraint constraint = XSDHelper.getAttributeDeclarationHelper().getConstraint(attributeDeclaration);
      String value = XSDHelper.getAttributeDeclarationHelper().getLexicalValue(attributeDeclaration);

      // This assumes the helper always returns a constraint, because its name is read without a
      // null check.
      result.addAll(validateFixedAndDefault(attributeDeclaration, constraint.getName(), value));}

    return result;
  }

  /**
   * Performs validation on fixed and default.
   * @param attributeDeclaration
   * @param enforcementType
   * @param value
   * @return List of diagnostics encountered. Returns empty if the value is valid or not set
   */
  public List validateFixedAndDefault(XSDAttributeDeclaration attributeDeclaration, String enforcementType, String value) {
    List result = new ArrayList();

    // Nothing is checked unless both the constraint kind (fixed or default) and a lexical value
    // are present.
    if (enforcementType != null && value != null) {
      MSGDiagnostic diagnostic = SimpleTypeDefinitionValidator.getInstance().validateValue(attributeDeclaration.getTypeDefinition(), enforcementType, value);
      if (diagnostic != null) {
        // The diagnostic is re-targeted to the attribute declaration, so the problem appears on
        // the attribute rather than on its type.
        if (diagnostic instanceof EMFObjectDiagnostic) {
          ((EMFObjectDiagnostic) diagnostic).setPrimaryComponent(attributeDeclaration); }
        result.add(diagnostic); }}

    return result;
  }

}
