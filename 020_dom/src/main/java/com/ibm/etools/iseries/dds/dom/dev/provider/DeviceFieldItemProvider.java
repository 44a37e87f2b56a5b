package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.NamedFieldItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for DeviceField that adds sample text and display length properties and condition
 * and position children to those of a named field.
 */
public class DeviceFieldItemProvider extends NamedFieldItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = " (c) Copyright Sample Vendor Inc. 2005. All rights reserved.";
	
	/**
	 * This constructs an instance from a factory.
	 */
	public DeviceFieldItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached; the superclass call must run first because it
		// creates the list these adds append to.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addSampleTextPropertyDescriptor(object);
			addDisplayLengthPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Sample Text feature.
	 */
	protected void addSampleTextPropertyDescriptor(Object object) {
		// Descriptors use the root adapter factory so that property values are adapted through the
		// whole composed factory, not only this one.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
			 ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			 getResourceLocator(),
			 getString("_UI_DeviceField_sampleText_feature"),
			 getString("_UI_PropertyDescriptor_description", "_UI_DeviceField_sampleText_feature", "_UI_DeviceField_type"),
			 DevPackage.eINSTANCE.getDeviceField_SampleText(),
			 true));
	}

	/**
	 * This adds a property descriptor for the Display Length feature.
	 */
	protected void addDisplayLengthPropertyDescriptor(Object object) {
		// INTEGRAL_VALUE_IMAGE marks display length as a whole-number property in the property
		// sheet.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
			 ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
			 getResourceLocator(),
			 getString("_UI_DeviceField_displayLength_feature"),
			 getString("_UI_PropertyDescriptor_description", "_UI_DeviceField_displayLength_feature", "_UI_DeviceField_type"),
			 DevPackage.eINSTANCE.getDeviceField_DisplayLength(),
			 true,
			 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// The superclass call creates the list first; condition and position features are appended
		// after the inherited child features and cached for later calls.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DevPackage.eINSTANCE.getConditionContainer_Condition());
			childrenFeatures.add(DevPackage.eINSTANCE.getDeviceField_Positions());
		}
		return childrenFeatures;
	}

	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the image of the superclass.
	 */
	public Object getImage(Object object) {
		return super.getImage(object);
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

		// feature IDs of DeviceField
		switch (notification.getFeatureID(classDeviceField == null ? (classDeviceField = loadClass("com.ibm.etools.iseries.dds.dom.dev.DeviceField")) :  classDeviceField)) {
			case 9:
				// Feature 9 refreshes both children and label of the notifier.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
				return;
			case 14:
			// Features 14 and 16 change children only, so the label is not refreshed.
			case 16:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 17:
				// Feature 17 changes the label only, so children are not refreshed.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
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

		// Offers both condition kinds as new children under the same condition feature.
		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getConditionContainer_Condition(),
				 DevFactory.eINSTANCE.createIndicatorCondition()));

		newChildDescriptors.add
			(createChildParameter
				(DevPackage.eINSTANCE.getConditionContainer_Condition(),
				 DevFactory.eINSTANCE.createDisplaySizeCondition()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

	public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
		// Data length and decimal position features use the alternate text key so the feature name
		// appears in the menu text and the two entries are told apart.
		boolean qualify =
			feature == DomPackage.eINSTANCE.getNamedField_DataLength() ||
			feature == DomPackage.eINSTANCE.getNamedField_DecimalPosition();
		return
			getString(qualify ? "_UI_CreateChild_text2" : "_UI_CreateChild_text",
				 new Object [] { getTypeText(child), getFeatureText(feature), getTypeText(owner) });
	}

	static Class classDeviceField;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
