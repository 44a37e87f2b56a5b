/*
 * Filters XML Schema validation messages whose key is src-resolve according to a plugin
 * preference. With the setting SEVERITY_ERROR the array comes back untouched; with SEVERITY_IGNORE
 * those messages are dropped, whether they appear at the top level or nested.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.validation.MSGValidationPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.wst.xml.core.internal.validation.core.ValidationMessage;

public class ResolveErrorFilter {

    protected static final String ImportError_PROPERTY_NAME = "Preference_Validation_MULTIPLE_IMPORT_ERROR_ATTRIBUTION_Severity"; //$NON-NLS-1$

    /**
     * Builds a new array in input order and edits nested message lists in place.
     */
    public static ValidationMessage[] filterResolveErrors(ValidationMessage[] result) {
        IPreferenceStore store = MSGValidationPlugin.getPlugin().getPreferenceStore();
        if ("SEVERITY_ERROR".equals(store.getString(ImportError_PROPERTY_NAME))) { //$NON-NLS-1$
            return result;
        }
        // Any other setting leaves top-level src-resolve messages in the result, and no nested
        // ones are removed.
        boolean ignore = "SEVERITY_IGNORE".equals(store.getString(ImportError_PROPERTY_NAME)); //$NON-NLS-1$

        List valMesList = new ArrayList();
        for (ValidationMessage vm : result) {
            if (! "src-resolve".equals(vm.getKey())) { //$NON-NLS-1$
                List nestedMsgs = vm.getNestedMessages();
                List toRemove = new ArrayList();

                for (Object nmo : nestedMsgs) {
                    ValidationMessage nm = (ValidationMessage) nmo;
                    if ("src-resolve".equals(nm.getKey()) && ignore) { //$NON-NLS-1$
                        toRemove.add(nm);
                    }
                }

                // Removing after the loop avoids changing the nested list while it is being
                // iterated.
                nestedMsgs.removeAll(toRemove);
                // A message with no nested messages left, including one that had none to begin
                // with, is left out of the result.
                if (nestedMsgs.isEmpty()) {
                    continue;
                }
            } else if (ignore) {
                // Ignored resolve errors are downgraded and left out of the result.
                vm.setSeverity(ValidationMessage.SEV_LOW);
                continue;
            }
            valMesList.add(vm);
        }
        return (ValidationMessage[]) valMesList.toArray(new ValidationMessage[] {});
    }
}
