/*
 * Supplies the editor label, image, property sheet entries and child test for a portlet element.
 * It also keeps an optional state-change listener that is used when choosing the image. The label
 * is the portlet name value, with "<portlet>" as the fallback. Descriptors are built once, on the
 * first getPropertyDescriptors call, for the portlet name, expiration cache and resource bundle in
 * that order. The listener is set from outside, and it is dropped on a removing-adapter
 * notification or on dispose.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.PortletTypeItemProvider;
import com.ibm.etools.portlet.ui.provider.PortletItemLabelProviderUtil;
import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtPortletTypeItemProvider extends PortletTypeItemProvider {

    /**
     * Null until setStateChangeListener is called, and null again after an adapter removal or
     * dispose.
     */
    private PortletItemStateChangeListener stateChangeListener;

    public ExtPortletTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public String getText(Object object) {
        PortletNameType portletName = ((PortletType) object).getPortletName();
        String name = (portletName != null) ? portletName.getValue() : "<portlet>"; //$NON-NLS-1$
        // There are two fallbacks: no name element gives "<portlet>", and a name element whose
        // value is null also gives "<portlet>".
        return name != null ? name : "<portlet>"; //$NON-NLS-1$
    }

    protected void addPortletNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getPortletType_PortletName(), JSRPortletPackage.eINSTANCE.getPortletNameType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_PortletType_portletName_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PortletType_portletName_feature", "_UI_PortletType_type"), JSRPortletPackage.eINSTANCE.getPortletNameType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    protected void addExpirationCachePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getPortletType_ExpirationCache(), JSRPortletPackage.eINSTANCE.getExpirationCacheType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_PortletType_expirationCache_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PortletType_expirationCache_feature", "_UI_PortletType_type"), JSRPortletPackage.eINSTANCE.getExpirationCacheType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    protected void addResourceBundlePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator(JSRPortletPackage.eINSTANCE.getPortletType_ResourceBundle(), JSRPortletPackage.eINSTANCE.getResourceBundleType(), new PortletApplicationItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getString("_UI_PortletType_resourceBundle_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PortletType_resourceBundle_feature", "_UI_PortletType_type"), JSRPortletPackage.eINSTANCE.getResourceBundleType_Value(), true, null))); //$NON-NLS-1$ //$NON-NLS-3$
    }

    public List getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            // The superclass call creates the list that the three descriptors are then appended
            // to, in this order.
            super.getPropertyDescriptors(object);
            addPortletNamePropertyDescriptor(object);
            addExpirationCachePropertyDescriptor(object);
            addResourceBundlePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    public boolean hasChildren(Object object) {
        Collection c = getChildren(object);
        c.remove(((PortletType) object).getPortletName());
        c.remove(((PortletType) object).getExpirationCache());
        c.remove(((PortletType) object).getResourceBundle());
        // A portlet whose only children are its name, expiration cache and resource bundle reports
        // false.
        return !c.isEmpty();
    }

    public void setStateChangeListener(PortletItemStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    @Override
    public Object getImage(Object object) {
        // Choosing the image is handed to the label utility along with the current listener. The
        // listener may be null if none was set or after it was cleared.
        return PortletItemLabelProviderUtil.getImage(object, stateChangeListener);
    }

    @Override
    public void notifyChanged(Notification notification) {
        // On a removing-adapter event the listener reference is released before the superclass
        // processes the notification.
        if (Notification.REMOVING_ADAPTER == notification.getEventType()) {
            stateChangeListener = null;
        }
        super.notifyChanged(notification);
    }

    @Override
    public void dispose() {
        // The listener is cleared before the superclass disposal runs.
        stateChangeListener = null;
        super.dispose();
    }
}
