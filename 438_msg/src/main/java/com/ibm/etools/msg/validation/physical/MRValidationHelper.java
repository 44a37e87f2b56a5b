/*
 * Static helpers for physical validation over XSD components. resolveSimpleType and
 * hasSimpleContent both look in two places: an MRM base type element held under an element, and
 * the simple base type of a complex type. getSubstitutableElements prunes a head element's
 * substitution group, calling isValidSubstitution for each non-abstract candidate.
 * getResolvedTypeName gives a display name for a complex type, with a localized placeholder for
 * anonymous ones.
 */
package com.ibm.etools.msg.validation.physical;

import org.eclipse.emf.ecore.EObject;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.List;

/**
 * A validation helper class.
 *
 */

public class MRValidationHelper {

  public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 (c)Copyright Northwind Systems 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

  /**
   * This method determines the effective XSD simple type by either
   * returning the simpleType, or the base type for a complexType
   * that has a simpleType restriction or extension. Returns null
   * unless a valid built-in base simple type can be found for it.
   */
  public static XSDSimpleTypeDefinition resolveSimpleType(XSDFeature feature) {
    XSDTypeDefinition direct = feature.getType();
    EObject definitionParent = direct.eContainer();
    // A type with no container gives null before any cast is tried.
    if (definitionParent == null) return null; 

    XSDSimpleTypeDefinition effectiveType = null;
    if (direct instanceof XSDSimpleTypeDefinition) {
      XSDSimpleTypeDefinition declaredSimpleType = (XSDSimpleTypeDefinition)direct;
      effectiveType = declaredSimpleType;
    }
    else {//complexType case
      // Only the complex-type branch casts the feature to an element declaration, so any other
      // feature kind with a complex type would throw ClassCastException here.
      XSDElementDeclaration xsdElement = (XSDElementDeclaration)feature;
      XSDComplexTypeDefinition declaredComplexType = (XSDComplexTypeDefinition)direct;

      //mrm/mrmobjects base type is stored under an xsd:element
      XSDElementDeclaration baseTypeXsdElement = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(xsdElement);
      if (baseTypeXsdElement != null) {
        XSDTypeDefinition baseType = baseTypeXsdElement.getTypeDefinition();
        // The cast assumes the MRM base type element always has a simple type.
        effectiveType = (XSDSimpleTypeDefinition)baseType;
      }
      else { // XSD ComplexType
        effectiveType = ComplexTypeDefinitionHelper.getInstance().getSimpleBaseType(declaredComplexType);
      }
    }

    // The built-in base type is used only as a check; the effective type itself, possibly
    // user-derived, is what gets returned. When no built-in base is found, the result is null.
    if (effectiveType != null) {
      XSDTypeDefinition resolvedType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(effectiveType);
      if (resolvedType != null) return effectiveType;
    }

    return null;
  }

  public static boolean hasSimpleContent(XSDComplexTypeDefinition complexType) {
    // The simple base type is tried first, and the MRM base type element only when it is missing;
    // either one counts as simple content.
    XSDSimpleTypeDefinition xsdSimpleType = ComplexTypeDefinitionHelper.getInstance().getSimpleBaseType(complexType);
    if (xsdSimpleType != null) return true;

    XSDElementDeclaration xsdElement = getMRMBaseTypeElement(complexType);
    if (xsdElement != null) return true;

    return false;
  }

  public static XSDElementDeclaration getMRMBaseTypeElement(XSDComplexTypeDefinition complexType) {
    XSDNamedComponent xsdNamedComponent = (XSDNamedComponent)complexType;
    // Only a type whose container is an element declaration, as with an inline anonymous type, is
    // searched for an MRM base type element; a top-level named type has a schema as container and
    // gives null.
    XSDConcreteComponent xsdConcreteComponent = xsdNamedComponent.getContainer();
    if (xsdConcreteComponent instanceof XSDElementDeclaration) {
      XSDElementDeclaration element = (XSDElementDeclaration)xsdConcreteComponent;
      XSDElementDeclaration baseTypeElement 
          = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(element);
      return baseTypeElement;
    }
    return null;
  }

