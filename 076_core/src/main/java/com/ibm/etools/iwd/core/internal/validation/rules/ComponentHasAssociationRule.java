/*
 * Checks a single component JSON object for an association. It reads the component's "id" and asks
 * the enclosing ApplicationModel for that component's association string. When there is none, it
 * posts one problem marker. The marker carries quick-fix attributes naming the fix kind and the
 * component id, so a quick-fix resolver can locate the component. A component whose id is absent
 * or not a string is skipped without a message.
 */
package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRule;
import com.ibm.etools.iwd.core.internal.validation.IValidationContext;
import com.ibm.etools.iwd.core.internal.validation.JSONObjectWrapper;
import com.ibm.json.java.JSONObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

public class ComponentHasAssociationRule extends AbstractValidationRule {

    public ComponentHasAssociationRule() {
        this("com.ibm.etools.iwd.core.ComponentHasAssociationRule");
    }

    protected ComponentHasAssociationRule( String id ) {
        super(id);
    }

    // ====================================================================
    // Accessors
    // ====================================================================

    @Override
    public String getDescription() {
        return Messages.MSG_COMPONENT_HAS_NO_ASSOCIATION;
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
        // Both casts assume the context's model is a JSONObjectWrapper around a JSONObject; any
        // other model type throws ClassCastException here.
        JSONObjectWrapper wrapper = (JSONObjectWrapper) context.getModel();
        JSONObject modelJSONObject = (JSONObject) wrapper.getJSONEntity();
        Object value = modelJSONObject.get("id");

        if (value instanceof String) {
            String componentId = (String) value;
            ApplicationModel appModel = wrapper.getApplicationModel();
            String association = appModel.getAssociationStringValueForComponent(componentId);

            // Only null counts as missing, so an empty association string passes this rule.
            if (association == null) {
                createMessage(context, componentId);
            }
        }
    }

    private void createMessage( IValidationContext context, String component ) {
        // The same marker type is used by the other application-model rules, so these problems
        // appear together.
        ValidatorMessage msg =
            context.postMessage(Messages.bind(Messages.MSG_COMPONENT_OF_COMPONENT_HAS_NO_ASSOCIATION, component),
                                               "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1);
        msg.setAttribute(QuickFixConstants.QUICK_FIX_ID, QuickFixConstants.QUICK_FIX_COMPONENT_HAS_NO_ASSOCIATION);
        // The component id is stored so the quick fix can find which node needs an association.
        msg.setAttribute(QuickFixConstants.QUICK_FIX_COMPONENT_ID, component);
    }
}
