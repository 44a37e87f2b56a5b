package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.PositionableComposedImage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.iseries.dds.dom.dev.DspfConstant} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class DspfConstantItemProvider
	extends ConstantFieldItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This is the zero tag for the copyright
	 * @generated
	 */
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved.";
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DspfConstantItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the image for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		// Container adapters need to be added so that the viewer knows they need to
		// be modified.
		// PositionableComposedImage images need to be re-computed each time.
		//
		DspfConstant constant = (DspfConstant)object;
		List containerAdapters = constant.getAnnotationContainer().eAdapters();
		if (!containerAdapters.contains(this))
			containerAdapters.add(this);

		return getDecoratedImage(getBaseImage(constant), constant);
	}

	/**
	 * This returns the undecorated image for the given constant.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getBaseImage(ConstantField constant) {
		Object result = null;
		if (((DspfConstant)constant).isHtmlConstant())
			result = getResourceLocator().getImage("full/obj27/ConstantHtml_obj"); //$NON-NLS-1$
		else if (((DspfConstant)constant).isSystemConstant())
			result = getResourceLocator().getImage("full/obj27/ConstantSystem_obj"); //$NON-NLS-1$
		else if (((DspfConstant)constant).isUserConstant())
			result = getResourceLocator().getImage("full/obj27/ConstantUser_obj"); //$NON-NLS-1$
		else
			result = super.getBaseImage(constant);
		return result;
	}

	/**
	 * This returns the base image decorated with its overlays.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getDecoratedImage(Object baseImage, ConstantField constant) {
		// Decorate with the web setting overlay
		Image webSettingOverlay = PositionableComposedImage.getWebSettingOverlay(constant,
				getResourceLocator());
		return PositionableComposedImage.getOverlay(ExtendedImageRegistry.getInstance().getImage(baseImage),
				webSettingOverlay, null);
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		DspfConstant constant = (DspfConstant)object;
		String label = null;
		if (constant.isHtmlConstant())
			label = getString("_MRM_UI_ConstantField_Html") + ": " //$NON-NLS-1$ //$NON-NLS-2$
					+ ((ParmLeaf)constant.getDefiningKeyword().getParmAt(0)).getValue();
		else if (constant.isUserConstant())
			label = getString("_MRM_UI_ConstantField_User"); //$NON-NLS-1$
		else if (constant.isSystemConstant())
			label = getString("_MRM_UI_ConstantField_System"); //$NON-NLS-1$
		else
			label = super.getText(object);

		return label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to
	 * {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		if (notification.getNotifier() instanceof AnnotationContainer) {
			switch (notification.getFeatureID(AnnotationContainer.class)) {
				case 2:
					fireNotifyChanged(new ViewerNotification(notification,
							((AnnotationContainer)notification.getNotifier()).eContainer(), false,
							true));
					break;
			}
		} else {
			notifyChangedGen(notification);
		}
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to
	 * {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChangedGen(Notification notification) {
		updateChildren(notification);

		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

}
