/*
 * Provides the editor label, property sheet entries and child test for a portlet info element. Its
 * label is the fixed type string, whatever title or keywords it holds. On the first
 * getPropertyDescriptors call the superclass builds the list, and three descriptors are appended:
 * title, short title and keywords, in that order. Each edits the value attribute of its nested
 * element, and later calls return the same list. hasChildren does not count those three nested
 * elements.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletInfoType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.PortletInfoTypeItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtPortletInfoTypeItemProvider extends PortletInfoTypeItemProvider {

    public ExtPortletInfoTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public String getText(Object object) {
        return getString("_UI_PortletInfoType_type"); //$NON-NLS-1$
    }

    protected void addTitlePropertyDescriptor(Object object) {
        // The decorator gets the portlet info's reference and the class of the nested element,
        // plus an inner descriptor. That inner descriptor is built on the root adapter factory and
        // carries the feature label, a description formatted from the feature and type keys, and
        // the nested element's value attribute.
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getPortletInfoType_Title(), JSRPortletPackage.eINSTANCE.getTitleType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_PortletInfoType_title_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PortletInfoType_title_feature", "_UI_PortletInfoType_type"), JSRPortletPackage.eINSTANCE.getTitleType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    protected void addShortTitlePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getPortletInfoType_ShortTitle(), JSRPortletPackage.eINSTANCE.getShortTitleType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_PortletInfoType_shortTitle_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PortletInfoType_shortTitle_feature", "_UI_PortletInfoType_type"), JSRPortletPackage.eINSTANCE.getShortTitleType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    protected void addKeywordsPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getPortletInfoType_Keywords(), JSRPortletPackage.eINSTANCE.getKeywordsType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_PortletInfoType_keywords_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PortletInfoType_keywords_feature", "_UI_PortletInfoType_type"), JSRPortletPackage.eINSTANCE.getKeywordsType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // Must come before the appends, which rely on the list this call creates.
            super.getPropertyDescriptors(object);
            addTitlePropertyDescriptor(object);
            addShortTitlePropertyDescriptor(object);
            addKeywordsPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    public boolean hasChildren(Object object) {
        Collection c = getChildren(object);
        c.remove(((PortletInfoType) object).getTitle());
        c.remove(((PortletInfoType) object).getShortTitle());
        c.remove(((PortletInfoType) object).getKeywords());
        // Only children other than title, short title and keywords decide the result. For example,
        // an info element holding just a title and keywords returns false.
        return !c.isEmpty();
    }
}
