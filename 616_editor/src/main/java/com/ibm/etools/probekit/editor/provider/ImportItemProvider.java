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
import org.eclipse.hyades.models.internal.probekit.Import;
import org.eclipse.hyades.models.internal.probekit.ProbekitPackage;

/**
 * This is the item provider adapter for a {
 *  @link org.eclipse.hyades.models.internal.probekit.Import} object.
 *  <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 */
public class ImportItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public ImportItemProvider(AdapterFactory adapterFactory) {
		// The factory must be a ComposeableAdapterFactory, since the descriptor method casts it to
		// get the root factory.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and cached in the inherited list; the single Text descriptor is added on the
		// first call only.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list before addTextPropertyDescriptor appends to it.
			super.getPropertyDescriptors(object);

			addTextPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Text feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addTextPropertyDescriptor(Object object) {
		// This property is settable (true). Its description comes from the generic pattern filled
		// with the Text feature and Import type strings.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_Import_text_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Import_text_feature",
						"_UI_Import_type"),
				ProbekitPackage.eINSTANCE.getImport_Text(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the Import image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Import"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 */
	public String getText(Object object) {
		// The label comes from the text attribute. A null or empty value shows the type string
		// alone; a value of "a.B" gives the type string followed by " a.B".
		String label = ((Import) object).getText();
		return label == null || label.length() == 0 ? getString("_UI_Import_type") : //$NON-NLS-1$
		        getString("_UI_Import_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling updateChildren to update any
	 * cached children and by creating a viewer notification, which it passes to
	 * fireNotifyChanged. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Refreshes cached children before notifying viewers.
		updateChildren(notification);

		// Only feature ID 0 fires a label-only viewer update and returns. Any other ID falls
		// through to the superclass.
		switch (notification.getFeatureID(Import.class)) {
		case 0:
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
		// Only delegates, so no Import-specific children can be created.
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
		// Strings and images are looked up through this plugin instance.
		return ProbekitEditorPlugin.INSTANCE;
	}

}
