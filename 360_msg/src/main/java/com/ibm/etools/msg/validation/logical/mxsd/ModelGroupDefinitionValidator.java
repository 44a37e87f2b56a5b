package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * Checks global model group definitions and group references for the MXSD physical model.
 */
public class ModelGroupDefinitionValidator extends ConcreteComponentValidator {
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

    private static ModelGroupDefinitionValidator fInstance;

    /**
     * The constructor is private so that instances come only from getInstance.
     */
    private ModelGroupDefinitionValidator() {

    }

    /**
     * Returns a singleton instance of this object
     * 
     * @return Returns a singleton instance of this object.
     */
    public static ModelGroupDefinitionValidator getInstance() {
        // Lazy creation without synchronisation; concurrent first calls may each create an
        // instance, which is harmless only as long as the class keeps no state.
        if (fInstance == null) {
            fInstance = new ModelGroupDefinitionValidator();
        }

        return fInstance;
    }

    /**
     * Validate the Model Group Definition Reference of the MXSD physical model file.
     * 
     * @param group
     * @return a list of diagnostics
     */
    public List validateIntegrity(XSDModelGroupDefinition group) {
        List result = new ArrayList();

        // Only references are checked; a group that defines its own content always passes.
        if (group.isModelGroupDefinitionReference()) {
            XSDModelGroupDefinition resolvedGroup = group.getResolvedModelGroupDefinition();
            // A resolved definition with no container means the reference points at a group that
            // is not declared in any loaded schema, so its URI is reported.
            if (resolvedGroup.getContainer() == null) {
                Object[] parms = { resolvedGroup.getURI()};
                result.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(group, "TASK155", parms)); //$NON-NLS-1$
            }
        }

        return result;
    }

    /**
     * Validate this Model Group Definition for the MXSD physical model.
     * 
     * @param group
     * @param mrGlobalGroup
     * @return a list of diagnostics
     */
    public List validateGlobalModelGroup(XSDModelGroupDefinition group, MRGlobalGroup mrGlobalGroup) {
        List result = new ArrayList();

        String compositionKind = null;
        String contentKind = null;
        // With no MR group, both kinds stay null and the model group check runs without them.
        if (mrGlobalGroup != null) {
            if (mrGlobalGroup.isSetComposition()) {
                compositionKind = mrGlobalGroup.getComposition().getName();
            }

            // The content kind is read whether or not it was explicitly set, unlike the
            // composition, which stays null when unset.
            contentKind = mrGlobalGroup.getContent().getName();
        }
        String xmlNameError = XMLUtilityValidation.getInstance().isValidGroupDefinitionName(group.getName());
        if (xmlNameError != null) {
            // The name error is kept as a plain diagnostic with severity code 2 rather than going
            // through DiagnosticFactory.
            result.add(new EMFObjectDiagnostic(group, xmlNameError, 2));
        }

        XSDModelGroup modelGroup = group.getModelGroup();
        if (modelGroup != null) {
            result.addAll(XSDValidatorHelper.getModelGroupValidator().validateModelGroup(modelGroup, compositionKind, contentKind));
        }

        return result;
    }

    /**
     * Validate this Model Group Definition Reference.
     * 
     * @param group
     * @param validateIntegrity
     * @return a list of diagnostics
     */
    public List validateGroupRef(XSDModelGroupDefinition group, boolean validateIntegrity) {
        List result = new ArrayList();

        /*
         *  (-) Here we do integrity checks.
         */
        if (validateIntegrity) {
            result.addAll(validateIntegrity(group));
        }

        /*
         *  (-) If the integrity checks failed, then return 
         */
        if (!result.isEmpty()) {
            return result;
        }

        /*
         *  (-) Here we do structural validation checks.
         */
        XSDParticle particle = (XSDParticle) group.eContainer();

        String error = validateMinAndMaxOccurs(particle);
        if (error != null) {
            result.add(new EMFObjectDiagnostic(group, error, 2));
        }

        return result;
    }
}
