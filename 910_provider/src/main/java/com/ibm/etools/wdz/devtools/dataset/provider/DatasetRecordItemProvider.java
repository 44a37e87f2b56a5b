/*
 * Adapts DatasetRecord model objects for EMF editors and viewers by supplying property sheet
 * descriptors for five record attributes, an icon, label text, and viewer notifications when those
 * attributes change. getPropertyDescriptors builds the descriptor list once and caches it in the
 * inherited itemPropertyDescriptors field; VSAMDatasetRecordItemProvider calls it first and then
 * appends its own descriptor. All strings and images are resolved through
 * DatasetEditPlugin.INSTANCE, returned by getResourceLocator.
 */
package com.ibm.etools.wdz.devtools.dataset.provider;

import com.ibm.etools.wdz.devtools.dataset.DatasetPackage;
import com.ibm.etools.wdz.devtools.dataset.DatasetRecord;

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

public class DatasetRecordItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	public DatasetRecordItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The null check makes the list build only on the first call; later calls return the
		// cached list, so descriptors are per provider instance and not per object.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty list that the add methods below append to, so
			// it must come before them.
			super.getPropertyDescriptors(object);

			addRecordFormatCategoryPropertyDescriptor(object);
			addMinRecordSizePropertyDescriptor(object);
			addMaxRecordSizePropertyDescriptor(object);
			addRecordVariableNamePropertyDescriptor(object);
			addRecordLengthVariableNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Arguments after the feature mark the property settable, single-line, with unsorted choices,
	 * no category and no filter flags. The root adapter factory is passed so the descriptor can
	 * use the whole composed factory, not only this one.
	 */
	protected void addRecordFormatCategoryPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(), getString("_UI_DatasetRecord_recordFormatCategory_feature"), //$NON-NLS-1$
					getString("_UI_PropertyDescriptor_description", "_UI_DatasetRecord_recordFormatCategory_feature", "_UI_DatasetRecord_type"), //$NON-NLS-1$ //$NON-NLS-2$
					DatasetPackage.Literals.DATASET_RECORD__RECORD_FORMAT_CATEGORY, true, false, false,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * Uses the integral value image because the size attributes are numeric, unlike the
	 * text-valued features.
	 */
	protected void addMinRecordSizePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(), getString("_UI_DatasetRecord_minRecordSize_feature"), //$NON-NLS-1$
					getString("_UI_PropertyDescriptor_description", "_UI_DatasetRecord_minRecordSize_feature", "_UI_DatasetRecord_type"), //$NON-NLS-1$ //$NON-NLS-2$
					DatasetPackage.Literals.DATASET_RECORD__MIN_RECORD_SIZE, true, false, false,
					ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addMaxRecordSizePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(), getString("_UI_DatasetRecord_maxRecordSize_feature"), //$NON-NLS-1$
					getString("_UI_PropertyDescriptor_description", "_UI_DatasetRecord_maxRecordSize_feature", "_UI_DatasetRecord_type"), //$NON-NLS-1$ //$NON-NLS-2$
					DatasetPackage.Literals.DATASET_RECORD__MAX_RECORD_SIZE, true, false, false,
					ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE, null, null));
	}

	protected void addRecordVariableNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(), getString("_UI_DatasetRecord_recordVariableName_feature"), //$NON-NLS-1$
					getString("_UI_PropertyDescriptor_description", "_UI_DatasetRecord_recordVariableName_feature", "_UI_DatasetRecord_type"), //$NON-NLS-1$ //$NON-NLS-2$
					DatasetPackage.Literals.DATASET_RECORD__RECORD_VARIABLE_NAME, true, false, false,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addRecordLengthVariableNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getResourceLocator(), getString("_UI_DatasetRecord_recordLengthVariableName_feature"), //$NON-NLS-1$
					getString("_UI_PropertyDescriptor_description", "_UI_DatasetRecord_recordLengthVariableName_feature", "_UI_DatasetRecord_type"), //$NON-NLS-1$ //$NON-NLS-2$
					DatasetPackage.Literals.DATASET_RECORD__RECORD_LENGTH_VARIABLE_NAME, true, false, false,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DatasetRecord")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The record variable name doubles as the label, so changing it changes the displayed
		// text.
		String label = ((DatasetRecord)object).getRecordVariableName();
		// For example, "REC-A" gives the type label followed by " REC-A", while null or an empty
		// name gives the type label alone.
		return label == null || label.length() == 0 ? getString("_UI_DatasetRecord_type") : //$NON-NLS-1$
				getString("_UI_DatasetRecord_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired, so viewers never
		// refresh against stale children.
		updateChildren(notification);

		// feature ids 0 to 4 are the five record attributes described above
		switch (notification.getFeatureID(DatasetRecord.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				// The flags request a label update but no content refresh, since these attributes
				// affect only how the record is shown.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				// Returning here keeps the inherited handler from also processing an attribute
				// change already forwarded.
				return;
		}
		// Any other feature change goes to the inherited handling unchanged.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Adds no child descriptors of its own, so only what the superclass collects is offered as
		// creatable children.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return DatasetEditPlugin.INSTANCE;
	}

}
