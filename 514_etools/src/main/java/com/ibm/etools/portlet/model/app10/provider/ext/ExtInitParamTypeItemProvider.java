/*
 * Gives an init parameter element its editor label, property sheet entries and child test. The
 * label joins the name value and the parameter value with a connector string, using "<name>" or
 * "<value>" when a part is missing. Along the way it adapts the nested name and value objects
 * through the adapter factory. The descriptor list is built lazily: the superclass fills it, then
 * name and value descriptors are appended in that order. hasChildren does not count the name and
 * value children.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.InitParamTypeItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtInitParamTypeItemProvider extends InitParamTypeItemProvider {

    /**
     * Checked before the nested name is adapted, and reset to false whenever the parameter has no
     * name.
     */
    private boolean listeningName;

    /**
     * Checked before the nested value is adapted, and reset to false whenever the parameter has no
     * value.
     */
    private boolean listeningValue;

    public ExtInitParamTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public String getText(Object object) {
        InitParamType ipt = (InitParamType) object;
        NameType name = ipt.getName();
        String nameLabel = null;
        if (name != null) {
            // This trailing space comes in addition to the one added in the return. So name "a"
            // with value "b" yields "a", two spaces, the connector string, a space, then "b".
            nameLabel = name.getValue() + " "; //$NON-NLS-1$
            // need to listen for changes on the name, too
            if (listeningName == false) {
                adapterFactory.adapt(name, ExtInitParamTypeItemProvider.class);
                super.setTarget(name);
            }
        } else {
            // The placeholder has no trailing space, so a missing name gives "<name>", one space,
            // the connector, a space, then the value.
            nameLabel = "<name>"; //$NON-NLS-1$
            listeningName = false;
        }

        ValueType value = ipt.getValue();
        String valueLabel = null;
        if (value != null) {
            valueLabel = value.getValue();
            // need to listen for changes on the value, too
            if (listeningValue == false) {
                adapterFactory.adapt(value, ExtInitParamTypeItemProvider.class);
            }
        } else {
            valueLabel = "<value>"; //$NON-NLS-1$
            listeningValue = false;
        }

        return nameLabel + " " + getString("_UI_Connector_1") + " " + valueLabel; //$NON-NLS-1$ //$NON-NLS-2$
    }

    protected void addNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getInitParamType_Name(), JSRPortletPackage.eINSTANCE.getNameType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_InitParamType_name_feature"), getString("_UI_PropertyDescriptor_description", "_UI_InitParamType_name_feature", "_UI_InitParamType_type"), JSRPortletPackage.eINSTANCE.getNameType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    protected void addValuePropertyDescriptor(Object object) {
        // The value descriptor takes its label from the description type's value-feature key,
        // while its description text names the init parameter type.
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getInitParamType_Value(), JSRPortletPackage.eINSTANCE.getValueType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_DescriptionType_value_feature"), getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_InitParamType_type"), JSRPortletPackage.eINSTANCE.getValueType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // Must come before the two appends, because it sets up the list they add to. The name
            // descriptor is listed before the value descriptor.
            super.getPropertyDescriptors(object);
            addNamePropertyDescriptor(object);
            addValuePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    public boolean hasChildren(Object object) {
        Collection c = getChildren(object);
        c.remove(((InitParamType) object).getName());
        // A parameter whose children are only its name and value reports false.
        c.remove(((InitParamType) object).getValue());
        return !c.isEmpty();
    }
}
