/*
 * Gives a preference element its editor label, property sheet entries and child test. The label is
 * the preference's name value, or "<name>" when either the name element or its value is missing.
 * Descriptors are built on the first getPropertyDescriptors call: the superclass fills the list,
 * and a single name descriptor is appended. hasChildren ignores the name child.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.PreferenceTypeItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtPreferenceTypeItemProvider extends PreferenceTypeItemProvider {

    public ExtPreferenceTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public String getText(Object object) {
        PreferenceType pt = (PreferenceType) object;
        NameType name = pt.getName();
        if (name != null) {
            return (name.getValue() != null) ? name.getValue() : "<name>"; //$NON-NLS-1$
        } else {
            return "<name>"; //$NON-NLS-1$
        }
    }

    protected void addNamePropertyDescriptor(Object object) {
        // The label key is shared with the init parameter name feature. Only the description's
        // type key refers to the preference type.
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getPreferenceType_Name(), JSRPortletPackage.eINSTANCE.getNameType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_InitParamType_name_feature"), getString("_UI_PropertyDescriptor_description", "_UI_InitParamType_name_feature", "_UI_PreferenceType_type"), JSRPortletPackage.eINSTANCE.getNameType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);
            // Runs only on the first call, after the superclass has created the list.
            addNamePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    public boolean hasChildren(Object object) {
        Collection c = getChildren(object);
        // A preference whose name is its only child reports false. Any other child keeps the
        // result true.
        c.remove(((PreferenceType) object).getName());
        return !c.isEmpty();
    }
}
