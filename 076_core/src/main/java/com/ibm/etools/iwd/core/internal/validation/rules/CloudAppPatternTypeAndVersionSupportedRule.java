package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRule;
import com.ibm.etools.iwd.core.internal.validation.IValidationContext;
import com.ibm.etools.iwd.core.internal.validation.JSONObjectWrapper;
import com.ibm.json.java.JSONObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * This rule validates that the cloud application pattern type and version are supported by the signature. 
 * E.g. is an application of this signature allowed to be created with a pattern
 * type and version in a project?
 */
public class CloudAppPatternTypeAndVersionSupportedRule extends AbstractValidationRule
{
    /**
     * Construct this rule.
     */
    public CloudAppPatternTypeAndVersionSupportedRule()
    {
        this("com.ibm.etools.iwd.core.CloudAppPatternTypeAndVersionSupportedRule"); //$NON-NLS-1$
    }
    
    /**
     * Construct this rule with an ID to use for registry lookups
     * @param ruleID The rule ID
     */
    protected CloudAppPatternTypeAndVersionSupportedRule( String ruleID )
    {
        super( ruleID );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDescription()
     */
    public String getDescription()
    {
        return Messages.MSG_CLOUD_APP_PATTERN_TYPE_AND_VERSION_NOT_SUPPORTED;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDefaultSeverity()
     */
    public int getDefaultSeverity()
    {
        return 2;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#run(com.ibm.etools.iwd.core.internal.validation.IValidationContext, org.eclipse.core.runtime.IProgressMonitor)
     */
    @SuppressWarnings("unchecked")
    public void run(IValidationContext context, IProgressMonitor monitor)
    {
        // The model is assumed to be a JSONObjectWrapper around a JSONObject; any other model type
        // fails the cast with a ClassCastException.
        JSONObjectWrapper wrapper = (JSONObjectWrapper)context.getModel();  
        JSONObject modelJSONObject = (JSONObject)wrapper.getJSONEntity();
        Object patterntypeObject = modelJSONObject.get("patterntype"); //$NON-NLS-1$
        Object versionObject = modelJSONObject.get("version"); //$NON-NLS-1$
        // Both values must be JSON strings; a missing, null or non-string patterntype or version
        // skips the check silently, so no message is posted.
        if (patterntypeObject instanceof String && versionObject instanceof String)
        {
            String patterntype = (String)patterntypeObject;
            String version = (String)versionObject;
            IResource appModelResource = context.getResource();
            // Only a file resource can be mapped to an application model; any other resource skips
            // the check.
            if (appModelResource instanceof IFile)
            {
                IFile appModelFile = (IFile)appModelResource;
                ApplicationModel appModel = ApplicationModelUtil.getApplicationModelForApplicationFile(appModelFile.getFullPath());
                String signatureID = appModel.getSignatureId();
                IWDSignatureRegistry registry = IWDSignatureRegistry.getInstance();
                // An unregistered signature ID is left to the signature rules, so this rule
                // reports nothing rather than posting a second message for the same cause.
                if (registry.isIDRegistered(signatureID))
                {
                    IWDSignature sig = registry.getSignature(signatureID);
                    if (sig != null)
                    {
                        // Unlike the pattern-type-only rule, the version is passed here, so the
                        // type and the version must both be supported.
                        boolean supported = registry.isPatternTypeSupported(sig, patterntype, version);
                        if (!supported)
                        {
                            // One message at most per run, since the model root is checked once.
                            createMessage(context, sig, patterntype, version);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Create an error mesage for this rule
     * @param context The context for the problem
     * @param signature The signature
     * @param patternType The pattern type
     * @param patternVersion The version of the pattern
     */
    private void createMessage(IValidationContext context, IWDSignature signature, String patternType, String patternVersion)
    {
        // The line argument -1 gives the marker no line number; the three bind arguments must
        // match the placeholders of the WITH_PARAM message in order: type, version, signature
        // name.
        ValidatorMessage msg = context.postMessage(Messages.bind(Messages.MSG_CLOUD_APP_PATTERN_TYPE_AND_VERSION_NOT_SUPPORTED_WITH_PARAM, new Object[]{patternType, patternVersion, signature.getName()}), "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1); //$NON-NLS-1$
        // The quick fix ID ties this marker to its resolution, so it must stay in step with the
        // quick fix that reads it.
        msg.setAttribute("QUICK_FIX_ID", "QUICK_FIX_PATTERN_TYPE_AND_VERSION_NOT_SUPPORTED_BY_SIGNATURE"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
