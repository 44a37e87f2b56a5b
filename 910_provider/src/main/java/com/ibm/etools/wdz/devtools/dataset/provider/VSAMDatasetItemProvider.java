package com.ibm.etools.wdz.devtools.dataset.provider;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.VSAMDataset;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.wdz.devtools.dataset.VSAMDataset} object.
 */
public class VSAMDatasetItemProvider
	extends DatasetItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public VSAMDatasetItemProvider(AdapterFactory adapterFactory) {
		// The superclass descriptors are added first, so VSAM datasets show the Dataset properties
		// followed by their own two.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// Calling the superclass fills the shared list with the inherited Dataset descriptors;
			// the VSAM entries come after them.
			super.getPropertyDescriptors(object);

			addVSAMCodeVariableNamePropertyDescriptor(object);
			addVSAMOrganizationCategoryPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the VSAM Code Variable Name feature.
	 */
	protected void addVSAMCodeVariableNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(), getString("_UI_VSAMDataset_vSAMCodeVariableName_feature"), //$NON-NLS-1$
					getString("_UI_PropertyDescriptor_description", "_UI_VSAMDataset_vSAMCodeVariableName_feature", "_UI_VSAMDataset_type"), //$NON-NLS-1$ //$NON-NLS-2$
					DatasetPackage.Literals.VSAM_DATASET__VSAM_CODE_VARIABLE_NAME, true, false, false,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the VSAM Organization Category feature.
	 */
	protected void addVSAMOrganizationCategoryPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(), getString("_UI_VSAMDataset_vSAMOrganizationCategory_feature"), //$NON-NLS-1$
					getString("_UI_PropertyDescriptor_description", "_UI_VSAMDataset_vSAMOrganizationCategory_feature", "_UI_VSAMDataset_type"), //$NON-NLS-1$ //$NON-NLS-2$
					DatasetPackage.Literals.VSAM_DATASET__VSAM_ORGANIZATION_CATEGORY, true, false, false,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the VSAMDataset icon.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/VSAMDataset")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label uses the inherited file external name; when it is null or empty only the type
		// name is shown.
		String label = ((VSAMDataset)object).getFileExternalName();
		return label == null || label.length() == 0 ? getString("_UI_VSAMDataset_type") : //$NON-NLS-1$
				getString("_UI_VSAMDataset_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed before any viewer notification goes out.
		updateChildren(notification);

		// feature ids 5 and 6 are the two VSAM attributes described above
		switch (notification.getFeatureID(VSAMDataset.class)) {
			// These two feature ids carry only a label refresh; every other feature falls through
			// to the Dataset handling in the superclass.
			case 5:
			case 6:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return DatasetEditPlugin.INSTANCE;
	}

}
