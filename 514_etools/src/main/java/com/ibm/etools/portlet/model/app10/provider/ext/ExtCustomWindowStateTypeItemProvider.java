/*
 * Supplies the editor label, property sheet entries and child test for a custom window state
 * element. The label is the type string, followed by the nested window state's value in bracket
 * strings when one is set. On the first getPropertyDescriptors call the superclass fills the list,
 * and then one descriptor is appended that edits the window state's value. hasChildren does not
 * count the nested window state.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.WindowStateType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.CustomWindowStateTypeItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtCustomWindowStateTypeItemProvider extends CustomWindowStateTypeItemProvider {

    public ExtCustomWindowStateTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public String getText(Object object) {
        CustomWindowStateType cwstate = (CustomWindowStateType) object;
        WindowStateType windowState = cwstate.getWindowState();
        // With a window state valued "maximized", the label is the type string, a space, then
        // "maximized" between the bracket strings. A null window state gives only the type string.
        if (windowState != null)
            return getString("_UI_CustomWindowStateType_type") + " " + getString("_UI_Bracket_1_B") + windowState.getValue() + getString("_UI_Bracket_1_E");
        else
            return getString("_UI_CustomWindowStateType_type");
    }

    protected void addWindowStatePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getCustomWindowStateType_WindowState(), JSRPortletPackage.eINSTANCE.getWindowStateType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_CustomWindowStateType_windowState_feature"), getString("_UI_PropertyDescriptor_description", "_UI_CustomWindowStateType_windowState_feature", "_UI_CustomWindowStateType_type"), JSRPortletPackage.eINSTANCE.getWindowStateType_Value(), true, null)));
    }

    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // The superclass call runs first because it creates the list that the window state
            // descriptor is appended to. Later calls reuse that list.
            super.getPropertyDescriptors(object);
            addWindowStatePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    public boolean hasChildren(Object object) {
        Collection c = getChildren(object);
        // An element whose only child is its window state reports false.
        c.remove(((CustomWindowStateType) object).getWindowState());
        return !c.isEmpty();
    }
}
