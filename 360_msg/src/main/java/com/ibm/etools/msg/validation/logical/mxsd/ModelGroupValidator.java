package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDWildcard;

/**
 * Validates XSD model groups against the rules of the message model. Each validate method returns
 * a list of diagnostics; an empty list means no rule was broken. A null model group always gives
 * an empty list.
 */
public class ModelGroupValidator extends ConcreteComponentValidator {

	/**
	 * The copyright for this class.
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Static, but assigned in the private constructor, so it holds a value only after getInstance
	 * has created the instance.
	 */
	private static MRBaseHelper fMRBaseHelper;

	private static ModelGroupValidator fInstance;

	/**
	 * Constructor.
	 */
	private ModelGroupValidator() {
		super();
		fMRBaseHelper = new MRBaseHelper();
	}

	/**
	 * Get the single instance of ModelGroupValidator.
	 * 
	 * @return ModelGroupValidator - The single instance of ModelGroupValidator.
	 */
	public static ModelGroupValidator getInstance() {
		// Lazy creation with no locking; two threads calling this at the same time can each
		// construct an instance.
		if (fInstance == null)
			fInstance = new ModelGroupValidator();
		return fInstance;
	}

	/**
	 * Validate XSDModelGroup
	 * 
	 * @param modelGroup
	 *            - The target model group
	 */
	public List validateLocalGroup(XSDModelGroup modelGroup, MRLocalGroup mrLocalGroup) {

		ArrayList result = new ArrayList();

		String compositionKind = null;
		String contentKind = null;

		if (mrLocalGroup != null) {
			if (mrLocalGroup.isSetComposition()) {
				compositionKind = mrLocalGroup.getComposition().getName();
			}
			// getContent is read even when no composition is set, so a local group with a
			// composition but no content would fail here. When mrLocalGroup is null, both kinds
			// stay null and validation falls back to the XSD compositor.
			contentKind = mrLocalGroup.getContent().getName();
		}

		result.addAll(validateModelGroup(modelGroup, compositionKind, contentKind));
		// The cast assumes the model group is held by a particle. A group held directly by another
		// container, such as a group definition, makes this cast fail.
		XSDParticle particle = (XSDParticle) modelGroup.eContainer();
		String error = validateMinAndMaxOccurs(particle);
		if (error != null) {
			// The minOccurs/maxOccurs error is reported on the model group itself, not on the
			// enclosing particle, and it is added after the compositor checks.
			result.add(new EMFObjectDiagnostic(modelGroup, error, 2));
		}
		return result;
	}

	/**
	 * Validate XSDModelGroup
	 * 
	 * @param modelGroup
	 *            - The target model group
	 */
	protected List validateModelGroup(XSDModelGroup modelGroup, String compositionKind, String contentKind) {

		ArrayList result = new ArrayList();

		if (modelGroup != null) {
			// A composition kind from the local group takes precedence over the XSD compositor. An
			// unrecognised composition kind adds no diagnostics at all, and the compositor is not
			// checked in that case.
			if (compositionKind != null) {
				if ("message".equals(compositionKind)) { //$NON-NLS-1$
					result.addAll(validateModelGroupMessage(contentKind, modelGroup));
				}
				else if ("orderedSet".equals(compositionKind)) { //$NON-NLS-1$
					result.addAll(validateModelGroupOrderedSet(contentKind, modelGroup));
				}
				else if ("unorderedSet".equals(compositionKind)) { //$NON-NLS-1$
					result.addAll(validateModelGroupUnOrderedSet(contentKind, modelGroup));
				}
			}
			else {
				// Only reached when the local group has no composition set. Any compositor name
				// other than all, choice or sequence adds nothing.
				if ("all".equals(modelGroup.getCompositor().getName())) //$NON-NLS-1$
					result.addAll(validateModelGroupAll(contentKind, modelGroup));
				else if ("choice".equals(modelGroup.getCompositor().getName())) //$NON-NLS-1$
					result.addAll(validateModelGroupChoice(contentKind, modelGroup));
				else if ("sequence".equals(modelGroup.getCompositor().getName())) //$NON-NLS-1$
					result.addAll(validateModelGroupSequence(contentKind, modelGroup));
			}
		}

		return result;
	}

