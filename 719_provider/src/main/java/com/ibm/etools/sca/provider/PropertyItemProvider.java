/*
 * Extends the superclass provider for a Property by adding one boolean mustSupply row, a type
 * label and its own icon. The resource locator is not overridden, so strings and the image come
 * from the superclass's locator. notifyChanged handles only mustSupply itself and passes every
 * other feature to the superclass.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Property;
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
 * The item provider of {@link Property}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class PropertyItemProvider extends SCAPropertyBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public PropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass builds its rows first, and the mustSupply row is appended after them.
			// The null test keeps this to the first call.
			super.getPropertyDescriptors(object);
			addMustSupplyPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addMustSupplyPropertyDescriptor(Object object) {
		// The boolean image matches the true/false value. The row is settable, single-line and has
		// no category.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Property_mustSupply_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Property_mustSupply_feature", "_UI_Property_type"), ScaPackage.Literals.PROPERTY__MUST_SUPPLY, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Property")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label is the type string alone, whatever the property holds.
		return getString("_UI_Property_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Runs before the switch so viewers never see stale child wrappers.
		updateChildren(notification);
		switch (notification.getFeatureID(Property.class)) {
			case ScaPackage.PROPERTY__MUST_SUPPLY:
				// mustSupply is an attribute, so the viewer only updates the label.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Changes to inherited features reach the superclass's own handling here.
		super.notifyChanged(notification);
	}

}
