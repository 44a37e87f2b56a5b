package com.ibm.etools.msg.validation.logical.mxsd;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.validation.core.ValidationMessage;

/**
 * Removes the Unique Particle Attribution errors (XML Schema constraint cos-nonambig) from the
 * messages of the Web Tools XSD validator. The message set validator reports UPA problems itself,
 * under the severity the user set in the validation preferences.
 */
public class UPAFilter {

    protected static final String UPA_KEY = "cos-nonambig"; //$NON-NLS-1$

    /**
     * Always a new array without the UPA messages; UPA messages nested in the others are removed
     * from their nested lists, and a message left with none of its nested messages is dropped.
     */
    public static ValidationMessage[] filterUPAErrors(ValidationMessage[] result) {
        List valMesList = new ArrayList();
        for (ValidationMessage vm : result) {
            if (UPA_KEY.equals(vm.getKey())) {
                continue;
            }
            List nestedMsgs = vm.getNestedMessages();
            if (!nestedMsgs.isEmpty()) {
                List toRemove = new ArrayList();
                for (Object nmo : nestedMsgs) {
                    if (UPA_KEY.equals(((ValidationMessage) nmo).getKey())) {
                        toRemove.add(nmo);
                    }
                }
                nestedMsgs.removeAll(toRemove);
                if (!toRemove.isEmpty() && nestedMsgs.isEmpty()) {
                    continue;
                }
            }
            valMesList.add(vm);
        }
        return (ValidationMessage[]) valMesList.toArray(new ValidationMessage[] {});
    }
}
