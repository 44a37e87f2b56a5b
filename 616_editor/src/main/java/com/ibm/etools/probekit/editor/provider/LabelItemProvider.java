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
import org.eclipse.hyades.models.internal.probekit.Label;
import org.eclipse.hyades.models.internal.probekit.ProbekitPackage;

/**
 * This is the item provider adapter for a {
 *  @link org.eclipse.hyades.models.internal.probekit.Label} object.
 *  <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 */
public class LabelItemProvider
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
    public LabelItemProvider(AdapterFactory adapterFactory) {
        // A ComposeableAdapterFactory is required here, since each descriptor method casts the
        // factory to reach the root adapter factory.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    public List getPropertyDescriptors(Object object) {
        // The list is built on the first call only and reused afterwards. The order of the three
        // add calls below is the order of the descriptors in the list.
        if (itemPropertyDescriptors == null) {
            // The superclass call allocates the list. Without it the add calls below would have
            // nothing to append to.
            super.getPropertyDescriptors(object);

            // Description, Lang and Name are each added once, in this order.
            addDescriptionPropertyDescriptor(object);
            addLangPropertyDescriptor(object);
            addNamePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Description feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected void addDescriptionPropertyDescriptor(Object object) {
        // Settable description property. Its help text is the generic pattern filled with the
        // Description feature and Label type strings.
        itemPropertyDescriptors.add
            (new ItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getString("_UI_Label_description_feature"), //$NON-NLS-1$
                  getString("_UI_PropertyDescriptor_description", "_UI_Label_description_feature", "_UI_Label_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  ProbekitPackage.eINSTANCE.getLabel_Description(),
                  true,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Lang feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected void addLangPropertyDescriptor(Object object) {
        // Settable lang property, built the same way as the other two descriptors.
        itemPropertyDescriptors.add
            (new ItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getString("_UI_Label_lang_feature"), //$NON-NLS-1$
                  getString("_UI_PropertyDescriptor_description", "_UI_Label_lang_feature", "_UI_Label_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  ProbekitPackage.eINSTANCE.getLabel_Lang(),
                  true,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Name feature. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    protected void addNamePropertyDescriptor(Object object) {
        // Settable name property, built the same way as the other two descriptors.
        itemPropertyDescriptors.add
            (new ItemPropertyDescriptor
                 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                  getString("_UI_Label_name_feature"), //$NON-NLS-1$
                  getString("_UI_PropertyDescriptor_description", "_UI_Label_name_feature", "_UI_Label_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  ProbekitPackage.eINSTANCE.getLabel_Name(),
                  true,
                  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This returns the Label image. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     */
    public Object getImage(Object object) {
        return getResourceLocator().getImage("full/obj16/Label"); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     */
    public String getText(Object object) {
        // The cast throws ClassCastException for a non-Label object. Both lang and name may be
        // null or empty.
        String label = ((Label)object).getName();
        String lang = ((Label)object).getLang();
        // The label always starts with the type string. Lang and then name are appended only when
        // non-empty, each after one space.
        String displayString = getString("_UI_Label_type"); //$NON-NLS-1$
        // For example, lang "en" and name "main" give the type string followed by " en main". Name
        // alone gives the type string followed by " main", and neither gives the type string
        // alone.
        if (lang != null && lang.length() != 0)
            displayString += " " + lang; //$NON-NLS-1$
        if (label != null && label.length() != 0)
            displayString += " " + label; //$NON-NLS-1$
        return displayString;
    }

    /**
     * This handles model notifications by calling updateChildren to update any
     * cached children and by creating a viewer notification, which it passes to
     * fireNotifyChanged. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    public void notifyChanged(Notification notification) {
        // Cached children are updated before the viewer notification is fired.
        updateChildren(notification);

        // Feature IDs 0, 1 and 2 all trigger a label-only refresh and return. Any other ID goes to
        // the superclass handler.
        switch (notification.getFeatureID(Label.class)) {
            case 0:
            case 1:
            case 2:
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
        // Delegates only; Label adds no child descriptors of its own.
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
        // String keys and icon paths used in this provider resolve through this plugin instance.
        return ProbekitEditorPlugin.INSTANCE;
    }

}
