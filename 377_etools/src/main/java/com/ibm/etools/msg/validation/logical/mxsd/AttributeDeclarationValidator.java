package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * The Class AttributeDeclarationValidator is responsible for validating an
 * Attribute declaration.
 */
public class AttributeDeclarationValidator extends ConcreteComponentValidator {

	public static final String copyright = "Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 (c)Copyright ExampleCo 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo."; //$NON-NLS-1$

	/**
	 * Instance of this class
	 */
	private static AttributeDeclarationValidator fInstance;

	/**
	 * Instantiates a new attribute declaration validator.
	 */
	private AttributeDeclarationValidator() {
		// Default constructor is private to prevent clients from creating
		// instance
	}

	/**
	 * Gets the single instance of AttributeDeclarationValidator.
	 * 
	 * @return single instance of AttributeDeclarationValidator
	 */
	public static AttributeDeclarationValidator getInstance() {
		// Lazy creation is not synchronized, so concurrent first calls may build two instances;
		// the validator holds no state, so either works.
		if (fInstance == null) {
			fInstance = new AttributeDeclarationValidator();
		}
		return fInstance;
	}

	/**
	 * Validate integrity.
	 * 
	 * @param attrDecl
	 *            the attr decl
	 * 
	 * @return the list
	 */
	public List validateIntegrity(XSDAttributeDeclaration attrDecl) {
		List results = new ArrayList();
		/*
		 * a reference must resolve to a contained declaration, otherwise the
		 * type definition must be present and contained
		 */
		if (attrDecl.isAttributeDeclarationReference()) {
			// The reference case checks only the resolved declaration's container, not its type
			// definition.
			XSDAttributeDeclaration refAttrDecl = attrDecl.getResolvedAttributeDeclaration();
			if (refAttrDecl.getContainer() == null) {
				Object[] messageArgs = new Object[]{refAttrDecl.getURI()};
				results.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(attrDecl,
					"TASK152", messageArgs)); //$NON-NLS-1$
			}
		} else {
			XSDTypeDefinition td = attrDecl.getTypeDefinition();
			// A missing type and an uncontained type give the same error; the empty string stands
			// in for the URI when there is no type.
			if (td == null || td.getContainer() == null) {
				Object[] messageArgs = new Object[]{td != null ? td.getURI() : ""}; //$NON-NLS-1$
				results.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(attrDecl,
					"TASK153", messageArgs)); //$NON-NLS-1$
			}
		}
		return results;
	}

	public List validateAnyAttribute(XSDWildcard aa) {
		List results = new ArrayList();
		// An empty or absent namespace constraint, or one equal to the schema's target namespace,
		// produces no warning.
		String namespace = aa.getStringLexicalNamespaceConstraint();
		String targetNamespace = aa.getSchema().getTargetNamespace();
		/*
		 * warn when the namespace constraint is set to something other than
		 * the target namespace
		 */
		if (namespace != null && !namespace.equals("") && !namespace.equals(targetNamespace)) { //$NON-NLS-1$
			results.add(DiagnosticFactory.createEMFObjectDiagnostic(aa, 1,
				"TASK241W", null)); //$NON-NLS-1$
		}
		return results;
	}

	/**
	 * Validate attribute declaration.
	 * 
	 * @param attrDecl
	 *            the attr decl
	 * 
	 * @return the list
	 */
	public List validateAttributeDeclaration(XSDAttributeDeclaration attrDecl,
		boolean checkIntegrity) {
		List results = new ArrayList();
		Object[] messageArgs = null;
		if (checkIntegrity) {
			results.addAll(validateIntegrity(attrDecl));
		}

		/*
		 * stop if the integrity check has already reported problems
		 */
		if (!results.isEmpty()) return results;

		// References take their name, type and values from the resolved declaration, so only local
		// or global declarations are checked here.
		if (!attrDecl.isAttributeDeclarationReference()) {
			String msg;
			if ((msg = XMLUtilityValidation.getInstance().isValidAttributeDeclarationName(
				attrDecl.getName())) != null) {
				results.add(new EMFObjectDiagnostic(attrDecl, msg, 2));
			}
			/*
			 * an attribute must not be named xmlns
			 */
			if ("xmlns".equals(attrDecl.getName())) { //$NON-NLS-1$
				results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attrDecl,
					"TASK247")); //$NON-NLS-1$
			}

			/*
			 * attributes of the NOTATION type are reported as errors
			 */
			XSDSimpleTypeDefinition notationSimpleType = XSDHelper
				.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(attrDecl.getSchema(),
					"NOTATION"); //$NON-NLS-1$
			// Identity comparison works because built-in types are shared instances obtained from
			// the same schema.
			if (attrDecl.getTypeDefinition() == notationSimpleType) {
				// Global attributes are named by URI in the message, local ones by plain name.
				messageArgs = new Object[]{
					XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attrDecl) ? attrDecl
						.getURI()
						: attrDecl.getName()};
				results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attrDecl,
					"TASK239", messageArgs)); //$NON-NLS-1$
			}
			/*
			 * default and fixed must match
			 */
			XSDConstraint constraint = XSDHelper.getAttributeDeclarationHelper().getConstraint(
				attrDecl);
			String defVal = XSDHelper.getAttributeDeclarationHelper().getLexicalValue(attrDecl);
			// This dereferences the constraint without a null check, while the binary checks below
			// test it for null.
			results.addAll(validateFixedAndDefault(attrDecl, constraint.getName(), defVal));

			XSDSimpleTypeDefinition baseST = XSDHelper.getSimpleTypeDefinitionHelper()
				.getBuiltInBaseSimpleType(attrDecl.getTypeDefinition());
			if (baseST != null) {
				/*
				 * a default value on a hexBinary or base64Binary attribute
				 * is reported as a warning
				 */
				XSDSimpleTypeDefinition hexBinaryST = XSDHelper.getSimpleTypeDefinitionHelper()
					.getBuiltInSimpleType(attrDecl.getSchema(), "hexBinary"); //$NON-NLS-1$
				XSDSimpleTypeDefinition base64BinaryST = XSDHelper.getSimpleTypeDefinitionHelper()
					.getBuiltInSimpleType(attrDecl.getSchema(),
						"base64Binary"); //$NON-NLS-1$
				// Only a default value warns here; a fixed value on a binary type passes, with a
				// separate message key for each type.
				if (baseST == hexBinaryST) {
					if (constraint != null) {
						String constraintName = constraint.getName();
						if (constraintName != null && constraintName.equals("default") && defVal != null) { //$NON-NLS-1$
							results.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(
								attrDecl, "TASK296", attrDecl.getName())); //$NON-NLS-1$
						}
					}
				} else if (baseST == base64BinaryST) {
					if (constraint != null) {
						String constraintName = constraint.getName();
						if (constraintName != null && constraintName.equals("default") && defVal != null) { //$NON-NLS-1$
							results.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(
								attrDecl, "TASK297", attrDecl.getName())); //$NON-NLS-1$
						}
					}
				}
			}
		}
		return results;
	}

	/**
	 * Validate fixed and default.
	 * 
	 * @param attrDecl
	 *            the attr decl
	 * @param defValName
	 *            the def val name
	 * @param defVal
	 *            the def val
	 * 
	 * @return a list of diagnostics
	 */
	public List validateFixedAndDefault(XSDAttributeDeclaration attrDecl, String defValName,
		String defVal) {
		List results = new ArrayList();

		// Value checking needs both a constraint name and a value; the required-use check below
		// needs only the name.
		if (defValName != null && defVal != null) {
			MSGDiagnostic result = SimpleTypeDefinitionValidator.getInstance().validateValue(
				attrDecl.getTypeDefinition(), defValName, defVal);
			if (result != null) {
				// The diagnostic is re-anchored to the declaration so it points at the attribute,
				// not at its type.
				if (result instanceof EMFObjectDiagnostic)
					((EMFObjectDiagnostic) result).setPrimaryComponent(attrDecl);
				results.add(result);
			}
		}
		/*
		 * a default value on a required attribute use is reported as an error
		 */
		if ("default".equals(defValName)) { //$NON-NLS-1$
			EObject container = attrDecl.eContainer();
			// Only a declaration held directly by an attribute use can be required; global
			// declarations skip this.
			if (container instanceof XSDAttributeUse) {
				XSDAttributeUse aa = (XSDAttributeUse) container;
				if (aa.getLexicalValue() != null && "required".equals(aa.getUse().getName())) { //$NON-NLS-1$
					loggErrorForAttributeUse(attrDecl, aa, results);
				}
			}
		}
		return results;
	}

	private void loggErrorForAttributeUse(XSDAttributeDeclaration attrDecl, XSDAttributeUse aa,
		List results) {
		String msgKey;
		Object[] messageArgs = null;
		// Attribute uses contained by anything other than a complex type or attribute group add no
		// error.
		if (aa.eContainer() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition) aa.eContainer();
			String uri = ComplexTypeDefinitionValidator.getInstance().getComplexTypeURI(ct);
			msgKey = "TASK245.1"; //$NON-NLS-1$
			messageArgs = new Object[]{attrDecl.getName(), uri, aa.getLexicalValue()};

			results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attrDecl, msgKey,
				messageArgs));
		} else if (aa.eContainer() instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition agd = (XSDAttributeGroupDefinition) aa.eContainer();
			msgKey = "TASK245.2"; //$NON-NLS-1$
			messageArgs = new Object[]{attrDecl.getName(), agd.getName(), aa.getLexicalValue()};

			results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attrDecl, msgKey,
				messageArgs));
		}

	}

}
