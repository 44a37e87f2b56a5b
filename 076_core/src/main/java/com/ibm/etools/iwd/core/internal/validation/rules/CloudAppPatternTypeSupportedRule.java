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
 * This rule validates that the cloud application pattern type is supported by the signature, without regard
 * to the pattern type version.
 */
public class CloudAppPatternTypeSupportedRule extends AbstractValidationRule
{
    /**
     * Construct this rule.
     */
    public CloudAppPatternTypeSupportedRule()
    {
        this("com.ibm.etools.iwd.core.CloudAppPatternTypeSupportedRule"); //$NON-NLS-1$
    }
    
    /**
     * Construct this rule with an ID to use for registry lookups
     * @param ruleID The rule ID
     */
    protected CloudAppPatternTypeSupportedRule( String ruleID )
    {
        super( ruleID );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDescription()
     */
    public String getDescription()
    {
        return Messages.MSG_CLOUD_APP_PATTERN_TYPE_NOT_SUPPORTED;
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
        // fails the cast.
        JSONObjectWrapper wrapper = (JSONObjectWrapper)context.getModel();  
        JSONObject modelJSONObject = (JSONObject)wrapper.getJSONEntity();
        Object patterntypeObject = modelJSONObject.get("patterntype"); //$NON-NLS-1$
        // A missing or non-string patterntype skips the check; no message is posted for it here.
        if (patterntypeObject instanceof String)
        {
            String patterntype = (String)patterntypeObject;
            IResource appModelResource = context.getResource();
            // Only a file resource can be mapped to an application model; other resources skip the
            // check.
            if (appModelResource instanceof IFile)
            {
                IFile appModelFile = (IFile)appModelResource;
                ApplicationModel appModel = ApplicationModelUtil.getApplicationModelForApplicationFile(appModelFile.getFullPath());
                String signatureID = appModel.getSignatureId();
                IWDSignatureRegistry registry = IWDSignatureRegistry.getInstance();
                // Unregistered signatures are left to the signature rules, so nothing is posted
                // here.
                if (registry.isIDRegistered(signatureID))
                {
                    IWDSignature sig = registry.getSignature(signatureID);
                    if (sig != null)
                    {
                        // A null version asks whether the pattern type is supported in any
                        // version; the version itself is checked by
                        // CloudAppPatternTypeAndVersionSupportedRule.
                        boolean supported = registry.isPatternTypeSupported(sig, patterntype, null);
                        if (!supported)
                        {
                            createMessage(context, sig, patterntype);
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
     * @param pattern The pattern type
     */
    private void createMessage(IValidationContext context, IWDSignature signature, String pattern)
    {
        // The bind arguments must match the message placeholders in order: pattern type, then
        // signature name.
        ValidatorMessage msg = context.postMessage(Messages.bind(Messages.MSG_CLOUD_APP_PATTERN_TYPE_NOT_SUPPORTED_WITH_PARAM, new Object[]{pattern, signature.getName()}), "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1); //$NON-NLS-1$
        msg.setAttribute("QUICK_FIX_ID", "QUICK_FIX_PATTERN_TYPE_NOT_SUPPORTED_BY_SIGNATURE"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