	/**
	 * For the "message" composition, every particle must be a 1..1 element whose resolved
	 * declaration is a message global element of this schema or of a directly imported or included
	 * schema.
	 */
	public List validateModelGroupMessage(String contentKind, XSDModelGroup modelGroup) {
		List errors = new ArrayList();
		if (modelGroup == null) {
			return errors;
		}

		/*
		 * Get the global elements declared in the schemas that we import.
		 */
		List importsAndIncludes = XSDHelper.getSchemaHelper().getImports(modelGroup.getSchema());
		// addAll changes the list that getImports returned, so that list must be one the caller is
		// allowed to modify.
		importsAndIncludes.addAll(XSDHelper.getSchemaHelper().getIncludes(modelGroup.getSchema()));

		List elementMessages = new ArrayList();

		for (Iterator iter = importsAndIncludes.iterator(); iter.hasNext();) {
			XSDSchemaDirective directive = (XSDSchemaDirective) iter.next();
			XSDSchema schema = directive.getResolvedSchema();
			/*
			 * Check for validity of the schema, in case the import specifies a
			 * schema that doesn't exist
			 */
			if (schema != null) {
				MRMsgCollection mrMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema).getMRMsgCollection();
				elementMessages.addAll(MRMessageHelper.getInstance().getAllMessageGlobalElements(mrMsgCollection));
			}
		}

		/*
		 * Get the global elements declared in the current schema.
		 */
		MRMsgCollection currentMRMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(modelGroup.getSchema()).getMRMsgCollection();
		elementMessages.addAll(MRMessageHelper.getInstance().getAllMessageGlobalElements(currentMRMsgCollection));

		/*
		 * For each particle of the model group, perform the validations
		 * described below.
		 */
		for (Iterator particles = modelGroup.getContents().iterator(); particles.hasNext();) {
			XSDParticle particle = (XSDParticle) particles.next();
			XSDParticleContent content = particle.getContent();

			// TASK355 = A particle of the model group cannot contain a ${0} if
			// the composition kind is "message".
			if (!(content instanceof XSDElementDeclaration)) {
				Object[] parms = new Object[] { fMRBaseHelper.getSchemaObjectName(content) };
				errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK355", parms)); //$NON-NLS-1$
				continue;
			}

			if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) content;

				XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();

				// TASK355 = A particle of the model group cannot contain a ${0}
				// if
				// the composition kind is "message".
				if (!elementMessages.contains(resolvedElement)) {
					Object[] parms = new Object[] { resolvedElement.getName() };
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK355", parms)); //$NON-NLS-1$
					continue;
				}

