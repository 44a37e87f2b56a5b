package com.ibm.etools.wdz.devtools.dataset.provider;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord;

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
 * This is the item provider adapter for a {@link com.ibm.etools.wdz.devtools.dataset.VSAMKSDSDatasetRecord} object.
 */
public class VSAMKSDSDatasetRecordItemProvider
	extends VSAMDatasetRecordItemProvider
	implements	
		IEditingDomainItemProvider, 
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider, 
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public VSAMKSDSDatasetRecordItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached; the superclass call fills the list first, so
		// inherited properties always appear before the four added here.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The order of these calls is the order the properties are listed in the property
			// sheet.
			addAlternateRecordKeyCategoryPropertyDescriptor(object);
			addAlternateRecordKeyVariableNamePropertyDescriptor(object);
			addRecordKeyLengthPropertyDescriptor(object);
			addAlternateRecordKeyLengthPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Alternate Record Key Category feature.
	 */
	protected void addAlternateRecordKeyCategoryPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(), 
				 getString("_UI_VSAMKSDSDatasetRecord_alternateRecordKeyCategory_feature"), 
				 getString("_UI_PropertyDescriptor_description", "_UI_VSAMKSDSDatasetRecord_alternateRecordKeyCategory_feature", "_UI_VSAMKSDSDatasetRecord_type"), 
				 DatasetPackage.Literals.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_CATEGORY, 
				 true, 
				 false, false, 
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Alternate Record Key Variable Name feature.
	 */
	protected void addAlternateRecordKeyVariableNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(), 
				 getString("_UI_VSAMKSDSDatasetRecord_alternateRecordKeyVariableName_feature"), 
				 getString("_UI_PropertyDescriptor_description", "_UI_VSAMKSDSDatasetRecord_alternateRecordKeyVariableName_feature", "_UI_VSAMKSDSDatasetRecord_type"), 
				 DatasetPackage.Literals.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_VARIABLE_NAME, 
				 true, 
				 false, false, 
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Record Key Length feature.
	 */
	protected void addRecordKeyLengthPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(), 
				 getString("_UI_VSAMKSDSDatasetRecord_recordKeyLength_feature"), 
				 getString("_UI_PropertyDescriptor_description", "_UI_VSAMKSDSDatasetRecord_recordKeyLength_feature", "_UI_VSAMKSDSDatasetRecord_type"), 
				 DatasetPackage.Literals.VSAMKSDS_DATASET_RECORD__RECORD_KEY_LENGTH, 
				 true, 
				 false, false, 
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Alternate Record Key Length feature.
	 */
	protected void addAlternateRecordKeyLengthPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(), 
				 getString("_UI_VSAMKSDSDatasetRecord_alternateRecordKeyLength_feature"), 
				 getString("_UI_PropertyDescriptor_description", "_UI_VSAMKSDSDatasetRecord_alternateRecordKeyLength_feature", "_UI_VSAMKSDSDatasetRecord_type"), 
				 DatasetPackage.Literals.VSAMKSDS_DATASET_RECORD__ALTERNATE_RECORD_KEY_LENGTH, 
				 true, 
				 false, false, 
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the VSAMKSDSDatasetRecord image.
	 */
	@Override
	public Object getImage(Object object) {
		// The overlay lets decorations such as proxy or error markers sit on the base icon; the
		// path must match an image the plugin ships.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/VSAMKSDSDatasetRecord"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label uses the record variable name, not a key field, so a record with only key
		// values set still shows just the type name.
		String label = ((VSAMKSDSDatasetRecord)object).getRecordVariableName();
		// Both null and empty names fall back to the bare type string, which avoids a trailing
		// space or the text "null" in the label.
		return label == null || label.length() == 0 ?
			getString("_UI_VSAMKSDSDatasetRecord_type") :
			getString("_UI_VSAMKSDSDatasetRecord_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before deciding what to refresh, so a viewer update sees the
		// current child list.
		updateChildren(notification);

		// Feature IDs 6 to 9 are taken to be this class's four own features, the same ones given
		// descriptors below; if the model's feature numbering changes, these cases must follow or
		// edits will stop refreshing the viewer.
		switch (notification.getFeatureID(VSAMKSDSDatasetRecord.class)) {
			case 6:
			case 7:
			case 8:
			case 9:
				// The flags mean no content refresh but a label update: changing a key or its
				// length alters only the displayed properties, never the children, so the tree
				// structure stays as it is.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				// Returning here keeps the superclass from firing a second notification for the
				// same change; any other feature falls through so inherited features are still
				// handled.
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
		// This type adds no child kinds of its own; only those from the superclass can be created.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Every string and image key used above is looked up through this locator, so they must
		// exist in the edit plugin's resources.
		return DatasetEditPlugin.INSTANCE;
	}
	

}
