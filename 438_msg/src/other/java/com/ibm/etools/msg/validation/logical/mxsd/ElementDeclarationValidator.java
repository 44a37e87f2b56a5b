/*
 * Validates XML Schema element declarations and wildcards for a message model and returns each
 * finding as a diagnostic in a fresh list per call. validateElementDeclaration is the main path.
 * When updating, it first runs validateIntegrity and stops if anything is unresolved. Element
 * references get only the any-type and occurrence checks. Other declarations get name, type,
 * substitution-group (global) or occurrence (local) checks, then fixed/default value checks
 * through validateFixedAndDefault, and finally binary-default warnings. One shared instance comes
 * from getInstance and carries no per-call state. Where diagnostics are built directly, severity 1
 * is a warning and 2 is an error.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.impl.XSDFactoryImpl;

/**
 * Only a private constructor exists, so callers reach the validator through getInstance rather
 * than by constructing it.
 */
public class ElementDeclarationValidator extends ConcreteComponentValidator{

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "//$NON-NLS-1$
      + "(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  
  // Singleton
  private static ElementDeclarationValidator fInstance = null;
  
	private ElementDeclarationValidator() {
		super();
	}
	
	/**
	 * Creates the instance on the first call and hands back that same object on every later call.
	 */
	public static ElementDeclarationValidator getInstance(){
		if (fInstance == null)
			fInstance = new ElementDeclarationValidator();
		return fInstance;
	}

	/**
	 * @param any it should be a wildcard that will become an element.
	 */
	public List validateAnyElement(XSDWildcard any, boolean recursive){
		// Stays empty unless the wildcard warning below applies.
		List diagnosticList = new ArrayList();
		String wildcardns = any.getStringLexicalNamespaceConstraint();
		String namespace = any.getSchema().getTargetNamespace();
		// Warns only when recursive is true and the wildcard names a non-empty namespace other
		// than the schema's target namespace; for example, target "urn:a" with wildcard "urn:b"
		// gives one warning, while "urn:a" or an empty constraint gives none.
		if (recursive && wildcardns != null && !wildcardns.equals("") && !wildcardns.equals(namespace)) { //$NON-NLS-1$
			// severity 1: warning
			diagnosticList.add(DiagnosticFactory.createEMFObjectDiagnostic(any, 1, ITaskListMessages.WILDCARD_ELEMENT_WARNING, null));
		}
		return diagnosticList;
		
	}
	
