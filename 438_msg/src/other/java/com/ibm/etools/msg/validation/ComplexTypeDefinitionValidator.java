package com.ibm.etools.msg.validation;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * validation routine on MRBaseStructure with complexType. Note that all validation routines
 * on referenced XSDElementDeclaration or XSDAttributeDeclaration should be called
 * first. In this routine, they are already assumed to have been validated. To properly
 * perform the validation, all referenced elements and attributes must be without errors.
 */
public class ComplexTypeDefinitionValidator extends ConcreteComponentValidator {

	/**
	 * Created on first call to getInstance and then reused; the class holds no other state, so one
	 * instance can serve every validation.
	 */
	private static ComplexTypeDefinitionValidator fInstance;

	/**
	 * private constructor
	 */
	private ComplexTypeDefinitionValidator() {
		// nothing to do
	}

	/**
	 * lazy instantiation, creates a new instance iff it hasn't been created already
	 * @return ComplexTypeDefinitionValidator
	 */
	public static ComplexTypeDefinitionValidator getInstance() {
		// The null check is not synchronized, so two threads making the first call together may
		// each create an instance; since the validator is stateless, either one works.
		if (fInstance == null) {
			fInstance = new ComplexTypeDefinitionValidator();
		}
		return fInstance;
	}

	/**
	 * validates a complexType definition in an XML schema
	 * @param xsdCTD a non-null XSDComplexTypeDefinition, the type definition to validate
	 * @param mrComplexType the MRComplexType corresponding to that complex type 
	 * @return a list of corresponding MSGDiagnostic objects
	 */
	public List validateComplexTypeDefinition(
		XSDComplexTypeDefinition xsdCTD,
		MRComplexType mrComplexType) {

		// Collects diagnostics from every check below; none of the checks stops the rest, so one
		// type can produce several diagnostics.
		List diagList = new ArrayList();

		// Only a global complex type has a name to check; an anonymous type skips the name rule.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(xsdCTD)) {
			String msgID = XMLUtilityValidation.getInstance().isValidComplexTypeDefinitionName(((XSDNamedComponent) xsdCTD).getName());
			if (msgID != null) {
				// SCHEMA CHECK COMPLEX TYPE NAME. Fatal TASK

				MSGDiagnostic diag = new MOFObjectDiagnostic(xsdCTD, msgID, 2);
				diagList.add(diag);
			}
		}

		// Passing true gives the display name form used in TASK249; the derivation check calls the
		// same helper with false for its messages.
		String displayName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(((XSDConcreteComponent) xsdCTD).getSchema().getRootVersion(), xsdCTD, true);
		
		//checks for mixed, open and closed
		String composition = null;
		String content = null;
		// With no MR counterpart, composition and content stay null and the model group validator
		// receives nulls. The mixed content check below still casts the MR type and reads its
		// content, so a null there is not covered.
		if (mrComplexType != null) {
			// Composition is read only when it is explicitly set, so an unset composition reaches
			// the model group validator as null rather than as a default.
			if (((MRBaseStructure) mrComplexType).isSetComposition()) {
				composition = ((MRBaseStructure) mrComplexType).getStringComposition();
			}
			content = ((MRBaseStructure) mrComplexType).getStringContent();
		}
		
		//handles the base types, including null and targetNamespace checks
		diagList.addAll(handleBaseType(xsdCTD));

		// The final set check applies only when the base is a complex type. A simple base with
		// restriction is reported as TASK207 instead.
		diagList.addAll(validateDerivationMethod(xsdCTD));

		//TASK208 - CIRCULAR
		if (XSDHelper.getComplexTypeDefinitionHelper().isCircular(xsdCTD)) {
			diagList.add(
				DiagnosticFactory.createErrorMOFObjectDiagnostic(
					xsdCTD,
					"TASK208",
					new Object[] { ((XSDNamedComponent) xsdCTD).getName() != null ? ((XSDNamedComponent) xsdCTD).getName() : "", "" }));
		}

		//only checks restrictive synatxes
		if ("restriction".equals(xsdCTD.getStringDerivationMethod())) {
			// The element and attribute restriction checks run only for restriction; extension can
			// add members freely and is not compared.
			diagList.addAll(validateComplexTypeRestrictionForElements(xsdCTD));
			diagList.addAll(validateComplexTypeRestrictionForAttributes(xsdCTD));
		}
		
