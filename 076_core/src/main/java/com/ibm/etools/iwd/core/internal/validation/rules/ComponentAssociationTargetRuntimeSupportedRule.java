package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationTypeCoreProvider;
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
 * <p>
 * This rule validates that the runtime targeted by a component's associated resource is supported by the
 * application's pattern type and version. </p>
 */
public class ComponentAssociationTargetRuntimeSupportedRule extends AbstractValidationRule
{
    /**
     * Construct this rule.
     */
    public ComponentAssociationTargetRuntimeSupportedRule()
    {
        this("com.ibm.etools.iwd.core.ComponentAssociationTargetRuntimeSupportedRule"); //$NON-NLS-1$
    }

    /**
     * Construct this rule with an ID to use for registry lookups
     * @param ruleID The rule ID
     */
    protected ComponentAssociationTargetRuntimeSupportedRule(String ruleID)
    {
        super(ruleID);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDescription()
     */
    public String getDescription()
    {
        return Messages.MSG_COMPONENT_ASSOCIATION_TARGET_RUNTIME_NOT_SUPPORTED;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#getDefaultSeverity()
     */
    public int getDefaultSeverity()
    {
        // Severity 1 is lower than the value 2 used by the other rules here, so a runtime mismatch
        // is reported less severely.
        return 1;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iwd.core.internal.validation.IValidationRule#run(com.ibm.etools.iwd.core.internal.validation.IValidationContext, org.eclipse.core.runtime.IProgressMonitor)
     */
    @SuppressWarnings("unchecked")
    public void run(IValidationContext context, IProgressMonitor monitor)
    {
        JSONObjectWrapper wrapper = (JSONObjectWrapper) context.getModel();
        JSONObject modelJSONObject = (JSONObject) wrapper.getJSONEntity();
        // applicationModel and appModel below come from the same call on the wrapper; either can
        // be used.
        ApplicationModel applicationModel = wrapper.getApplicationModel();

        Object objectId = modelJSONObject.get("id"); //$NON-NLS-1$
        Object objectType = modelJSONObject.get("type"); //$NON-NLS-1$

        if (objectId instanceof String && objectType instanceof String)
        {
            String componentID = (String) objectId;
            ApplicationModel appModel = wrapper.getApplicationModel();
            String associationStringValueForComponent = appModel.getAssociationStringValueForComponent(componentID);
            // components without an association are not checked here
            if (associationStringValueForComponent != null)
            {
                // Missing associations are left to ComponentAssociationResolvableRule, so only
                // existing resources are checked.
                IResource associatedResource = appModel.getAssociationForComponent(componentID);
                if (associatedResource != null && associatedResource.exists())
                {
                    // The provider is looked up by type alone in the global registry, not filtered
                    // by signature as in ComponentAssociationSupportedRule.
                    IApplicationTypeCoreProvider coreProvider = Activator.getDefault()
                                                                         .getApplicationTypeCoreProviderRegistry()
                                                                         .getApplicationTypeCoreProviderForTypeAttributeString((String)objectType);

                    // no provider is registered for this component type
                    if (coreProvider != null)
                    {

                        String patternType = applicationModel.getCloudAppModelPatterntype();
                        String patternTypeVersion = applicationModel.getCloudAppModelVersion();

                        // A missing or empty pattern type or version skips the check, since the
                        // runtime cannot be compared against it.
                        if (patternType != null && (!patternType.isEmpty()) && patternTypeVersion != null
                            && (!patternTypeVersion.isEmpty()))
                        {
                            boolean isValid = coreProvider.isAssociatedResourceRuntimeSupported(associatedResource,
                                                                                                patternType,
                                                                                                patternTypeVersion);
                            if (!isValid)
                            {
                                // The associated resource is passed along so its full path can be
                                // stored on the marker for the quick fix.
                                createMessage(context,
                                              componentID,
                                              associationStringValueForComponent,
                                              associatedResource,
                                              patternType,
                                              patternTypeVersion);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Create an error message for this rule
     * @param context The context for the problem
     * @param componentId The component key
     * @param associationStringValue The association path
     * @param associatedResource The associated resource
     * @param patternType The project pattern type
     * @param patternTypeVersion The project pattern type version
     */
    private void createMessage(IValidationContext context, String componentId, String associationStringValue,
                               IResource associatedResource, String patternType, String patternTypeVersion)
    {
        // The bind arguments must match the placeholders in order: component, association, pattern
        // type, version.
        ValidatorMessage msg = context.postMessage(Messages.bind(Messages.MSG_COMPONENT_ASSOCIATION_TARGET_RUNTIME_NOT_SUPPORTED_WITH_PARAM,
                                                                 new Object[]{componentId, associationStringValue,
                                                                             patternType, patternTypeVersion}),
                                                   "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1); //$NON-NLS-1$
        // The quick fix ID must match the resolution's ID character for character, including its
        // spelling.
        msg.setAttribute("QUICK_FIX_ID", //$NON-NLS-1$
                         "QUICK_FIX_ASSOCIATION_TARGET_RUNTUME_NOT_SUPPORTED_BY_PATTERN_TYPE_AND_VERSION"); //$NON-NLS-1$
        // The full workspace path lets the quick fix locate the resource whose runtime should
        // change.
        msg.setAttribute("QUICK_FIX_ASSOCIATED_RESOURCE_PATH", //$NON-NLS-1$
                         associatedResource.getFullPath().toString());
    }
}
