package com.ibm.etools.wcg.ui.model.xjcl.provider;

import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType} object.
 */
public class StepSchedulingCriteriaTypeItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public StepSchedulingCriteriaTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once and cached; the super call creates it before the single
		// descriptor is added.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addSchedulingModePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Scheduling Mode feature.
	 */
	protected void addSchedulingModePropertyDescriptor(Object object) {
		// The scheduling mode is offered as a settable single-line value; the cast requires a
		// composeable adapter factory.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_StepSchedulingCriteriaType_schedulingMode_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_StepSchedulingCriteriaType_schedulingMode_feature", "_UI_StepSchedulingCriteriaType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 xJCLPackage.Literals.STEP_SCHEDULING_CRITERIA_TYPE__SCHEDULING_MODE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the StepSchedulingCriteriaType icon.
	 */
	public Object getImage(Object object) {
		// The image path is resolved through the plug-in's resource locator and overlaid by the
		// inherited image handling.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/StepSchedulingCriteriaType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label falls back to the type name when the scheduling mode is null or empty,
		// otherwise it is the type name, a space and the mode.
		String label = ((StepSchedulingCriteriaType)object).getSchedulingMode();
		return label == null || label.length() == 0 ?
			getString("_UI_StepSchedulingCriteriaType_type") : //$NON-NLS-1$
			new StringBuilder(String.valueOf(getString("_UI_StepSchedulingCriteriaType_type"))).append(" ").append(label).toString() ; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Only feature ID 0 is handled here; it must stay the scheduling mode feature or label
		// refreshes will fire for the wrong change.
		switch (notification.getFeatureID(StepSchedulingCriteriaType.class)) {
			// feature that only changes the label
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Other features fall through to the default handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// No children of its own are offered, so only inherited descriptors are collected.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return WCGUIPlugin.getDefault();
	}

}
