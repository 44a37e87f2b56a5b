package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.utilities.ArrayValueMap;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.Node;

public class ComplexTypeDefinitionValidator extends ConcreteComponentValidator {

	private static ComplexTypeDefinitionValidator fInstance = null;

	/**
	 * These are the local names that may appear under a simple-content extension: attribute
	 * declarations, their groups and wildcards, and annotations.
	 */
	private final Set<String> simpleContentAllowedTags;

	private ComplexTypeDefinitionValidator() {
		simpleContentAllowedTags = new HashSet<String>();
		simpleContentAllowedTags.add("attribute"); //$NON-NLS-1$
		simpleContentAllowedTags.add("attributeGroup"); //$NON-NLS-1$
		simpleContentAllowedTags.add("anyAttribute"); //$NON-NLS-1$
		simpleContentAllowedTags.add("annotation"); //$NON-NLS-1$

	}

	/**
	 * This lazy singleton has no synchronization, so two threads racing here can each build their
	 * own instance. Every instance holds the same state, though.
	 */
	public static ComplexTypeDefinitionValidator getInstance() {
		if (fInstance == null) {
			fInstance = new ComplexTypeDefinitionValidator();
		}
		return fInstance;
	}

	/**
	 * Check the integrity of a complex type definition
	 * 
	 * 
	 * @param xsdComplexTypeDefinition
	 * @return List containing Diagnostic objects. Empty List if no problems detected.
	 */

	
	public List validateIntegrity(XSDComplexTypeDefinition xsdComplexTypeDefinition){
		List l = new ArrayList();
		l.addAll(validateBaseTypeIntegrity(xsdComplexTypeDefinition));
		return l;
	}


	/**
	 * Validate a complex type resource
	 * 
	 * 1) Check for circular definitions 2) Check the integrity of the XSD with
	 * the logical representation 3) Check the XSD to see that it is valid
	 * (according to the XSD specification) 4) Check the attributes for validity
	 * 5) Checking validity of model groups
	 * 
	 * @param complexType
	 * @param checkIntegrity
	 * @param checkContent
	 * @param checkOccurrences
	 * @return List containing MSGEMFObjectDiagnostic objects. An empty list if
	 *         no problems detected.
	 */
	public List validateComplexTypeDefinition(
			XSDComplexTypeDefinition xsdComplexTypeDefinition,
			MRComplexType complexType, boolean checkIntegrity,
			boolean checkContent, boolean checkOccurrences) {

		List problems = new ArrayList();
		
		if (checkIntegrity) {
			problems.addAll(validateIntegrity(xsdComplexTypeDefinition));
		}	 

			// All later checks run only when the integrity check added nothing. When
			// checkIntegrity is false, problems is still empty here, so they always run.
			if (problems.isEmpty()) { // No integrity problems - continue
				/*
				 * If the complex type definition is global then check its name
				 * is valid
				 */
				if (XSDHelper.getComplexTypeDefinitionHelper()
						.isGlobalComplexType(xsdComplexTypeDefinition)) {
					String errorMessage = XMLUtilityValidation.getInstance()
							.isValidComplexTypeDefinitionName(
									xsdComplexTypeDefinition.getName());
					if (errorMessage != null) {

						EMFObjectDiagnostic diagnostic = new EMFObjectDiagnostic(
								xsdComplexTypeDefinition, errorMessage,
								2,
								DiagnosticFactory
										.getLineNumber(xsdComplexTypeDefinition));
						problems.add(diagnostic);
					}
				}
				/*
				 * Get the complex type display name
				 */
				XSDHelper
						.getComplexTypeDefinitionHelper()
						.getTypeDisplayName(
								xsdComplexTypeDefinition.getSchema()
										.getRootVersion(),
								xsdComplexTypeDefinition, true);
				/*
				 * Get the model group from the complex type if there is one
				 */
				String modelGroupType = null;
				String modelGroupComposition = null;
				if (complexType != null) {
					if (complexType.isSetComposition()) {
						modelGroupComposition = complexType.getComposition().getName();
					}
					// When complexType is null, the composition and content names stay null and
					// are passed on to the model group validator as null.
					modelGroupType = complexType.getContent().getName();
				}
				/*
				 * Check derivation method and dervation constraints
				 */
				problems.addAll(validateDerivationMethod(xsdComplexTypeDefinition));

				/*
				 * Check for circular definitions
				 */
				if (XSDHelper.getComplexTypeDefinitionHelper().isCircular(
						xsdComplexTypeDefinition)) {
					Object[] translatableParams = { (xsdComplexTypeDefinition
							.getName() != null ? xsdComplexTypeDefinition
							.getName() : ""), "" }; //$NON-NLS-1$
					MSGDiagnostic diagnostic = DiagnosticFactory
							.createErrorEMFObjectDiagnostic(
									xsdComplexTypeDefinition,
									ITaskListMessages.CT_PROPS_CORRECT_3,
									translatableParams);
					problems.add(diagnostic);
				}

				/*
				 * Check element and attribute declarations if the derivation
				 * method is restriction.
				 */
				if ("restriction".equals(xsdComplexTypeDefinition.getDerivationMethod().getName())) { //$NON-NLS-1$
					problems.addAll(validateComplexTypeRestrictionForElements(xsdComplexTypeDefinition));

					problems.addAll(validateComplexTypeRestrictionForAttributes(xsdComplexTypeDefinition));
				}// if derivation method is restriction

				/*
				 * Check the complex type attributes for duplicates and for
				 * more than one attribute of type ID.
				 */
				problems
						.addAll(validateComplexTypeAttributeContents(xsdComplexTypeDefinition));
				XSDModelGroup xsdModelGroup = XSDHelper.getComplexTypeDefinitionHelper()
						.getXSDModelGroup(xsdComplexTypeDefinition);
				// if the complex type contains a model group
				if (xsdModelGroup != null) {
					/*
					 * Check the integrity of the elements and wildcards in the
					 * model group
					 */
					problems.addAll(XSDValidatorHelper
							.getModelGroupValidator().validateModelGroup(
									xsdModelGroup, modelGroupComposition,
									modelGroupType, checkContent,
									checkOccurrences));

					// The model group is taken to sit directly inside a particle, whose occurrence
					// bounds are then checked.
					XSDParticle xsdParticle = (XSDParticle) xsdModelGroup
							.eContainer();

					// Validate min and max occurrences of model groups
					String errorMessage = validateMinAndMaxOccurs(xsdParticle);
					if (errorMessage != null) {
						EMFObjectDiagnostic diagnostic = new EMFObjectDiagnostic(
								xsdComplexTypeDefinition, errorMessage,
								2, DiagnosticFactory
										.getLineNumber(xsdComplexTypeDefinition));
						problems.add(diagnostic);
					}// if the model group has a min/max occurs error message
				}// if xsdModelGroup != null
				/* Validate mixed content */
				problems
						.addAll(validateComplexTypeMixedContent(xsdComplexTypeDefinition,
								complexType, checkContent));

			}
		
		return problems;
	}

