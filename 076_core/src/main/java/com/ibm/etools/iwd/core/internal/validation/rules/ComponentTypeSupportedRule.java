/*
 * Checks that a component's "type" string is supported by at least one application type provider.
 * The providers are selected by the signature id, pattern type and version taken from the
 * enclosing ApplicationModel. When no provider's type attribute matches, it posts a problem whose
 * text names the unsupported type. The component id goes only into a quick-fix attribute.
 * Components without a string "type" are skipped.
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

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

public class ComponentTypeSupportedRule extends AbstractValidationRule {

    public ComponentTypeSupportedRule() {
        this("com.ibm.etools.iwd.core.ComponentTypeSupportedRule");
    }

    protected ComponentTypeSupportedRule( String id ) {
        super(id);
    }

    // ====================================================================
    // Accessors
    // ====================================================================

    @Override
    public String getDescription() {
        return Messages.MSG_COMPONENT_TYPE_NOT_SUPPORTED;
    }

    @Override
    public int getDefaultSeverity() {
        return 1;
    }

    // ====================================================================
    // Behavior
    // ====================================================================

    @Override
    public void run( IValidationContext context, IProgressMonitor monitor ) {
        // Both casts assume the context's model is a JSONObjectWrapper wrapping a JSONObject; any
        // other model throws ClassCastException.
        JSONObjectWrapper wrapper = (JSONObjectWrapper) context.getModel();
        JSONObject modelJSONObject = (JSONObject) wrapper.getJSONEntity();
        Object value = modelJSONObject.get("type");
        if (value instanceof String) {
            String typeString = (String) value;
            ApplicationModel appModel = wrapper.getApplicationModel();
            // These three values together choose which providers count as supported for this
            // application.
            String signatureId = appModel.getSignatureId();
            String patternType = appModel.getCloudAppModelPatterntype();
            String version = appModel.getCloudAppModelVersion();
            boolean foundMatch = false;

            // The loop stops at the first provider whose type attribute equals the component's
            // type. If the factory yields no providers, every typed component is reported.
            for (IApplicationTypeCoreProvider provider : ApplicationTypeCoreFactory.getApplicationTypeCoreProviders(signatureId,
                                                                                                                    patternType,
                                                                                                                    version)) {
                // The match is exact String equality, so types that differ only in letter case do
                // not match.
                if (value.equals(provider.getTypeAttributeString())) {
                    foundMatch = true;
                    break;
                }
            }
            if (!foundMatch) {
                // componentName stays null when "id" is missing or not a string, and the message
                // is still posted with a null component attribute.
                String componentName = null;
                Object idValue = modelJSONObject.get("id");
                if (idValue instanceof String) {
                    componentName = (String) idValue;
                }
                createMessage(context, typeString, componentName);
            }
        }
    }

    /**
     * The message text binds the type, not the component name; the name travels only in the
     * quick-fix attribute.
     */
    private void createMessage( IValidationContext context, String type, String componentName ) {
        ValidatorMessage msg =
            context.postMessage(Messages.bind(Messages.MSG_COMPONENT_TYPE_OF_TYPE_NOT_SUPPORTED, type),
                                               "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1);
        msg.setAttribute(QuickFixConstants.QUICK_FIX_ID, QuickFixConstants.QUICK_FIX_UNSUPPORTED_COMPONENT_TYPE);
        msg.setAttribute(QuickFixConstants.QUICK_FIX_COMPONENT_ID, componentName);
    }
}