	/**
	 * A resolved component whose container is null is treated as not found in the loaded schemas,
	 * and each such case yields an integrity error.
	 */
	public List validateIntegrity(XSDElementDeclaration decl){
		List diagnosticList = new ArrayList();
		// For a reference, only the referenced declaration is checked, and the message carries
		// that declaration's URI.
		if (decl.isElementDeclarationReference()){
			XSDElementDeclaration declred = decl.getResolvedElementDeclaration();
			if (declred.getContainer() == null){
				String decluri = declred.getURI();
				diagnosticList.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(decl, ITaskListMessages.UNRESOLVED_ELEMENT, decluri));
			}
		}
		else {
			XSDTypeDefinition type = decl.getTypeDefinition();
			// For a non-reference, a missing type or a type with no container is reported.
			if (type == null || type.getContainer() == null){
				// The message argument falls back to an empty string when there is no type at all.
				String typename = type != null ? type.getURI() : "";
				Object[] args = new Object[]{typename};
				XSDDiagnostic diagnostic = XSDFactoryImpl.eINSTANCE.createXSDDiagnostic();
				diagnostic.setPrimaryComponent(decl);
				diagnostic.setNode(decl.getElement());
				diagnostic.getLine();
				diagnosticList.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(decl, ITaskListMessages.UNRESOLVED_ELEMENT_TYPE, args));
			}
		}
		return diagnosticList;
	}
	
	public List validateElementDeclaration(XSDElementDeclaration decl, boolean updating, boolean skipLoosingInformation){
		List diagnosticList = new ArrayList();
		// Integrity checks run only in updating mode.
		if (updating)
			diagnosticList.addAll(validateIntegrity(decl));
		// Any integrity error ends validation here, so the later steps that read the resolved
		// declaration and its type are never reached.
		if (!diagnosticList.isEmpty())
			return diagnosticList;
		// References take this branch and return early, so the name, type, substitution and
		// constraint checks below apply only to real declarations.
		if (decl.isElementDeclarationReference()){
			// validate referenced element.  	
			XSDElementDeclaration redec = decl.getResolvedElementDeclaration();
			if (skipLoosingInformation){
				// Warns when the referenced element's type is anySimpleType or anyType and the
				// reference is not exactly 1..1; for example, minOccurs 0 with maxOccurs 1 warns.
				// The message uses the referenced element's name.
				if ((XSDHelper.getSchemaHelper().isAnySimpleType(redec.getTypeDefinition()) || (XSDHelper.getSchemaHelper().isAnyType(redec.getTypeDefinition())))
						&& (XSDHelper.getElementDeclarationHelper().getMinOccurs(decl) != 1
								|| XSDHelper.getElementDeclarationHelper().getMaxOccurs(decl) != 1)){
					diagnosticList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(decl, ITaskListMessages.ELEMENT_HAS_ANYTYPE_AND_MIN_MAX_NOTEQUAL_ONE_WARNING, redec.getName()));
				}
			}
			// The reference's container is cast to XSDParticle, so this branch relies on
			// references sitting inside particles.
			XSDParticle par = (XSDParticle)decl.eContainer();
			
			String str = validateMinAndMaxOccurs(par);
			// A non-null string from validateMinAndMaxOccurs is the message text; it is wrapped as
			// an error at the declaration's line.
			if (str != null)
				// severity 2: error
				diagnosticList.add(new EMFObjectDiagnostic(decl,str, 2, DiagnosticFactory.getLineNumber(decl)));
			return diagnosticList;
		}
		// Validate name.
		String str = XMLUtilityValidation.getInstance().isValidElementDeclarationName(decl.getName());
		if (str != null )
			// It's not a valid XSD Name
			diagnosticList.add(new EMFObjectDiagnostic(decl, str, 2, DiagnosticFactory.getLineNumber(decl)));
		XSDTypeDefinition type = decl.getTypeDefinition();
		// Compares by identity with this schema's built-in NOTATION type. Global elements are
		// named by URI in the message and local ones by plain name, here and in later checks.
		if (type == XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(decl.getSchema(), "NOTATION")){
			// Elements must not be of type NOTATION.
			String afn = XSDHelper.getElementDeclarationHelper().isGlobalElement(decl) ? decl.getURI() : decl.getName();
			Object[] args = new Object[]{afn};
			diagnosticList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.ELEMENT_WITH_NOTATION_TYPE_ERROR, args));
		}
		if (type instanceof XSDSimpleTypeDefinition){
			// Uses the built-in base so derived types also match; a user type restricting NMTOKENS
			// has base NMTOKENS and triggers the warning.
			XSDSimpleTypeDefinition base = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType((XSDSimpleTypeDefinition)type);
			// Holds the three built-in list types IDREFS, ENTITIES and NMTOKENS that lead to a
			// warning.
			HashSet listremoveit = new HashSet();
			XSDSimpleTypeDefinition idrefs = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(decl.getSchema(), "IDREFS");
			listremoveit.add(idrefs);
			XSDSimpleTypeDefinition entities = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(decl.getSchema(), "ENTITIES");
			listremoveit.add(entities);
			XSDSimpleTypeDefinition nmTok = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(decl.getSchema(), "NMTOKENS");
			listremoveit.add(nmTok);
			if (base != null && listremoveit.contains(base)){
				String elementName = (XSDHelper.getElementDeclarationHelper().isGlobalElement(decl) ? decl.getURI() : decl.getName());
				Object[] args = new Object[]{elementName, base.getQName(decl.getSchema())};
				// Warn about elements based on IDREFS, ENTITIES or NMTOKENS
				diagnosticList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(decl, ITaskListMessages.ELEMENT_USING_IDREFS_OR_ENTITIES_OR_NMTOKENS_WARNING, args));
			}
		}
		// Substitution rules apply only to global elements, and occurrence rules only to local
		// ones.
		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(decl)){
			// validate substitution
			MSGDiagnostic diag = validateSubstitutionGroupMember(decl);
			if (diag != null)
				diagnosticList.add(diag);
			XSDElementDeclaration sub = decl.getSubstitutionGroupAffiliation();
			// Runs only with skipLoosingInformation and a head that resolves to a contained
			// declaration.
			if (skipLoosingInformation && sub != null && sub.getContainer() != null){
				// Element that do not participate in message sets can't take part in substitution group of element that participate in a message set...
				if (MRMessageHelper.getInstance().isMRMessage(sub) != null){ 
					if (MRMessageHelper.getInstance().isMRMessage(decl) == null){
						Object[] args = new Object[]{decl.getName(), sub.getName()};
						diagnosticList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.SUB_GROUP_NON_MSG_MEMBER_SUB_MSG_W, args));
					}
				}
			}
			// An abstract global element cannot itself appear in instance documents, so it warns
			// when no other element can substitute for it.
			if (!hasSubstitutableMembers(decl) && decl.isAbstract()){
				String uri = decl.getURI();
				diagnosticList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(decl, ITaskListMessages.SUB_GROUP_HEAD_WITH_NO_SUB_MEMBERS_AND_ABSTRACT_TYPE, uri));
			}			
		}
		else {
			if (skipLoosingInformation){
				// Applies the same any-type and 1..1 occurrence warning as for references, using
				// this local declaration's own type and bounds.
				if ((XSDHelper.getSchemaHelper().isAnySimpleType(decl.getTypeDefinition()) || (XSDHelper.getSchemaHelper().isAnyType(decl.getTypeDefinition())))
						&& (XSDHelper.getElementDeclarationHelper().getMinOccurs(decl) != 1
								|| XSDHelper.getElementDeclarationHelper().getMaxOccurs(decl) != 1)){
					diagnosticList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(decl, ITaskListMessages.ELEMENT_HAS_ANYTYPE_AND_MIN_MAX_NOTEQUAL_ONE_WARNING, decl.getName()));
				}
			}
			// A local declaration's container is cast to XSDParticle to read its occurrence
			// bounds.
			XSDParticle par = (XSDParticle)decl.eContainer();
			String occursStr = validateMinAndMaxOccurs(par);
			if (occursStr != null)
				diagnosticList.add(new EMFObjectDiagnostic(decl,occursStr, 2, DiagnosticFactory.getLineNumber(decl)));
		}
		XSDConstraint default1 = decl.getConstraint();
		String defaultvalue = decl.getLexicalValue();
		// Passes the constraint kind name and lexical value; validateFixedAndDefault adds nothing
		// unless both are non-null.
		diagnosticList.addAll(validateFixedAndDefault(decl, default1.getName(), defaultvalue, skipLoosingInformation));
		XSDSimpleTypeDefinition base = null;
		// Finds the built-in base either of a simple type or of a complex type's simple content. A
		// complex type without a simple base leaves base null and skips the binary checks.
		if (type instanceof XSDSimpleTypeDefinition)
			base = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType((XSDSimpleTypeDefinition)type);
		else {
			XSDSimpleTypeDefinition simpleType =  XSDHelper.getComplexTypeDefinitionHelper().getSimpleBaseType((XSDComplexTypeDefinition) type);
			if ( simpleType != null)
				base = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
		}
		if (base != null){	
			XSDSimpleTypeDefinition hexBinary = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(decl.getSchema(), "hexBinary");
			XSDSimpleTypeDefinition base64binary = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(decl.getSchema(), "base64Binary");
			// hexBinary warns only for a "default" constraint with a value while
			// skipLoosingInformation is set; a "fixed" constraint never warns here.
			if (base == hexBinary){				
				if (default1 != null){
					String defname = default1.getName();
					if (default1 != null && defname != null && defname.equals("default") && defaultvalue != null && skipLoosingInformation){ //$NON-NLS-1$
						// Warning when element has hexBinary types and a default value
						String adn = decl.getName();
						diagnosticList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(decl, ITaskListMessages.ELEMENT_HAS_HEXBINARY_WITH_DEFAULT_VALUE, adn));
					}
				}
			}
			else if (base == base64binary){
				// Follows the same rule for base64Binary: only a default value with
				// skipLoosingInformation warns.
				if (default1 != null){
					String defname = default1.getName();
					if (default1 != null && defname != null && defname.equals("default") && defaultvalue != null  && skipLoosingInformation){ //$NON-NLS-1$
						// Warning when element has base64Binary types and a default value
						String adn = decl.getName();
						diagnosticList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(decl, ITaskListMessages.ELEMENT_HAS_BASE64BINARY_WITH_DEFAULT_VALUE, adn));
					}
				}
			}
		}
		return diagnosticList;
	}
	
	/**
	 * constName is the constraint kind, such as "default" or "fixed". recursive is passed through
	 * to the simple-type value check.
	 */
	public List validateFixedAndDefault(XSDElementDeclaration decl, String constName, String constValue, boolean recursive){
		List diagnosticList = new ArrayList();
		if (constName != null && constValue != null){
			XSDSimpleTypeDefinition simpleType =  XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(decl.getTypeDefinition());
			// A null simple type means the element has no simple content, so a fixed or default
			// value on it is an error.
			if (simpleType == null){
				// complex. content error.....
				String afn = XSDHelper.getElementDeclarationHelper().isGlobalElement(decl) ? decl.getURI() : decl.getName();
				Object[] args = new Object[]{afn};
				diagnosticList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.ELEMENT_WITH_COMPLEX_CONTENT_AND_CONSTRAIT_ERROR, args));
			}
			else {
				// Checks the value against the simple type, then moves any diagnostic's primary
				// component onto the element so it is reported there.
				MSGDiagnostic diag = SimpleTypeDefinitionValidator.getInstance().validateValue(simpleType, constName, constValue, recursive);
				if (diag != null){
					if (diag instanceof EMFObjectDiagnostic)
						((EMFObjectDiagnostic)diag).setPrimaryComponent(decl);
					diagnosticList.add(diag);
				}
				EList list = simpleType.getEnumerationFacets();
				
				// Only enumeration facets declared on this simple type are consulted; with none,
				// any value passes this step.
				if (list.size()>0){
					// the constraint value must be one of the enumerated values
					boolean found = false;
					for (Iterator it = list.iterator(); it.hasNext();){
						XSDEnumerationFacet enumfacet = (XSDEnumerationFacet)it.next();
						// Uses exact lexical comparison; with enumerations "A" and "B", a fixed
						// value "a" fails. That error is attached to the simple type rather than
						// to the element.
						if (constValue.equals(enumfacet.getLexicalValue())){
							found = true;
							break;
						}
					}
					if (!found){
						Object[] args = new Object[]{constValue, decl.getName()};
						diagnosticList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, ITaskListMessages.ELEMENT_WITH_DEFAULT_OR_FIXED_CONSTRAINT_ERROR, args));
					}  
				}
			}
		}
		return diagnosticList;
	}
	
	
	/**
	 * This method checks to see that there isn't any incompatibility by overloading certain blocking elements. 
	 */
	private MSGDiagnostic validateSubstitutionGroupMember(XSDElementDeclaration decl){
		// Stays null when there is no affiliation or no rule is broken, and only the first failing
		// rule is reported.
		MSGDiagnostic diagnostic = null;
		if (decl.getSubstitutionGroupAffiliation() != null){
			final XSDElementDeclaration head = decl.getSubstitutionGroupAffiliation();
			// A head with no container was not found in the loaded schemas.
			if (head.getContainer() == null){
				// Head of group not found in the schema closure.
				Object[] args = new Object[]{decl.getURI(),head.getName()};

				return (diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.UNRESOLVED_SUB_GROUP, args));
			}
			XSDTypeDefinition type = head.getTypeDefinition();
			// Reads the head's final and block sets, the member type's hierarchy, and the
			// derivation methods between the member type and the head type.
			HashSet finalSet = XSDHelper.getElementDeclarationHelper().getLexicalFinalSet(head);
			HashSet blockSet = XSDHelper.getElementDeclarationHelper().getBlockSet(head);
			List typehep = XSDHelper.getXSDGeneralUtil().getTypesHierarchyList(decl.getTypeDefinition());
			HashSet typeDerivationSet = XSDHelper.getXSDGeneralUtil().getTypeDerivationsSet(decl.getTypeDefinition(), head.getTypeDefinition());
			// A head that blocks substitution always gives an error; the message depends on
			// whether the head is abstract.
			if (blockSet.contains("substitution")){
				Object[] args = new Object[]{decl.getURI(),head.getURI()};
				if (!head.isAbstract())
					diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.SUB_GROUP_SUB_MEMBER_TO_BLOCK_SUB_HEAD_WARNING, args);
				else
					diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.SUB_GROUP_SUB_MEMBER_TO_ABSTRACT_BLOCK_SUB_HEAD, args);
				return diagnostic;
			}
			// Types are incompatible when the head has an anonymous type, or when its named type
			// is not anyType and is not in the member type's hierarchy; a member type U derived
			// from head type T passes because T is in U's hierarchy.
			if (head.getAnonymousTypeDefinition() != null || (!XSDHelper.getSchemaHelper().isAnyType(type) && !typehep.contains(type))){
				Object[] args = new Object[]{decl.getURI(),head.getURI()};
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.SUB_GROUP_INCOMPATIBLE_TYPE, args);
			}
			// A head that is final for extension rejects a member whose type was reached by
			// extension.
			if (finalSet.contains("extension") && typeDerivationSet.contains("extension")){
				Object[] args = new Object[]{decl.getURI(),head.getURI()};
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.SUB_GROUP_FINAL_ERROR, args);
			}
			// Likewise, a head that is final for restriction rejects a member whose type was
			// reached by restriction.
			if (finalSet.contains("restriction") && typeDerivationSet.contains("restriction")){
				Object[] args = new Object[]{decl.getURI(),head.getURI()};
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(decl, ITaskListMessages.SUB_GROUP_FINAL_ERROR, args);
			}
		}
		return diagnostic;
	}
	
	/**
	 * Tells whether the substitution group of the resolved element contains
	 * members other than the element itself.
	 * 
	 * @param element	the element whose substitution group is checked
	 * @return		true if the substitution group has substitutable members
	 */
	public boolean hasSubstitutableMembers(XSDElementDeclaration element) {
			
		// Resolves a reference first, so the group of the referenced declaration is the one
		// inspected.
		element = element.getResolvedElementDeclaration(); 
		List participantList = element.getSubstitutionGroup();
		// A group holding only the element itself yields false; any other non-empty group, such as
		// the head plus one member, yields true; an empty group falls through to false.
		if (participantList.size() == 1 && participantList.contains(element)){
			return false;
		}
		else
			if (participantList.size() > 0)
				return true;
		
		
		return false;
	}
	
}