	/**
	 * 
	 * @param xsdComplexTypeDefinition
	 * @return
	 */
	private List validateDerivationMethod(
			XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		List invalidDerivationList = new ArrayList();
		// Get the derivation method and base type definitions
		String derivationMethod = xsdComplexTypeDefinition
				.getDerivationMethod().getName();
		XSDTypeDefinition baseTypeDefinition = xsdComplexTypeDefinition
				.getBaseTypeDefinition();
		// If we are extending a complex type then get the final attribute (set
		// of values) and validate against that
		if (baseTypeDefinition instanceof XSDComplexTypeDefinition
				&& derivationMethod != null) {
			XSDComplexTypeDefinition baseTypeDef = (XSDComplexTypeDefinition) baseTypeDefinition;
			Set finalSet = XSDHelper.getComplexTypeDefinitionHelper()
					.getLexicalFinalSet(baseTypeDef);
			if (finalSet.contains(derivationMethod)) {
				String typeDisplayName = XSDHelper.getComplexTypeDefinitionHelper()
						.getTypeDisplayName(
								xsdComplexTypeDefinition.getSchema()
										.getRootVersion(),
								xsdComplexTypeDefinition, false);
				Object[] translatableParams = {typeDisplayName,
						baseTypeDefinition.getName()};
				if ("extension".equals(derivationMethod)) { //$NON-NLS-1$
					invalidDerivationList.add(DiagnosticFactory
							.createErrorEMFObjectDiagnostic(baseTypeDef,
									ITaskListMessages.CTYPE_EXTENSION_FINAL_ERROR,
									translatableParams));
				}// if the derivation is Extension and the final value is
				// Extension
				else if ("restriction".equals(derivationMethod)) { //$NON-NLS-1$
					invalidDerivationList.add(DiagnosticFactory
							.createErrorEMFObjectDiagnostic(baseTypeDef,
									ITaskListMessages.CTYPE_RESTRICTION_FINAL_ERROR,
									translatableParams));
				}// if the derivation is restriction and the final value is
				// restriction
			}// If the base type definition has a final value that includes the
			// derivation method
		}// If we are deriving a new complex type from an existing definition
		else if (baseTypeDefinition instanceof XSDSimpleTypeDefinition) {
			if ("restriction".equals(derivationMethod)) { //$NON-NLS-1$
				String typeDisplayName = XSDHelper
				.getComplexTypeDefinitionHelper().getTypeDisplayName(
						xsdComplexTypeDefinition.getSchema().getRootVersion(),
						xsdComplexTypeDefinition, true);
				Object[] translatableParams = {typeDisplayName};
				MSGDiagnostic simpleRestriction = DiagnosticFactory
				.createErrorEMFObjectDiagnostic(
						xsdComplexTypeDefinition,
						ITaskListMessages.CT_PROPS_CORRECT_2,
						translatableParams);
				invalidDerivationList.add(simpleRestriction);
			} else if ("extension".equals(derivationMethod)) {
				// With simple content, the DOM is scanned for the extension element, skipping
				// leading siblings such as an annotation, and its element children are checked
				// against simpleContentAllowedTags.
				if (xsdComplexTypeDefinition.getContentTypeCategory() == XSDContentTypeCategory.SIMPLE_LITERAL) {
			       XSDSimpleTypeDefinition simpleTypeDefinition = (XSDSimpleTypeDefinition) xsdComplexTypeDefinition.getContent();
			       org.w3c.dom.Element domElement = simpleTypeDefinition.getElement();
			       Node simple = domElement.getFirstChild();
			       // the first child might be annotation
			       while (simple != null && !"extension".equals(simple.getLocalName())) {
			    	   simple = simple.getNextSibling();
			       }
                   // When no extension child is found, simple is null and getInvalidElementNodes
                   // returns an empty list, so nothing is reported.
                   List badchildren = getInvalidElementNodes(simple, simpleContentAllowedTags);
                   if(badchildren.size()>0){
                	   String typeDisplayName = XSDHelper
						.getComplexTypeDefinitionHelper().getTypeDisplayName(
								xsdComplexTypeDefinition.getSchema().getRootVersion(),
								xsdComplexTypeDefinition, true);
                	   Object[] translatableParams = {typeDisplayName};
				MSGDiagnostic stextensionrestriction = DiagnosticFactory
						.createErrorEMFObjectDiagnostic(
								xsdComplexTypeDefinition,
								ITaskListMessages.CT_PROPS_CORRECT_EXT_ST,
								translatableParams);
				invalidDerivationList.add(stextensionrestriction);
                   }
			   	} else {
					String typeDisplayName = XSDHelper
						.getComplexTypeDefinitionHelper().getTypeDisplayName(
								xsdComplexTypeDefinition.getSchema().getRootVersion(),
								xsdComplexTypeDefinition, true);
					Object[] translatableParams = {typeDisplayName};
				MSGDiagnostic stextensionrestriction = DiagnosticFactory
						.createErrorEMFObjectDiagnostic(
								xsdComplexTypeDefinition,
								ITaskListMessages.CT_PROPS_CORRECT_EXT_ST,
								translatableParams);
				invalidDerivationList.add(stextensionrestriction);
				
				}
			}
		}// if the base type definition is a simple type
		return invalidDerivationList;
	}
	
	
	/**
	 * Only element nodes are tested, so text and comment children between tags are ignored. The
	 * names are compared by local name, so a namespace prefix plays no part.
	 */
	private static List getInvalidElementNodes(Node parentNode, Set allowedTags){
		if(parentNode == null){
			// This returns the shared immutable empty list, so callers must not add to the result.
			return Collections.EMPTY_LIST;
		}
		List invalidNodes = new ArrayList();
		Node theNode = parentNode.getFirstChild();
		while(theNode != null){
			if(Node.ELEMENT_NODE == theNode.getNodeType() && !allowedTags.contains(theNode.getLocalName())) {
				invalidNodes.add(theNode);
			}
			theNode = theNode.getNextSibling();
		}
		return invalidNodes;
	}

