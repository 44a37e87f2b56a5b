package com.ibm.etools.wdz.devtools.dataset.provider;

import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.DatasetFactory;
import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * This is the item provider adapter for a {@link com.ibm.etools.wdz.devtools.dataset.DatasetApplication} object.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 */
public class DatasetApplicationItemProvider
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
	public DatasetApplicationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached on the first call; later calls return the same
		// list, so the object argument only matters the first time.
		if (itemPropertyDescriptors == null) {
			// The base call creates the empty cached list that the add methods below append to;
			// without it they would hit a null list.
			super.getPropertyDescriptors(object);

			// Order here sets the order the properties appear in.
			addOperationCategoryPropertyDescriptor(object);
			addApplicationCategoryPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Operation Category feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addOperationCategoryPropertyDescriptor(Object object) {
		// The cast assumes the owning factory is composeable; another AdapterFactory makes this
		// throw ClassCastException. The flags mark the property settable, single-line and not
		// sorted by value.
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DatasetApplication_operationCategory_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_DatasetApplication_operationCategory_feature", "_UI_DatasetApplication_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DatasetPackage.Literals.DATASET_APPLICATION__OPERATION_CATEGORY,
				true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Application Category feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addApplicationCategoryPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_DatasetApplication_applicationCategory_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", "_UI_DatasetApplication_applicationCategory_feature", "_UI_DatasetApplication_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DatasetPackage.Literals.DATASET_APPLICATION__APPLICATION_CATEGORY,
				true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Cached like the descriptors; the order added sets the order of the two child groups in
		// the tree.
		if (childrenFeatures == null) {
			// The base call creates the empty cached collection before the two features are added.
			super.getChildrenFeatures(object);
			childrenFeatures
				.add(DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET);
			childrenFeatures
				.add(DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET);
		}
		return childrenFeatures;
	}

	/**
	 * Returns the feature under which the given child is held.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the DatasetApplication icon.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage(
			"full/obj16/DatasetApplication")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// A null category gives the bare type name, so an unset value never shows as "null".
		DatasetOperationCategory labelValue = ((DatasetApplication) object)
			.getOperationCategory();
		String label = labelValue == null ? null : labelValue.toString();
		// An empty toString result is treated the same as null.
		return label == null || label.length() == 0
			? getString("_UI_DatasetApplication_type") //$NON-NLS-1$
			: getString("_UI_DatasetApplication_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Runs before any viewer notification so cached children match the model when the viewer
		// reacts.
		updateChildren(notification);

		switch (notification.getFeatureID(DatasetApplication.class)) {
			// Feature IDs 1 and 2 change the child lists, so the viewer refreshes this item's
			// contents but not its label.
			case 1 :
			case 2 :
				fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
				return;
			// IDs 0 and 3 are the two category attributes; 0 drives getText, so only the label is
			// refreshed here. Renumbering the DatasetApplication features silently breaks this
			// mapping.
			case 0 :
			case 3 :
				fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
				return;
		}
		// Features not matched above, including IDs added later, fall through to the base
		// handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Each feature is offered a plain Dataset plus six subtypes; a new Dataset subclass must
		// be added to both lists to be creatable under either feature.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET,
				DatasetFactory.eINSTANCE.createDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET,
				DatasetFactory.eINSTANCE.createQSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET,
				DatasetFactory.eINSTANCE.createBatchQSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET,
				DatasetFactory.eINSTANCE.createVSAMDataset()));
		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET,
				DatasetFactory.eINSTANCE.createBatchVSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET,
				DatasetFactory.eINSTANCE.createCICSQSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET,
				DatasetFactory.eINSTANCE.createCICSVSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET,
				DatasetFactory.eINSTANCE.createDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET,
				DatasetFactory.eINSTANCE.createQSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET,
				DatasetFactory.eINSTANCE.createBatchQSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET,
				DatasetFactory.eINSTANCE.createVSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET,
				DatasetFactory.eINSTANCE.createBatchVSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET,
				DatasetFactory.eINSTANCE.createCICSQSAMDataset()));

		newChildDescriptors
			.add(createChildParameter(
				DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET,
				DatasetFactory.eINSTANCE.createCICSVSAMDataset()));
	}

	/**
	 * This returns the label text for {@link org.eclipse.emf.edit.command.CreateChildCommand}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public String getCreateChildText(Object owner, Object feature,
			Object child, Collection selection) {
		Object childFeature = feature;
		Object childObject = child;

		// Both child features hold the same Dataset types, so their menu text names the feature as
		// well as the type to tell the in and out entries apart.
		boolean qualify = childFeature == DatasetPackage.Literals.DATASET_APPLICATION__IN_DATASET
				|| childFeature == DatasetPackage.Literals.DATASET_APPLICATION__OUT_DATASET;

		if (qualify) {
			return getString("_UI_CreateChild_text2", //$NON-NLS-1$
				new Object[]{getTypeText(childObject),
				getFeatureText(childFeature), getTypeText(owner)});
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// Strings and images for every descriptor and label in this class are resolved through
		// this one plug-in.
		return DatasetEditPlugin.INSTANCE;
	}

}
