package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRule;
import com.ibm.etools.iwd.core.internal.validation.IValidationContext;
import com.ibm.etools.iwd.core.internal.validation.JSONObjectWrapper;
import com.ibm.json.java.JSONObject;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * This rule validates that a component's association resolves to an existing IResource
 */
public class ComponentAssociationResolvableRule extends AbstractValidationRule
{
    /**
     * Construct this rule.
     */
    public ComponentAssociationResolvableRule()
    {
        this("com.ibm.etools.iwd.core.ComponentAssociationResolvableRule"); //$NON-NLS-1$
    }
    
    /**
     * Construct this rule with an ID to use for registry lookups
     * @param ruleID The rule ID
     */
    protected ComponentAssociationResolvableRule( String ruleID )
    {
        super( ruleID );
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDescription()
     */
    public String getDescription()
    {
        return Messages.MSG_COMPONENT_ASSOCIATION_NOT_RESOLVABLE;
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
        JSONObjectWrapper wrapper = (JSONObjectWrapper)context.getModel();  
        JSONObject modelJSONObject = (JSONObject)wrapper.getJSONEntity();
        // The entity is one component node; a missing or non-string id skips it.
        Object idObj = modelJSONObject.get("id"); //$NON-NLS-1$
        if (idObj instanceof String)
        {
            String id = (String)idObj;
            ApplicationModel appModel = wrapper.getApplicationModel();
            String associationString = appModel.getAssociationStringValueForComponent(id);
            // components without an association are not checked here
            if (associationString != null)
            {
                // The string and the resolved resource are read separately, so a string that names
                // nothing still reaches the message below.
                IResource associationResource = appModel.getAssociationForComponent(id);
                // A null or missing resource are both reported as unresolvable.
                if (associationResource == null || !associationResource.exists())
                {
                    createMessage(context, id, associationString);
                }
            }
        }
    }
    
    /**
     * Create an error message for this rule
     * @param context The context for the problem
     * @param component The component ID
     * @param association The association path
     */
    private void createMessage(IValidationContext context, String component, String association)
    {
        ValidatorMessage msg = context.postMessage(Messages.bind(Messages.MSG_COMPONENT_ASSOCIATION_NOT_RESOLVABLE_WITH_PARAM, new Object[]{component, association}), "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1); //$NON-NLS-1$
        msg.setAttribute("QUICK_FIX_ID", "QUICK_FIX_COMPONENT_ASSOCIATION_CANNOT_BE_RESOLVED"); //$NON-NLS-1$ //$NON-NLS-2$
        // The component ID lets the quick fix find which component's association to change.
        msg.setAttribute("QUICK_FIX_COMPONENT_ID", component); //$NON-NLS-1$
    }
}