		//TASK209 and TASK211
		diagList.addAll(validateComplexTypeAttributeContents(xsdCTD));

		//corresponds to model group definition contents
		XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(xsdCTD);
		// A type with no model group, such as one with only attributes or simple content, has no
		// particle tree to validate.
		if (modelGroup != null) {
			diagList.addAll(XSDValidatorHelper.getModelGroupValidator().validateModelGroup(modelGroup, composition, content)); // COMPLEX TYPE
		}
		
		if (xsdCTD.getContent() instanceof XSDParticle) {
			XSDParticle xsdParticle = (XSDParticle) xsdCTD.getContent();
			//TASK249 - NON DEFAULT VALUES OF PARTICLE OF CTD
			if (xsdParticle.getMinOccurs().intValue() != 1 || xsdParticle.getMaxOccurs().intValue() != 1) {
				diagList.add(DiagnosticFactory.createMOFObjectDiagnostic(xsdCTD, 1, "TASK249", new Object[] { displayName }));
			}
		}
		
		//MIXED VS OPEN AND CLOSED
		diagList.addAll(validateComplexTypeMixedContent(xsdCTD, mrComplexType));
		

		return diagList;
	}

	/**
	 * validates the derivation method against the base type.
	 * @param xsdCTD - a non-null XSDComplexTypeDefinition to validate on
	 * @return a list of MRDiagnostics.
	 */
	private List validateDerivationMethod(XSDComplexTypeDefinition xsdCTD) {
		List diagList = new ArrayList();

		String derivationMethod = xsdCTD.getStringDerivationMethod();
		XSDNamedComponent baseType = xsdCTD.getBaseTypeDefinition();
		
		// A null derivation method skips the final check, since there is nothing to compare
		// against the final set of the base.
		if (baseType instanceof XSDComplexTypeDefinition && derivationMethod != null) {
			XSDComplexTypeDefinition baseCTD = (XSDComplexTypeDefinition) baseType;

			//TASK233 AND TASK234
			if (XSDHelper.getComplexTypeDefinitionHelper().getLexicalFinalSet(baseCTD).contains(derivationMethod)) {
				String derivationType = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(((XSDConcreteComponent) xsdCTD).getSchema().getRootVersion(), xsdCTD, false);
				if ("extension".equals(derivationMethod)) {
					diagList.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(baseCTD, "TASK233", derivationType, baseType.getName()));
				} else if ("restriction".equals(derivationMethod)) {
					diagList.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(baseCTD, "TASK234", derivationType, baseType.getName()));
				}
			}
		} else if (baseType instanceof XSDSimpleTypeDefinition) {
			//TASK207
			if ("restriction".equals(xsdCTD.getStringDerivationMethod())) {
				String type = 
					XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(((XSDConcreteComponent) xsdCTD).getSchema().getRootVersion(), xsdCTD, true);
				diagList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(xsdCTD, "TASK207", new Object[] { type }));
			}
		}
		return diagList;
	}
	
	/**
	 * determine if the Complex Type definition is using mixed content
	 * @param xsdCTD
	 * @param cType
	 * @return List MSGDiagnostic objects
	 */
	private List validateComplexTypeMixedContent(XSDComplexTypeDefinition xsdCTD, MRComplexType cType) {
		List diagList = new ArrayList();

		Boolean xsdMixed = xsdCTD.getMixed();
		// A null mixed value means unset and is treated as not mixed.
		if (xsdMixed != null && xsdMixed.booleanValue() == true) {
			// Mixed schema content requires open MR content; any other content value produces
			// TASK362, lowered to severity 1.
			if (!"open".equals(((MRBaseStructure) cType).getStringContent())) {
				String cTypeName = "";
				if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(xsdCTD)) {
					cTypeName = MSGUtilitiesPlugin.getMSGString("MSGModel.Name.AnonymousType");
				} else {
					cTypeName = ((XSDNamedComponent) xsdCTD).getName();
				}
					
				MSGDiagnostic msgDiag = DiagnosticFactory.createErrorMOFObjectDiagnostic(xsdCTD, "TASK362", new Object[] { cTypeName });
				msgDiag.setSeverity(1);
				diagList.add(msgDiag);
			}
		}
		
		return diagList;
	}
	
	
	/**
	 * validates attributes of a complex type. Checks for TASK354 and TASK248
	 * @param complexType (non-null) XSDComplexTypeDefinition
	 * @return a list of MRDiagnostics
	 */
	private List validateComplexTypeRestrictionForAttributes(XSDComplexTypeDefinition complexType) {
		List diagList = new ArrayList();
		
		//TASK354
		List allAttributes = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(complexType);
		XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
		//only check complex types because simple type restriction will not have any declarations
		if ((baseType instanceof XSDComplexTypeDefinition) && "restriction".equals(complexType.getStringDerivationMethod()) && XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType((XSDComplexTypeDefinition) baseType)) {
			XSDComplexTypeDefinition baseCType = (XSDComplexTypeDefinition) baseType;
			List allBaseAttributes = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(baseCType);
			
			XSDAttributeDeclaration matchingBaseAttr = null;
			for (Iterator iter = allAttributes.iterator(); iter.hasNext();) {
				XSDAttributeDeclaration attributeDecl = (XSDAttributeDeclaration) iter.next();
				XSDAttributeDeclaration resolvedAttr = attributeDecl.getResolvedAttributeDeclaration();
				boolean found = false;
				// Reset for each derived attribute, so a match from an earlier iteration is never
				// reused.
				matchingBaseAttr = null;
				
				for (Iterator baseAttrIter = allBaseAttributes.iterator(); baseAttrIter.hasNext();) {
					matchingBaseAttr = (XSDAttributeDeclaration) baseAttrIter.next();
					XSDAttributeDeclaration resolvedMatchingBaseAttr = matchingBaseAttr.getResolvedAttributeDeclaration();
					// A match is either the same resolved declaration or one with the same name
					// and target namespace.
					if (resolvedAttr == resolvedMatchingBaseAttr || XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(resolvedMatchingBaseAttr, resolvedAttr)) {
						found = true;
						break;
					}
				}
				if (!found) {
					diagList.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							attributeDecl,
							"TASK354",
							new Object[] { ((XSDNamedComponent) complexType).getURI(), ((XSDNamedComponent) resolvedAttr).getName()}));
				} else {
					//only check types if the names are the same
					XSDAttributeDeclaration resolvedBaseAttr = matchingBaseAttr.getResolvedAttributeDeclaration();
					
					//the resolved attr type hierarchy list contains the resolvedMatchingBaseAttr type
					if (!XSDHelper.getXSDGeneralUtil().getTypesHierarchyList(resolvedAttr.getTypeDefinition()).contains(resolvedBaseAttr.getTypeDefinition())) {
						diagList.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							attributeDecl,
							"TASK248",
							new Object[] { ((XSDNamedComponent) complexType).getURI(), ((XSDNamedComponent) resolvedAttr).getName(), ((XSDNamedComponent) resolvedBaseAttr).getName()}));
					}
				}
			}
		}
		return diagList;
	}
	
	/**
	 * validate the complex type restriction of the base complex type for any possible
	 * problems.
	 * Checks for TASK353 and TASK363
	 * @param complexType the XSDComplexTypeDefinition to validate
	 * @return a list of MRDiagnostics
	 */
	private List validateComplexTypeRestrictionForElements(XSDComplexTypeDefinition complexType) {
		List diagList = new ArrayList();

		String complexTypeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(((XSDConcreteComponent) complexType).getSchema().getRootVersion(), complexType, true);
		//Test for TASK353
		XSDModelGroup complexTypeModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);

		List allElements = XSDHelper.getModelGroupHelper().getAllElementDeclarations(complexTypeModelGroup);
		XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
		//only check complex types because simple type restriction will not have any element declarations
		if ((baseType instanceof XSDComplexTypeDefinition) && "restriction".equals(complexType.getStringDerivationMethod()) && XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType((XSDComplexTypeDefinition) baseType)) {
			XSDModelGroup baseTypeModelGroup = null;
			XSDComplexTypeDefinition baseCType = (XSDComplexTypeDefinition) baseType;
			baseTypeModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(baseCType);
	
			if (baseTypeModelGroup != null) {
	
				List nameVals = null;
				XSDNamedComponent element = null;
				
				List allBaseElements = XSDHelper.getModelGroupHelper().getAllElementDeclarations(baseTypeModelGroup);
				//Map 'all' base elements by values of <namespace>" + "<name>
				ArrayValueMap baseElementMapNSNameTOElement = new ArrayValueMap();
				for (Iterator iter = allBaseElements.iterator(); iter.hasNext();) {
					XSDElementDeclaration baseElement = (XSDElementDeclaration) iter.next();
					XSDNamedComponent resolvedBaseElement = (XSDNamedComponent) baseElement.getResolvedElementDeclaration();
					// This value is not used; the map key comes from getTargetNamespaceURI.
					String resolvedBaseElementName = resolvedBaseElement.getTargetNamespace() != null ? resolvedBaseElement.getTargetNamespace() : "";

					element = (XSDNamedComponent) baseElement;
					baseElementMapNSNameTOElement.put(XSDHelper.getXSDGeneralUtil().getTargetNamespaceURI(resolvedBaseElement), element);
				}
	
				//for each element in this element decl
				for (Iterator iter = allElements.iterator(); iter.hasNext();) {
					XSDElementDeclaration complexTypeElementReference = (XSDElementDeclaration) iter.next();
					XSDElementDeclaration complexTypeElement = complexTypeElementReference.getResolvedElementDeclaration();
					// The containing particle of the reference, not of the resolved global
					// declaration, holds the occurrence values compared below.
					XSDParticle container = (XSDParticle) ((RefBaseObject) complexTypeElementReference).refContainer();
	
					boolean found = false;
					XSDParticle matchingBaseContainer = null;
					//get the corresponding base type element with the same name value(s) if doesn't exist then TASK353
					nameVals = (List) baseElementMapNSNameTOElement.get(XSDHelper.getXSDGeneralUtil().getTargetNamespaceURI(complexTypeElement));
					if (nameVals != null) {
						for (Iterator nvIter = nameVals.iterator(); nvIter.hasNext();) {
							//resolve the declarations, since a ref and the element itself can be the same
							XSDElementDeclaration baseElementReference = (XSDElementDeclaration) nvIter.next();
							XSDParticle baseContainer = (XSDParticle) ((RefBaseObject) baseElementReference).refContainer();
							XSDElementDeclaration baseElement = baseElementReference.getResolvedElementDeclaration();
							// The first base element with the same qualified name whose type the
							// derived type restricts is the match, and its particle supplies the
							// base occurrences.
							if (XSDHelper.getXSDGeneralUtil().isRestrictiveType(((XSDElementDeclaration) complexTypeElement).getTypeDefinition(), ((XSDElementDeclaration) baseElement).getTypeDefinition())) {
								found = true;
								matchingBaseContainer = baseContainer;
								break;
							}
						}
					}
					// The element is reported as TASK353 when no base element has the same name,
					// or when none with that name has a type the derived type restricts.
					if (found == false) {
						//see if this element has a type that isn't allowed?
						String complexTypeElementTypeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(complexType, ((XSDElementDeclaration) complexTypeElement).getTypeDefinition(), true);
						diagList.add(
							DiagnosticFactory.createErrorMOFObjectDiagnostic(
								complexTypeElementReference,
								"TASK353",
								new Object[] { ((XSDNamedComponent) complexType).getURI(), ((XSDNamedComponent) complexTypeElement).getName() + " (" + complexTypeElementTypeName + ")" }));
					}
					else 
					{
						//Did the restriction change the min/maxoccurs in an illegal way?
						// only check for min/maxoccurs if element was otherwise restrictive
						int minOccurs = container.getMinOccurs().intValue();
						int maxOccurs = container.getMaxOccurs().intValue();
						int baseMinOccurs = matchingBaseContainer.getMinOccurs().intValue();
						int baseMaxOccurs = matchingBaseContainer.getMaxOccurs().intValue();
						boolean invalidOccurs = false;
						//-1 stands for unbounded
						if (minOccurs < baseMinOccurs) {
							invalidOccurs = true;
						} else if (maxOccurs != -1 && baseMaxOccurs != -1 && maxOccurs > baseMaxOccurs) {
							invalidOccurs = true;
						} else if (maxOccurs == -1 && baseMaxOccurs != -1) {
							invalidOccurs = true;
						}
						if (invalidOccurs)
						{
							diagList.add(
								DiagnosticFactory.createErrorMOFObjectDiagnostic(
									complexTypeElementReference,
									"TASK363",
									new Object[] { complexTypeName, ((XSDNamedComponent)complexTypeElement).getName()}));
						}
					}
				}
			}
		}
	
		return diagList;
	}

	/**
	 * Validates the attributes of complex type definitions, for TASK209 and TASK211
	 * @param xsdCTD the XSDComplexTypeDefinition to validate
	 * @return a List of MRDiagnostics corresponding to diagnostic messages
	 */
	private List validateComplexTypeAttributeContents(XSDComplexTypeDefinition xsdCTD) {
		List diagList = new ArrayList();

		// This list covers all attribute declarations of the type and is used to find other ID
		// typed attributes.
		List attributeDecls = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(xsdCTD);

		for (Iterator iter = xsdCTD.getAttributeContents().iterator(); iter.hasNext();) {
			XSDAttributeGroupContent attrObj = (XSDAttributeGroupContent) iter.next();
			if (attrObj instanceof XSDAttributeUse) {
				XSDAttributeUse xsdAttributeUse = (XSDAttributeUse) attrObj;
				XSDAttributeDeclaration xsdAttributeDecl = (XSDAttributeDeclaration) xsdAttributeUse.getContent();
				XSDAttributeDeclaration attributeName = xsdAttributeDecl.getResolvedAttributeDeclaration();
				XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getValidBaseBuiltInSimpleType(attributeName.getTypeDefinition());

				//TASK209 - duplicate attributes
				if (XSDHelper.getComplexTypeDefinitionHelper().getDuplicateAttributeDeclaration(xsdCTD, xsdAttributeDecl) != null) {
					diagList.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							xsdAttributeDecl,
							"TASK209",
						new Object[] { ((XSDNamedComponent) attributeName).getName() != null ? ((XSDNamedComponent) attributeName).getName() : "", ""}));
				}
				//TASK 211 - ID type uniqueness
				else if (builtInType != null && "ID".equals(builtInType.getName())) {
					// For an ID typed attribute, each other ID attribute adds its own TASK211.
					// With three ID attributes, each reports two, for six diagnostics in total.
					for (Iterator iter2 = attributeDecls.iterator(); iter2.hasNext();) {
						XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) iter2.next();						
						XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
						XSDSimpleTypeDefinition attributeSimpBuiltInDef = XSDHelper.getSimpleTypeDefinitionHelper().getValidBaseBuiltInSimpleType(resolvedAttribute.getTypeDefinition());
						if (xsdAttributeDecl != attribute && attributeSimpBuiltInDef != null && "ID".equals(attributeSimpBuiltInDef.getName())) {
							diagList.add(
								DiagnosticFactory.createErrorMOFObjectDiagnostic(
									xsdAttributeDecl,
									"TASK211",
									new Object[] { ((XSDNamedComponent) attributeName).getName() != null ? ((XSDNamedComponent) attributeName).getName() : "", attributeSimpBuiltInDef.getURI() }));
						}
					}
				}
			}
		}
		
		//////////ANY TASKS/////////////////
		if (xsdCTD.getAttributeWildcardContent() != null) {
			XSDComplexTypeContent ctContent = xsdCTD.getContent();
			if (ctContent instanceof XSDParticle) {
				XSDModelGroup modelGroup = null;
				XSDParticle particle = (XSDParticle) ctContent;
				XSDParticleContent part = particle.getContent();
				if (part instanceof XSDModelGroup) {
					modelGroup = (XSDModelGroup) part;
				} else if (part instanceof XSDModelGroupDefinition) {
					// A group reference is resolved to its definition's model group before the
					// compositor is read.
					modelGroup = ((XSDModelGroupDefinition) part).getResolvedModelGroupDefinition().getModelGroup();
				}

				if (modelGroup != null) {
					String compositor = XSDHelper.getModelGroupHelper().getCompositor(modelGroup);
					// With an attribute wildcard, the top model group must use sequence, choice or
					// all; any other compositor is reported as TASK214.
					if ((!"sequence".equals(compositor)) && (!"choice".equals(compositor)) && (!"all".equals(compositor))) {
						diagList.add(
							DiagnosticFactory.createErrorMOFObjectDiagnostic(
								xsdCTD,
								"TASK214",
								new Object[] { ((XSDNamedComponent) xsdCTD).getURI()}));
					}
				}
			}
		}
		return diagList;
	}
}
