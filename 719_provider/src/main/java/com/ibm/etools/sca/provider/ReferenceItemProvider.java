/*
 * Adds four Reference rows to those of the superclass provider: multiplicity, promoteURIs,
 * targetURIs and wiredByImpl. It also gives the Reference its own fixed label and icon. The
 * descriptor list is built once, with the superclass rows first. Strings and the image come from
 * the superclass's locator, since getResourceLocator is not overridden. notifyChanged turns a
 * change to any of the four features into a label update and leaves every other feature to the
 * superclass.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Reference;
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
 * The item provider of {@link Reference}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class ReferenceItemProvider extends ContractItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public ReferenceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass call creates and fills the list first. The four rows are then
			// appended in this order, which is their order in the property sheet.
			super.getPropertyDescriptors(object);
			addMultiplicityPropertyDescriptor(object);
			addPromoteURIsPropertyDescriptor(object);
			addTargetURIsPropertyDescriptor(object);
			addWiredByImplPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addMultiplicityPropertyDescriptor(Object object) {
		// Generic-value row that is settable, single-line and unsorted, with no category. Its
		// description combines the feature and type strings.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Reference_multiplicity_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Reference_multiplicity_feature", "_UI_Reference_type"), ScaPackage.Literals.REFERENCE__MULTIPLICITY, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addPromoteURIsPropertyDescriptor(Object object) {
		// Same settings as the multiplicity row. The odd feature name stands as defined in the
		// package.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Reference_promoteURIs_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Reference_promoteURIs_feature", "_UI_Reference_type"), ScaPackage.Literals.REFERENCE__PROMOTE_UR_IS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addTargetURIsPropertyDescriptor(Object object) {
		// Same settings again, for the targetURIs feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Reference_targetURIs_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Reference_targetURIs_feature", "_UI_Reference_type"), ScaPackage.Literals.REFERENCE__TARGET_UR_IS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addWiredByImplPropertyDescriptor(Object object) {
		// Uses the boolean image, matching a true/false value, and is otherwise set up like the
		// other rows.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Reference_wiredByImpl_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Reference_wiredByImpl_feature", "_UI_Reference_type"), ScaPackage.Literals.REFERENCE__WIRED_BY_IMPL, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		// overlayImage receives the icon loaded from this path and returns the image that is
		// shown.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Reference")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label is the type string alone. No feature value is shown, so references are told
		// apart only by their position or their properties.
		return getString("_UI_Reference_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Syncs child wrappers before dispatch, as the other providers do.
		updateChildren(notification);
		switch (notification.getFeatureID(Reference.class)) {
			case ScaPackage.REFERENCE__MULTIPLICITY:
			case ScaPackage.REFERENCE__PROMOTE_UR_IS:
			case ScaPackage.REFERENCE__TARGET_UR_IS:
			case ScaPackage.REFERENCE__WIRED_BY_IMPL:
				// All four are attributes of this element, so the viewer updates the label and
				// skips a content refresh.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Inherited features, such as those of the superclass, are handled by the superclass here.
		super.notifyChanged(notification);
	}

}
