/*
 * Checks that the model's "nodes" array holds at least one usable component, meaning a JSON object
 * with both a string "type" and a string "id". It posts a single message when "nodes" is missing,
 * is not an array, is empty, or has no such entry, so each run reports at most once. The message
 * carries no component id because it is not tied to one node.
 */
package com.ibm.etools.iwd.core.internal.validation.rules;

import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.validation.AbstractValidationRule;
import com.ibm.etools.iwd.core.internal.validation.IValidationContext;
import com.ibm.etools.iwd.core.internal.validation.JSONObjectWrapper;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidatorMessage;

public class ComponentsExistRule extends AbstractValidationRule {

    public ComponentsExistRule() {
        this("com.ibm.etools.iwd.core.ComponentExistsRule");
    }

    protected ComponentsExistRule( String id ) {
        super(id);
    }

    // ====================================================================
    // Accessors
    // ====================================================================

    @Override
    public String getDescription() {
        return Messages.MSG_NO_VALID_COMPONNETS_FOUND;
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
        // The casts assume a JSONObjectWrapper holding a JSONObject; other models throw
        // ClassCastException.
        JSONObjectWrapper wrapper = (JSONObjectWrapper) context.getModel();
        JSONObject modelJSONObject = (JSONObject) wrapper.getJSONEntity();
        Object nodeObject = modelJSONObject.get("nodes");
        if (nodeObject instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) nodeObject;
            // An empty array is reported directly without scanning.
            if (jsonArray.size() == 0) {
                createMessage(context);
            } else {
                boolean foundComponent = false;
                // Example: for [{"type":"x"}, "s", {"type":"x","id":"a"}], the first entry lacks
                // an id and the second is not an object, but the third qualifies, so no message is
                // posted.
                for (Object item : jsonArray) {
                    if (item instanceof JSONObject) {
                        if (((JSONObject) item).get("type") instanceof String
                            && ((JSONObject) item).get("id") instanceof String) {
                            foundComponent = true;
                            break;
                        }
                    }
                }
                if (!foundComponent) {
                    createMessage(context);
                }
            }
        } else {
            // A missing or non-array "nodes" is treated the same as an empty one.
            createMessage(context);
        }
    }

    private void createMessage( IValidationContext context ) {
        ValidatorMessage msg =
            context.postMessage(Messages.MSG_NO_VALID_COMPONNETS_FOUND,
                                               "com.ibm.etools.iwd.core.IWDApplicationModelProblemMarker", -1);
        msg.setAttribute(QuickFixConstants.QUICK_FIX_ID, QuickFixConstants.QUICK_FIX_NO_COMPONENTS);
    }
}
