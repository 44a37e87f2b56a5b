package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.FileLevelItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for DeviceFileLevel that adds record group and indicator set children and shows no
 * image.
 */
public class DeviceFileLevelItemProvider extends FileLevelItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = " (c) Copyright Sample Vendor Inc. 2005. All rights reserved.";
	
	/**
	 * This constructs an instance from a factory.
	 */
	public DeviceFileLevelItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
		}
		return childrenFeatures;
	}

	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns no image.
	 */
	public Object getImage(Object object) {
		// Returns null instead of deferring to the superclass, so file-level nodes show no icon.
		return null;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		return super.getText(object);
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// feature IDs of DeviceFileLevel
		switch (notification.getFeatureID(classDeviceFileLevel == null ? (classDeviceFileLevel = loadClass("com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel")) :  classDeviceFileLevel)) {
			case 8:
			// Features 8 and 9 refresh children only, not the label.
			case 9:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Record groups and indicator sets come from the annotation factory although they are held
		// by dev package features.
		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getDeviceFileLevel_Groups(),
				 AnnotationFactory.eINSTANCE.createRecordGroup()));

		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getDeviceFileLevel_IndicatorSets(),
				 AnnotationFactory.eINSTANCE.createIndicatorSet()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

	public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
		// Comment container and bottom comments use the alternate text key so their create-child
		// entries are distinguishable.
		boolean qualify =
			feature == DomPackage.eINSTANCE.getDdsStatement_CommentContainer() ||
			feature == DomPackage.eINSTANCE.getFileLevel_BottomComments();
		return
			getString(qualify ? "_UI_CreateChild_text2" : "_UI_CreateChild_text",
				 new Object [] { getTypeText(child), getFeatureText(feature), getTypeText(owner) });
	}

	static Class classDeviceFileLevel;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
