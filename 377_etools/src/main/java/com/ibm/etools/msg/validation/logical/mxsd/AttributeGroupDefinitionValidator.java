package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * The Class AttributeGroupDefinitionValidator is responsible for validating an
 * Attribute Group Definition.
 */
public class AttributeGroupDefinitionValidator extends ConcreteComponentValidator {

	public static final String copyright = "Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 (c)Copyright ExampleCo 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo."; //$NON-NLS-1$

	/**
	 * Instance of this class
	 */
	private static AttributeGroupDefinitionValidator fInstance;

	/**
	 * Instantiates a new attribute group definition validator.
	 */
	private AttributeGroupDefinitionValidator() {
		// Default constructor is private to prevent clients from creating
		// instance
	}

	/**
	 * Gets the single instance of AttributeGroupDefinitionValidator.
	 * 
	 * @return single instance of AttributeGroupDefinitionValidator
	 */
	public static AttributeGroupDefinitionValidator getInstance() {
		if (fInstance == null) {
			fInstance = new AttributeGroupDefinitionValidator();
		}
		return fInstance;
	}

	/**
	 * Validate integrity.
	 * 
	 * @param agd
	 *            the agd
	 * 
	 * @return the list
	 */
	public List validateIntegrity(XSDAttributeGroupDefinition agd) {
		List results = new ArrayList();
		/*
		 * a reference must resolve to a contained attribute group definition
		 */
		if (agd.isAttributeGroupDefinitionReference()) {
			XSDAttributeGroupDefinition refAgd = agd.getResolvedAttributeGroupDefinition();
			// A reference whose target has no container is unresolved, reported by its URI.
			if (refAgd.getContainer() == null) {
				Object[] messageArgs = new Object[]{refAgd.getURI()};
				results.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(agd,
					"TASK154", messageArgs)); //$NON-NLS-1$
			}
		}
		return results;
	}

	/**
	 * Validate attribute group.
	 * 
	 * @param agd
	 *            the agd
	 * 
	 * @return the list
	 */
	public List validateAttributeGroup(XSDAttributeGroupDefinition agd, boolean checkIntegrity) {
		List results = new ArrayList();
		Object[] messageArgs = null;
		if (checkIntegrity) {
			results.addAll(validateIntegrity(agd));
		}

		/*
		 * stop if the integrity check has already reported problems
		 */
		if (!results.isEmpty()) return results;

		if (!agd.isAttributeGroupDefinitionReference()) {
			String msg;
			if ((msg = XMLUtilityValidation.getInstance().isValidAttributeGroupDefinitionName(
				agd.getName())) != null) {
				results.add(new EMFObjectDiagnostic(agd, msg, 2));
			}

			// All declarations reachable from the group are gathered once, so the ID scan below
			// also sees attributes pulled in through nested groups.
			List validContents = XSDHelper.getAttributeGroupDefinitionHelper()
				.getAllAttributeDeclarations(agd);

			List contents = agd.getContents();
			/*
			 * Report duplicate attribute declarations, and attributes of type
			 * ID when another attribute of type ID is present.
			 */
			for (Iterator iterator = contents.iterator(); iterator.hasNext();) {
				XSDAttributeGroupContent ag = (XSDAttributeGroupContent) iterator.next();
				if (ag instanceof XSDAttributeUse) {
					XSDAttributeUse attrUse = (XSDAttributeUse) ag;
					XSDAttributeDeclaration ad = attrUse.getContent();
					XSDAttributeDeclaration definition = ad.getResolvedAttributeDeclaration();
					XSDSimpleTypeDefinition type = XSDHelper.getSimpleTypeDefinitionHelper()
						.getBuiltInBaseSimpleType(definition.getTypeDefinition());

					// A duplicate is reported and its ID check skipped, so one attribute gets at
					// most one kind of error.
					if (XSDHelper.getAttributeGroupDefinitionHelper()
						.getDuplicateAttributeDeclaration(agd, ad) != null) {
						messageArgs = new Object[]{
							definition.getName() != null ? definition.getName() : ""}; //$NON-NLS-1$
						results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(ad,
							"TASK209", messageArgs)); //$NON-NLS-1$
					} else if (type == null || !"ID".equals(type.getName())) { //$NON-NLS-1$
						/* only attributes of type ID are checked further */
					} else {
						// One error is added for each other ID attribute found, so a group with
						// three ID attributes gives each of them two errors.
						for (Iterator iterator1 = validContents.iterator(); iterator1.hasNext();) {
							XSDAttributeDeclaration dupli = (XSDAttributeDeclaration) iterator1
								.next();
							XSDAttributeDeclaration dupliAttrdecl = dupli
								.getResolvedAttributeDeclaration();
							XSDSimpleTypeDefinition simpleType = XSDHelper
								.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(
									dupliAttrdecl.getTypeDefinition());
							// Identity with the declaration itself excludes it; the built-in base
							// type of the other attribute is not checked for null here.
							if (ad != dupli && "ID".equals(simpleType //$NON-NLS-1$
								.getName())) {
								messageArgs = new Object[]{
									definition.getName() != null ? definition.getName() : "", //$NON-NLS-1$
									simpleType.getURI()};
								results.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(ad,
									"TASK211", messageArgs)); //$NON-NLS-1$
							}
						}
					}
				}
			}

		}
		return results;
	}
}
