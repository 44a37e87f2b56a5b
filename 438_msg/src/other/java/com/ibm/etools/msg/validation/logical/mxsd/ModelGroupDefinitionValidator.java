package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.validation.ITaskListMessages;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * Checks global model group definitions and group references, reporting name, content and
 * occurrence problems as diagnostics.
 */
public class ModelGroupDefinitionValidator extends ConcreteComponentValidator  {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	// Make sure there is only one class instance
	private static ModelGroupDefinitionValidator fInstance;
	
	/**
	 * Constructor for ModelGroupDefinitionValidator.
	 */
	private ModelGroupDefinitionValidator() {
		super();
	}


	/**
	 * <p>
	 * Method used to provide the single instance of oject.
	 * </p>
	 * 
	 * @return An instance of com.ibm.etools.msg.validation.logical.mxsd.ModelGroupDefinitionValidator
	 */
	public static ModelGroupDefinitionValidator getInstance() {
		
		// Lazy creation without synchronization; concurrent first calls may each build an
		// instance.
		if (fInstance == null) {
			fInstance = new ModelGroupDefinitionValidator();
		}
		return fInstance;			

	}


	/**
	 * <p>
	 * If the group is a reference then the integrity of the reference will be validated.
	 * </p>
	 * 
	 * @param modelGroupDefinition
	 *        The model group definition to validate
	 * @return List
	 */
	public List validateIntegrity(XSDModelGroupDefinition modelGroupDefinition) {

		List diagnostics = new ArrayList();

		// Make sure that the model group definition reference has not been deleted from
		// its container.
		if (modelGroupDefinition.isModelGroupDefinitionReference()) {
			XSDModelGroupDefinition mgDef = modelGroupDefinition.getResolvedModelGroupDefinition();
			// A resolved definition without a container means the referenced global group is not
			// present in any schema, so the reference cannot be resolved.
			if (mgDef.getContainer() == null) {
				Object[] variables = { mgDef.getURI() };
				diagnostics.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(
						modelGroupDefinition, ITaskListMessages.UNRESOLVED_GROUP, variables));
			}
		}

		return diagnostics;
	}

	/**
	 * <p>
	 * This method checks whether a global model group definition is valid according to the zet specific rules.
	 * </p>
	 * 
	 * @param modelGroupDefinition
	 *            The model group definition to validate
	 * @param mrGlobalGroup
	 * @param funcComplianceMode
	 * @param brokerMode
	 * @return List
	 * 
	 */
	public List validateGlobalModelGroup(XSDModelGroupDefinition modelGroupDefinition, MRGlobalGroup mrGlobalGroup, boolean funcComplianceMode, boolean brokerMode) {
		List diagnostics = new ArrayList();
		
		String parentCompositionName = null;
		String parentContentName = null;
		
		// With no MR group both parent names stay null and are passed on as null to the model
		// group checks.
		if (null != mrGlobalGroup) {
			// Composition is read only when explicitly set; content is read unconditionally, so a
			// non-null group is expected to have content.
			if (mrGlobalGroup.isSetComposition())
				parentCompositionName = mrGlobalGroup.getComposition()
					.getName();
			parentContentName = mrGlobalGroup.getContent().getName();
		}

		// Check the global group definition name

		String message = XMLUtilityValidation.getInstance().isValidGroupDefinitionName(modelGroupDefinition.getName());
		if (message != null) {

			// The severity passed here as 2 is the same value validateGroupRef uses for its
			// occurrence message.
			EMFObjectDiagnostic diag = new EMFObjectDiagnostic(modelGroupDefinition, message, 2, DiagnosticFactory.getLineNumber(modelGroupDefinition));
			diagnostics.add(diag);
		}

		XSDModelGroup modelGroup = modelGroupDefinition.getModelGroup();
		if (null != modelGroup) {
			diagnostics.addAll(XSDValidatorHelper.getModelGroupValidator().validateModelGroup(modelGroup, parentCompositionName, parentContentName, funcComplianceMode, brokerMode));
		}
		return diagnostics;
	}


	/**
	 * <p>
	 * This method checks whether a model group definition that references a global group is valid. It checks
	 * the group reference integrity (in broker mode) and the minOccurs, maxOccurs relationship.
	 * </p>
	 * 
	 * @param modelGroupDefinition
	 *            The reference of model group definition to validate
	 * @return List
	 * @param brokerMode
	 *            Whether or not the model is being validated for broker
	 */
	public List validateGroupRef(XSDModelGroupDefinition modelGroupDefinition, boolean brokerMode) {

		List diagnostics = new ArrayList();

		// Verify the integrity of the group reference
		if (brokerMode) {
			diagnostics.addAll(validateIntegrity(modelGroupDefinition));
		}
		// An integrity failure returns at once, because occurrence checks on an unresolved
		// reference would add noise.
		if (!diagnostics.isEmpty()) {
			return diagnostics;
		}

		// A group reference is assumed to sit inside a particle; any other container makes this
		// cast fail.
		String message = validateMinAndMaxOccurs((XSDParticle) modelGroupDefinition.eContainer());
		if (message != null) {

			EMFObjectDiagnostic diag = new EMFObjectDiagnostic(modelGroupDefinition, message, 2, DiagnosticFactory.getLineNumber(modelGroupDefinition));
			diagnostics.add(diag);
		}

		return diagnostics;
	}

}
