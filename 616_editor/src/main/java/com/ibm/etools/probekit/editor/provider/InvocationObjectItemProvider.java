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
import org.eclipse.hyades.models.internal.probekit.InvocationObject;
import org.eclipse.hyades.models.internal.probekit.ProbekitPackage;

/**
 * This is the item provider adapter for a {
 *  @link org.eclipse.hyades.models.internal.probekit.InvocationObject} object.
 *  <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 */
public class InvocationObjectItemProvider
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
    public InvocationObjectItemProvider(AdapterFactory adapterFactory) {
        // The factory passed in must be a ComposeableAdapterFactory, because
        // addNamePropertyDescriptor casts it to reach the root adapter factory.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    public List getPropertyDescriptors(Object object) {
        // The inherited list is null only before the first call. After that, the cached
        // descriptors are returned unchanged for every object.
        if (itemPropertyDescriptors == null) {
            // This call must run first because it creates the list that the Name descriptor is
            // appended to.
            super.getPropertyDescriptors(object);

            addNamePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Name feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected void addNamePropertyDescriptor(Object object) {
        // The Name property is settable (true) and shows the generic value image. Its description
        // is the shared pattern filled with the feature and type strings.
        itemPropertyDescriptors.add
            (new ItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getString("_UI_InvocationObject_name_feature"), //$NON-NLS-1$
                  getString("_UI_PropertyDescriptor_description", "_UI_InvocationObject_name_feature", "_UI_InvocationObject_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  ProbekitPackage.eINSTANCE.getInvocationObject_Name(),
                  true,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This returns the InvocationObject image. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     */
    public Object getImage(Object object) {
        // The image path is resolved relative to this plugin through getResourceLocator.
        return getResourceLocator().getImage("full/obj16/InvocationObject"); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     */
    public String getText(Object object) {
        // The cast fails for anything that is not an InvocationObject. An empty or null name
        // yields only the type string; a name of "x" yields the type string followed by " x".
        String label = ((InvocationObject)object).getName();
        return label == null || label.length() == 0 ?
            getString("_UI_InvocationObject_type") : //$NON-NLS-1$
            getString("_UI_InvocationObject_type") + " " + label; //$NON-NLS-1$
    }

    /**
     * This handles model notifications by calling updateChildren to update any
     * cached children and by creating a viewer notification, which it passes to
     * fireNotifyChanged. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    public void notifyChanged(Notification notification) {
        // Cached children are brought up to date first, so viewers react to the current state.
        updateChildren(notification);

        // Feature ID 0 produces a label update without a content refresh and returns early. Other
        // IDs are left to the superclass.
        switch (notification.getFeatureID(InvocationObject.class)) {
            case 0:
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
        // No InvocationObject-specific child descriptors are added; the result is whatever the
        // superclass supplies.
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
        // All resource lookups in this provider, strings and icons alike, resolve through this
        // plugin instance.
        return ProbekitEditorPlugin.INSTANCE;
    }

}
