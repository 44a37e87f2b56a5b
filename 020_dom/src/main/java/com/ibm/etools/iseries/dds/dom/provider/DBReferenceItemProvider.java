package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DBReference;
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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.DBReference}
 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
 */
public class DBReferenceItemProvider extends ReferenceItemProvider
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
	public DBReferenceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once, on the first call, and cached for every later object;
		// the object argument only matters for that first build.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list and adds the inherited descriptors first, so
			// the two own descriptors always follow them in the property sheet.
			super.getPropertyDescriptors(object);

			addFileFromREFPropertyDescriptor(object);
			addRecordFromREFPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the File From REF feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addFileFromREFPropertyDescriptor(Object object) {
		// Shown with the boolean image, and settable because the flag passed is true.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DBReference_fileFromREF_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_DBReference_fileFromREF_feature", "_UI_DBReference_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DomPackage.eINSTANCE.getDBReference_FileFromREF(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Record From REF feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addRecordFromREFPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DBReference_recordFromREF_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_DBReference_recordFromREF_feature", "_UI_DBReference_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DomPackage.eINSTANCE.getDBReference_RecordFromREF(),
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
		// Children features are cached like the descriptors; the superclass fills in the inherited
		// features before the referenced field is appended.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(DomPackage.eINSTANCE.getDBReference_ReferencedField());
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
	 * This returns the DBReference_obj image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj27/DBReference_obj"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public String getText(Object object) {
		// The label joins whichever parts are set in a fixed order: file, then record name with a
		// trailing slash, then field name.
		DBReference reference = (DBReference)object;
		StringBuffer labelBuffer = new StringBuffer();
		// A file part is always followed by a space, even when no record or field follows, so the
		// label can end in a space.
		if (reference.getDatabaseFile() != null){
			labelBuffer.append(reference.getDatabaseFile().toString());
			labelBuffer.append(" ");
		}
		if (reference.getSpecifiedRecordName() != null){
			labelBuffer.append(reference.getSpecifiedRecordName());
			labelBuffer.append("/");
		}
		if (reference.getFieldName() != null){
			labelBuffer.append(reference.getFieldName());
		}
		
		// With none of the three parts set, the label is only the type name; otherwise it is the
		// type name, a space, then the parts, for example type, space, "F1 R1/FLD1".
		return labelBuffer.length() == 0 ? getString("_UI_Reference_type") : new StringBuffer().append(getString("_UI_Reference_type")).append(" ").append(labelBuffer.toString()).toString();  //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren}
	 * to update any cached children and by creating a viewer notification,
	 * which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are brought up to date before any viewer notification fires, so the
		// viewers never see stale children.
		updateChildren(notification);

		// The feature IDs are resolved relative to DBReference; IDs not listed here go on to the
		// superclass handling.
		switch (notification.getFeatureID(DBReference.class)) {
			case 1:
				// The first flag is true for a content refresh and the second for a label refresh;
				// this feature refreshes both.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
				return;
			case 8:
			case 9:
			case 10:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 11:
			case 12:
				// These features change only the label, not the children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Inherited child descriptors come first; this feature accepts four field kinds in
		// addition to the database file.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDBReference_DatabaseFile(),
				 DomFactory.eINSTANCE.createObjectName()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDBReference_ReferencedField(),
				 DevFactory.eINSTANCE.createDspfField()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDBReference_ReferencedField(),
				 DevFactory.eINSTANCE.createPrtfField()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDBReference_ReferencedField(),
				 DbFactory.eINSTANCE.createPfField()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDBReference_ReferencedField(),
				 DbFactory.eINSTANCE.createLfField()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

}
