package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.db.DbFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;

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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.DdsModel}
 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
 */
public class DdsModelItemProvider extends ItemProviderAdapter
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {

	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public DdsModelItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and cached, like the other providers: inherited descriptors first, then has
		// source, type and self healing.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addHasSourcePropertyDescriptor(object);
			addDdsTypePropertyDescriptor(object);
			addSelfHealingPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Has Source feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addHasSourcePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DdsModel_hasSource_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_DdsModel_hasSource_feature", "_UI_DdsModel_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DomPackage.eINSTANCE.getDdsModel_HasSource(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Dds Type feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addDdsTypePropertyDescriptor(Object object) {
		// Uses the generic value image because this feature is not a boolean, unlike the other
		// two.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DdsModel_ddsType_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_DdsModel_ddsType_feature", "_UI_DdsModel_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DomPackage.eINSTANCE.getDdsModel_DdsType(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Self Healing feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addSelfHealingPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DdsModel_selfHealing_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_DdsModel_selfHealing_feature", "_UI_DdsModel_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DomPackage.eINSTANCE.getDdsModel_SelfHealing(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an
	 * appropriate feature for an {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// Only the file level is shown as a tree child; source file info, source lines and the
		// error container can be created, but they are not listed here.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DomPackage.eINSTANCE.getDdsModel_FileLevel());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the parent feature of the child, if there is only one, null otherwise.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the DdsModel image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj27/DdsModel"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public String getText(Object object) {
		DdsModel ddsModel = (DdsModel)object;
		// The label comes only from the source file info; the file level and source lines play no
		// part.
		return FileLevelItemProvider.getSourceFileText(ddsModel.getSourceFileInfo());
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren}
	 * to update any cached children and by creating a viewer notification,
	 * which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		
		// The notifier is cast to DdsModel, so this provider must only listen to DdsModel objects.
		DdsModel ddsModel = (DdsModel)notification.getNotifier();
		switch (notification.getFeatureID(DdsModel.class)) {
			// A change to this feature refreshes the label of the file level element, not of the
			// model, because that element is what the viewer shows.
			case 0:
				// Refresh the file level element itself
				fireNotifyChanged(new ViewerNotification(notification, ddsModel.getFileLevel(), false, true));
				return;
				
			case 1:
			case 2:
			case 3:
				// These features refresh the content only; features 4 to 6 refresh the label only.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			
			case 4:
			case 5:
			case 6:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Feature IDs not listed here fall through to the generic handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Two kinds each are offered for source file info and for file level, and one kind each
		// for source lines and the error container.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsModel_SourceFileInfo(),
				 DomFactory.eINSTANCE.createLocalFileInfo()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsModel_SourceFileInfo(),
				 DomFactory.eINSTANCE.createISeriesMemberInfo()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsModel_FileLevel(),
				 DevFactory.eINSTANCE.createDspfFileLevel()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsModel_FileLevel(),
				 DevFactory.eINSTANCE.createPrtfFileLevel()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsModel_FileLevel(),
				 DbFactory.eINSTANCE.createDbFileLevel()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsModel_SourceLines(),
				 DomFactory.eINSTANCE.createLineContainer()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsModel_ErrorContainer(),
				 DomFactory.eINSTANCE.createErrorContainer()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

}
