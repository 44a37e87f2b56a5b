/*
 * Labels a display name element with the type string. When a language is set, the language follows
 * in bracket strings, and a null language gives the bare type string.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portlet.model.app10.provider.DisplayNameTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ExtDisplayNameTypeItemProvider extends DisplayNameTypeItemProvider {
    /**
     * This constructs an instance from a factory.
     */
    public ExtDisplayNameTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
        String label = ((DisplayNameType) object).getLang();
        // For example, with lang "de" the label is the type string, a space, then "de" between the
        // bracket strings.
        return label == null ? getString("_UI_DisplayNameType_type") : getString("_UI_DisplayNameType_type") + " " + getString("_UI_Bracket_1_B") + label + getString("_UI_Bracket_1_E");
    }
}