				// TASK356 = A particle of the model group cannot refer to the
				// element ${0} if the composition kind is "message", unless the
				// element maxOccurs is 1 and the minOccurs is 1.
				if (!(particle.getMinOccurs() == 1 && particle.getMaxOccurs() == 1)) {
					Object[] parms = new Object[] { resolvedElement.getName() };
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK356", parms)); //$NON-NLS-1$
					continue;
				}
			}
		}

		return errors;
	}

	/**
	 * For an "all" compositor, a blank contentKind is accepted as "closed". Each particle is
	 * checked in turn, and a particle stops at the first error found for it.
	 */
	public List validateModelGroupAll(String contentKind, XSDModelGroup modelGroup) {
		List errors = new ArrayList();
		if (modelGroup == null) {
			return errors;
		}

		String compositor = modelGroup.getCompositor().getName();

		// TASK358 = Because the model group has an all compositor, the
		// contentKind should be "closed". Leaving the contentKind blank is
		// allowed, since this is equivalent to being "closed".
		if (contentKind != null && !"closed".equals(contentKind)) { //$NON-NLS-1$
			// This error is attached to the owning complex type or group definition where one
			// exists, so it appears on the containing component rather than on the inline group.
			errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(getAffectedObject(modelGroup), "TASK358")); //$NON-NLS-1$
		}

		/*
		 * For each particle of the model group, perform the validations
		 * described below.
		 */
		for (Iterator particles = modelGroup.getContents().iterator(); particles.hasNext();) {
			XSDParticle particle = (XSDParticle) particles.next();
			int minOccurs = particle.getMinOccurs();
			int maxOccurs = particle.getMaxOccurs();
			XSDParticleContent content = particle.getContent();

			// TASK352 = ${0} is not allowed within "${1}".
			if (!(content instanceof XSDElementDeclaration)) {
				String name = fMRBaseHelper.getSchemaObjectName(content);
				Object[] parms = new Object[] { name, getTranslatedCompositor(compositor) };
				errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK352", parms)); //$NON-NLS-1$
				continue;
			}

			if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) content;

				String elementName = element.getResolvedElementDeclaration().getName();

				// TASK350 = A model group cannot contain duplicate (${0})
				// element references or a combination of named element
				// declarations and element references resolving to the same
				// element declaration, when the composition kind is ${1}
				XSDElementDeclaration dup = XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(modelGroup, element, false);

				if (dup != null) {
					Object[] parms = new Object[] { elementName, getTranslatedCompositor(compositor) };
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK350", parms)); //$NON-NLS-1$
					continue;
				}

				// TASK357 = Because ${0} is defined as an "all" model group,
				// ${0} can be occur 0 or 1 time.
				if (((minOccurs != 0 && minOccurs != 1) || (maxOccurs != 0 && maxOccurs != 1))) {
					Object[] parms = new Object[] { elementName };
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK357", parms)); //$NON-NLS-1$
					continue;
				}

				else if (XSDHelper.getElementDeclarationHelper().isElementRef(element)) {
					if (XSDValidatorHelper.getElementDeclarationValidator().hasSubstitutableMembers(element)) {
						// TASK230W = An element reference cannot be used for
						// element ${0}, because it has substitutable members.
						// Content assist will use the single global element
						// rather than these multiple substitutable members.
						MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK230W", elementName); //$NON-NLS-1$
						errors.add(diagnostic);
						// TASK231W = An element reference cannot be used for
						// an all model group, when it does not resolve to a
						// single element: ${0}. Content assist will use the
						// single global element rather than the substitutable
						// array.
						if (minOccurs > 0) {
							diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK231W", elementName); //$NON-NLS-1$
							errors.add(diagnostic);
						}
						continue;
					}

				}
			}

		}

		return errors;
	}

	/**
	 * For a choice compositor, only nested "all" groups and wildcards are rejected. Nested choice
	 * and sequence groups are allowed here.
	 */
	public List validateModelGroupChoice(String contentKind, XSDModelGroup modelGroup) {
		List errors = new ArrayList();
		if (modelGroup == null) {
			return errors;
		}

		String compositor = modelGroup.getCompositor().getName();

		/*
		 * For each particle of the model group, perform the validations
		 * described below.
		 */
		for (Iterator particles = modelGroup.getContents().iterator(); particles.hasNext();) {
			XSDParticle particle = (XSDParticle) particles.next();
			XSDParticleContent content = particle.getContent();

			// TASK360 = An inline ${0} model group or wildcard cannot be a
			// particle of a choice model group.
			if (content instanceof XSDModelGroup) {
				XSDModelGroup group = (XSDModelGroup) content;
				if ("all".equals(group.getCompositor().getName())) //$NON-NLS-1$
				{
					Object[] parms = new Object[] { getTranslatedCompositor("all") }; //$NON-NLS-1$
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK360", parms)); //$NON-NLS-1$
					continue;
				}
			}
			else if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) content;

				String elementName = element.getResolvedElementDeclaration().getName();

				// TASK350 = A model group cannot contain duplicate (${0})
				// element references or a combination of named element
				// declarations and element references resolving to the same
				// element declaration, when the composition kind is ${1}
				XSDElementDeclaration dup = XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(modelGroup, element, false);

				if (dup != null) {
					Object[] parms = new Object[] { elementName, getTranslatedCompositor(compositor) };
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK350", parms)); //$NON-NLS-1$
					continue;
				}
			}
			else if (content instanceof XSDWildcard) {
				// TASK360 = An inline ${0} model group or wildcard cannot be
				// a particle of a choice model group.
				Object[] parms = new Object[] { fMRBaseHelper.getSchemaObjectName(content) };
				errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK360", parms)); //$NON-NLS-1$
			}
		}

		return errors;
	}

	/**
	 * For a sequence compositor, duplicate elements are tested with the occurrence-aware rule.
	 * Wildcards are rejected only when the content kind is set and is not "closed".
	 */
	public List validateModelGroupSequence(String contentKind, XSDModelGroup modelGroup) {
		List errors = new ArrayList();
		if (modelGroup == null) {
			return errors;
		}

		String compositor = modelGroup.getCompositor().getName();

		/*
		 * For each particle of the model group, perform the validations
		 * described below.
		 */
		for (Iterator particles = modelGroup.getContents().iterator(); particles.hasNext();) {
			XSDParticle particle = (XSDParticle) particles.next();
			XSDParticleContent content = particle.getContent();

			// TASK361 = An inline ${0} model group cannot be a particle of a
			// sequence model group.
			if (content instanceof XSDModelGroup) {
				XSDModelGroup group = (XSDModelGroup) content;
				if ("all".equals(group.getCompositor().getName())) //$NON-NLS-1$
				{
					Object[] parms = new Object[] { getTranslatedCompositor("all") }; //$NON-NLS-1$
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK361", parms)); //$NON-NLS-1$
					continue;
				}
			}
			else if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) content;

				String elementName = element.getResolvedElementDeclaration().getName();

				// TASK351 = A model group cannot contain duplicate (${0})
				// element references or a combination of named element
				// declarations and element references resolving to the same
				// element declaration, when the composition kind is ${1},
				// unless each particle for this element has a minOccurs value
				// which is not equal to its maxOccurs value, or the maxOccurs
				// value of each particle is less than or equal to the minOccurs
				// value of the next particle.
				XSDElementDeclaration dup = XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(modelGroup, element, true);

				if (dup != null) {
					Object[] parms = new Object[] { elementName, getTranslatedCompositor(compositor) };
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK351", parms)); //$NON-NLS-1$
					continue;
				}
			}
			else if (content instanceof XSDWildcard) {
				// TASK364 = A wildcard, ${0} is allowed only in models that
				// have open content.
				if (contentKind != null && !"closed".equals(contentKind)) { //$NON-NLS-1$
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK364")); //$NON-NLS-1$
				}
			}
		}

		return errors;
	}

	public List validateModelGroupOrderedSet(String contentKind, XSDModelGroup modelGroup) {
		return validateModelGroupOrderedAndUnOrderedSet("orderedSet", contentKind, modelGroup); //$NON-NLS-1$
	}

	public List validateModelGroupUnOrderedSet(String contentKind, XSDModelGroup modelGroup) {
		return validateModelGroupOrderedAndUnOrderedSet("unorderedSet", contentKind, modelGroup); //$NON-NLS-1$
	}

	/**
	 * Shared rules for orderedSet and unorderedSet. compositionKind is only used to name the kind
	 * in messages, so both kinds apply identical checks.
	 */
	private List validateModelGroupOrderedAndUnOrderedSet(String compositionKind, String contentKind, XSDModelGroup modelGroup) {
		List errors = new ArrayList();
		if (modelGroup == null) {
			return errors;
		}
		/*
		 * For each particle of the model group, perform the validations
		 * described below.
		 */
		for (Iterator particles = modelGroup.getContents().iterator(); particles.hasNext();) {
			XSDParticle particle = (XSDParticle) particles.next();
			XSDParticleContent content = particle.getContent();

			// TASK352 = ${0} is not allowed within "${1}".
			if (!(content instanceof XSDElementDeclaration)) {
				String name = fMRBaseHelper.getSchemaObjectName(content);
				Object[] parms = new Object[] { name, getTranslatedCompositor(compositionKind) };
				errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(content, "TASK352", parms)); //$NON-NLS-1$
				continue;
			}

			if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) content;

				String elementName = element.getResolvedElementDeclaration().getName();

				// TASK350 = A model group cannot contain duplicate (${0})
				// element references or a combination of named element
				// declarations and element references resolving to the same
				// element declaration, when the composition kind is ${1}
				XSDElementDeclaration dup = XSDHelper.getModelGroupHelper().getDuplicateElementDeclaration(modelGroup, element, false);

				if (dup != null) {
					Object[] parms = new Object[] { elementName, getTranslatedCompositor(compositionKind) };
					errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK350", parms)); //$NON-NLS-1$
					continue;
				}

				if (XSDHelper.getElementDeclarationHelper().isElementRef(element)) {
					if (XSDValidatorHelper.getElementDeclarationValidator().hasSubstitutableMembers(element)) {
						// TASK228 = An element reference cannot be used for
						// element
						// ${0}, because it has substitutable members. Content
						// assist will use the single global element rather
						// than
						// these multiple substitutable members.
						errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(element, "TASK228", elementName)); //$NON-NLS-1$
						continue;
					}
				}
			}
		}

		return errors;
	}

	/**
	 * Get the object to be associated with the diagnostic record.
	 */
	private EObject getAffectedObject(XSDModelGroup modelGroup) {
		// The helper returns the parent complex type or null, despite its boolean-style name. The
		// order of checks decides where the diagnostic is attached: complex type first, then group
		// definition, then the group itself.
		EObject affectedObj = XSDHelper.getModelGroupHelper().isModelGroupParentComplexType(modelGroup);

		if (affectedObj == null) {
			affectedObj = XSDHelper.getModelGroupHelper().isModelGroupParentModelGroupDefinition(modelGroup);
		}
		if (affectedObj == null) {
			affectedObj = modelGroup;
		}
		return affectedObj;
	}

	/**
	 * Translate the unTranslated compositor kind name to a translated kind name.
	 * 
	 * @param compositor
	 *            - The compositor kind name as a string.
	 */
	private String getTranslatedCompositor(String compositor) {

		// The untranslated names "all", "orderedSet" and so on are passed as enum keys to get
		// display text.
		return CoreModelUtilitiesPlugin.getMSGEMFEnumString(compositor);
	}

}