  public static List getSubstitutableElements(XSDElementDeclaration xsdElement){
    // Entries are removed from the very list getSubstitutionGroup returns, and that same list is
    // returned.
    List substitutionGroup = xsdElement.getSubstitutionGroup();
    // i only advances when the current entry is kept
    for (int i = 0; i < substitutionGroup.size();) {
      XSDElementDeclaration candidate = (XSDElementDeclaration)substitutionGroup.get(i);
      // A candidate counts as abstract only when the abstract flag is explicitly set and true.
      if (candidate.isSetAbstract() && candidate.isAbstract()) {
        substitutionGroup.remove(i);
      }
      else if (!isValidSubstitution(xsdElement, candidate)) {
        substitutionGroup.remove(i);
      }
      else {
        i++;
      }
    }
    return substitutionGroup;
  }

  private static boolean isValidSubstitution(XSDElementDeclaration baseDeclaration, XSDElementDeclaration substitutedDeclaration) {
    boolean banRestriction = false;
    boolean banExtension = false;
    boolean banSubstitution = false;
    String disallowedSubstitutions;

    XSDTypeDefinition baseType = ((XSDFeature)baseDeclaration).getType();
    XSDTypeDefinition typeDefinition = null;
    if (baseType instanceof XSDComplexTypeDefinition) typeDefinition = (XSDComplexTypeDefinition)baseType;

    // The bans come from plain substring matches on the disallowed substitutions string; for
    // example, "restriction extension" sets both banRestriction and banExtension.
    disallowedSubstitutions = baseDeclaration.getStringDisallowedSubstitutions();

    if (disallowedSubstitutions.indexOf("restriction") != -1) {
      banRestriction=true;
    }
    if (disallowedSubstitutions.indexOf("extension") != -1) {
      banExtension=true;
    }
    if (disallowedSubstitutions.indexOf("substitution") != -1) {
      banSubstitution=true;
    }
    // With substitution blocked, only the head declaration itself passes, compared by identity.
    if ((banSubstitution) && (substitutedDeclaration != baseDeclaration)) {
      return false;
    }
    // With no restriction or extension ban, any candidate passes.
    if (banRestriction||banExtension) {
      XSDTypeDefinition errandType = ((XSDFeature)substitutedDeclaration).getType();
      // A candidate with exactly the head's type passes at once, before the derivation chain is
      // walked.
      if (errandType == baseType) return true;
      // The loop walks from the candidate's type up its base types until it reaches the head's
      // type. Reaching anyType first means the type does not derive from the head's type, so the
      // result is false. Each simple type step counts as a restriction, while complex types are
      // judged by their set derivation method. For example, if C extends B and B extends the
      // head's type, a ban on extension fails at C.
      do {
        if (XSDHelper.getSchemaHelper().isAnyType(errandType))return false;
        if (errandType instanceof XSDSimpleTypeDefinition) {
          if (banRestriction)return false;
        }
        else if (errandType instanceof XSDComplexTypeDefinition) {
          XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)errandType;
          if (complexType.isSetDerivationMethod()) {
            if (complexType.getDerivationMethod().getName().equals("restriction") && banRestriction)return false;
            if (complexType.getDerivationMethod().getName().equals("extension") && banExtension)return false;
          }
        }
        errandType = errandType.getBaseType();
      } while (errandType != baseType);
    }
    return true;
  }

  public static String getResolvedTypeName(XSDComplexTypeDefinition complexType){
    // Anonymous types have no name of their own, so the plugin's "MSGModel.Name.AnonymousType"
    // message is returned instead.
    if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(complexType)) {
      return MSGUtilitiesPlugin.getMSGString("MSGModel.Name.AnonymousType");
    }
    else {
      return ((XSDNamedComponent)complexType).getName();
    }
  }

}
