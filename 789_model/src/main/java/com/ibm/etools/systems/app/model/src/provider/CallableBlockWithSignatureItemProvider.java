package com.ibm.etools.systems.app.model.src.provider;

import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.systems.app.model.src.CallableBlockWithSignature} object.
 */
public class CallableBlockWithSignatureItemProvider extends CallableBlockItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "\u00a9 Copyright Example Systems 2003, 2006.";

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public CallableBlockWithSignatureItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. The descriptors inherited from CallableBlockItemProvider come
		// first, then the exported flag.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addExportedPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Exported feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addExportedPropertyDescriptor(Object object) {
		// The cast requires a ComposeableAdapterFactory. The property is settable and single-line,
		// with unsorted choices, no category and no filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CallableBlockWithSignature_exported_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CallableBlockWithSignature_exported_feature", "_UI_CallableBlockWithSignature_type"),
				 SrcPackage.Literals.CALLABLE_BLOCK_WITH_SIGNATURE__EXPORTED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the CallableBlockWithSignature icon.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// This class does not override getResourceLocator, so the image is found through the
		// inherited locator.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/CallableBlockWithSignature")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// A null or empty name shows only the type name. Otherwise the name follows after one
		// space.
		String label = ((CallableBlockWithSignature)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_CallableBlockWithSignature_type") ://$NON-NLS-1$
			getString("_UI_CallableBlockWithSignature_type") + " " + label;//$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are notified.
		updateChildren(notification);

		// The ID is relative to CallableBlockWithSignature and must match the model's numbering.
		// That feature's changes update the label only, with no content refresh.
		switch (notification.getFeatureID(CallableBlockWithSignature.class)) {
			case 9:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Adds no child choices beyond the inherited ones.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

}
