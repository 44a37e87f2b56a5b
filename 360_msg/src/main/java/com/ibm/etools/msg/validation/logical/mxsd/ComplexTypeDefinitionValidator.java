/*
 * Validates an XML Schema complex type definition, and its message-model extension when one is
 * given, by collecting diagnostics into a list. validateComplexTypeDefinition is the entry point.
 * It can first run the inherited base-type integrity check and returns early if that check reports
 * anything. It then checks the global name, the derivation against the base type's final set,
 * circularity, restriction rules for elements and attributes, attribute contents, the model group
 * with its occurrence bounds, and mixed content. The restriction checks compare against
 * declarations gathered by walking up the base-type chain until a restriction step, a non-complex
 * base or a type that is not user-defined stops the walk.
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
import java.util.HashSet;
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

/**
 * Inherits the base-type integrity check and the minOccurs/maxOccurs check from
 * ConcreteComponentValidator and adds the complex-type rules.
 */
public class ComplexTypeDefinitionValidator extends ConcreteComponentValidator {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
 
	/**
	 * Shared instance, created on the first getInstance call and reused afterwards.
	 */
	private static ComplexTypeDefinitionValidator fInstance = null;

	/**
	 * Private so that instances come only from getInstance.
	 */
	private ComplexTypeDefinitionValidator() {
	}

	/**
	 * Lazily creates the single instance on first use; every later call returns that same object.
	 */
	public static ComplexTypeDefinitionValidator getInstance() {
		if (fInstance == null) {
			fInstance = new ComplexTypeDefinitionValidator();
		}
		return fInstance;
	}

	/**
	 * Performs integrity verification on the passed in
	 * <code>XSDComplexTypeDefinition</code>.
	 * 
	 * @param complexType
	 *            to be verified
	 * @return List of {@link MSGDiagnostic}
	 */
	public List validateIntegrity(XSDComplexTypeDefinition complexType) {

		// The only integrity rule applied is the inherited base-type check, which yields TASK156
		// when the base type is missing or has no container.
		List result = new ArrayList();
		result.addAll(validateBaseTypeIntegrity(complexType));
		return result;
	}