	/**
	 * Validates the mixed content attribute of the complex type and the MR
	 * model group if it exists and checkContent is true
	 * 
	 * @param complexType
	 * @param checkContent
	 * @return
	 */
	private List validateComplexTypeMixedContent(
			XSDComplexTypeDefinition complexType, MRComplexType mrComplexType,
			boolean checkContent) {
		List invalidMixedContentList = new ArrayList();

		if (checkContent && complexType.isMixed()
				&& !"open".equals(mrComplexType.getContent().getName())) { //$NON-NLS-1$
			String complexTypeName = (XSDHelper
					.getComplexTypeDefinitionHelper()
					.isAnonymousType(complexType) ? ICoreModelUtilitiesNLConstants._LOCAL_COMPLEX_TYPE_NAME_
					: complexType.getName());
			Object[] translatableParams = {complexTypeName};
			MSGDiagnostic diagnostic = DiagnosticFactory
					.createErrorEMFObjectDiagnostic(complexType,
							ITaskListMessages.MIXED_CONTENT_AND_NOT_OPEN,
							translatableParams);
			diagnostic.setSeverity(1);
			invalidMixedContentList.add(diagnostic);

		}// complex type is mixed but the content is not set to open
		return invalidMixedContentList;
	}

	private List validateComplexTypeRestrictionForAttributes(XSDComplexTypeDefinition complexType){
		List problems = new ArrayList();
		
		// Attribute declarations of complex type
		List attrDecls = XSDHelper.getComplexTypeDefinitionHelper()
				.getAllAttributeDeclarations(complexType);		
		// Get the base of the complex type definition
		XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
		// Only test if base type is complex and ensure it is a user defined
		// type
		if (baseType instanceof XSDComplexTypeDefinition
				&& "restriction".equals(complexType.getDerivationMethod().getName()) //$NON-NLS-1$
				&& XSDHelper.getComplexTypeDefinitionHelper()
						.isUDComplexType((XSDComplexTypeDefinition) baseType)) {
			
			// Get base attribute declarations and wildcard
			List baseAttDecls = getAllAttributeDeclarationsFromBaseTypesDerivedByExtension((XSDComplexTypeDefinition) baseType);
		
			// Each derived attribute must match a base attribute by identity or by name and target
			// namespace, or be allowed by a base attribute wildcard for the derived type's target
			// namespace.
			Iterator itr = attrDecls.iterator();
			
			//Loop through the derived attributes.
			while(itr.hasNext()){
				XSDAttributeDeclaration attrDecl = (XSDAttributeDeclaration)itr.next();
				XSDAttributeDeclaration resolvedAttrDecl = attrDecl.getResolvedAttributeDeclaration();
			
				XSDAttributeDeclaration baseAttrDecl = null;
				boolean consistent = false;
				Iterator baseItr = baseAttDecls.iterator();
				//Loop through all of the base attributes
				while(baseItr.hasNext()){
					Object attrComponent = baseItr.next();
					//if its a wild card test if the wild card allows the complex
					// type target name space. If it does not, look to next one.
					if(attrComponent instanceof XSDWildcard){
						XSDWildcard baseWildCard = (XSDWildcard)attrComponent;
						if(baseWildCard.allows(complexType.getTargetNamespace())){
							consistent = true;
							break;	
						}
						
					}else{
						baseAttrDecl = (XSDAttributeDeclaration)attrComponent;
						
						XSDAttributeDeclaration resolvedBaseAttrDecl = baseAttrDecl.getResolvedAttributeDeclaration();
						if(resolvedAttrDecl == resolvedBaseAttrDecl ||
								XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(resolvedBaseAttrDecl, resolvedAttrDecl)){
							consistent = true;	
							break;
						}
					}
					
				}//while has base contents
			
			
				if(!consistent){
					Object[] problemObjects = {complexType.getURI(), resolvedAttrDecl.getName()};
					problems.add(DiagnosticFactory
							.createErrorEMFObjectDiagnostic(
									attrDecl,
									ITaskListMessages.TYPE_RESTRICTION_ATTRIBUTE_ERROR,
									problemObjects));
				}else if( baseAttrDecl != null ){

			    		// type1 restricts type2: if both attrs are
			    		// based on same type do not raise error, need to take
                                        // into account the recursive type hierarchy
                                            XSDAttributeDeclaration resolvedBaseAttrDecl = baseAttrDecl.getResolvedAttributeDeclaration();
                                            // The derived attribute's type must have the base
                                            // attribute's type somewhere in its own type
                                            // hierarchy.
                                            List hierarchy = XSDHelper.getXSDGeneralUtil().getTypesHierarchyList(resolvedAttrDecl.getTypeDefinition());
					    if( ! hierarchy.contains(resolvedBaseAttrDecl.getTypeDefinition()))
			    		{
				    	    Object[] problemObjects = {complexType.getURI(), resolvedAttrDecl.getName(), resolvedBaseAttrDecl.getName()};
					    problems.add(DiagnosticFactory
								.createErrorEMFObjectDiagnostic(
										attrDecl,
										ITaskListMessages.ATTRIBUTE_TYPE_DIFFERS_FROM_BASETYPE_ATTRIBUTE_TYPE,
										problemObjects));

			    		}
				}
				
				
				
				
			}//while
			
			

		}
		
		
		
		
		return problems;
	}

