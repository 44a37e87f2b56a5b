/*
 * Checks XML Schema element declarations and "any" wildcards in a message model and returns lists
 * of diagnostics. validateElementDeclaration is the main entry point. It can run validateIntegrity
 * first and stops as soon as that finds a problem. Otherwise it branches on whether the element is
 * a reference: references get occurrence checks, while declarations get name, built-in type,
 * substitution-group, occurrence, default/fixed value and binary-default checks. Value checking is
 * handed to SimpleTypeDefinitionValidator through validateFixedAndDefault. The only state is one
 * lazily created shared instance.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class ElementDeclarationValidator extends ConcreteComponentValidator {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Single shared instance; the class keeps no other fields, so every result depends only on the
	 * arguments passed in.
	 */
	private static ElementDeclarationValidator fInstance;

	private ElementDeclarationValidator() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ElementDeclarationValidator getInstance() {
		if (null == fInstance) {
			fInstance = new ElementDeclarationValidator();
		}
		return fInstance;
	}

	/**
	 * Returns an empty list, or a list with one warning when the wildcard's namespace constraint
	 * text is non-null, non-empty and not equal to the schema's target namespace. For example, a
	 * constraint of "##other" in a schema whose target namespace is "urn:a" is reported, while a
	 * null or empty constraint never is.
	 */
	public List validateAnyElement(XSDWildcard anyElement) {
		List result = new ArrayList();

		String namespace = anyElement.getStringLexicalNamespaceConstraint();
		String targetNamespace = anyElement.getSchema().getTargetNamespace();

		// Wildcard namespace other than the target namespace
		if ((null != namespace) && (!namespace.equals(""))
				&& (!namespace.equals(targetNamespace))) {

			result
					.add(DiagnosticFactory.createEMFObjectDiagnostic(anyElement,
							1, "TASK240W", null)); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Yields at most one diagnostic. A reference is checked for a resolved target that sits in a
	 * container, and a plain declaration is checked for a type that exists and sits in a
	 * container.
	 */
	public List validateIntegrity(XSDElementDeclaration element) {
		List result = new ArrayList();

		if (element.isElementDeclarationReference()) {
			// Check that the name slot is pointing to an object
			XSDElementDeclaration resolvedElement = element
					.getResolvedElementDeclaration();

			// A resolved declaration with no container means the reference did not reach a
			// declaration held in any schema.
			if (resolvedElement.getContainer() == null) {
				// Element reference missing
				result
						.add(DiagnosticFactory
								.createIntegrityErrorEMFObjectDiagnostic(element,
										"TASK150", resolvedElement.getURI()));
			}
		} else {
			XSDTypeDefinition type = element.getTypeDefinition();
			if (type == null || type.getContainer() == null) {
				// Type missing or illegal reference
				Object[] parms = { type != null ? type.getURI() : "" };
				result.add(DiagnosticFactory
						.createIntegrityErrorEMFObjectDiagnostic(element,
								"TASK151", parms));
			}

		}

		return result;
	}

	/**
	 * Builds one list of diagnostics for the element. Integrity problems come first and end the
	 * method early, and all other checks add to the list without stopping.
	 */
	public List validateElementDeclaration(XSDElementDeclaration element,
			boolean validateIntegrity) {
		List result = new ArrayList();

		if (validateIntegrity) {
			result.addAll(validateIntegrity(element));
		}

		// Only integrity results can be in the list at this point, so a non-empty list means a
		// broken reference or type, and the checks below would read that broken target.
		if (!result.isEmpty()) {
			return result; // return right away if the integrity is broken
		}

		if (element.isElementDeclarationReference()) {
			XSDElementDeclaration resolvedElement = element
					.getResolvedElementDeclaration();

			// If we are a reference element with type 'anySimpleType' or
			// anyType ensure that minoccurs, maxoccurs = 1.
			if (XSDHelper.getSchemaHelper().isAnySimpleType(
					resolvedElement.getTypeDefinition())
					|| XSDHelper.getSchemaHelper().isAnyType(
							resolvedElement.getTypeDefinition())) {
				// Both bounds must be exactly 1. For instance, minOccurs 0 or maxOccurs unbounded
				// on a reference to an anyType element produces one warning that names the
				// referenced element.
				if (XSDHelper.getElementDeclarationHelper().getMinOccurs(element) != 1
						|| XSDHelper.getElementDeclarationHelper().getMaxOccurs(
								element) != 1) {
					MSGDiagnostic diagnotic = DiagnosticFactory
							.createWarningEMFObjectDiagnostic(element,
									"TASK216", resolvedElement.getName()); //$NON-NLS-1$
					result.add(diagnotic);
				}
			}

			// A reference is expected to sit directly inside a particle, and the occurrence bounds
			// are checked on that particle; a non-null string is an error message.
			XSDParticle particle = (XSDParticle) element.eContainer();

			String error = validateMinAndMaxOccurs(particle);
			if (null != error)
				result.add(new EMFObjectDiagnostic(element, error,
						2));

		} else {
			// Valid XML name
			String xmlNameError = XMLUtilityValidation.getInstance()
					.isValidElementDeclarationName(element.getName());
			// A non-null result is the message text for an invalid XML element name, recorded with
			// the same severity value as the occurrence error.
			if (null != xmlNameError)
				result.add(new EMFObjectDiagnostic(element, xmlNameError,
						2));

			XSDTypeDefinition type = element.getTypeDefinition();
			// Compares by identity against the schema's built-in NOTATION object, so only the
			// built-in type itself matches here, not a type derived from it.
			XSDSimpleTypeDefinition notation = XSDHelper
					.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
							element.getSchema(), "NOTATION");
			// If this element's type is the built-in NOTATION type
			if (type == notation) {
				Object[] parms = { XSDHelper.getElementDeclarationHelper()
						.isGlobalElement(element) ? element.getURI() : element
						.getName() //$NON-NLS-1$
				};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(
						element, "TASK238", parms)); //$NON-NLS-1$
			}
			if (type instanceof XSDSimpleTypeDefinition) {
				// If this element's type is either IDREFS or NMTOKENS or
				// ENTITIES
				// report it
				XSDSimpleTypeDefinition baseSimpleType = XSDHelper
						.getSimpleTypeDefinitionHelper()
						.getBuiltInBaseSimpleType((XSDSimpleTypeDefinition) type);

				// The built-in base, not the declared type, is looked up in this set. A user
				// restriction whose built-in base is NMTOKENS is therefore reported just like
				// NMTOKENS itself.
				HashSet attributeOnlyTypes = new HashSet();

				attributeOnlyTypes.add(XSDHelper
						.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
								element.getSchema(), "IDREFS")); //$NON-NLS-1$
				attributeOnlyTypes.add(XSDHelper
						.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
								element.getSchema(), "ENTITIES")); //$NON-NLS-1$
				attributeOnlyTypes.add(XSDHelper
						.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
								element.getSchema(), "NMTOKENS")); //$NON-NLS-1$

				if (null != baseSimpleType
						&& attributeOnlyTypes.contains(baseSimpleType)) {
					// Global elements are identified by URI and local ones by plain name; the base
					// type's QName is given relative to this schema.
					Object[] parms = {
							XSDHelper.getElementDeclarationHelper()
									.isGlobalElement(element) ? element.getURI()
									: element.getName(),
							baseSimpleType.getQName(element.getSchema()) };
					MSGDiagnostic diagnostic = DiagnosticFactory
							.createErrorEMFObjectDiagnostic(element,
									"TASK242W", parms); //$NON-NLS-1$
					result.add(diagnostic);
				}
			}

			// Global element declarations
			if (XSDHelper.getElementDeclarationHelper()
					.isGlobalElement(element)) {
				// Substitution group member validation if we're a sub
				MSGDiagnostic subError = validateSubstitutionGroupMember(element);
				// The substitution check returns at most one diagnostic, which is the first rule
				// it finds broken.
				if (null != subError)
					result.add(subError);
				XSDElementDeclaration headElement = element
						.getSubstitutionGroupAffiliation();
				// Only a head that exists in a container is inspected. isMRMessage returning
				// non-null marks a message, so a message head with a non-message member gives an
				// error.
				if (null != headElement && null != headElement.getContainer()) {
					// Head element is a message but this member is not
					if (null != MRMessageHelper.getInstance().isMRMessage(
							headElement)
							&& null == MRMessageHelper.getInstance()
									.isMRMessage(element)) {
						Object[] parms = { element.getName(),
								headElement.getName() };
						MSGDiagnostic diagnostic = DiagnosticFactory
								.createErrorEMFObjectDiagnostic(element,
										"TASK232W", parms); //$NON-NLS-1$
						result.add(diagnostic);
					}
				}

				// If this element doesn't have anyone
				// associated with it through a substitution group and it's
				// abstract, it can never be an actual value
				if (!hasSubstitutableMembers(element) && element.isAbstract()) {
					// hasSubstitutableMembers treats a group holding only the element itself as
					// empty.
					result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(
							element, "TASK237", element.getURI())); //$NON-NLS-1$
				}

			} else {
				// Local element with type 'anySimpleType' or anyType must
				// have minoccurs, maxoccurs = 1.
				if (XSDHelper.getSchemaHelper().isAnySimpleType(
						element.getTypeDefinition())
						|| XSDHelper.getSchemaHelper().isAnyType(
								element.getTypeDefinition())) {
					if (XSDHelper.getElementDeclarationHelper().getMinOccurs(element) != 1
							|| XSDHelper.getElementDeclarationHelper()
									.getMaxOccurs(element) != 1) {
						MSGDiagnostic diagnostic = DiagnosticFactory
								.createWarningEMFObjectDiagnostic(element,
										"TASK216", element.getName());
						result.add(diagnostic);
					}
				}

				// Local declarations are likewise expected to be held by a particle, whose min and
				// max occurrence bounds are checked.
				XSDParticle particle = (XSDParticle) element.eContainer();

				String error = validateMinAndMaxOccurs(particle);
				if (null != error)
					result.add(new EMFObjectDiagnostic(element, error,
							2));
			}
			// The default/fixed value must be valid for the simple type
			XSDConstraint constraint = element.getConstraint();
			// The constraint name, such as "default" or "fixed", and the lexical value are passed
			// on; validateFixedAndDefault reports nothing when either is null.
			String lexicalValue = element.getLexicalValue();
			result.addAll(validateFixedAndDefault(element, constraint.getName(),
					lexicalValue));

			// Finds the built-in base for the binary checks: directly for a simple type, or
			// through the simple content base of a complex type. It stays null when a complex type
			// has no simple base, and then the binary checks are skipped.
			XSDSimpleTypeDefinition baseSimpleType = null;
			if (type instanceof XSDSimpleTypeDefinition) {
			    baseSimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType((XSDSimpleTypeDefinition) type);
			} else {
			    XSDSimpleTypeDefinition simpleContentType = XSDHelper.getComplexTypeDefinitionHelper().getSimpleBaseType((XSDComplexTypeDefinition) type); 
			    if (simpleContentType != null) {
				baseSimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleContentType);
			    }
			}

			// Default values on binary types
			if (baseSimpleType != null)
			{
				XSDSimpleTypeDefinition hexBinaryType = XSDHelper
						.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
								element.getSchema(), "hexBinary"); //$NON-NLS-1$
				XSDSimpleTypeDefinition base64BinaryType = XSDHelper
						.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
								element.getSchema(), "base64Binary"); //$NON-NLS-1$
				// Only a default value on a hexBinary-based element is warned about; a fixed value
				// of the same type passes this check.
				if (baseSimpleType == hexBinaryType) {
					if (null != constraint) {
						String constraintName = constraint.getName();
						if (null != constraintName
								&& constraintName.equals("default")
								&& null != lexicalValue) {
							MSGDiagnostic diagnostic = DiagnosticFactory
									.createWarningEMFObjectDiagnostic(element,
											"TASK296", element.getName()); //$NON-NLS-1$
							result.add(diagnostic);
						}
					}
				} else if (baseSimpleType == base64BinaryType) {
					if (null != constraint) {
						String constraintName = constraint.getName();
						if (null != constraintName
								&& constraintName.equals("default")
								&& null != lexicalValue) {
							MSGDiagnostic diagnostic = DiagnosticFactory
									.createWarningEMFObjectDiagnostic(element,
											"TASK297", element.getName()); //$NON-NLS-1$
							result.add(diagnostic);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Checks a value only when both the constraint name and the lexical value are present. If the
	 * element's type yields a simple type, that type's validator judges the value; otherwise the
	 * element is reported as having no simple type to check against.
	 */
	public List validateFixedAndDefault(XSDElementDeclaration element,
			String constraint, String lexicalValue) {
		List result = new ArrayList();

		if (null != constraint && null != lexicalValue) {
			XSDSimpleTypeDefinition simpleType = XSDHelper
					.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
							element.getTypeDefinition());
			if (null != simpleType) {
				MSGDiagnostic diagnostic = SimpleTypeDefinitionValidator
						.getInstance().validateValue(simpleType, constraint,
								lexicalValue);

				if (null != diagnostic) {
					// The diagnostic is made by the type validator, so its primary component is
					// moved to the element so that the problem is attached to the declaration.
					if (diagnostic instanceof EMFObjectDiagnostic) {
						((EMFObjectDiagnostic) diagnostic)
								.setPrimaryComponent(element);
					}
					result.add(diagnostic);
				}
			} else {
				// No simple type to check the value against
				Object[] parms = { XSDHelper.getElementDeclarationHelper()
						.isGlobalElement(element) ? element.getURI()
						: element.getName() };
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(
						element, "TASK243", parms)); //$NON-NLS-1$
			}
		}

		return result;
	}

	/**
	 * Checks run in a fixed order and the first failure is returned: missing head, blocked
	 * substitution, head type not allowed, then a final derivation method. It returns null when
	 * the element has no head or all checks pass.
	 */
	private MSGDiagnostic validateSubstitutionGroupMember(
			XSDElementDeclaration element) {
		if (null != element.getSubstitutionGroupAffiliation()) {
			XSDElementDeclaration headElement = element
					.getSubstitutionGroupAffiliation();
			// A head that belongs to no container is unresolved, so the type and derivation checks
			// after this point are skipped.
			if (headElement.getContainer() == null) {
				// Missing substitution head element
				Object[] parms = { element.getURI(), headElement.getName() };
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(element,
						"TASK246", parms); //$NON-NLS-1$
			}

			XSDTypeDefinition headType = headElement.getTypeDefinition();

			HashSet lexicalFinalSet = XSDHelper.getElementDeclarationHelper()
					.getLexicalFinalSet(headElement);
			HashSet blockSet = XSDHelper.getElementDeclarationHelper()
					.getBlockSet(headElement);

			// The member type's hierarchy list is used to test whether the head's type is one of
			// the member type's ancestors.
			List subMemberTypes = XSDHelper.getXSDGeneralUtil()
					.getTypesHierarchyList(element.getTypeDefinition());

			// The derivation methods, such as extension or restriction, that link the member's
			// type to the head's type; they are matched against the head's final set below.
			HashSet baseTypeDerivationsSet = XSDHelper.getXSDGeneralUtil()
					.getTypeDerivationsSet(element.getTypeDefinition(),
							headElement.getTypeDefinition());

			// Head element blocks substitution
			if (blockSet.contains("substitution")) {
				Object[] parms = { element.getURI(), headElement.getURI() };
				// The same blocked substitution is reported with a different code when the head is
				// abstract.
				if (!headElement.isAbstract())
					return DiagnosticFactory.createErrorEMFObjectDiagnostic(
							element, "TASK235W", parms); //$NON-NLS-1$
				else
					return DiagnosticFactory.createErrorEMFObjectDiagnostic(
							element, "TASK236", parms); //$NON-NLS-1$
			} else
			// Head type must not be anonymous and must be anyType or in the
			// member's type hierarchy
			if ((null != headElement.getAnonymousTypeDefinition())
					|| (!XSDHelper.getSchemaHelper().isAnyType(headType) && !subMemberTypes
							.contains(headType))) {
				// Reported when the head has an anonymous type, or when its type is neither
				// anyType nor in the member's type hierarchy.
				Object[] parms = { element.getURI(), headElement.getURI() };
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(element,
						"TASK226", parms);
			} // Derivation methods in the head's final set must not be used
			// between the member's type and the head's type
			else if (lexicalFinalSet.contains("extension")
					&& baseTypeDerivationsSet.contains("extension")) {
				// Both this branch and the restriction branch give the same code with the same
				// parameters, so the message does not say which derivation method was blocked.
				Object[] parms = { element.getURI(), headElement.getURI() };
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(element,
						"TASK227", parms);
			} else if (lexicalFinalSet.contains("restriction")
					&& baseTypeDerivationsSet.contains("restriction")) {
				Object[] parms = { element.getURI(), headElement.getURI() };
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(element,
						"TASK227", parms);
			}
		}

		return null;
	}

	/**
	 * Works on the resolved declaration, so a reference answers for its target. Examples: a group
	 * of size 1 holding only the element gives false, size 0 gives false, and size 2 gives true,
	 * as does size 1 holding some other element.
	 */
	public boolean hasSubstitutableMembers(XSDElementDeclaration element) {
		XSDElementDeclaration resolvedElement = element
				.getResolvedElementDeclaration();
		List sgroup = resolvedElement.getSubstitutionGroup();

		// The substitution group holds only the element itself
		if (sgroup.size() == 1 && sgroup.contains(resolvedElement)) {
			return false;
		} else if (sgroup.size() > 0) {
			return true;
		}
		return false;
	}

}
