package com.ibm.etools.msg.validation;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The ModelGroupDefinitionValidator validates an
 * {@link org.eclipse.xsd.XSDModelGroupDefinition XSDModelGroupDefinition} and
 * {link com.ibm.etools.msg.msgmodel.MRGlobalGroup MRGlobalGroup} objects. <p>
 * The following performs validation on an XSDModelGroupDefinition and a nested
 * XSDModelGroup: <br> 
 * <ul> 
 *	<li> Validates the name <li> Validates the nested model group using the
 * composition and content of the global group. <li> Validates that a group
 * reference can be resolved.
 * </ul> 
 */
public class ModelGroupDefinitionValidator extends ConcreteComponentValidator {

	/**
	 * The copyright.
	 */
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * A lazily created shared instance; nothing here synchronizes its creation.
	 */
	private static ModelGroupDefinitionValidator fInstance;

	/**
	 * 
	 * Constructor for the ModelGroupDefinitionValidator class. <p>
	 */
	private ModelGroupDefinitionValidator() {
		super();
	}


	/**
	 * Singleton used to access the ModelGroupDefinition validator which is used to
	 * validate XSDModelGroupDefinition and its contents.
	 * 
	 * @return The XSDValidator for XSDModelGroupDefinition objects.
	 */
	public static ModelGroupDefinitionValidator getInstance() {
		if (fInstance == null) {
			fInstance = new ModelGroupDefinitionValidator();
		}
		return fInstance;
	}

	/**
	 * validateGlobalModelGroup Validate MRGlobalGroup and the local model group
	 * contained in the XSDModelGroupDefinition.
	 * @param xsdModelGroup XSDModelGroupDefinition
	 * @param mrGroup MRGlobalGroup
	 * @return List Object is a list of MOFObjectDiagnostic, if there are
	 * errors.
	 */
	public List validateGlobalModelGroup(XSDModelGroupDefinition xsdModelGroup, MRGlobalGroup mrGroup) {
		List msgDiagnostics = new ArrayList();

		String composition = null;
		String content = null;

		// Get the content and composition values from the MRGlobalGroup 
		if (mrGroup != null) {

			// When the composition is not set explicitly, it stays null and is passed on as null,
			// so no default value is substituted here.
			if (mrGroup.isSetComposition()) {
				composition = mrGroup.getStringComposition();
			}

			content = mrGroup.getStringContent();
		}

		// XSDName is valid XML name check
		String name = xsdModelGroup.getName();
		XMLUtilityValidation xmlUtilValidation = XMLUtilityValidation.getInstance();
		// A non-null result is the error message for an invalid name; null means the name is
		// acceptable.
		String msg = xmlUtilValidation.isValidGroupDefinitionName(name);
		if (msg != null) {
			// The 2 is the severity passed straight to MOFObjectDiagnostic; TASK124W in the
			// category validator passes 1 as its severity.
			msgDiagnostics.add(new MOFObjectDiagnostic(xsdModelGroup, msg, 2));
		}

		// Validate the model group. 
		XSDModelGroup xsdGroup = xsdModelGroup.getModelGroup();
		// A definition without a nested model group skips the content check, so only the name
		// diagnostic can appear.
		if (xsdGroup != null) {
			List modelGroupDiagnostics =
				XSDValidatorHelper.getModelGroupValidator().validateModelGroup(xsdGroup, composition, content);
			msgDiagnostics.addAll(modelGroupDiagnostics);
		}

		return msgDiagnostics;
	}


	/**
	 * Must Validate the reference to the group
	 * @param xsdGroupDef XSDModelGroupDefinition
	 * @return List Object is a TASK155 error if the reference cannot be
	 * resolved
	 */
	public List validateGroupRef(XSDModelGroupDefinition xsdGroupDef) {
		List retList = new ArrayList();

		// No null check is done on the resolved definition, so a null result here would fail on
		// the next line.
		XSDModelGroupDefinition globalGroup = xsdGroupDef.getResolvedModelGroupDefinition();

		// An unresolved group definition has no container.
		if (globalGroup.getContainer() == null) {
			MOFDiagnostic diagnostic =
				DiagnosticFactory.createErrorMOFObjectDiagnostic(
					xsdGroupDef,
					"TASK155",
					new Object[] { globalGroup.getURI() });
			retList.add(diagnostic);
		}

		return retList;
	}
}
