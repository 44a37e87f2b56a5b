package com.ibm.etools.msg.validation;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.PrimitiveSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.type.XSDAnySimpleType;
import com.ibm.etools.msg.validation.type.XSDSimpleTypeRegister;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ElementDeclarationValidator extends ConcreteComponentValidator {

	public static final String copyright = "Licensed Material - Property of Sample Vendor Ltd. 5724-E11, 5724-E26 (c)Copyright Sample Vendor Ltd. 2002, 2003 - " //$NON-NLS-1$
			+ "All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	// the singleton element declaration validator
	private static ElementDeclarationValidator fInstance;

	private ElementDeclarationValidator() {

	}

	/**
	 * Lazy creation with no synchronization; concurrent first calls can create more than one
	 * instance, which is harmless only while the validator keeps no state.
	 */
	public static ElementDeclarationValidator getInstance() {
		if (fInstance == null) {
			fInstance = new ElementDeclarationValidator();
		}
		return fInstance;
	}

	/**
	 * @param decl
	 * @return A list of diagnostics if the element declaration was invalid.  Returns an empty list if no problems are found.
	 */
	public List validateElementDeclaration(XSDElementDeclaration decl) {
		List status = new ArrayList();
		// References are checked only for what a local reference can override, occurrences and
		// resolvability; name, type and value checks belong to the global declaration itself.
		if (decl.isElementDeclarationReference()) {
			// this decl is a reference to a global one, need to validate things that 
			// can be set in local decls when they derive from a global one
			XSDElementDeclaration resolvedDecl = decl.getResolvedElementDeclaration();

			// TASK216 is a warning, not an error: anySimpleType or anyType elements are flagged
			// when their occurrence range is anything other than exactly 1..1, for example 0..1.
			if (XSDHelper.getSchemaHelper().isAnySimpleType(resolvedDecl.getTypeDefinition()) || XSDHelper.getSchemaHelper().isAnyType(resolvedDecl.getTypeDefinition())) {
				if (XSDHelper.getElementDeclarationHelper().getMinOccurs(decl).intValue() != 1 || XSDHelper.getElementDeclarationHelper().getMaxOccurs(decl).intValue() != 1) {
					status.add(DiagnosticFactory.createWarningMOFObjectDiagnostic((XSDElementDeclaration) decl, "TASK216", ((XSDElementDeclaration) resolvedDecl).getName()));
				}
			}

			// the particle that holds this reference
			XSDParticle parentEntity = (XSDParticle) ((RefBaseObject) decl).refContainer();
			// check to see if resolved element declaration container exists,
			// if it exists then the resolvable file exists as well
			if (((XSDConcreteComponent) resolvedDecl).getContainer() == null) {
				// A resolved declaration with no container means the referenced global element
				// could not be found, so its URI is reported as unresolved.
				status.add(DiagnosticFactory.createErrorMOFObjectDiagnostic((XSDElementDeclaration) decl, "TASK150", ((XSDElementDeclaration) resolvedDecl).getURI()));
			}

			//Occurrences
			String error = validateMinAndMaxOccurs(parentEntity);
			// validateMinAndMaxOccurs returns an already formatted message, so it is wrapped
			// directly instead of being looked up by key.
			if (error != null) {
				MOFObjectDiagnostic message = new MOFObjectDiagnostic((XSDElementDeclaration) decl, error, DiagnosticFactory.ERROR);
				status.add(message);
			}
		} else { // this is a global or local element declaration

			// validate the name
			String error = XMLUtilityValidation.getInstance().isValidElementDeclarationName(((XSDElementDeclaration) decl).getName());
			if (error != null) {
				MOFObjectDiagnostic message = new MOFObjectDiagnostic((XSDElementDeclaration) decl, error, DiagnosticFactory.ERROR);
				status.add(message);
			}

			// check to see if the resolved type definition container exists
			// if it exists the the resolvable file exists as well
			XSDTypeDefinition type = ((XSDElementDeclaration) decl).getTypeDefinition();
			// Returning early here skips all later checks, since each of them reads the type or
			// its container and would otherwise report misleading follow-on errors.
			if (type == null || type.getContainer() == null) {
				// An empty type name is reported when no type is set at all.
				String typeName = (type != null) ? ((XSDTypeDefinition) type).getURI() : "";
				status.add(DiagnosticFactory.createErrorMOFObjectDiagnostic((XSDElementDeclaration) decl, "TASK151", new Object[] { typeName }));
				return status;
			}

			// Identity comparison works because the built-in type is obtained from the same schema
			// as the declaration.
			if (type == XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(((XSDConcreteComponent) decl).getSchema(), "NOTATION")) {
				// error declaration type must not be a notation
				status.add(
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						(XSDElementDeclaration) decl,
						"TASK238",
						new Object[] { (XSDHelper.getElementDeclarationHelper().isGlobalElement((XSDElementDeclaration) decl) ? ((XSDElementDeclaration) decl).getURI()
						// the URI if it's global element
						:
						((XSDElementDeclaration) decl).getName()) }));
				// the name if it's a local element 
			}
			if (type instanceof XSDSimpleTypeDefinition) {
				// checks in this section are for simple types only:
				// if the valid builtin base type is IDREFS, ENTITIES or NMTOKENS
				// then generate a diagnostic but continue in the validation process
				XSDNamedComponent typeBuiltIn =
					XSDHelper.getSimpleTypeDefinitionHelper().getValidBaseBuiltInSimpleType((XSDSimpleTypeDefinition) type);
				List problemCandidates = new ArrayList();

				problemCandidates.add(
					XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(((XSDConcreteComponent) decl).getSchema(), "IDREFS"));
				problemCandidates.add(
					XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(((XSDConcreteComponent) decl).getSchema(), "ENTITIES"));
				problemCandidates.add(
					XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(((XSDConcreteComponent) decl).getSchema(), "NMTOKENS"));

				// The base built-in type is compared, so a user type restricting IDREFS, ENTITIES
				// or NMTOKENS is also caught; unlike the notation case, validation continues
				// afterwards.
				if (typeBuiltIn != null && problemCandidates.contains(typeBuiltIn)) {
					status.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							(XSDElementDeclaration) decl,
							"TASK242W",
							new Object[] { (XSDHelper.getElementDeclarationHelper().isGlobalElement((XSDElementDeclaration) decl) ? ((XSDElementDeclaration) decl).getURI()
							// element URI if it's global
							:
							((XSDElementDeclaration) decl).getName()), typeBuiltIn.getQName(((XSDConcreteComponent) decl).getSchema()) }));
					// the element name if it's local element 
				}
			}

			// validate fixed and default values if necessary.
			status.addAll(validateFixedAndDefault((XSDElementDeclaration) decl, ((XSDElementDeclaration) decl).getStringConstraint(), ((XSDElementDeclaration) decl).getLexicalValue()));

			// this is a global element
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement((XSDElementDeclaration) decl)) {
				// Returns at most one diagnostic; null means the substitution group membership is
				// acceptable.
				MSGDiagnostic diagnostic = validateSubstitutionGroupMember((XSDElementDeclaration) decl);
				if (diagnostic != null) {
					status.add(diagnostic);
				}

				// the type of the element declaration must not be an abstract complex type
				if (type instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition) type).isAbstract()) {
					status.add(
						DiagnosticFactory.createErrorMOFObjectDiagnostic(
							(XSDElementDeclaration) decl,
							"TASK229W",
							new Object[] { ((XSDElementDeclaration) decl).getURI()}));
				}

				// if the substitution group head is a message
				// then this element must be a message as well
				XSDElementDeclaration head = ((XSDElementDeclaration) decl).getSubstitutionGroupAffiliation();
				// The head is checked only when it resolves; an unresolved head is already
				// reported by validateSubstitutionGroupMember.
				if (head != null && ((XSDConcreteComponent) head).getContainer() != null) {
					if (MRMessageHelper.getInstance().isMRMessage(head) != null && MRMessageHelper.getInstance().isMRMessage(decl) == null) {
						status.add(
								DiagnosticFactory.createErrorMOFObjectDiagnostic(
								(XSDElementDeclaration) decl,
								"TASK232W",
								((XSDElementDeclaration) decl).getName(),
								((XSDElementDeclaration) head).getName()));

					}
				}

				// verify subsitutable memebers
				if (!hasSubstitutableMembers((XSDElementDeclaration) decl)) {
					// An abstract element can never appear itself, so without substitutable
					// members it could not be used at all.
					if (((XSDElementDeclaration) decl).isAbstract()) {

						// if this element declaration is abstract, then there must be some substitutable members of it.
						status.add(
							DiagnosticFactory.createMOFObjectDiagnostic(
								((XSDElementDeclaration) decl),
								DiagnosticFactory.ERROR,
								"TASK237",
								new Object[] { ((XSDElementDeclaration) decl).getURI()}));
					}
				}

			} else { // this is a local element declaration
				// Warn for MinOccurs and MaxOccurs not 1..1 if the type is anySimpleType or anyType
				if (XSDHelper.getSchemaHelper().isAnySimpleType(((XSDElementDeclaration) decl).getTypeDefinition()) || XSDHelper.getSchemaHelper().isAnyType(((XSDElementDeclaration) decl).getTypeDefinition())) {
					if (XSDHelper.getElementDeclarationHelper().getMinOccurs(decl).intValue() != 1 || XSDHelper.getElementDeclarationHelper().getMaxOccurs(decl).intValue() != 1) {
						status.add(DiagnosticFactory.createWarningMOFObjectDiagnostic((XSDElementDeclaration) decl, "TASK216", ((XSDElementDeclaration) decl).getName()));
					}
				}

				// min and max occurs
				error = validateMinAndMaxOccurs((XSDParticle) ((RefBaseObject) decl).refContainer());
				if (error != null) {
					MOFObjectDiagnostic message = new MOFObjectDiagnostic((XSDElementDeclaration) decl, error, DiagnosticFactory.ERROR);
					status.add(message);
				}

				// the type of the element declaration must not be an abstract complex type
				if (type instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition) type).isAbstract()) {
					status.add(DiagnosticFactory.createErrorMOFObjectDiagnostic((XSDElementDeclaration) decl, "TASK229W", ((XSDElementDeclaration) decl).getName()));
				}

			}
		} // end else block

		return status;
	}

	/**
	 * Produces nothing when constraint is null. A null lexicalValue with a constraint set is
	 * reported as invalid, and a constraint other than "default" or "fixed" produces no
	 * diagnostic.
	 */
	public List validateFixedAndDefault(XSDElementDeclaration decl, String constraint, String lexicalValue) {

		List status = new ArrayList();

		/*  -------------------------------------------- */
		/*  -- validate default and fixed             -- */
		/*  -------------------------------------------- */
		if (constraint != null) {
			XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(decl.getTypeDefinition());

			// A value constraint can be checked only against a simple type, so an element whose
			// type yields no simple type cannot carry one.
			if (simpleType == null) {
				status.add(
					DiagnosticFactory.createErrorMOFObjectDiagnostic(
						decl,
						"TASK243",
						new Object[] { (XSDHelper.getElementDeclarationHelper().isGlobalElement(decl) ? decl.getURI()
						// element URI if it's global
						:
						decl.getName()) }));
				// the element name if it's local element 
			} else {
				XSDNamedComponent typePrimitive = PrimitiveSimpleTypeMapper.getInstance().getPrimitiveTypeDefinition(simpleType);
				// When no primitive type can be derived the value is not checked at all.
				if (typePrimitive != null) {
					XSDAnySimpleType implementer = XSDSimpleTypeRegister.getTypeImplementer(typePrimitive.getName());
					if (lexicalValue == null || !implementer.isValidLiteral(lexicalValue)) {
						String xsdTypeURI = SimpleTypeDefinitionValidator.getInstance().getSimpleTypeURI(simpleType);

						if ("default".equals(constraint)) {
							status.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(decl, "TASK244", new Object[] { lexicalValue, xsdTypeURI }));
						} else if ("fixed".equals(constraint)) {
							status.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(decl, "TASK245", new Object[] { lexicalValue, xsdTypeURI }));
						}

					}
				}
			}
		}

		return status;
	}

	/**
	 * @param decl
	 * @return A diagnostic if the element declaration is not a valid substitution group member as 
	 * defined by the XML specification.  Returns null if no problems are found.
	 */
	private MSGDiagnostic validateSubstitutionGroupMember(XSDElementDeclaration decl) {
		if (decl.isSetSubstitutionGroupAffiliation()) {
			XSDElementDeclaration head = decl.getSubstitutionGroupAffiliation();

			// check to see if the head is resolvable
			if (((XSDConcreteComponent) head).getContainer() == null) {
				return DiagnosticFactory.createErrorMOFObjectDiagnostic(decl, "TASK246", decl.getURI(), ((XSDElementDeclaration) head).getName());
			}

			// head is resolvable
			XSDTypeDefinition headType = head.getTypeDefinition();
			// Final and block sets are read as keyword strings such as "extension", "restriction"
			// and "substitution".
			HashSet headFinal = XSDHelper.getElementDeclarationHelper().getLexicalFinalSet(head);
			HashSet head1Block = XSDHelper.getElementDeclarationHelper().getBlockSet(head);
			List derivationList = XSDHelper.getXSDGeneralUtil().getTypesHierarchyList(decl.getTypeDefinition());
			// derivationSet holds the derivation methods used between the member type and the head
			// type, compared with the head's final set further on.
			HashSet derivationSet = XSDHelper.getXSDGeneralUtil().getTypeDerivationsSet(decl.getTypeDefinition(), head.getTypeDefinition());

			// check to see if block is equal to substitution
			if (head1Block.contains("substitution")) {

				Object[] props = new Object[] { decl.getURI(), ((XSDElementDeclaration) head).getURI()};

				if (!head.isAbstract()) {
					return DiagnosticFactory.createErrorMOFObjectDiagnostic(decl, "TASK235W", props);
				}
				else { // the head is abstract
					return DiagnosticFactory.createErrorMOFObjectDiagnostic(decl, "TASK236", props);
				}
			} else if (!(head.getAnonymousTypeDefinition() == null && derivationList.contains(headType))) {
				// The type must be of the same or derived type of the head, and the head's type must not be anonymous.
				return DiagnosticFactory
					.createErrorMOFObjectDiagnostic(decl, "TASK226", decl.getURI(), ((XSDElementDeclaration) head).getURI());
			} else if (headFinal.contains("extension") && derivationSet.contains("extension")) {

				return DiagnosticFactory.createErrorMOFObjectDiagnostic(decl, "TASK227", decl.getURI(), ((XSDElementDeclaration) head).getURI());

			} else if (headFinal.contains("restriction") && derivationSet.contains("restriction")) {

				return DiagnosticFactory.createErrorMOFObjectDiagnostic(decl, "TASK227", decl.getURI(), ((XSDElementDeclaration) head).getURI());

			}
		}
		return null;
	}

	/**
	 * Returns true if an element declaration has substitutable members other than itself.
	 * The element declaration decl can be a reference or declaration. This method does not look at substitution cycle errors.
	 * @param decl
	 * @return true is decl has a substitution member other than itself
	 */
	public boolean hasSubstitutableMembers(XSDElementDeclaration decl) {

		// The resolved declaration is used so that a reference and its global declaration give the
		// same answer.
		XSDElementDeclaration root = decl.getResolvedElementDeclaration();
		// get the elements substitution group
		List substitutionGroupElements = root.getSubstitutionGroup();

		// the group contains only the element itself
		if (substitutionGroupElements.size() == 1 && substitutionGroupElements.contains(root)) {
			return false;

		} else if (substitutionGroupElements.size() > 0) {
			return true;
		}
		return false;
	}
}
