/*
 * Supplies the editor label, property sheet entries and child test for a custom portlet mode
 * element. The label is the type string, followed by the nested mode's value in bracket strings
 * when a mode is set. The descriptor list is built once, on the first getPropertyDescriptors call:
 * the superclass fills it, and then one descriptor is appended that edits the nested mode's value.
 * hasChildren leaves the nested mode out, so that child alone does not count.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.CustomPortletModeTypeItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtCustomPortletModeTypeItemProvider extends CustomPortletModeTypeItemProvider {

    public ExtCustomPortletModeTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public String getText(Object object) {
        CustomPortletModeType cmode = (CustomPortletModeType) object;
        PortletModeType mode = cmode.getPortletMode();
        // With a mode whose value is "edit", the result is the type string, a space, then "edit"
        // between the two bracket strings. With no mode, only the type string is returned.
        if (mode != null)
            return getString("_UI_CustomPortletModeType_type") + " " + getString("_UI_Bracket_1_B") + mode.getValue() + getString("_UI_Bracket_1_E");
        else
            return getString("_UI_CustomPortletModeType_type");
    }

    protected void addPortletModePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getCustomPortletModeType_PortletMode(), JSRPortletPackage.eINSTANCE.getPortletModeType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_CustomPortletModeType_portletMode_feature"), getString("_UI_PropertyDescriptor_description", "_UI_CustomPortletModeType_portletMode_feature", "_UI_CustomPortletModeType_type"), JSRPortletPackage.eINSTANCE.getPortletModeType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // The superclass call must run first because it creates and fills
            // itemPropertyDescriptors before the append. Later calls return the cached list.
            super.getPropertyDescriptors(object);
            addPortletModePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    public boolean hasChildren(Object object) {
        Collection c = getChildren(object);
        // If the mode is the only child, the collection is empty after removal and the result is
        // false.
        c.remove(((CustomPortletModeType) object).getPortletMode());
        return !c.isEmpty();
    }
}
