package com.ibm.etools.wdz.devtools.dataset.provider;

import com.ibm.etools.wdz.devtools.dataset.Dataset;
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;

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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.wdz.devtools.dataset.Dataset} object.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 */
public class DatasetItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public DatasetItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Built on first call and cached; later calls ignore the object argument and return the
		// same list.
		if (itemPropertyDescriptors == null) {
			// Creates the cached list the four add methods append to, so it must come first.
			super.getPropertyDescriptors(object);

			// The add order below is the order the properties are listed.
			addFileExternalNamePropertyDescriptor(object);
			addFileInternalNamePropertyDescriptor(object);
			addFileStatusVariableNamePropertyDescriptor(object);
			addDatasetCategoryPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the File External Name feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addFileExternalNamePropertyDescriptor(Object object) {
		// Requires the factory to be composeable so the root factory can be used; otherwise the
		// cast fails. Each flag set makes the property settable, single-line and unsorted.
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Dataset_fileExternalName_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_Dataset_fileExternalName_feature", "_UI_Dataset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DatasetPackage.Literals.DATASET__FILE_EXTERNAL_NAME, true,
				false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the File Internal Name feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addFileInternalNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Dataset_fileInternalName_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_Dataset_fileInternalName_feature", "_UI_Dataset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DatasetPackage.Literals.DATASET__FILE_INTERNAL_NAME, true,
				false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the File Status Variable Name feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addFileStatusVariableNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Dataset_fileStatusVariableName_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_Dataset_fileStatusVariableName_feature", "_UI_Dataset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DatasetPackage.Literals.DATASET__FILE_STATUS_VARIABLE_NAME,
				true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Dataset Category feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addDatasetCategoryPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Dataset_datasetCategory_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_Dataset_datasetCategory_feature", "_UI_Dataset_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DatasetPackage.Literals.DATASET__DATASET_CATEGORY, true,
				false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Cached after the first call; DATASET__RECORD is the only feature whose values appear as
		// tree children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
				.add(DatasetPackage.Literals.DATASET__RECORD);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the Dataset icon.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Dataset")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// A null or empty external name falls back to the bare type name.
		String label = ((Dataset) object).getFileExternalName();
		return label == null || label.length() == 0
			? getString("_UI_Dataset_type") //$NON-NLS-1$
			: getString("_UI_Dataset_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer is told of the change.
		updateChildren(notification);

		// Cases 0 to 3 are the four attribute properties and refresh only labels; 4 is the record
		// containment and refreshes children. These numbers must track the Dataset feature IDs.
		switch (notification.getFeatureID(Dataset.class)) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
				fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
				return;
			case 4 :
				fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
				return;
		}
		// Unmatched feature IDs go to the base handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Every record type offered here goes under the single record feature, so one plain record
		// and five subtypes are creatable.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET__RECORD,
				DatasetFactory.eINSTANCE.createDatasetRecord()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET__RECORD,
				DatasetFactory.eINSTANCE.createQSAMDatasetRecord()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET__RECORD,
				DatasetFactory.eINSTANCE.createVSAMDatasetRecord()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET__RECORD,
				DatasetFactory.eINSTANCE.createVSAMESDSDatasetRecord()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET__RECORD,
				DatasetFactory.eINSTANCE.createVSAMKSDSDatasetRecord()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET__RECORD,
				DatasetFactory.eINSTANCE.createVSAMRRDSDatasetRecord()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// All labels and icons for Dataset come from this plug-in's resources.
		return DatasetEditPlugin.INSTANCE;
	}

}
