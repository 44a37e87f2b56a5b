/*
 * Finds the extension-model portlet entry that matches a core portlet descriptor entry.
 * getPortletTypeExt takes the core portlet's name from getPortletId and walks up to the portlet's
 * containing application. It then asks PortletAppTypeExtensionsHelper for the extension
 * application in the editing domain's resource set. Finally it scans that application's portlets
 * for one whose href ends with the name. Any missing piece along the way yields null.
 */
package com.ibm.etools.portlet.appedit.util;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.ext.PortletType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.EditingDomain;

public class WP51PortletApplicationUtil {

    public static PortletType getPortletTypeExt(
            com.ibm.etools.portal.model.app10.PortletType corePortletType,
            EditingDomain domain) {
        if (corePortletType == null || domain == null)
            return null;

        String coreId = getPortletId(corePortletType);
        // An empty name is rejected here because every string ends with "", so it would match the
        // first href in the list.
        if (coreId == null || coreId.length() == 0)
            return null;

        PortletAppType corePortletAppType = (PortletAppType) corePortletType
                .eContainer();
        if (corePortletAppType == null)
            return null;

        com.ibm.etools.portal.model.app10.ext.PortletAppType extPortletAppType = PortletAppTypeExtensionsHelper
                .getPortletAppTypeExtension(corePortletAppType.eResource(),
                        domain.getResourceSet());

        if (extPortletAppType == null)
            return null;

        EList extPortlets = extPortletAppType.getPortlet();
        int sz = extPortlets.size();
        PortletType extPortlet = null;
        for (int i = 0; i < sz; i++) {
            extPortlet = (PortletType) extPortlets.get(i);
            String href = extPortlet.getHref();
            // Matching is by suffix only, so when several hrefs end with the same name, list order
            // decides which one is returned.
            if (href != null && href.endsWith(coreId))
                return extPortlet;
            // Reset on each miss, so the return after the loop gives null when no href matched.
            extPortlet = null;
        }
        return extPortlet;
    }

    public static String getPortletId(
            com.ibm.etools.portal.model.app10.PortletType portlet) {
        if (portlet == null)
            return null;
        PortletNameType portletNameType = portlet.getPortletName();
        // Null when the portlet has no name element.
        return portletNameType != null ? portletNameType.getValue() : null;
    }

}
