/*
 * Labels a description element with the type string. When a language is set, the language follows
 * in bracket strings, and a null language gives the bare type string.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portlet.model.app10.provider.DescriptionTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ExtDescriptionTypeItemProvider extends DescriptionTypeItemProvider {
    /**
     * This constructs an instance from a factory.
     */
    public ExtDescriptionTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the label text for the adapted class.
     */
    @Override
    public String getText(Object object) {
        String label = ((DescriptionType) object).getLang();
        // For example, with lang "en" the label is the type string, a space, then "en" between the
        // two bracket strings.
        return label == null ? getString("_UI_DescriptionType_type") : getString("_UI_DescriptionType_type") + " " + getString("_UI_Bracket_1_B") + label + getString("_UI_Bracket_1_E");
    }
}
