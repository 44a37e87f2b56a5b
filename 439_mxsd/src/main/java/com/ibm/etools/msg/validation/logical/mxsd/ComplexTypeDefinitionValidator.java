/*
 * Validates an XSD complex type definition and returns the problems it finds as a list of
 * diagnostics. validateComplexTypeDefinition is the entry point. It can run an integrity check
 * first and stops if that check reports anything. Otherwise it runs checks on the name, the
 * derivation, circularity, restriction of elements and attributes, attribute contents, the model
 * group and mixed content, and appends each check's diagnostics in that order. Each check builds
 * and returns its own list. The restriction checks compare the derived type's members with those
 * gathered from its base types, walking up through extensions and stopping at the first
 * restriction.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.utilities.ArrayValueMap;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class ComplexTypeDefinitionValidator extends ConcreteComponentValidator {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Holds the single shared instance, created on the first call to getInstance.
	 */
	private static ComplexTypeDefinitionValidator fInstance;

	private ComplexTypeDefinitionValidator() {}

	/**
	 * Returns the shared instance, constructing it the first time it is called.
	 */
	public static ComplexTypeDefinitionValidator getInstance() {
		if (fInstance == null)
			fInstance = new ComplexTypeDefinitionValidator();
		return fInstance;
	}

	/**
	 * Validates the integrity of the complex type's base type.
	 */
	public List validateIntegrity(XSDComplexTypeDefinition complexType) {

		// Copies the base type integrity diagnostics into a new list, so callers can append to the
		// result.
		List results = new ArrayList();
		results.addAll(validateBaseTypeIntegrity(complexType));

		return results;
	}

	/**
	 * complexType may be null; composition and content names then stay null and the mixed content
	 * check adds nothing. With alwaysValidateIntegrity false the integrity check is skipped and
	 * results starts empty, so the remaining checks always run.
	 */
	public List validateComplexTypeDefinition(XSDComplexTypeDefinition xsdComplexType, MRComplexType complexType, boolean alwaysValidateIntegrity) {

		List results = new ArrayList();
		if (alwaysValidateIntegrity)
			results.addAll(validateIntegrity(xsdComplexType));
		// Any integrity diagnostic ends validation here, so the caller receives only those
		// diagnostics.
		if (!results.isEmpty())
			return results; // if the complex type is corrupt there is no sense in doing any more
		// validations on it.

		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(xsdComplexType)) {
			// The name is checked only for types the helper reports as global; a returned message
			// becomes a diagnostic with severity argument 2.
			String msg = XMLUtilityValidation.getInstance().isValidComplexTypeDefinitionName(xsdComplexType.getName());
			if (msg != null)
				results.add(new EMFObjectDiagnostic(xsdComplexType, msg, 2));
		}
		XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(xsdComplexType.getSchema().getRootVersion(), xsdComplexType, true);
		String compositionName = null;
		String contentName = null;

		if (complexType != null) {
			// The composition name is read only when it is set, but the content name is read
			// whenever an MR type is given.
			if (complexType.isSetComposition())
				compositionName = complexType.getComposition().getName();
			contentName = complexType.getContent().getName();
		}

		results.addAll(validateDerivationMethod(xsdComplexType));

		// Check for circular topology
		if (XSDHelper.getComplexTypeDefinitionHelper().isCircular(xsdComplexType)) {
			// The message arguments are the type name, or an empty string when the type has none,
			// followed by an empty string.
			results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(xsdComplexType, "TASK208", //$NON-NLS-1$
					new Object[] { (xsdComplexType.getName() != null ? xsdComplexType.getName() : ""), "" })); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Element and attribute restriction checks run only for restriction; each helper tests the
		// base type conditions again before comparing anything.
		if (("restriction").equals(xsdComplexType.getDerivationMethod().getName())) {
			results.addAll(validateComplexTypeRestrictionForElements(xsdComplexType));
			results.addAll(validateComplexTypeRestrictionForAttributes(xsdComplexType));
		}
		results.addAll(validateComplexTypeAttributeContents(xsdComplexType));

		// Validate relevant model group for child element constraints
		XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(xsdComplexType);
		if (modelGroup != null) {
			// The composition and content names passed on may be null when no MR type was given.
			results.addAll(XSDValidatorHelper.getModelGroupValidator().validateModelGroup(modelGroup, compositionName, contentName));
			// The model group's container is cast to XSDParticle, so its occurrence bounds can be
			// checked; a returned message is reported against the complex type.
			String msg = validateMinAndMaxOccurs((XSDParticle) modelGroup.eContainer());
			if (msg != null)
				results.add(new EMFObjectDiagnostic(xsdComplexType, msg, 2));
		}
		results.addAll(validateComplexTypeMixedContent(xsdComplexType, complexType));
		
		return results;
	}

	/**
	 * Checks that the derivation method is not blocked by the final set of a complex base type,
	 * and that a complex type does not restrict a simple type.
	 * 
	 * @param xsdComplexType
	 * @return List of MSGDiagnostic.
	 */
	private List validateDerivationMethod(XSDComplexTypeDefinition xsdComplexType) {
		// The derivation method name is tested against the final set written on a complex base
		// type. For example, a type derived by extension from a base declared final for extension
		// gets TASK233 on the base type, with the derived type's display name and the base name as
		// arguments.
		List results = new ArrayList();
		String dm = xsdComplexType.getDerivationMethod().getName();
		XSDTypeDefinition baseType = xsdComplexType.getBaseTypeDefinition();
		if (baseType instanceof XSDComplexTypeDefinition) {
			if (dm != null) {
				XSDComplexTypeDefinition xsdCTBaseType = (XSDComplexTypeDefinition) baseType;
				if (XSDHelper.getComplexTypeDefinitionHelper().getLexicalFinalSet(xsdCTBaseType).contains(dm)) {
					String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(xsdComplexType.getSchema().getRootVersion(), xsdComplexType, false);
					Object[] values = new Object[2];
					values[0] = typeName;
					values[1] = baseType.getName();
					if (("extension").equals(dm)) {
						results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(xsdCTBaseType, "TASK233", values)); //$NON-NLS-1$
					} else if (("restriction").equals(dm)) {
						results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(xsdCTBaseType, "TASK234", values)); //$NON-NLS-1$
					}

				}
			}

		} else if (baseType instanceof XSDSimpleTypeDefinition) {
			// A complex type cannot restrict a simple base type, so restriction here reports
			// TASK207; extension of a simple type passes.
			if (("restriction").equals(xsdComplexType.getDerivationMethod().getName())) {
				String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(xsdComplexType.getSchema().getRootVersion(), xsdComplexType, true);
				results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(xsdComplexType, "TASK207", new Object[] { typeName })); //$NON-NLS-1$
			}
		}
		return results;

	}

	private List validateComplexTypeMixedContent(XSDComplexTypeDefinition xsdComplexType, MRComplexType complexType) {
		List results = new ArrayList();
		// Mixed XSD content is reported only when an MR type is given and its content name is not
		// "open".
		if (xsdComplexType.isMixed() && complexType != null
				&& !"open".equals(complexType.getContent().getName())) {
			String name = "";
			// Anonymous types have no name of their own, so a localized label stands in for it in
			// the message.
			if(XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(xsdComplexType)){
				name = CoreModelUtilitiesPlugin.getMSGStringWithoutFormat("MSGModel.Name.LocalComplexType");
			} else {
				name = xsdComplexType.getName();
			}
			MSGDiagnostic sd = DiagnosticFactory.createErrorEMFObjectDiagnostic(xsdComplexType, "TASK362", new Object[] { name });
			// Overrides the severity set by the factory with 1 before the diagnostic is added.
			sd.setSeverity(1);
			results.add(sd);
		}
		return results;
	}

	/**
	 * For a complex type derived by restriction from a user defined complex type, checks that
	 * each attribute has a counterpart with the same name and target namespace in the base types,
	 * and that its type is derived from the counterpart's type.
	 * 
	 * @param xsdComplexType
	 * @return List of MSGDiagnostic.
	 */
	private List validateComplexTypeRestrictionForAttributes(XSDComplexTypeDefinition xsdComplexType) {
		List results = new ArrayList();
		// All attribute declarations of the derived type are collected before the base type
		// conditions are tested; the loop below uses them only when those conditions hold.
		List allAttrReferences = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(xsdComplexType);
		XSDTypeDefinition baseTypeDef = xsdComplexType.getBaseTypeDefinition();
		if (baseTypeDef instanceof XSDComplexTypeDefinition && ("restriction").equals(xsdComplexType.getDerivationMethod().getName()) && XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType((XSDComplexTypeDefinition) baseTypeDef)) {

			XSDComplexTypeDefinition thisSuperXsdComplexType = (XSDComplexTypeDefinition) baseTypeDef;
			// Candidates come from the base type and its ancestors up to and including the first
			// type derived by restriction.
			List originalSuperAttsList = getAllAttributeDeclarationsFromBaseTypesDerivedByExtension(thisSuperXsdComplexType);

			// Each derived attribute must have an equivalent base type attribute,
			// and its type must be restrictive when compared to that attribute's type.
			Iterator derived_itr = allAttrReferences.iterator();
			while (derived_itr.hasNext()) {
				XSDAttributeDeclaration derivedAttributeUse = (XSDAttributeDeclaration) derived_itr.next();
				XSDAttributeDeclaration derivedAttributeDeclaration = derivedAttributeUse.getResolvedAttributeDeclaration();

				// Try to find the base type's matching attribute
				XSDAttributeDeclaration baseAttributeDec = null;
				// When flag becomes true the loop breaks, so baseAttributeDec holds the matching
				// candidate; it is used only in that case.
				boolean flag = false;
				Iterator base_itr = originalSuperAttsList.iterator();
				while (base_itr.hasNext()) {
					baseAttributeDec = (XSDAttributeDeclaration) base_itr.next();
					XSDAttributeDeclaration baseTypeDeclaration = baseAttributeDec.getResolvedAttributeDeclaration();
					// A candidate matches when it resolves to the same declaration or when it has
					// the same name and target namespace.
					if (derivedAttributeDeclaration == baseTypeDeclaration || XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(baseTypeDeclaration, derivedAttributeDeclaration)) {
						flag = true;
						break;
					}

				}

				if (!flag) {
					// TASK354 is raised on the derived attribute use, with the type URI and the
					// attribute name, when no base attribute matches.
					results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(derivedAttributeUse, "TASK354", new Object[] { xsdComplexType.getURI(), derivedAttributeDeclaration.getName() })); //$NON-NLS-1$
				} else {

					XSDAttributeDeclaration baseAttributeDeclaration = baseAttributeDec.getResolvedAttributeDeclaration();
					XSDTypeDefinition baseDec = baseAttributeDeclaration.getTypeDefinition();
					XSDTypeDefinition derivedDec = derivedAttributeDeclaration.getTypeDefinition();

					// If the type hierarchy list of the derived attribute's type lacks the
					// matching base attribute's type, TASK248 is raised. For example, a derived
					// attribute typed as a string that faces a base attribute typed as an int
					// fails.
					if (!XSDHelper.getXSDGeneralUtil().getTypesHierarchyList(derivedDec).contains(baseDec)) {
						results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(derivedAttributeUse, "TASK248", new Object[] { xsdComplexType.getURI(), derivedAttributeDeclaration.getName(), baseAttributeDeclaration.getName() })); //$NON-NLS-1$ 
					}
				}

			}
		}
		return results;
	}

	/**
	 * For a complex type derived by restriction from a user defined complex type with a model
	 * group, checks that each element has a counterpart in the base types with the same target
	 * namespace URI and a type it restricts, and that its occurrences lie within the counterpart's.
	 * 
	 * @param xsdComplexType
	 * @return List of MSGDiagnostic.
	 */
	private List validateComplexTypeRestrictionForElements(XSDComplexTypeDefinition xsdComplexType) {
		List results = new ArrayList();
		// The display name is computed once and used in every occurrence message below.
		String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(xsdComplexType.getSchema().getRootVersion(), xsdComplexType, true);
		XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(xsdComplexType);
		List allElementRefs = XSDHelper.getModelGroupHelper().getAllElementDeclarations(modelGroup);

		XSDTypeDefinition baseTypeDef = xsdComplexType.getBaseTypeDefinition();
		// Runs only when the base type is a user-defined complex type derived from by restriction
		// and it has a model group of its own.
		if (baseTypeDef instanceof XSDComplexTypeDefinition 
				&& ("restriction").equals(xsdComplexType.getDerivationMethod().getName())
				&& XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType((XSDComplexTypeDefinition) baseTypeDef)
				&& XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup((XSDComplexTypeDefinition)baseTypeDef) != null){

			XSDComplexTypeDefinition thisSuperXsdComplexType = (XSDComplexTypeDefinition) baseTypeDef;
			List originalSuperElementsList = getAllElementDeclarationsFromBaseTypesDerivedByExtension(thisSuperXsdComplexType);
			
			// Groups the base elements by target namespace URI; lookups below cast the stored
			// value to a List of candidate declarations.
			ArrayValueMap originalSuperElementLookupMap = new ArrayValueMap();

			Iterator baseTypeElement_itr = originalSuperElementsList.iterator();
			while (baseTypeElement_itr.hasNext()) {
				Object obj = baseTypeElement_itr.next();
				XSDElementDeclaration ed = ((XSDElementDeclaration) obj).getResolvedElementDeclaration();
				String targetNamespace = "";
				if (ed.getTargetNamespace() != null)
					targetNamespace = ed.getTargetNamespace();
				// The unresolved declaration is stored, so its container particle can still be
				// reached for occurrence bounds.
				originalSuperElementLookupMap.put(XSDHelper.getXSDGeneralUtil().getTargetNamespaceURI(ed), obj);
					
			} // next node in base type definition

			Iterator derivedElement_itr = allElementRefs.iterator();
			while (derivedElement_itr.hasNext()) {
				XSDElementDeclaration derivedElementDeclaration = (XSDElementDeclaration) derivedElement_itr.next();
				XSDElementDeclaration resolvedDerivedElementDeclaration = derivedElementDeclaration.getResolvedElementDeclaration();
				// The particle of the unresolved derived declaration supplies the derived
				// element's occurrence bounds.
				XSDParticle xsdParticle = (XSDParticle)derivedElementDeclaration.eContainer();

				// Get the base declarations that match
				boolean fickTaggade = false;
				// When no base element shares this URI, matches is null and the element is
				// reported as unmatched below.
				List matches = (List) originalSuperElementLookupMap.get(XSDHelper.getXSDGeneralUtil().getTargetNamespaceURI(resolvedDerivedElementDeclaration));
				if (matches != null)
					for (Iterator matches_itr = matches.iterator(); matches_itr.hasNext();) {
						XSDElementDeclaration baseTypeElementDeclaration = (XSDElementDeclaration) matches_itr.next();
						XSDParticle baseTypeXsdParticle = (XSDParticle)baseTypeElementDeclaration.eContainer();
						baseTypeElementDeclaration = baseTypeElementDeclaration.getResolvedElementDeclaration();
						// The first candidate whose type the derived type restricts is taken as
						// the counterpart; later candidates are not examined.
						if (XSDHelper.getXSDGeneralUtil().isRestrictiveType(resolvedDerivedElementDeclaration.getTypeDefinition(), baseTypeElementDeclaration.getTypeDefinition())) {
							fickTaggade = true;		
							// The variables named base hold the derived particle's bounds, and
							// those named dervided hold the base particle's bounds; -1 stands for
							// an unbounded maxOccurs.
							int baseMinOccurs = xsdParticle.getMinOccurs();
							int baseMaxOccurs = xsdParticle.getMaxOccurs();
							int dervidedMinOccurs = baseTypeXsdParticle.getMinOccurs();
							int dervidedMaxOccurs = baseTypeXsdParticle.getMaxOccurs();
							boolean error = false;
							// Example: base 1..3 and derived 0..2 fail because 0 < 1; base 1..3
							// and derived 1..4 fail because 4 > 3; base 1..3 and derived
							// 1..unbounded fail; base 1..unbounded and derived 2..5 pass.
							if(baseMinOccurs < dervidedMinOccurs)
								error = true;
							else if(baseMaxOccurs != -1 && dervidedMaxOccurs != -1 && baseMaxOccurs > dervidedMaxOccurs)
								error = true;
							else if(baseMaxOccurs == -1 && dervidedMaxOccurs != -1)
								error = true;
							if(error)
								results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(derivedElementDeclaration, "TASK363", 
									new Object[] { typeName, resolvedDerivedElementDeclaration.getName() })); //$NON-NLS-1$
							break;
						}
					}

				// No candidate had a restrictive type, so TASK353 names the element together with
				// its type display name in parentheses.
				if (!fickTaggade) {
					String elementTypeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(xsdComplexType, resolvedDerivedElementDeclaration.getTypeDefinition(), true);
					results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(derivedElementDeclaration, "TASK353", //$NON-NLS-1$ 
							new Object[] { xsdComplexType.getURI(), resolvedDerivedElementDeclaration.getName() + " (" + elementTypeName + ")" })); //$NON-NLS-1$
				}

			}
			
		}
		return results;
	}

	/**
	 * Checks the attributes for duplicates and multiple ID attributes, and the compositor of
	 * the model group when an attribute wildcard is present.
	 */
	private List validateComplexTypeAttributeContents(XSDComplexTypeDefinition xsdComplexType) {

		List results = new ArrayList();

		// Every attribute is checked against the whole list, including itself, in the nested loop
		// below.
		List attrReferences = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(xsdComplexType);

		for (Iterator i = attrReferences.iterator(); i.hasNext();) {
			XSDAttributeDeclaration node = (XSDAttributeDeclaration) i.next();
			XSDAttributeDeclaration dec = node.getResolvedAttributeDeclaration();
			XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(dec.getTypeDefinition());

			// A duplicate attribute is reported only as a duplicate and is not also checked as an
			// ID attribute.
			if (XSDHelper.getComplexTypeDefinitionHelper().getDuplicateAttributeDeclaration(xsdComplexType, node) != null) {
				results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(node, "TASK209", new Object[] { (dec.getName() != null ? dec.getName() : ""), "" })); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (baseType != null && ("ID").equals(baseType.getName())) {
				for (Iterator j = attrReferences.iterator(); j.hasNext();) {
					XSDAttributeDeclaration otherNode = (XSDAttributeDeclaration) j.next();
					XSDAttributeDeclaration otherDec = otherNode.getResolvedAttributeDeclaration();
					XSDSimpleTypeDefinition otherBaseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(otherDec.getTypeDefinition());

					// An attribute with no built-in base type raises TASK373 once for every ID
					// attribute scanned, so it can be reported more than once.
					if (otherBaseType == null) {
						results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(otherNode, "TASK373", new Object[] { otherDec.getURI() })); //$NON-NLS-1$  	
					} else {
						// Each pair of ID attributes is reported from both sides; two ID
						// attributes a and b give two TASK211 diagnostics, one on a and one on b.
						if (node != otherNode && ("ID").equals(otherBaseType.getName())) {
							results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(node, "TASK211", new Object[] { (dec.getName() != null ? dec.getName() : ""), otherBaseType.getURI() })); //$NON-NLS-1$ 
						}
					}
				}
			}

		}

		// The compositor is checked only when an attribute wildcard is present and the content is
		// a particle.
		if (xsdComplexType.getAttributeWildcardContent() != null) {
			XSDComplexTypeContent xsdContent = xsdComplexType.getContent();
			if (xsdContent instanceof XSDParticle) {
				XSDModelGroup modelGroup = null;
				XSDParticleContent modelGroupOrModelGroupDef = ((XSDParticle) xsdContent).getContent();
				if (modelGroupOrModelGroupDef instanceof XSDModelGroup) {
					modelGroup = (XSDModelGroup) modelGroupOrModelGroupDef;
				} else if (modelGroupOrModelGroupDef instanceof XSDModelGroupDefinition) {
					// A group reference is resolved to its definition, so the compositor of the
					// referenced group is the one checked.
					modelGroup = ((XSDModelGroupDefinition) modelGroupOrModelGroupDef).getResolvedModelGroupDefinition().getModelGroup();
				}

				if (modelGroup != null) {
					String compositor = XSDHelper.getModelGroupHelper().getCompositor(modelGroup);
					// Any compositor other than sequence, choice or all raises TASK214 against the
					// complex type.
					if (!("sequence").equals(compositor) && !("choice").equals(compositor) && !("all").equals(compositor)) {

						results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(xsdComplexType, "TASK214", new Object[] { xsdComplexType.getURI() })); //$NON-NLS-1$  	
					}

				}
			}
		}

		return results;
	}

	/**
	 * return all element declarations in this immediate model group and all the super types until
	 * the first restriction.
	 * 
	 * @param baseType
	 * @return list of XSDElementDeclaration
	 */
	private List getAllElementDeclarationsFromBaseTypesDerivedByExtension(XSDComplexTypeDefinition baseType) {

		// Example: with C extending B and B restricting A, starting at C adds C's and B's elements
		// and stops at B, so A's are not added. A type that is not user-defined ends the walk
		// without adding anything.
		List alist = new ArrayList();
		XSDComplexTypeDefinition xsdComplexType = baseType;
		while (xsdComplexType != null) {
			if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdComplexType)) {
				XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(xsdComplexType);
				if (modelGroup != null)
					alist.addAll(XSDHelper.getModelGroupHelper().getAllElementDeclarations(modelGroup));
				if (("restriction").equals(xsdComplexType.getDerivationMethod().getName()))
					break;
				XSDTypeDefinition baseTypeDef = xsdComplexType.getBaseTypeDefinition();
				// A simple base type ends the walk by setting the loop variable to null.
				xsdComplexType = baseTypeDef instanceof XSDComplexTypeDefinition ? (XSDComplexTypeDefinition) baseTypeDef : null;
			} else {
				xsdComplexType = null;
			}
		}

		return alist;
	}

	/**
	 * return all attribute declarations of this type and all the super types until the first
	 * restriction.
	 * 
	 * @param baseType
	 * @return list of XSDAttributeDeclaration
	 */
	private List getAllAttributeDeclarationsFromBaseTypesDerivedByExtension(XSDComplexTypeDefinition baseType) {

		// Follows the same walk as the element version, but collects attribute declarations and
		// does not require a model group.
		List alist = new ArrayList();
		XSDComplexTypeDefinition xsdComplexType = baseType;
		while (xsdComplexType != null) {
			if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdComplexType)) {
				alist.addAll(XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(xsdComplexType));
				if (("restriction").equals(xsdComplexType.getDerivationMethod().getName()))
					break;
				XSDTypeDefinition baseTypeDef = xsdComplexType.getBaseTypeDefinition();
				xsdComplexType = (baseTypeDef instanceof XSDComplexTypeDefinition) ? (XSDComplexTypeDefinition) baseTypeDef : null;
			} else {
				xsdComplexType = null;
			}
		}

		return alist;
	}

	/**
	 * Builds "namespace#name"; a null target namespace gives "#name", and "urn:x" with "Order"
	 * gives "urn:x#Order".
	 */
	public String getComplexTypeURI(XSDComplexTypeDefinition xsdCT) {
		String targetNamespace = "";
		if (xsdCT.getTargetNamespace() != null)
			targetNamespace = xsdCT.getTargetNamespace();
		return targetNamespace + "#" + getComplexTypeName(xsdCT);
	}

	private String getComplexTypeName(XSDComplexTypeDefinition xsdCT) {
		// The plain name is used only for a type with no container and a non-empty name; otherwise
		// the helper's display name is used, with no root version passed.
		if (xsdCT.eContainer() == null && xsdCT.getName() != null && !("").equals(xsdCT.getName()))
			return xsdCT.getName();
		return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(null, xsdCT, false);
	}

}
