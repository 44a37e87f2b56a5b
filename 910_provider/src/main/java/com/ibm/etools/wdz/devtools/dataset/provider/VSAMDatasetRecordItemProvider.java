package com.ibm.etools.wdz.devtools.dataset.provider;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord;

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
 * This is the item provider adapter for a {@link com.ibm.etools.wdz.devtools.dataset.VSAMDatasetRecord} object.
 */
public class VSAMDatasetRecordItemProvider
	extends DatasetRecordItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public VSAMDatasetRecordItemProvider(AdapterFactory adapterFactory) {
		// Inherits all record descriptors and notification handling from
		// DatasetRecordItemProvider.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The five inherited record descriptors come first, then the key variable name is
			// appended after them.
			super.getPropertyDescriptors(object);

			addRecordKeyVariableNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Record Key Variable Name feature.
	 */
	protected void addRecordKeyVariableNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(), getString("_UI_VSAMDatasetRecord_recordKeyVariableName_feature"), //$NON-NLS-1$
					getString("_UI_PropertyDescriptor_description", "_UI_VSAMDatasetRecord_recordKeyVariableName_feature", "_UI_VSAMDatasetRecord_type"), //$NON-NLS-1$ //$NON-NLS-2$
					DatasetPackage.Literals.VSAM_DATASET_RECORD__RECORD_KEY_VARIABLE_NAME, true, false, false,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the VSAMDatasetRecord icon.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/VSAMDatasetRecord")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label is the record variable name; a null or empty name leaves just the type name.
		String label = ((VSAMDatasetRecord)object).getRecordVariableName();
		return label == null || label.length() == 0 ? getString("_UI_VSAMDatasetRecord_type") : //$NON-NLS-1$
				getString("_UI_VSAMDatasetRecord_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed first, as in the parent record provider.
		updateChildren(notification);

		// feature id 5 is the record key variable name
		switch (notification.getFeatureID(VSAMDatasetRecord.class)) {
			// Only the key variable name is handled here; ids 0 to 4 pass to the superclass, which
			// also sends a label refresh for them.
			case 5:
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
