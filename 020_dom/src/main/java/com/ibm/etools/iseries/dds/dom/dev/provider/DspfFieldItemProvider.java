package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DBReference;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.SourceReference;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.PositionableComposedImage;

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
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DspfField}
 * object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class DspfFieldItemProvider
	extends DeviceFieldItemProvider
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
	public DspfFieldItemProvider(AdapterFactory adapterFactory) {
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

			addKeyboardShiftPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Keyboard Shift feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addKeyboardShiftPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_DspfField_keyboardShift_feature"), getString("_UI_PropertyDescriptor_description", "_UI_DspfField_keyboardShift_feature", "_UI_DspfField_type"), DevPackage.eINSTANCE.getDspfField_KeyboardShift(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)); //$NON-NLS-1$
	}

	/**
	 * This adds a property descriptor for the Sfl Msg Field Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSFLMSGFieldTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_DspfField_SFLMSGFieldType_feature"), getString("_UI_PropertyDescriptor_description", "_UI_DspfField_SFLMSGFieldType_feature", "_UI_DspfField_type"), DevPackage.eINSTANCE.getDspfField_SFLMSGFieldType(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)); //$NON-NLS-1$
	}

	/**
	 * This returns the image for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		// Container adapters need to be added so that the viewer knows they need
		// to be modified.
		// PositionableComposedImage images need to be re-computed each time.
		//
		DspfField field = (DspfField)object;
		List containerAdapters = field.getAnnotationContainer().eAdapters();
		if (!containerAdapters.contains(this))
			containerAdapters.add(this);

		return getDecoratedImage(getBaseImage(field), field);
	}

	/**
	 * This returns the undecorated image for the given field.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getBaseImage(DdsStatement statement) {
		Object result = null;

		DspfField field = (DspfField)statement;
		if (field.getType() == FieldType.FT_ALPHA_LITERAL
				&& field.getKeywordContainer().isKeywordSpecified(KeywordId.CNTFLD_LITERAL))
			result = getResourceLocator().getImage(
					"full/obj27/FieldContinued_obj"); //$NON-NLS-1$
		else
			result = super.getBaseImage(statement);

		return result;
	}

	/**
	 * This returns the base image decorated with its overlays.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getDecoratedImage(Object baseImage, NamedField field) {
		Image referenceOverlay = null;

		if (field.getReference() instanceof DBReference)
			referenceOverlay = ExtendedImageRegistry.getInstance().getImage(
					getResourceLocator().getImage("full/ovr16/DbReference_ovr"));
		else if (field.getReference() instanceof SourceReference)
			referenceOverlay = ExtendedImageRegistry.getInstance().getImage(
					getResourceLocator().getImage("full/ovr16/Reference_ovr"));

		Image webSettingOverlay = PositionableComposedImage.getWebSettingOverlay(field,
				getResourceLocator());
		return PositionableComposedImage.getOverlay(ExtendedImageRegistry.getInstance().getImage(baseImage), webSettingOverlay, referenceOverlay);
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		return super.getText(object);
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

		switch (notification.getFeatureID(DspfField.class)) {
			case 9:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(),
						true, true));
				return;
			case 18:
			case 19:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(),
						false, true));
				return;
		}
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
	 * Return the resource text for the given feature.
	 *
	 * @param owner -
	 *            The object that will receive the new instance.
	 * @param feature -
	 *            The feature of the object that will contain the new instance.
	 * @param value -
	 *            The current value of the feature.
	 *
	 * @return the resource text for the given feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getCreateChildText(Object owner, Object feature, Object value,
			Collection selection) {
		// Data length and decimal position use the alternate child text
		boolean qualify = feature == DomPackage.eINSTANCE.getNamedField_DataLength()
				|| feature == DomPackage.eINSTANCE.getNamedField_DecimalPosition();

		return getString(qualify ? "_UI_CreateChild_text2" : "_UI_CreateChild_text", new Object[] { //$NON-NLS-1$
						getTypeText(value), getFeatureText(feature), getTypeText(owner)});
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
