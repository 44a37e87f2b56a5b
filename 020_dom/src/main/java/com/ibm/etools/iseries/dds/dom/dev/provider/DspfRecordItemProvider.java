package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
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
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.DspfRecord} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class DspfRecordItemProvider extends DeviceRecordItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DspfRecordItemProvider(AdapterFactory adapterFactory) {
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

			addWindow24x80PropertyDescriptor(object);
			addWindow27x132PropertyDescriptor(object);
			addTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Window24x80 feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addWindow24x80PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DspfRecord_window24x80_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DspfRecord_window24x80_feature", "_UI_DspfRecord_type"),
				 DevPackage.eINSTANCE.getDspfRecord_Window24x80(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Window27x132 feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addWindow27x132PropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DspfRecord_window27x132_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DspfRecord_window27x132_feature", "_UI_DspfRecord_type"),
				 DevPackage.eINSTANCE.getDspfRecord_Window27x132(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DspfRecord_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DspfRecord_type_feature", "_UI_DspfRecord_type"),
				 DevPackage.eINSTANCE.getDspfRecord_Type(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the features whose values are the children of this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
		}
		return childrenFeatures;
	}

	/**
	 * {@inheritDoc}
	 */
	protected void addPreFieldFeatures(Object object) {
		childrenFeatures.add(DevPackage.eINSTANCE.getDspfRecord_HelpSpecs());
	}

	/**
	 * This returns the decorated record image and registers this provider on the
	 * record's annotation container so that annotation changes refresh it.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		DspfRecord dspfRecord = (DspfRecord) object;
		List adapters = dspfRecord.getAnnotationContainer().eAdapters();
	    if (!adapters.contains(this)) {
		  adapters.add(this);
	    }	
		return getDecoratedImage(getBaseImage(dspfRecord), dspfRecord);
	}

	/**
	 * Returns the image matching the record type.
	 */
	public Image getBaseImage(Record record) {
		Object imgWithOverlay;
		switch (((DspfRecord) record).getType().getValue()) {
			case 1 :
				imgWithOverlay = getResourceLocator().getImage("full/obj27/RecordSflctl_obj");
				break;
			case 2 :
				imgWithOverlay = getResourceLocator().getImage("full/obj27/RecordSflctlMessage_obj");
				break;
			case 3 :
				imgWithOverlay = getResourceLocator().getImage("full/obj27/RecordSfl_obj");
				break;
			case 4 :
				imgWithOverlay = getResourceLocator().getImage("full/obj27/RecordSflMessage_obj");
				break;
			case 5 :
				imgWithOverlay = getResourceLocator().getImage("full/obj27/RecordMnubar_obj");
				break;
			case 6 :
				imgWithOverlay = getResourceLocator().getImage("full/obj27/RecordUsrdfn_obj");
				break;
			default :
				imgWithOverlay = getResourceLocator().getImage("full/obj27/RecordDspf_obj");
		}

		Image image = ExtendedImageRegistry.getInstance().getImage(imgWithOverlay);
		return image;
	}

	/**
	 * Returns the given image overlaid with the web setting and window type decorations.
	 */
	public Object getDecoratedImage(Image image, Record record) {
		DspfRecord dspfRecord = (DspfRecord) record;
		Image windowImage = null;
		switch (dspfRecord.getWindowType().getValue()) {
			case 1 :
				{
					Object ovr = getResourceLocator().getImage("full/ovr16/Window_ovr");
					ExtendedImageRegistry.getInstance().getImage(ovr);
				} //FALL THROUGH
			case 2 :
				windowImage = ExtendedImageRegistry.getInstance().getImage(getResourceLocator().getImage("full/ovr16/Pulldown_ovr"));
				break;
		}	
		return PositionableComposedImage.getOverlay(
				image, 
				PositionableComposedImage.getWebSettingOverlay(record, getResourceLocator()),
				windowImage);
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
					// relay the changed notification to the owning record so that
					// its icon is refreshed
					Object owner = annotationContainer.eContainer();
					ViewerNotification viewerNotification = new ViewerNotification(notification, owner, false, true);
					fireNotifyChanged(viewerNotification);
					break;
			}
		} else {
			notifyChangedGen(notification);
		}
	}

	static Class ___dspfRecordClass;

	/**
	 * This notify changed was generated to be overridden...
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChangedGen(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(___dspfRecordClass == null ? (___dspfRecordClass = class$("com.ibm.etools.iseries.dds.dom.dev.DspfRecord")) : ___dspfRecordClass)) {
			case 7 :
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
				return;
			case 8 :
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 11 :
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
	 * @generated NOT
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		
	    newChildDescriptors.add
        (createChildParameter
          (DomPackage.eINSTANCE.getRecord_Fields(),
           DevFactory.eINSTANCE.createDspfField()));

	    newChildDescriptors.add
	        (createChildParameter
	          (DomPackage.eINSTANCE.getRecord_Fields(),
	           DevFactory.eINSTANCE.createDspfConstant()));

	    newChildDescriptors.add
	        (createChildParameter
	          (DevPackage.eINSTANCE.getDspfRecord_HelpSpecs(),
	           DevFactory.eINSTANCE.createHelpSpecification()));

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
