package com.ibm.etools.probekit.editor.provider;

import com.ibm.etools.probekit.editor.ProbekitEditorPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.hyades.models.internal.probekit.Name;
import org.eclipse.hyades.models.internal.probekit.ProbekitPackage;

/**
 * This is the item provider adapter for a {
 *  @link org.eclipse.hyades.models.internal.probekit.Name} object.
 *  <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 */
public class NameItemProvider
    extends ItemProviderAdapter
    implements
        IEditingDomainItemProvider,
        IStructuredItemContentProvider,
        ITreeItemContentProvider,
        IItemLabelProvider,
        IItemPropertySource {
    /**
     * This constructs an instance from a factory. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    public NameItemProvider(AdapterFactory adapterFactory) {
        // The factory must be a ComposeableAdapterFactory, because both descriptor methods cast it
        // to reach the root adapter factory.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    public List getPropertyDescriptors(Object object) {
        // Descriptors are created once and cached. Later calls return the same list regardless of
        // the object argument.
        if (itemPropertyDescriptors == null) {
            // The superclass call creates the list, so it has to precede the two add calls.
            super.getPropertyDescriptors(object);

            // The Lang descriptor is added before the Text descriptor, which fixes their order in
            // the list.
            addLangPropertyDescriptor(object);
            addTextPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Lang feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected void addLangPropertyDescriptor(Object object) {
        // Settable lang property. The description is the generic pattern filled with the Lang
        // feature and Name type strings.
        itemPropertyDescriptors.add
            (new ItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getString("_UI_Name_lang_feature"), //$NON-NLS-1$
                  getString("_UI_PropertyDescriptor_description", "_UI_Name_lang_feature", "_UI_Name_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  ProbekitPackage.eINSTANCE.getName_Lang(),
                  true,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Text feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected void addTextPropertyDescriptor(Object object) {
        // Settable text property, built the same way as the lang descriptor.
        itemPropertyDescriptors.add
            (new ItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getString("_UI_Name_text_feature"), //$NON-NLS-1$
                  getString("_UI_PropertyDescriptor_description", "_UI_Name_text_feature", "_UI_Name_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  ProbekitPackage.eINSTANCE.getName_Text(),
                  true,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This returns the Name image. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     */
    public Object getImage(Object object) {
        // The icon is looked up under this plugin's resources.
        return getResourceLocator().getImage("full/obj16/Name"); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     */
    public String getText(Object object) {
        // The label text comes from the lang attribute, not from text. A null or empty lang shows
        // the type string alone; lang "en" gives the type string followed by " en".
        String label = ((Name)object).getLang();
        return label == null || label.length() == 0 ?
            getString("_UI_Name_type") :
            getString("_UI_Name_type") + " " + label;
    }

    /**
     * This handles model notifications by calling updateChildren to update any
     * cached children and by creating a viewer notification, which it passes to
     * fireNotifyChanged. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    public void notifyChanged(Notification notification) {
        // Cached children are refreshed before any viewer notification is sent.
        updateChildren(notification);

        // Feature IDs 0 and 1 cause a label-only viewer update and return early. Other IDs are
        // handled by the superclass.
        switch (notification.getFeatureID(Name.class)) {
            case 0:
            case 1:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds {
     * @link org.eclipse.emf.edit.command.CommandParameter}s describing the
     *       children that can be created under this object. <!-- begin-user-doc
     *       --> <!-- end-user-doc -->
     * 
     */
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
        // Adds nothing itself, so the available new children are exactly those the superclass
        // collects.
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources. <!--
     * begin-user-doc --> This specifies how to find resource URLs for icons,
     * images, templates, etc. associated with the item provider. It simply
     * delegates to all the resources of the plugin that created the item
     * provider. <!-- end-user-doc -->
     * 
     */
    public ResourceLocator getResourceLocator() {
        // All string and image lookups for this provider go through this plugin instance.
        return ProbekitEditorPlugin.INSTANCE;
    }

}
