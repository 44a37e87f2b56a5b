package com.ibm.etools.msg.validation;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDWildcard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Class used to validate a model group.
 */
public class ModelGroupValidator extends ConcreteComponentValidator {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static MRBaseHelper fMRBaseHelper;
	/**
	 * Holds the single shared validator; getInstance creates it lazily and does no locking, so two
	 * threads calling it at once can each build one.
	 */
	private static ModelGroupValidator fInstance;
	
	/**
	 * Private constructor; use getInstance() to obtain the shared validator.
	 */
	private ModelGroupValidator() {
		super();
		
		// The helper is static but assigned here, so it is only usable once getInstance has run;
		// the validate methods use it to name non-element particles in diagnostics.
		fMRBaseHelper = new MRBaseHelper();
	}
	 
	public static ModelGroupValidator getInstance() {
		if (fInstance == null) {
			fInstance = new ModelGroupValidator();
		}
		return fInstance;
	}
	
	/**
	 * Validate the given local group.
	 * 
	 * @param xsdModelGroup the model group to validate.
	 * 
	 * @return A list of XSDDiagnostics (empty list if no diagnostics created)
	 * 
	 */
	public List validateLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup) {
	
		List diagnostics = new ArrayList();
		String composition = null;
		String content = null;
	
		if (mrLocalGroup != null){
			// The composition is read only when it is explicitly set. An unset composition stays
			// null, so validateModelGroup falls back to the XSD compositor of the group.
			if (((MRBaseStructure)mrLocalGroup).isSetComposition())
				composition = ((MRBaseStructure)mrLocalGroup).getStringComposition();
			// Content is read whether or not it is set, and is later compared against "closed" for
			// an 'all' group.
			content = ((MRBaseStructure)mrLocalGroup).getStringContent();
		}	
		diagnostics.addAll(validateModelGroup(xsdModelGroup, composition, content));
		
		return diagnostics;
	}
	/**
	 * Validate the given model group. When a composition is set it decides the
	 * checks, otherwise the compositor of the model group does.
	 * 
	 * @param xsdModelGroup the model group to validate.
	 * @param composition the composition, or null if not set.
	 * @param content the content.
	 * 
	 * @return A list of XSDDiagnostics (empty list if no diagnostics created)
	 */
	protected List validateModelGroup(XSDModelGroup xsdModelGroup, String composition, String content) {
	
		List diagnostics = new ArrayList();
	
		if (xsdModelGroup == null) return diagnostics;

		// A set composition takes precedence over the compositor: a 'sequence' whose composition
		// is "orderedSet" gets only the set checks. Any other composition value produces no
		// diagnostics at all.
		if (composition != null) {
			if ("message".equals(composition)) { //$NON-NLS-1$
				diagnostics.addAll(validateModelGroupMessage(content, xsdModelGroup));
			} else if ("orderedSet".equals(composition)) {
				diagnostics.addAll(validateModelGroupOrderedSet(content, xsdModelGroup));
			} else if ("unorderedSet".equals(composition)) {
				diagnostics.addAll(validateModelGroupUnOrderedSet(content, xsdModelGroup));
			}
		} else if ("all".equals(xsdModelGroup.getStringCompositor())) {
			diagnostics.addAll(validateModelGroupAll(content, xsdModelGroup));
		} else if ("choice".equals(xsdModelGroup.getStringCompositor())) {
			diagnostics.addAll(validateModelGroupChoice(content, xsdModelGroup));
		} else if ("sequence".equals(xsdModelGroup.getStringCompositor())) {
			diagnostics.addAll(validateModelGroupSequence(content, xsdModelGroup));
		}
		return diagnostics;
	}
	
	/**
	 * Validate the given model group as a message. The floating message must be
	 * an xsd:element and an element ref.
	 * 
	 * @param xsdModelGroup the model group to validate
	 * 
	 * @return A list of XSDDiagnostics (empty list if no diagnostics created)
	 */
	public List validateModelGroupMessage(String content, XSDModelGroup xsdModelGroup) {
		List diagnostics = new ArrayList();
		
		if (xsdModelGroup == null) return diagnostics;
		
		// Determine which floating elements have been registered with a Message
		//
		List imports = XSDHelper.getSchemaHelper().getImports(((XSDConcreteComponent)xsdModelGroup).getSchema());
		// The includes are appended to the list returned for the imports, so getImports must
		// return a list that can be modified. Both kinds are treated as XSDSchemaDirective below.
		imports.addAll(XSDHelper.getSchemaHelper().getIncludes(((XSDConcreteComponent)xsdModelGroup).getSchema()));
		MRMsgCollectionAdapter mrMsgCollectionAdapter;
		// Include the messages of imported and included schemas
		List msgList = new ArrayList();
		for (Iterator i = imports.iterator(); i.hasNext(); ) {
			XSDSchemaDirective directive = (XSDSchemaDirective)i.next();
			mrMsgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(directive.getResolvedSchema());
			MRMsgCollection msgCollection = mrMsgCollectionAdapter.getMRMsgCollection();
			// The global elements registered as messages in every imported or included schema
			// count as allowed content, along with those of this group's own schema.
			msgList.addAll(MRMessageHelper.getInstance().getAllMessageGlobalElements(msgCollection));
		}
		mrMsgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(((XSDConcreteComponent)xsdModelGroup).getSchema());
		MRMsgCollection msgCollection = mrMsgCollectionAdapter.getMRMsgCollection();
		msgList.addAll(MRMessageHelper.getInstance().getAllMessageGlobalElements(msgCollection));
		
		for (Iterator iter = xsdModelGroup.getContents().iterator(); iter.hasNext();) {
			XSDParticle xsdParticle = (XSDParticle) iter.next();
			XSDParticleContent xsdParticleContent = xsdParticle.getContent();
			
			// Every particle of a message group must be an element; a wildcard or nested group is
			// reported under the same TASK355 code as an unregistered element.
			if (!(xsdParticleContent instanceof XSDElementDeclaration)) {
				String name = fMRBaseHelper.getSchemaObjectName(xsdParticleContent);

				diagnostics.add(
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						xsdParticleContent, 
						"TASK355", 
						new Object[] { name }));
			} else {
				if (xsdParticleContent instanceof XSDElementDeclaration) {
					XSDNamedComponent xsdNamedComponent = ((XSDElementDeclaration)xsdParticleContent).getResolvedElementDeclaration();
					// The comparison is made on the resolved declaration, so an element ref
					// matches the global element that was registered as a message.
					if (!msgList.contains(xsdNamedComponent)) {
						diagnostics.add(
							DiagnosticFactory.createErrorMOFObjectDiagnostic(
								xsdParticleContent,
								"TASK355", 
								new Object[] { xsdNamedComponent.getName() }));
					} else {
						// A registered message element must occur exactly once; 0..1 or
						// 1..unbounded is rejected with TASK356.
						if (!(xsdParticle.getMinOccurs().intValue() == 1 && xsdParticle.getMaxOccurs().intValue() == 1)) {
							diagnostics.add(
								DiagnosticFactory.createErrorMOFObjectDiagnostic(
									xsdParticleContent, 
									"TASK356", 
									new Object[] { xsdNamedComponent.getName() }));
						}
					}
				}
			}
		}

		return diagnostics;
	}
	/**
	 * Validate the given model group as an 'all'.
	 * 
	 * @param xsdModelGroup the model group to validate
	 * 
	 * @return A list of XSDDiagnostics (empty list if no diagnostics created)
	 */
	public List validateModelGroupAll(String content, XSDModelGroup xsdModelGroup) {
		List diagnostics = new ArrayList();
	
		if (xsdModelGroup == null) return diagnostics;

		String compositor = xsdModelGroup.getStringCompositor();
		
		//
		// Content must be set to closed when using the 'all' compositor
		//
		if (content != null) {
			// A null content skips this check, so only an explicit value other than "closed" is
			// reported.
			if (!"closed".equals(content)) {
				diagnostics.add(
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						getAffectedObject(xsdModelGroup),
						"TASK358"));
			}
		}
		
		for (Iterator iter = xsdModelGroup.getContents().iterator(); iter.hasNext();) {
			XSDParticle xsdParticle = (XSDParticle) iter.next();
			// These are unboxed from the particle's occurrence values; the TASK356 check in the
			// message method calls intValue explicitly for the same values.
			int minOccurs = xsdParticle.getMinOccurs();
			int maxOccurs = xsdParticle.getMaxOccurs();
			XSDParticleContent xsdParticleContent = xsdParticle.getContent();
			
			if (!(xsdParticleContent instanceof XSDElementDeclaration)) {
				String schemaObjectName = fMRBaseHelper.getSchemaObjectName(xsdParticleContent);
				
				diagnostics.add(
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						xsdParticleContent, 
						"TASK352", 
						new Object[] {
							schemaObjectName, 
							getTranslatedCompositor(compositor)
							}));

			} else {
				if (xsdParticleContent instanceof XSDElementDeclaration) {
					XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) xsdParticleContent;
					String name = ((XSDNamedComponent)xsdElementDeclaration.getResolvedElementDeclaration()).getName();

					//
					// No duplicate element declarations are allowed. This includes substitution
					// group members.
					//						
					XSDElementDeclaration duplicateElement = 
						XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(
							xsdModelGroup, xsdElementDeclaration, false);
					// The three checks are exclusive: a duplicate is reported alone, and the
					// occurrence and substitution checks run only for elements without a
					// duplicate. The false flag makes this a search of the whole group rather than
					// the sequence-style search.
					if (duplicateElement != null) {
						diagnostics.add(
							DiagnosticFactory.createErrorMOFObjectDiagnostic(
								xsdElementDeclaration, 
								"TASK350",
								new Object[] { 
									name, 
									getTranslatedCompositor(compositor), 
									}));
					} else if (!(
						(minOccurs == 0 || minOccurs == 1) && (maxOccurs == 0 || maxOccurs == 1))) {
							diagnostics.add(
								DiagnosticFactory.createErrorMOFObjectDiagnostic(
									xsdElementDeclaration, 
									"TASK357",
									new Object[] { 
										name, 
										}));
					} else if (XSDHelper.getElementDeclarationHelper().isElementRef(xsdElementDeclaration)) {
						// Only element refs are tested, because only a ref to a global head
						// element can bring in substitution group members.
						if (XSDValidatorHelper.getElementDeclarationValidator().hasSubstitutableMembers(xsdElementDeclaration)) {
							diagnostics.add(
								DiagnosticFactory.createErrorMOFObjectDiagnostic(
									xsdElementDeclaration,
									"TASK230W", 
									name));
							
							// The second warning is added only when the ref is also required, that
							// is minOccurs of 1.
							if (minOccurs > 0) {
								diagnostics.add(
									DiagnosticFactory.createErrorMOFObjectDiagnostic(
										xsdElementDeclaration,
										"TASK231W", 
										name));	
							}
						}
					}	
				}
			}
		}
		return diagnostics;
	}
	/**
	 * Validate the given model group as a 'choice'.
	 * 
	 * @param xsdModelGroup the model group to validate
	 * 
	 * @return A list of XSDDiagnostics (empty list if no diagnostics created)
	 */
	public List validateModelGroupChoice(String content, XSDModelGroup xsdModelGroup) {
		List diagnostics = new ArrayList();
	
		if (xsdModelGroup == null) return diagnostics;		

		String compositor = xsdModelGroup.getStringCompositor();

 		for (Iterator iter = xsdModelGroup.getContents().iterator(); iter.hasNext();) {
			XSDParticle xsdParticle = (XSDParticle) iter.next();
			XSDParticleContent xsdParticleContent = xsdParticle.getContent();
		
			// A nested group is reported only when it is an 'all'. Other nested compositors are
			// not checked here, and an element inside them is checked only through the duplicate
			// search of its parent choice.
			if (xsdParticleContent instanceof XSDModelGroup) {
				if ("all".equals(((XSDModelGroup) xsdParticleContent).getStringCompositor())) {
					diagnostics.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							xsdParticleContent, 
							"TASK360", 
							new Object[] { 
								getTranslatedCompositor("all"), 
								}));
				}
			} else if (xsdParticleContent instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) xsdParticleContent;
				String name = ((XSDNamedComponent)xsdElementDeclaration.getResolvedElementDeclaration()).getName();

				//
				// No duplicates across branches are allowed. However, duplicates within the 
				// same branch are allowed. 
				//						
				XSDElementDeclaration duplicateElement = 
					getDuplicateElementDeclarationUnderChoice(xsdModelGroup, xsdElementDeclaration);
				if (duplicateElement != null) {
					diagnostics.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							xsdElementDeclaration, 
							"TASK350",
							new Object[] { 
								name, 
								getTranslatedCompositor(compositor)
								}));
				} 
			} else if (xsdParticleContent instanceof XSDWildcard) {
				diagnostics.add(
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						xsdParticleContent, 
						"TASK360", 
						new Object[] { 
							fMRBaseHelper.getSchemaObjectName(xsdParticleContent), 
							}));
			}
		}
		
		return diagnostics;
	}
	/**
	 * Validate the given model group as a 'sequence'.
	 * 
	 * @param xsdModelGroup the model group to validate
	 * 
	 * @return A list of XSDDiagnostics (empty list if no diagnostics created)
	 */
	public List validateModelGroupSequence(String content, XSDModelGroup xsdModelGroup) {
		List diagnostics = new ArrayList();
	
		if (xsdModelGroup == null) return diagnostics;		

		String compositor = xsdModelGroup.getStringCompositor();

 		for (Iterator iter = xsdModelGroup.getContents().iterator(); iter.hasNext();) {
			XSDParticle xsdParticle = (XSDParticle) iter.next();
			XSDParticleContent xsdParticleContent = xsdParticle.getContent();
		
			if (xsdParticleContent instanceof XSDModelGroup) {
				if ("all".equals(((XSDModelGroup) xsdParticleContent).getStringCompositor())) {
					diagnostics.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							xsdParticleContent, 
							"TASK361", 
							new Object[] { 
								getTranslatedCompositor("all"), 
								}));
				}
			} else if (xsdParticleContent instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) xsdParticleContent;
				String name = ((XSDNamedComponent)xsdElementDeclaration.getResolvedElementDeclaration()).getName();

				XSDElementDeclaration duplicateElement = 
					XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(
						xsdModelGroup, xsdElementDeclaration, true);
				if (duplicateElement != null) {
					diagnostics.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							xsdElementDeclaration, 
							"TASK351",
							new Object[] { 
								name, 
								getTranslatedCompositor(compositor)
								}));
				} 
			}
		}
		
		return diagnostics;
	}
	/**
	 * Validate the given model group as an 'ordered set'.
	 * 
	 * @param xsdModelGroup the model group to validate
	 * 
	 * @return A list of XSDDiagnostics (empty list if no diagnostics created)
	 */
	public List validateModelGroupOrderedSet(String content, XSDModelGroup xsdModelGroup) {
		return validateModelGroupOrderedAndUnOrderedSet("orderedSet", content, xsdModelGroup); //$NON-NLS-1$
	}
	/**
	 * Validate the given model group as an 'unordered set'.
	 * 
	 * @param xsdModelGroup the model group to validate
	 * 
	 * @return A list of XSDDiagnostics (empty list if no diagnostics created)
	 */
	public List validateModelGroupUnOrderedSet(String content, XSDModelGroup xsdModelGroup) {
		return validateModelGroupOrderedAndUnOrderedSet("unorderedSet", content, xsdModelGroup); //$NON-NLS-1$
	}
	
	private List validateModelGroupOrderedAndUnOrderedSet(String composition, String content, XSDModelGroup xsdModelGroup) {
		List diagnostics = new ArrayList();
		
		if (xsdModelGroup == null) return diagnostics;	

		for (Iterator iter = xsdModelGroup.getContents().iterator(); iter.hasNext();) {
			XSDParticle xsdParticle = (XSDParticle) iter.next();
			XSDParticleContent xsdParticleContent = xsdParticle.getContent();
			
			// The ordered and unordered sets share the same rules and differ only in the
			// compositor name shown in the messages. Only elements may appear directly in either.
			if (!(xsdParticleContent instanceof XSDElementDeclaration)) {
				String schemaObjectName = fMRBaseHelper.getSchemaObjectName(xsdParticleContent);
				
				diagnostics.add(
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						xsdParticleContent, 
						"TASK352",
						new Object[] {
							schemaObjectName, 
							getTranslatedCompositor(composition)
						}));
			} else {
				if (xsdParticleContent instanceof XSDElementDeclaration) {
					XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) xsdParticleContent;
					String name = ((XSDNamedComponent)xsdElementDeclaration.getResolvedElementDeclaration()).getName();

					XSDElementDeclaration duplicateElement = 
						XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(
							xsdModelGroup, xsdElementDeclaration, false);
					
					if (duplicateElement != null) {
						diagnostics.add(
							DiagnosticFactory.createErrorMOFObjectDiagnostic(
								xsdElementDeclaration,
								"TASK350",
								new Object[] { 
									name, 
									getTranslatedCompositor(composition)
								}));
					} else {
						// Unlike 'all', the set checks place no limit on occurrences, but a
						// substitutable head that is referenced here gives the TASK228 error.
						if (XSDHelper.getElementDeclarationHelper().isElementRef(xsdElementDeclaration)) {
							if (XSDValidatorHelper.getElementDeclarationValidator().hasSubstitutableMembers(xsdElementDeclaration)) {
								diagnostics.add(
									DiagnosticFactory.createErrorMOFObjectDiagnostic(
										xsdElementDeclaration, 
										"TASK228", 
										name));	
							}
						}
					}
				}
			}
		}
		return diagnostics;
	}
						
	/**
	 * This method returns the object that most appropriately represents 
	 * the local group.
	 */
	private RefObject getAffectedObject(XSDModelGroup xsdModelGroup) {
		//
		// Test if model group's parent is a complex type.
		//
		RefObject affectedObject = XSDHelper.getModelGroupHelper().isModelGroupParentComplexType(xsdModelGroup);
		//
		// Test if model group's parent is a model group definition.
		//
		if (affectedObject == null) {
			// Used only when the parent is not a complex type; the helper's return value acts as
			// both the test result and the object found.
			affectedObject = XSDHelper.getModelGroupHelper().isModelGroupParentModelGroupDefinition(xsdModelGroup);
		}
		//
		// Use the model group as the affected object if the model group's parent
		// is neither a complex type or model group definition.
		//
		if (affectedObject == null) {
			affectedObject = xsdModelGroup;
		}
		return affectedObject;
	}
	/**
	 * Return a user readable equivalent of the compositor string sent in.
	 * 
	 * @param compositor
	 * @return
	 */
	private String getTranslatedCompositor(String compositor) {
		// Maps the internal compositor or composition key to the display string used in diagnostic
		// messages.
		return MSGUtilitiesPlugin.getMSGMOFEnumString(compositor);	
	}
	
	/*
	 * Returns the first occurrence of a duplicate element declaration among the
	 * branches of a choice, looking into nested sequences and choices.
	 */
	private XSDElementDeclaration getDuplicateElementDeclarationUnderChoice(
		XSDModelGroup xsdModelGroup, XSDElementDeclaration xsdElementDeclaration) {

		HashSet hashSet = new HashSet();
		
		if (hashSet == null) {
			hashSet = new HashSet();
		}
		
		// Names are compared on resolved declarations, so a local element and a ref to a global
		// one with the same name and namespace clash.
		XSDElementDeclaration searchElement = xsdElementDeclaration.getResolvedElementDeclaration();
		
		if (xsdModelGroup != null) {
			for (Iterator iter = xsdModelGroup.getContents().iterator(); iter.hasNext();) {
				XSDParticle xsdParticle = (XSDParticle) iter.next();
				XSDModelGroup searchModelGroup = null;
				if (xsdParticle.getContent() instanceof XSDElementDeclaration) {
					XSDElementDeclaration rhsElementDeclaration = ((XSDElementDeclaration)xsdParticle.getContent());		
					XSDElementDeclaration rhsElement = rhsElementDeclaration.getResolvedElementDeclaration();
					
					// Identity of the particle content, not of the resolved element, excludes only
					// the particle being checked itself. Two refs to the same global element
					// therefore count as duplicates.
					if (xsdElementDeclaration != rhsElementDeclaration) {
						if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(
							rhsElement, searchElement)) {
							return rhsElementDeclaration;
						}
					} 
				} else if (xsdParticle.getContent() instanceof XSDModelGroup) {
					XSDModelGroup rhsModelGroup = (XSDModelGroup)xsdParticle.getContent();
					searchModelGroup = rhsModelGroup;
				} else if (xsdParticle.getContent() instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition rhsModelGroupDef  = (XSDModelGroupDefinition)xsdParticle.getContent();
					// A group reference is followed through to its resolved definition's model
					// group, which is then searched like an inline nested group.
					searchModelGroup = rhsModelGroupDef.getResolvedModelGroupDefinition().getModelGroup();
				}
				if (searchModelGroup != null) {
					if ("sequence".equals(searchModelGroup.getStringCompositor())) {
						for (Iterator iter2 = searchModelGroup.getContents().iterator(); iter2.hasNext();) {
							xsdParticle = (XSDParticle) iter2.next();
							if (xsdParticle.getContent() instanceof XSDElementDeclaration) {
								XSDElementDeclaration rhsElementDeclaration = ((XSDElementDeclaration)xsdParticle.getContent());		
								XSDElementDeclaration rhsElement = rhsElementDeclaration.getResolvedElementDeclaration();			

								if (xsdElementDeclaration != rhsElementDeclaration) {
									if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(
										rhsElement, searchElement)) {
										return rhsElementDeclaration;
									}
								} 

								// Only the leading optional elements of a sequence can clash
								if (((XSDParticle)((RefBaseObject)rhsElementDeclaration).refContainer()).getMinOccurs().intValue() >= 1) {
									break;
								}
							}
						}
					} else if ("choice".equals(searchModelGroup.getStringCompositor())) {
						// A nested choice is searched in full, since any of its elements can start
						// a branch.
						XSDElementDeclaration duplicateElement = getDuplicateElementDeclaration(searchModelGroup, xsdElementDeclaration);
						if (duplicateElement != null) {
							return duplicateElement;
						}
					}
				}
			}
		}
		
		return null;
	}
	/*
	 * Returns the first occurrence of a duplicate element declaration under a model group...
	 */
	private XSDElementDeclaration getDuplicateElementDeclaration(
		XSDModelGroup xsdModelGroup, XSDElementDeclaration xsdElementDeclaration) {
      
		List elementDeclarationList = 
			XSDHelper.getModelGroupHelper().getElementDeclarations(xsdModelGroup);
      
		XSDElementDeclaration searchElement = xsdElementDeclaration.getResolvedElementDeclaration();
		for (Iterator iter = elementDeclarationList.iterator(); iter.hasNext(); ) {
			XSDElementDeclaration rhsElementDeclaration = (XSDElementDeclaration)iter.next();
	
			// Skips the exact declaration being searched for, so an element never reports itself
			// as its own duplicate.
			if (xsdElementDeclaration == rhsElementDeclaration) {
				continue;
			}		
			XSDElementDeclaration rhsElement = rhsElementDeclaration.getResolvedElementDeclaration();			
			if (XSDHelper.getSchemaHelper().hasNameAndTargetNamespace(rhsElement, searchElement)) {
				return rhsElementDeclaration;
			}
		}
      
		return null;
	}

}
