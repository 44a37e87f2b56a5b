package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class DspfFileLevelItemProvider extends DeviceFileLevelItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DspfFileLevelItemProvider(AdapterFactory adapterFactory) {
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

			addPrimaryDszNamePropertyDescriptor(object);
			addPrimaryDszPropertyDescriptor(object);
			addSecondaryDszNamePropertyDescriptor(object);
			addSecondaryDszPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Primary Dsz Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPrimaryDszNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DspfFileLevel_primaryDszName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DspfFileLevel_primaryDszName_feature", "_UI_DspfFileLevel_type"),
				 DevPackage.eINSTANCE.getDspfFileLevel_PrimaryDszName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Primary Dsz feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPrimaryDszPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DspfFileLevel_primaryDsz_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DspfFileLevel_primaryDsz_feature", "_UI_DspfFileLevel_type"),
				 DevPackage.eINSTANCE.getDspfFileLevel_PrimaryDsz(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Secondary Dsz Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSecondaryDszNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DspfFileLevel_secondaryDszName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DspfFileLevel_secondaryDszName_feature", "_UI_DspfFileLevel_type"),
				 DevPackage.eINSTANCE.getDspfFileLevel_SecondaryDszName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Secondary Dsz feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSecondaryDszPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DspfFileLevel_secondaryDsz_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DspfFileLevel_secondaryDsz_feature", "_UI_DspfFileLevel_type"),
				 DevPackage.eINSTANCE.getDspfFileLevel_SecondaryDsz(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the decorated display file level image and registers this provider
	 * on the file level's annotation container so that annotation changes refresh it.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		List adapters = ((DspfFileLevel) object).getAnnotationContainer().eAdapters();
	    if (!adapters.contains(this)) {
		  adapters.add(this);
	    }	
		return getDecoratedImage(getResourceLocator().getImage("full/obj27/FileLevelDspf_obj"), (DspfFileLevel) object);
	}
	
	/**
	 * Returns the given image overlaid with the web setting decoration of the file level.
	 */
	public Object getDecoratedImage(Object image, FileLevel fileLevel) {
		return PositionableComposedImage.getOverlay(
		        ExtendedImageRegistry.getInstance().getImage(image),
				PositionableComposedImage.getWebSettingOverlay(fileLevel, getResourceLocator()),
				null);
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

	static Class ___annotationContainerClass;

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {

		if (notification.getNotifier() instanceof AnnotationContainer) {
			switch (notification.getFeatureID(___annotationContainerClass == null ? (___annotationContainerClass = class$("com.ibm.etools.iseries.dds.dom.AnnotationContainer")) : ___annotationContainerClass)) {
				case 2 :
					// re-trigger the property changed notification to make sure the image is
					// refreshed
					AnnotationContainer annotationContainer = (AnnotationContainer) notification.getNotifier();
					// relay the changed notification to the owning file level so that
					// its icon is refreshed
					Object fileLevel = annotationContainer.eContainer();
					ViewerNotification viewerNotification = new ViewerNotification(notification, fileLevel, false, true);
					fireNotifyChanged(viewerNotification);
					break;
			}
		} else {
			notifyChangedGen(notification);
		}
	}

	static Class ___dspfFileLevelClass;

	/**
	 * This notify changed was generated to be overridden...
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChangedGen(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(___dspfFileLevelClass == null ? (___dspfFileLevelClass = class$("com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel")) : ___dspfFileLevelClass)) {
			case 10 :
			case 11 :
			case 12 :
			case 13 :
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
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
	 * This returns the label text for {@link org.eclipse.emf.edit.command.CreateChildCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
		boolean qualified = (feature == DomPackage.eINSTANCE.getDdsStatement_CommentContainer() || feature == DomPackage.eINSTANCE.getFileLevel_BottomComments());
		return getString(qualified ? "_UI_CreateChild_text2" : "_UI_CreateChild_text", new Object[] { getTypeText(child), getFeatureText(feature), getTypeText(owner) });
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

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