	private List validateComplexTypeRestrictionForElements(XSDComplexTypeDefinition complexType) {

		List problems = new ArrayList();

		String typeDisplayName = XSDHelper.getComplexTypeDefinitionHelper()
				.getTypeDisplayName(
						complexType.getSchema().getRootVersion(),
						complexType, true);

		XSDModelGroup xsdModelGroup = XSDHelper
				.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);
		// Element declarations of complex type
		List elementDecls = XSDHelper.getModelGroupHelper()
				.getAllElementDeclarations(xsdModelGroup);
		// Get the base of the complex type definition
		XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
		// Only test if base type is complex and ensure it is a user defined
		// type
		if (baseType instanceof XSDComplexTypeDefinition
				&& "restriction".equals(complexType.getDerivationMethod().getName()) //$NON-NLS-1$
				&& XSDHelper.getComplexTypeDefinitionHelper()
						.isUDComplexType((XSDComplexTypeDefinition) baseType)) {
			// Get base model groups
			XSDModelGroup baseModel = XSDHelper
					.getComplexTypeDefinitionHelper().getXSDModelGroup(
							(XSDComplexTypeDefinition) baseType);
			// If the base model has a model group
			if (baseModel != null) {
				List baseElemDecls = null;

				baseElemDecls = getAllElementDeclarationsFromBaseTypesDerivedByExtension((XSDComplexTypeDefinition) baseType);

				// Flags to indicat base model group maxOccurs
				boolean isWildcard = false;
				// Integer.MIN_VALUE only marks that no wildcard was seen; it is read only when
				// isWildcard is true. When several wildcard particles exist, the last one's
				// maxOccurs wins.
				int wildCardMaxOccurs = Integer.MIN_VALUE;
				int maxOccurring = 0;

				// If the base model group contains a wild card get max
				// occurring
				XSDModelGroup containerGroup = XSDHelper
						.getComplexTypeDefinitionHelper().getXSDModelGroup(
								(XSDComplexTypeDefinition) baseType);
				if (containerGroup != null
						&& containerGroup.getContents() != null) {
					Iterator itr = containerGroup.getContents().iterator();
					while (itr.hasNext()) {
						XSDParticle particle = (XSDParticle) itr.next();
						if (particle != null
								&& particle.getContent() instanceof XSDWildcard) {
							isWildcard = true;
							int maxOccurs = particle.getMaxOccurs();
							// A maxOccurs of -1 means unbounded, so it is mapped to
							// Integer.MAX_VALUE, which the wildcard check below treats as having
							// no limit.
							if (maxOccurs == -1) {
								wildCardMaxOccurs = Integer.MAX_VALUE;
							} else {
								wildCardMaxOccurs = maxOccurs;
							}
						}
					}// while contents
				}

				// Map of base type element declarations
				ArrayValueMap baseElements = new ArrayValueMap();
				Iterator itr = baseElemDecls.iterator();
				while (itr.hasNext()) {
					XSDElementDeclaration baseElemDecl = (XSDElementDeclaration) itr
							.next();
					XSDElementDeclaration baseResolved = baseElemDecl
							.getResolvedElementDeclaration();
					if (baseResolved.getTargetNamespace() != null) {
						baseResolved.getTargetNamespace();
					}
					baseElements.put(XSDHelper.getXSDGeneralUtil()
							.getTargetNamespaceURI(baseResolved), baseElemDecl);

				}// while

				// See if the base model group contains a similar element or
				// wildcard
				itr = elementDecls.iterator();
				while (itr.hasNext()) {
					XSDElementDeclaration elemDecl = (XSDElementDeclaration) itr
							.next();
					XSDElementDeclaration resolved = elemDecl
							.getResolvedElementDeclaration();
					XSDParticle parentParticle = (XSDParticle) elemDecl
							.eContainer();
					boolean isValid = false;
					List baseList = (List) baseElements.get(XSDHelper
							.getXSDGeneralUtil().getTargetNamespaceURI(resolved));
					// If no base element was found, look for one through the
					// substitution group affiliations
					if(baseList == null) {
						XSDElementDeclaration subGroup = resolved.getSubstitutionGroupAffiliation();
						while (subGroup != null && baseList == null) {
							XSDElementDeclaration resolvedSubGroup = subGroup.getResolvedElementDeclaration();
							baseList= (List) baseElements.get(XSDHelper
								.getXSDGeneralUtil().getTargetNamespaceURI(resolvedSubGroup));
							subGroup = subGroup.getSubstitutionGroupAffiliation();
						}
					}
					if ( baseList != null) {
						Iterator basItr = baseList.iterator();
						while (basItr.hasNext()) {
							XSDElementDeclaration baseElemDecl = (XSDElementDeclaration) basItr
									.next();
							XSDParticle baseParticle = (XSDParticle) baseElemDecl
									.eContainer();
							XSDElementDeclaration baseResolvedElemDecl = baseElemDecl
									.getResolvedElementDeclaration();
							// if the element type restricts the base element
							// type then it is good, just check the occurrences
							if (XSDHelper.getXSDGeneralUtil().isRestrictiveType(resolved.getTypeDefinition(), baseResolvedElemDecl.getTypeDefinition())) {
								// Valid element, set it to true.
								isValid = true;
								// Test the min and max occurs values
								int min = parentParticle.getMinOccurs();
								int max = parentParticle.getMaxOccurs();

								int baseMin = baseParticle.getMinOccurs();
								int baseMax = baseParticle.getMaxOccurs();


								boolean occursViloates = false;

								// A particle with minOccurs 0 and maxOccurs 0 removes the element,
								// so it is never an occurrence violation.
								if(! (min == 0 && max == 0)){

								// minOccurs must not be less than the base
								// element's minOccurs
								if (min < baseMin) {
									occursViloates = true;
								} else if (max != -1 && baseMax != -1
										&& max > baseMax) {
									occursViloates = true;
								}// if finite maxOccurs values
								else if (max == -1 && baseMax != -1) {
									occursViloates = true;
								}
								}
								// log something if invalid.
								if (occursViloates) {

									Object[] problemObjects = {
											typeDisplayName,
											resolved.getName()};
									problems
											.add(DiagnosticFactory
													.createErrorEMFObjectDiagnostic(
															elemDecl,
															ITaskListMessages.TYPE_RESTRICTION_ELEMENT_OCCURS_ERROR,
															problemObjects));
								}// if occurs is invalid

								// The first base declaration whose type the derived type restricts
								// settles the element; no further base entries are checked.
								break;
							}
							else if((baseResolvedElemDecl.getSubstitutionGroup() != null) && baseResolvedElemDecl.getSubstitutionGroup().contains(resolved)) {
								isValid = true;
							}

						}// while base elements with the specified name

					} // if base model group contains an eleement with the same
					// name

					// An element not found in the base model group may still
					// be allowed by a wildcard in the base model group.
					if (!isValid
							&& isWildcard
							&& parentParticle != null) {
						isValid = true;

						// Get the max occurrence of the derived element
						int maxOccur = parentParticle.getMaxOccurs();
						// If the wildcard is bounded, test if the accumulated
						// max occurrence is valid
						if (wildCardMaxOccurs != Integer.MAX_VALUE
								&& (maxOccur == -1 || (maxOccurring + maxOccur) > wildCardMaxOccurs)) {
							// This element either exceeds the wild card max
							// occurrence
							Object[] problemObjects = {typeDisplayName,
									resolved.getName()};
							problems
									.add(DiagnosticFactory
											.createErrorEMFObjectDiagnostic(
													elemDecl,
													ITaskListMessages.TYPE_RESTRICTION_ELEMENT_OCCURS_ERROR,
													problemObjects));

						}

						// Once any wildcard-matched element is unbounded, the running total stays
						// at Integer.MAX_VALUE, so every later element exceeds a bounded wildcard.
						if (maxOccur == -1) {
							maxOccurring = Integer.MAX_VALUE;
						} else {
							maxOccurring = maxOccurring + maxOccur;
						}

					}

					if (!isValid) {
						// An unmatched element with minOccurs 0 and maxOccurs 0 is prohibited, so
						// it is not reported.
						if ((parentParticle.getMaxOccurs() != 0 || parentParticle
								.getMinOccurs() != 0)
								) {

							
							String derivedTypeDisplayname =
								 XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(complexType, resolved.getTypeDefinition(), true);

							Object[] problemObjects = {
									complexType.getURI() , resolved.getName()+ " ("+derivedTypeDisplayname+")"}; //$NON-NLS-2$ //$NON-NLS-1$
							problems
									.add(DiagnosticFactory
											.createErrorEMFObjectDiagnostic(
													elemDecl,
													ITaskListMessages.TYPE_RESTRICTION_ELEMENT_ERROR,
													problemObjects));

						}

					}

				}// loop through derived element declarations

				// Now validate inheritance of content model
				XSDCompositor derivedCompositor = xsdModelGroup == null ? null
						: xsdModelGroup.getCompositor();

				if (derivedCompositor != null) {
					// Both compositors must match, except that a sequence may restrict an all.
					// When there is no derived model group, only a base choice or sequence accepts
					// the empty content.
					if ((baseModel.getCompositor().getValue() != derivedCompositor
							.getValue())
							&& !((baseModel.getCompositor().getValue() == XSDCompositor.ALL_LITERAL
									.getValue()) && (derivedCompositor
									.getValue() == XSDCompositor.SEQUENCE_LITERAL
									.getValue()))) {
						// the content model of the restriction is not
						// compatible with the base content model
						Object[] problemObjects = {
								complexType.getURI() ,
								derivedCompositor.getName(),
								baseModel.getCompositor().getName()};
						problems.add(DiagnosticFactory
								.createErrorEMFObjectDiagnostic(complexType,
										ITaskListMessages.TYPE_RESTRICTION_CONTENT_MODEL_ERROR,
										problemObjects));

					}
				}// if we are restricting a model group
				else if (baseModel.getCompositor().getValue() != XSDCompositor.CHOICE_LITERAL
								.getValue()
								&& baseModel.getCompositor().getValue() != XSDCompositor.SEQUENCE_LITERAL
								.getValue() ) {
							// If the empty model group is not valid
							Object[] problemObjects = {
									complexType.getURI() ,
									ITaskListMessages.EMPTY_CONTENT_MODEL_NAME,
									baseModel.getCompositor().getName()};
							problems
									.add(DiagnosticFactory
											.createErrorEMFObjectDiagnostic(
													complexType,
													ITaskListMessages.TYPE_RESTRICTION_CONTENT_MODEL_ERROR,
													problemObjects));
				}
			}// if base model is not null
		}// If defived by restriction
		return problems;
	}

	

	
	private List validateComplexTypeAttributeContents(
			XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		List problems = new ArrayList();

		List attributeDeclarations = XSDHelper.getComplexTypeDefinitionHelper()
				.getAllAttributeDeclarations(xsdComplexTypeDefinition);
		Iterator iter = attributeDeclarations.iterator();
		while (iter.hasNext()) {
			XSDAttributeDeclaration xsdAttributeDeclaration = (XSDAttributeDeclaration) iter
					.next();
			XSDAttributeDeclaration resXsdAttributeDeclaration = xsdAttributeDeclaration
					.getResolvedAttributeDeclaration();

			XSDSimpleTypeDefinition builtInSimple = XSDHelper.getSimpleTypeDefinitionHelper()
					.getBuiltInBaseSimpleType(resXsdAttributeDeclaration
							.getTypeDefinition());

			// Check for duplicate definitions
			XSDAttributeDeclaration duplicate = XSDHelper.getComplexTypeDefinitionHelper()
					.getDuplicateAttributeDeclaration(xsdComplexTypeDefinition,
							xsdAttributeDeclaration);
			// A duplicate is reported once here, and the ID check is skipped for that attribute.
			if (duplicate != null) {
				// Duplicate attribute declaration
				Object[] translatableParams = { (resXsdAttributeDeclaration
						.getName() != null ? resXsdAttributeDeclaration
						.getName() : ""), "" }; //$NON-NLS-1$
				problems
						.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(
								xsdAttributeDeclaration,
								ITaskListMessages.CT_PROPS_CORRECT_4,
								translatableParams));
			} else if (builtInSimple != null
					&& "ID".equals(builtInSimple.getName())) { //$NON-NLS-1$
				// loop through list to check for duplicates
				Iterator idIter = attributeDeclarations.iterator();
				while (idIter.hasNext()) {
					XSDAttributeDeclaration next = (XSDAttributeDeclaration) idIter
							.next();
					XSDAttributeDeclaration resNext = next
							.getResolvedAttributeDeclaration();
					XSDSimpleTypeDefinition simple = XSDHelper.getSimpleTypeDefinitionHelper()
							.getBuiltInBaseSimpleType(resNext
									.getTypeDefinition());
					if (simple == null) {
						Object[] translatableParams = { (resNext.getURI()) };
						problems
								.add(DiagnosticFactory
										.createErrorEMFObjectDiagnostic(
												next,
												ITaskListMessages.BUILT_IN_BASE_TYPE_DEFINITION_NOT_FOUND,
												translatableParams));
					} else if (xsdAttributeDeclaration != next
							&& "ID".equals(simple.getName())) { //$NON-NLS-1$
						// another attribute also has the ID type
						Object[] translatableParams = { (resXsdAttributeDeclaration
								.getName() != null ? resXsdAttributeDeclaration
								.getName() : ""),
								(simple.getURI()) };
						problems
								.add(DiagnosticFactory
										.createErrorEMFObjectDiagnostic(
												xsdAttributeDeclaration,
												ITaskListMessages.TWO_OR_MORE_ATTRIBUTES_HAVE_ID_TYPE,
												translatableParams));
					}

				}
			}

		}

		// Validate model group if content and the complex type has wild card
		// attribute.
		if (xsdComplexTypeDefinition.getAttributeWildcardContent() != null) {
			XSDComplexTypeContent complexTypeContent = xsdComplexTypeDefinition
					.getContent();
			// The content of xsd:complexType if xsd:group or if xsd:extension
			// is a xsd:sequence or if xsd:restriction is a xsd:sequence or
			// xsd:choice or xsd:all
			if (complexTypeContent instanceof XSDParticle) {
				XSDModelGroup modelGroup = null;
				XSDParticle particle = (XSDParticle) complexTypeContent;
				if (particle.getContent() instanceof XSDModelGroup) {
					modelGroup = (XSDModelGroup) particle.getContent();
				} else if ((particle.getContent() instanceof XSDModelGroupDefinition)) {
					XSDModelGroupDefinition modelDefn = (XSDModelGroupDefinition) particle
							.getContent();
					modelGroup = modelDefn.getResolvedModelGroupDefinition()
							.getModelGroup();

				}
				// some reason we don't have a model group due to an error in
				// the
				// model group
				if (modelGroup != null) {
					String compositor = XSDHelper.getModelGroupHelper()
							.getCompositor(modelGroup);
					if (!"sequence".equals(compositor) && !"choice".equals(compositor) && !"all".equals(compositor)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						Object[] translatableParams = { (xsdComplexTypeDefinition
								.getURI()) };
						problems
								.add(DiagnosticFactory
										.createErrorEMFObjectDiagnostic(
												xsdComplexTypeDefinition,
												ITaskListMessages.COMPLEX_TYPE_WITH_WILDCARD_ATTRIBUTE_HAS_INVALID_CONTENT,
												translatableParams));
					}
				}
			}
		}
		return problems;
	}

	private List getAllElementDeclarationsFromBaseTypesDerivedByExtension(
			XSDComplexTypeDefinition complexType) {

		List xsdElemDecl = new ArrayList();
		XSDComplexTypeDefinition xsdComplexTypeDefinition = complexType;
		boolean foundRestriction = false;
		// This collects declarations up the chain of user-defined complex bases. It stops after
		// adding the first type derived by restriction, since that type's content replaces its
		// ancestors'.
		while (xsdComplexTypeDefinition != null && XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdComplexTypeDefinition) && !foundRestriction) {
			XSDModelGroup modelGroup = XSDHelper
					.getComplexTypeDefinitionHelper().getXSDModelGroup(
							xsdComplexTypeDefinition);
			if (modelGroup != null) {
				xsdElemDecl.addAll(XSDHelper.getModelGroupHelper()
						.getAllElementDeclarations(modelGroup));
			}			

			foundRestriction = "restriction".equals(xsdComplexTypeDefinition.getDerivationMethod().getName()); //$NON-NLS-1$

			// If we have an complex type
			xsdComplexTypeDefinition = (xsdComplexTypeDefinition.getBaseTypeDefinition() instanceof XSDComplexTypeDefinition ?
										(XSDComplexTypeDefinition )xsdComplexTypeDefinition.getBaseTypeDefinition() : null);
		}
		return xsdElemDecl;
	}

	private List getAllAttributeDeclarationsFromBaseTypesDerivedByExtension(
			XSDComplexTypeDefinition complexType) {
		
		List attrDecls = new ArrayList();
		XSDComplexTypeDefinition xsdComplexTypeDefinition = complexType;
		//Loop through the derivations until we reach a complex type that restricts
		//another type.
		boolean foundRestriction = false;
		// The walk stops after the first type derived by restriction, or at the first base that is
		// simple or not user-defined.
		while (xsdComplexTypeDefinition != null && XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(xsdComplexTypeDefinition) && !foundRestriction) {
			List	attributeDeclarations = XSDHelper.getComplexTypeDefinitionHelper()
					.getAllAttributeDeclarations(xsdComplexTypeDefinition);
            attrDecls.addAll(attributeDeclarations);
			foundRestriction = "restriction".equals(xsdComplexTypeDefinition.getDerivationMethod().getName()); //$NON-NLS-1$
			xsdComplexTypeDefinition = (xsdComplexTypeDefinition.getBaseTypeDefinition() instanceof XSDComplexTypeDefinition ?
										(XSDComplexTypeDefinition) xsdComplexTypeDefinition.getBaseTypeDefinition() : null);
			
		}
		
		// Only the starting type's own attribute wildcard is added. It comes last, after every
		// declaration in the chain.
		if(complexType != null && complexType.getAttributeWildcard() != null){
			attrDecls.add(complexType.getAttributeWildcard());
		}
		
		return attrDecls;
			
	}

	/**
	 * Returns the comple type uri
	 * @param complexType
	 * @return
	 */
	public String getComplexTypeURI(XSDComplexTypeDefinition xsdComplexTypeDef) {
		String targetNamespace = "";//$NON-NLS-1$
		if( xsdComplexTypeDef.getTargetNamespace() != null){
			targetNamespace = xsdComplexTypeDef.getTargetNamespace();
		}
		// With no target namespace this gives "#name". A name is used directly only for a type
		// with no container; otherwise the display name helper supplies it.
		return targetNamespace + "#" + getComplexTypeName(xsdComplexTypeDef);//$NON-NLS-1$
	}
	
	
	private String getComplexTypeName(XSDComplexTypeDefinition complexType) {
		if(complexType.eContainer() == null && complexType.getName() != null && !"".equals(complexType.getName())){ //$NON-NLS-1$
			return complexType.getName();
		}
		return XSDHelper
		.getComplexTypeDefinitionHelper().getTypeDisplayName(null, complexType, false);
		
	}

}
