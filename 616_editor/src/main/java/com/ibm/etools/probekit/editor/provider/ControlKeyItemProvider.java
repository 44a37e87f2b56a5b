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
import org.eclipse.hyades.models.internal.probekit.ControlKey;
import org.eclipse.hyades.models.internal.probekit.ProbekitPackage;

/**
 * This is the item provider adapter for a {
 *  @link org.eclipse.hyades.models.internal.probekit.ControlKey} object.
 *  <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 */
public class ControlKeyItemProvider 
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
	public ControlKeyItemProvider(AdapterFactory adapterFactory) {
		// The factory must be a ComposeableAdapterFactory, because the descriptor methods cast it
		// to reach the root factory.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached in the inherited list. Later calls return that
		// same list whatever object is passed.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list that the add methods append to, so it must run
			// before them.
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The true argument makes the property settable. The description is the generic pattern
		// filled in with the feature and type strings.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ControlKey_name_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_ControlKey_name_feature",
						"_UI_ControlKey_type"),
				ProbekitPackage.eINSTANCE.getControlKey_Name(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Value feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ControlKey_value_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_ControlKey_value_feature",
						"_UI_ControlKey_type"),
				ProbekitPackage.eINSTANCE.getControlKey_Value(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the ControlKey image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ControlKey"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 */
	public String getText(Object object) {
		// The cast throws ClassCastException for anything that is not a ControlKey. A null or
		// empty name shows the type string alone; a name of "k1" gives the type string followed by
		// " k1".
		String label = ((ControlKey) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_ControlKey_type") : //$NON-NLS-1$
		        getString("_UI_ControlKey_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling updateChildren to update any
	 * cached children and by creating a viewer notification, which it passes to
	 * fireNotifyChanged. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed before any viewer is told of the change.
		updateChildren(notification);

		// Feature IDs 0 and 1 fire a label-only update (no content refresh) and return early, so
		// the superclass never sees them. Every other ID goes to the superclass handler.
		switch (notification.getFeatureID(ControlKey.class)) {
		case 0:
		case 1:
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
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
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Adds no descriptors of its own, so only the superclass child options are offered.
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
		// Every getString and getImage lookup in this provider resolves through this plugin
		// instance.
		return ProbekitEditorPlugin.INSTANCE;
	}

}
