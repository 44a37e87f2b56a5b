/*
 * Extends the superclass provider for a PropertyValue with editable file and source rows. Its
 * label shows the source text when one is set. Strings and the icon come from the superclass's
 * locator, because getResourceLocator is not overridden. notifyChanged handles file and source
 * changes itself and hands all other features to the superclass.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.PropertyValue;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * The item provider of {@link PropertyValue}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class PropertyValueItemProvider extends SCAPropertyBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public PropertyValueItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass creates the list and adds its rows. File and then source are appended
			// after them, in that display order, and only on the first call.
			super.getPropertyDescriptors(object);
			addFilePropertyDescriptor(object);
			addSourcePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addFilePropertyDescriptor(Object object) {
		// Settable, single-line and unsorted, with no category or filter flags. The feature and
		// type keys fill the shared description pattern.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_PropertyValue_file_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PropertyValue_file_feature", "_UI_PropertyValue_type"), ScaPackage.Literals.PROPERTY_VALUE__FILE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addSourcePropertyDescriptor(Object object) {
		// Same settings as the file row. This source value is also the one getText shows.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_PropertyValue_source_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PropertyValue_source_feature", "_UI_PropertyValue_type"), ScaPackage.Literals.PROPERTY_VALUE__SOURCE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PropertyValue")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label uses the source feature, not a name.
		String label = ((PropertyValue) object).getSource();
		// A null or empty source gives the type string alone. Source "x" gives the type string, a
		// space, then "x".
		return label == null || label.length() == 0 ? getString("_UI_PropertyValue_type") : getString("_UI_PropertyValue_type") + " " + label; //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Syncs child wrappers before dispatch so a refresh never sees stale children.
		updateChildren(notification);
		switch (notification.getFeatureID(PropertyValue.class)) {
			case ScaPackage.PROPERTY_VALUE__FILE:
			case ScaPackage.PROPERTY_VALUE__SOURCE:
				// Both are attributes, so only the label is updated. This also keeps the tree text
				// current when the source changes.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any feature not matched above, including inherited ones, goes to the superclass.
		super.notifyChanged(notification);
	}

}
