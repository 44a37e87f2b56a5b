/*
 * Overrides only the label of a portlet preferences element. It always reads the fixed type
 * string, independent of the preferences it contains.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portlet.model.app10.provider.PortletPreferencesTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ExtPortletPreferencesTypeItemProvider extends PortletPreferencesTypeItemProvider {

    public ExtPortletPreferencesTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public String getText(Object object) {
        return getString("_UI_PortletPreferencesType_type"); //$NON-NLS-1$
    }

}
