/*
 * Checks that a single component's associated project suits the component's declared type. It
 * picks, from the application type providers returned for the model's signature, pattern type and
 * version, the first one whose type attribute string equals the component's type. A closed project
 * gets its own marker; otherwise the provider decides whether the project is applicable, and a
 * mismatch is marked. No marker is posted when id or type is missing, the association is absent or
 * does not exist, no provider matches, or the resource is not a project.
 */
package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.extensibility.ApplicationTypeCoreFactory;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationTypeCoreProvider;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRule;
import com.ibm.etools.iwd.core.internal.validation.IValidationContext;
import com.ibm.etools.iwd.core.internal.validation.JSONObjectWrapper;
import com.ibm.json.java.JSONObject;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * This rule validates that a component's association is compatible with the specified component type. 
 * For example, should be an application of this signature be allowed to be associated with this resource?
 */
public class ComponentAssociationSupportedRule extends AbstractValidationRule
{
    /**
     * Construct this rule.
     */
    public ComponentAssociationSupportedRule()
    {
        this("com.ibm.etools.iwd.core.ComponentAssociationSupportedRule"); //$NON-NLS-1$
    }
    
    /**
     * Construct this rule with an ID to use for registry lookups
     * @param ruleID The rule ID
     */
    protected ComponentAssociationSupportedRule( String ruleID )
    {
        // Subclasses pass their own ID here so registry lookups find them under it rather than the
        // default.
        super( ruleID );
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDescription()
     */
    public String getDescription()
    {
        return Messages.MSG_COMPONENT_ASSOCIATION_NOT_SUPPORTED_FOR_TYPE;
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
        // These casts expect the model to be a JSONObjectWrapper around a JSONObject for one
        // component, as bound at "_/model/nodes/_"; any other model throws ClassCastException.
        JSONObjectWrapper wrapper = (JSONObjectWrapper)context.getModel();  
        JSONObject modelJSONObject = (JSONObject)wrapper.getJSONEntity();
        Object objectId = modelJSONObject.get("id"); //$NON-NLS-1$
        Object objectType = modelJSONObject.get("type"); //$NON-NLS-1$
        if (objectId instanceof String && objectType instanceof String)
        {
            String componentID = (String)objectId;
            String type = (String)objectType;
            ApplicationModel appModel = wrapper.getApplicationModel();
            IResource associatedResource = appModel.getAssociationForComponent(componentID);
            // A missing or nonexistent association is left to ComponentAssociationResolvableRule,
            // which reports it; here it is skipped.
            if (associatedResource != null && associatedResource.exists())
            {
                String signatureID = appModel.getSignatureId();
                String patternTypeId= appModel.getCloudAppModelPatterntype();
                String patternTypeVersion = appModel.getCloudAppModelVersion();
                IApplicationTypeCoreProvider provider = null;
                // Pattern type and version are passed through even if the model has none.
                List<IApplicationTypeCoreProvider> providers = ApplicationTypeCoreFactory.getApplicationTypeCoreProviders(signatureID, patternTypeId, patternTypeVersion);
                Iterator<IApplicationTypeCoreProvider> providerIterator = providers.iterator();
                while (providerIterator.hasNext())
                {
                    IApplicationTypeCoreProvider item = providerIterator.next();
                    // Calling equals on type, which is known to be a String, also copes with a
                    // provider whose type attribute string is null.
                    if (type.equals(item.getTypeAttributeString()))
                    {
                        provider = item;
                        break;
                    }
                }
                // When no provider matches the type, nothing is reported by this rule.
                if (provider != null)
                {
                    // Only project associations are checked; a file or folder association passes
                    // silently.
                    if (associatedResource instanceof IProject)
                    {
                        String associationStringValueForComponent = appModel.getAssociationStringValueForComponent(componentID);
                        // The closed test runs first, so isApplicableApplicationProject is never
                        // asked about a closed project, whose contents cannot be read.
                        if (!associatedResource.getProject().isOpen())
                        {
                            // The arguments are component ID then association string; the second
                            // message below uses association, component, type, and each order must
                            // match its message's placeholders.
                            ValidatorMessage msg = context.postMessage(Messages.bind(Messages.MSG_COMPONENT_ASSOCIATION_RESOURCE_CLOSED_WITH_PARAM, new String[]{componentID, associationStringValueForComponent}), "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1); //$NON-NLS-1$
                            msg.setAttribute("QUICK_FIX_ID", "QUICK_FIX_ASSOCIATED_PROJECT_CLOSED"); //$NON-NLS-1$ //$NON-NLS-2$
                            // The component ID lets the quick fix locate the component this marker
                            // refers to.
                            msg.setAttribute("QUICK_FIX_COMPONENT_ID", componentID); //$NON-NLS-1$
                        }
                        else if (!provider.isApplicableApplicationProject((IProject)associatedResource))
                        {
                            ValidatorMessage msg = context.postMessage(Messages.bind(Messages.MSG_COMPONENT_ASSOCIATION_NOT_SUPPORTED_FOR_TYPE_WITH_PARAM, new String[]{associationStringValueForComponent, componentID, type}), "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1); //$NON-NLS-1$
                            msg.setAttribute("QUICK_FIX_ID", "QUICK_FIX_COMPONENT_ASSOCIATION_NOT_COMPATIBLE_WITH_SPECIFIED_TYPE"); //$NON-NLS-1$ //$NON-NLS-2$
                            msg.setAttribute("QUICK_FIX_COMPONENT_ID", componentID); //$NON-NLS-1$
                        }
                    }
                }
            }
        }
    }
}