	/**
	 * Validates the passed in complex type together with its message model extension.
	 * 
	 * @param complexType
	 * @param mrComplexType
	 * @param validateIntegrity
	 * @return List of errors within the specified complexType
	 */
	public List validateComplexTypeDefinition(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType, boolean validateIntegrity) {
		List result = new ArrayList();

		// When validateIntegrity is false, result is still empty at the next check, so validation
		// always goes on to the later checks.
		if (validateIntegrity) {
			result.addAll(validateIntegrity(complexType));
		}

		// Any integrity diagnostic ends validation here, so the caller sees only the integrity
		// problems and none of the checks below.
		if (!result.isEmpty()) {
			return result;
		}

		/* only global complex types have a name to validate */
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complexType)) {
			// The name checker returns an error message or null; a message is wrapped as a
			// diagnostic with severity 2, the same severity used for occurrence errors below.
			String xmlNameError = XMLUtilityValidation.getInstance().isValidComplexTypeDefinitionName(complexType.getName());
			if (xmlNameError != null) {
				result.add(new EMFObjectDiagnostic(complexType, xmlNameError, 2));
			}
		}

		XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(complexType.getSchema().getRootVersion(), complexType, true);
		String compositionKind = null;
		String contentKind = null;
		// Without an extension both kinds stay null; compositionKind also stays null when no
		// composition is set. Both values are passed unchanged to the model group validator.
		if (mrComplexType != null) {
			if (mrComplexType.isSetComposition()) {
				compositionKind = mrComplexType.getComposition().getName();
			}
			contentKind = mrComplexType.getContent().getName();
		}

		// Final-set and simple-base derivation errors are added before the circularity and
		// restriction checks.
		result.addAll(validateDerivationMethod(complexType));

		// The name parameter falls back to an empty string for anonymous types, so the message
		// never receives null.
		if (XSDHelper.getComplexTypeDefinitionHelper().isCircular(complexType)) {
			Object[] parms = new Object[] { ((complexType.getName() != null) ? complexType.getName() : ""), "" };
			result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(complexType, "TASK208", parms));
		}
		// Only restriction-derived types get element and attribute restriction checks; each of
		// those methods checks again that the base is a user-defined complex type.
		if ("restriction".equals(complexType.getDerivationMethod().getName())) {
			result.addAll(validateComplexTypeRestrictionForElements(complexType));
			result.addAll(validateComplexTypeRestrictionForAttributes(complexType));
		}

		// check attributes and attribute wildcards
		result.addAll(validateComplexTypeAttributeContents(complexType));

		// check complexType/ModelGroup info.
		XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);
		// A null model group means the type has no group content, so both the group validation and
		// the occurrence check are skipped.
		if (modelGroup != null) {
			result.addAll(XSDValidatorHelper.getModelGroupValidator().validateModelGroup(modelGroup, compositionKind, contentKind));

			// The particle that wraps the model group carries the minOccurs and maxOccurs values
			// checked next.
			XSDParticle particle = (XSDParticle) modelGroup.eContainer();
			// maxOccurs is checked first and minOccurs only if maxOccurs passes, so at most one
			// occurrence message is added.
			String error = validateMinAndMaxOccurs(particle);
			if (error != null) {
				result.add(new EMFObjectDiagnostic(complexType, error, 2));

			}
		}
		// mixed content is reported unless the content kind is open.
		result.addAll(validateComplexTypeMixedContent(complexType, mrComplexType));
		return result;
	}

	/**
	 * Compares the derivation method name with the base type's lexical final set. For example, if
	 * the base declares final="extension" and this type extends it, TASK233 is reported; note that
	 * it is attached to the base type, not to this type. A complex type that restricts a simple
	 * type gets TASK207 on itself.
	 */
	private List validateDerivationMethod(XSDComplexTypeDefinition complexType) {
		List result = new ArrayList();
		String derivationMethod = complexType.getDerivationMethod().getName();
		XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
		// A null derivation method name skips the final-set test entirely.
		if (baseType instanceof XSDComplexTypeDefinition && derivationMethod != null) {
			XSDComplexTypeDefinition complexBaseType = (XSDComplexTypeDefinition) baseType;

			HashSet lexicalFinal = XSDHelper.getComplexTypeDefinitionHelper().getLexicalFinalSet(complexBaseType);
			// if we have an explicit extension or restriction and the base
			// complex type has finalExtension/finalRestriction set as
			// appropriate then add an error
			if (lexicalFinal.contains(derivationMethod)) {
				String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(complexType.getSchema().getRootVersion(), complexType, false);
				Object[] parms = new Object[] { typeName, baseType.getName() };

				if ("extension".equals(derivationMethod)) {

					result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(complexBaseType, "TASK233", parms));
				} else if ("restriction".equals(derivationMethod)) {
					result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(complexBaseType, "TASK234", parms));
				}
			}
		} else if (baseType instanceof XSDSimpleTypeDefinition && "restriction".equals(complexType.getDerivationMethod().getName())) {
			String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(complexType.getSchema().getRootVersion(), complexType, true);
			Object[] parms = new Object[] { typeName };
			result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(complexType, "TASK207", parms));
		}
		return result;
	}


	/**
	 * Reports mixed content only when an extension exists and its content kind is not open. An
	 * anonymous type is named by a localized placeholder. The error diagnostic is lowered to
	 * severity 1 before it is returned.
	 */
	private List validateComplexTypeMixedContent(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
		List result = new ArrayList();
		boolean mixedConent = complexType.isMixed();
		if (mixedConent && mrComplexType != null && !"open".equals(mrComplexType.getContent().getName())) {
			String name = null;
			if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(complexType)) {
				name = CoreModelUtilitiesPlugin.getMSGString("MSGModel.Name.LocalComplexType");
			} else {
				name = complexType.getName();
			}
			Object[] parms = new Object[] { name };
			MSGDiagnostic diagnositic = DiagnosticFactory.createErrorEMFObjectDiagnostic(complexType, "TASK362", parms); //$NON-NLS-1$
			diagnositic.setSeverity(1);
			result.add(diagnositic);
		}

		return result;

	}
	
	/**
	 * Each attribute of the restricting type must match some attribute gathered from the base
	 * chain, either by the same resolved declaration or by equal name and target namespace. An
	 * attribute with no match gets TASK354. A matched attribute gets TASK248 when the type
	 * hierarchy list for its own type does not contain the base attribute's type.
	 */
	private List validateComplexTypeRestrictionForAttributes(XSDComplexTypeDefinition complexType) {
		List result = new ArrayList();
		List attributes = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(complexType);
		XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
		if (baseType instanceof XSDComplexTypeDefinition && "restriction".equals(complexType.getDerivationMethod().getName())) {
			// Need to make sure the base type is not XML builtin BaseType.
			if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType((XSDComplexTypeDefinition) baseType)) {
				XSDComplexTypeDefinition baseComplexType = (XSDComplexTypeDefinition) baseType;
				List baseAttributes = getAllAttributeDeclarationsFromBaseTypesDerivedByExtension(baseComplexType);
				for (Iterator iter = attributes.iterator(); iter.hasNext();) {
					XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) iter.next();
					XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
					XSDAttributeDeclaration baseAttribute = null;
					boolean found = false;
					// The loop stops at the first match, so baseAttribute still holds the matched
					// declaration when the type comparison below reads it.
					for (Iterator iterator = baseAttributes.iterator(); iterator.hasNext();) {
						baseAttribute = (XSDAttributeDeclaration) iterator.next();
						XSDAttributeDeclaration reslovedBaseAttribute = baseAttribute.getResolvedAttributeDeclaration();
						if (resolvedAttribute == reslovedBaseAttribute || XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(reslovedBaseAttribute, resolvedAttribute)) {
							found = true;
							break;
						}
					}
					if (!found) {
						Object[] parms = new Object[] { complexType.getURI(), resolvedAttribute.getName() };
						result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attribute, "TASK354", parms));
					} else {
						XSDAttributeDeclaration reslovedBaseAttribute = baseAttribute.getResolvedAttributeDeclaration();
						List hierarchyList = XSDHelper.getXSDGeneralUtil().getTypesHierarchyList(resolvedAttribute.getTypeDefinition());
						XSDTypeDefinition baseAttributeType = reslovedBaseAttribute.getTypeDefinition();
						if (!hierarchyList.contains(baseAttributeType)) {
							Object[] parms = new Object[] { complexType.getURI(), resolvedAttribute.getName(), reslovedBaseAttribute.getName() };
							result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attribute, "TASK248", parms));
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Base elements are grouped by target namespace URI. Each element of the restricting type is
	 * compared with the base elements in its namespace until one whose type passes
	 * isRestrictiveType is found; names are not compared. maxOccurs of -1 means unbounded.
	 * Example: base 1..5 and derived 0..3 fails because 0 < 1, giving TASK363. Derived
	 * 2..unbounded against base 1..5 also fails, but derived 2..3 against base 1..unbounded
	 * passes. No match at all gives TASK353.
	 */
	private List validateComplexTypeRestrictionForElements(XSDComplexTypeDefinition complexType) {
		List result = new ArrayList();
		String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(complexType.getSchema().getRootVersion(), complexType, true);
		XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);
		List elements = XSDHelper.getModelGroupHelper().getAllElementDeclarations(modelGroup);
		XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
		if (baseType instanceof XSDComplexTypeDefinition && "restriction".equals(complexType.getDerivationMethod().getName())) {
			// Need to make sure the base type is not XML builtin BaseType.
			if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType((XSDComplexTypeDefinition) baseType)) {
				XSDModelGroup baseModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup((XSDComplexTypeDefinition) baseType);
				// A base type with no model group leaves nothing to match against, so no element
				// diagnostics are produced.
				if (baseModelGroup != null) {
					List baseElements = getAllElementDeclarationsFromBaseTypesDerivedByExtension((XSDComplexTypeDefinition) baseType);
					ArrayValueMap baseElementMap = new ArrayValueMap();
					for (Iterator baseElementsIter = baseElements.iterator(); baseElementsIter.hasNext();) {
						XSDElementDeclaration baseElement = (XSDElementDeclaration) baseElementsIter.next();
						XSDElementDeclaration reslovedBaseElement = baseElement.getResolvedElementDeclaration();
						if (reslovedBaseElement.getTargetNamespace() != null) {
							reslovedBaseElement.getTargetNamespace();
						}
						// Keyed by namespace URI; the lookup below reads back the list of all base
						// elements stored under that key.
						baseElementMap.put(XSDHelper.getXSDGeneralUtil().getTargetNamespaceURI(reslovedBaseElement), baseElement);
					}
					for (Iterator elementsIter = elements.iterator(); elementsIter.hasNext();) {
						XSDElementDeclaration element = (XSDElementDeclaration) elementsIter.next();
						XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();
						XSDParticle elementParticle = (XSDParticle) element.eContainer();
						boolean found = false;
						// A null list means the base declares no element in this namespace, so
						// found stays false and TASK353 follows.
						List baseElementList = (List) baseElementMap.get(XSDHelper.getXSDGeneralUtil().getTargetNamespaceURI(resolvedElement));
						if (baseElementList != null) {
							for (Iterator baseElementIter = baseElementList.iterator(); baseElementIter.hasNext();) {
								XSDElementDeclaration baseElement = (XSDElementDeclaration) baseElementIter.next();
								XSDParticle baseElementParticle = (XSDParticle) baseElement.eContainer();
								XSDElementDeclaration reslovedBaseElement = baseElement.getResolvedElementDeclaration();
								boolean isRestrictiveType = XSDHelper.getXSDGeneralUtil().isRestrictiveType(resolvedElement.getTypeDefinition(), reslovedBaseElement.getTypeDefinition());
								if (isRestrictiveType) {
									found = true;
									int elementMinOccurs = elementParticle.getMinOccurs();
									int elementMaxOccurs = elementParticle.getMaxOccurs();
									int baseElementMinOccurs = baseElementParticle.getMinOccurs();
									int baseElementMaxOccurs = baseElementParticle.getMaxOccurs();
									boolean error = false;
									if (elementMinOccurs < baseElementMinOccurs) {
										error = true;
									} else if (elementMaxOccurs != -1 && baseElementMaxOccurs != -1 && elementMaxOccurs > baseElementMaxOccurs) {
										error = true;
									} else if (elementMaxOccurs == -1 && baseElementMaxOccurs != -1) {
										error = true;
									}
									if (error) {
										Object[] parms = new Object[] { typeName, resolvedElement.getName() };
										result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK363", parms));
									}
									// Only the first type-compatible base element is compared for
									// occurrences, even when later candidates exist.
									break;
								}
							}
						}
						if (!found) {
							String resolvedElementTypeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(complexType, resolvedElement.getTypeDefinition(), true);
							// The element's type display name is appended in parentheses, for
							// example "qty (int)", so the message names both the element and its
							// type.
							Object[] parms = new Object[] { complexType.getURI(), resolvedElement.getName() + " (" + resolvedElementTypeName + ")" }; //$NON-NLS-1$ //$NON-NLS-2$
							result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK353", parms));
						}
					}
				}
			}
		}
		return result;
	}


	/**
	 * validate all attributes and AttributeWildCard content for complexType.
	 * 
	 * @param complexType
	 * @return List of errors found in the attribute contents
	 */
	private List validateComplexTypeAttributeContents(XSDComplexTypeDefinition complexType) {
		// Checks attribute duplicates, multiple ID-typed attributes, and the compositor of the
		// content group when an attribute wildcard is present.
		List errors = new ArrayList();

		// check attributes for duplicates and for multiple ID attributes.
		List attributes = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(complexType);
		for (Iterator contents = attributes.iterator(); contents.hasNext();) {
			XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) contents.next();
			XSDAttributeDeclaration reslovedAttribute = attribute.getResolvedAttributeDeclaration();
			XSDSimpleTypeDefinition attributeBuiltInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(reslovedAttribute.getTypeDefinition());
			// A duplicate gives TASK209, and the ID check is then skipped for that attribute.
			XSDAttributeDeclaration dup = XSDHelper.getComplexTypeDefinitionHelper().getDuplicateAttributeDeclaration(complexType, attribute);
			if (dup != null) {
				Object[] parms = new Object[] { ((reslovedAttribute.getName() != null) ? reslovedAttribute.getName() : ""), "" };
				MSGDiagnostic diagnotic = DiagnosticFactory.createErrorEMFObjectDiagnostic(attribute,
						"TASK209", parms);
				errors.add(diagnotic);
			} else { // Check for multiple ID attributes in the same type
				// Only attributes whose built-in base type is ID rescan the whole attribute list.
				// With two ID attributes A and B, both get TASK211: A when it finds B, and B when
				// it finds A.
				if (attributeBuiltInType != null && "ID".equals(attributeBuiltInType.getName())) {
	    		   Iterator iter = attributes.iterator();
	    		   while (iter.hasNext()) {
	    			   XSDAttributeDeclaration childAttribute = (XSDAttributeDeclaration) iter.next();
	   				   XSDAttributeDeclaration resolvedChildAttribute = childAttribute.getResolvedAttributeDeclaration();
	   				   XSDSimpleTypeDefinition childBuiltInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(resolvedChildAttribute.getTypeDefinition());
	    			   // Inside each ID rescan, an attribute with no built-in base type gets
	    			   // TASK373, so it is reported once for each ID attribute in the type.
	    			   if (childBuiltInType == null) {
							Object[] parms = new Object[] { resolvedChildAttribute.getURI() };
							MSGDiagnostic diagnotic = DiagnosticFactory.createErrorEMFObjectDiagnostic(childAttribute,
									"TASK373", parms);
							errors.add(diagnotic);
				    		    continue;
	    			   }
	    			   // The identity test keeps an attribute from being counted as its own second
	    			   // ID.
	    			   if (attribute != childAttribute && "ID".equals(childBuiltInType.getName())) {
							Object[] parms = new Object[] { ((reslovedAttribute.getName() != null) ? reslovedAttribute.getName() : ""), childBuiltInType.getURI() };
							MSGDiagnostic diagnotic = DiagnosticFactory.createErrorEMFObjectDiagnostic(attribute, "TASK211", parms);
							errors.add(diagnotic);
	    			   }
	    		   }
				}
			}
		}
		XSDComplexTypeContent content = null;
		// The compositor check runs only when an attribute wildcard exists and the content is a
		// particle; group references are resolved to their model group first.
		if (complexType.getAttributeWildcardContent() != null) {
			content = complexType.getContent();
			if (content instanceof XSDParticle) {
				XSDModelGroup modelGroup = null;
				XSDParticleContent particleContent = ((XSDParticle) content).getContent();
				if (particleContent instanceof XSDModelGroup) {
					modelGroup = (XSDModelGroup) particleContent;
				} else if (particleContent instanceof XSDModelGroupDefinition) {
					modelGroup = ((XSDModelGroupDefinition) particleContent).getResolvedModelGroupDefinition().getModelGroup();
				}
				if (modelGroup != null) {
					String compositor = XSDHelper.getModelGroupHelper().getCompositor(modelGroup);
					// Any compositor name other than sequence, choice or all gives TASK214 on the
					// type.
					if (!"sequence".equals(compositor) && !"choice".equals(compositor) && !"all".equals(compositor)) {
						Object[] parms = new Object[] { complexType.getURI() };
						errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(complexType, "TASK214", parms));
					}
				}
			}
		}
		return errors;
	}

	/**
	 * Collects element declarations starting with the given type itself and moving to each complex
	 * base in turn. After adding a restriction-derived type's own elements it stops, as it also
	 * does at a simple base or a type that is not user-defined. Example: with B extending A and A
	 * restricting Z, starting from B collects B's and A's elements only.
	 */
	private List getAllElementDeclarationsFromBaseTypesDerivedByExtension(XSDComplexTypeDefinition complexType) {
		List baseElements = new ArrayList();
		XSDComplexTypeDefinition baseType = complexType;
		whileLoop: while (baseType != null && XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(baseType)) {
			XSDModelGroup baseModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(baseType);
			if (baseModelGroup != null) {
				List elements = XSDHelper.getModelGroupHelper().getAllElementDeclarations(baseModelGroup);
				baseElements.addAll(elements);
			}
			if ("restriction".equals(baseType.getDerivationMethod().getName())) {
				break whileLoop;
			}
			if (baseType.getBaseTypeDefinition() instanceof XSDComplexTypeDefinition) {
				baseType = (XSDComplexTypeDefinition) baseType.getBaseTypeDefinition();
			} else {
				baseType = null;
			}
		}
		return baseElements;
	}

	/**
	 * Same walk as the element version, but it collects attributes, and does so even for types
	 * with no model group.
	 */
	private List getAllAttributeDeclarationsFromBaseTypesDerivedByExtension(XSDComplexTypeDefinition complexType) {
		List baseAttributes = new ArrayList();
		XSDComplexTypeDefinition baseType = complexType;
		while (baseType != null && XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(baseType)) {
			List attributes = XSDHelper.getComplexTypeDefinitionHelper().getAllAttributeDeclarations(baseType);
			baseAttributes.addAll(attributes);
			if ("restriction".equals(baseType.getDerivationMethod().getName())) {
				break;
			}
			if (baseType.getBaseTypeDefinition() instanceof XSDComplexTypeDefinition) {
				baseType = (XSDComplexTypeDefinition) baseType.getBaseTypeDefinition();
			} else {
				baseType = null;
			}
		}
		return baseAttributes;
	}

	// Moved in from 438's copy of this class (kept out): 377's AttributeDeclarationValidator calls it.
	/**
	 * Returns the comple type uri
	 * @param complexType
	 * @return
	 */
	public String getComplexTypeURI(org.eclipse.xsd.XSDComplexTypeDefinition xsdComplexTypeDef) {
		// Builds namespace + "#" + name, for example "urn:x#Order"; with no target namespace the
		// result starts with "#".
		String targetNamespace = "";//$NON-NLS-1$
		if( xsdComplexTypeDef.getTargetNamespace() != null){
			targetNamespace = xsdComplexTypeDef.getTargetNamespace();
		}
		return targetNamespace + "#" + getComplexTypeName(xsdComplexTypeDef);//$NON-NLS-1$
	}

	private String getComplexTypeName(org.eclipse.xsd.XSDComplexTypeDefinition complexType) {
		// The plain name is used only for an uncontained type with a non-empty name; otherwise the
		// helper's display name is taken, with no root version given.
		if(complexType.eContainer() == null && complexType.getName() != null && !"".equals(complexType.getName())){ //$NON-NLS-1$
			return complexType.getName();
		}
		return com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper
		.getComplexTypeDefinitionHelper().getTypeDisplayName(null, complexType, false);
	}
}
