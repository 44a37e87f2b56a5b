package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;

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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.FieldPosition} object.
 */
public class FieldPositionItemProvider
	extends ItemProviderAdapter
	implements	IEditingDomainItemProvider,	IStructuredItemContentProvider,	ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory.
	 */
	public FieldPositionItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object)
	{
		// Descriptors are built once and cached for every object this adapter serves, so the
		// object passed on the first call decides the list.
		if (itemPropertyDescriptors == null)
		{
			// The superclass creates the list, so the adds below must follow this call or they
			// would hit a null list.
			super.getPropertyDescriptors(object);

			// The add order below is the order properties are listed in the property sheet.
			addInErrorPropertyDescriptor(object);
			addLinePropertyDescriptor(object);
			addConditionPropertyDescriptor(object);
			addSpecRowPropertyDescriptor(object);
			addSpecColPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the In Error feature.
	 */
	protected void addInErrorPropertyDescriptor(Object object)
	{
		// In Error is editable and shown with the boolean image, so the sheet gives a true or
		// false choice.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_IValidatableDdsElement_inError_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_IValidatableDdsElement_inError_feature", "_UI_IValidatableDdsElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DomPackage.eINSTANCE.getIValidatableDdsElement_InError(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Line feature.
	 */
	protected void addLinePropertyDescriptor(Object object)
	{
		// Line and Condition have no image argument, so they use the descriptor's default value
		// image.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_FieldPosition_line_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_FieldPosition_line_feature", "_UI_FieldPosition_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getFieldPosition_Line(),
				true));
	}

	/**
	 * This adds a property descriptor for the Condition feature.
	 */
	protected void addConditionPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_FieldPosition_condition_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_FieldPosition_condition_feature", "_UI_FieldPosition_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getFieldPosition_Condition(),
				true));
	}

	/**
	 * This adds a property descriptor for the Spec Row feature.
	 */
	protected void addSpecRowPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_FieldPosition_specRow_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_FieldPosition_specRow_feature", "_UI_FieldPosition_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getFieldPosition_SpecRow(),
				true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Spec Column feature.
	 */
	protected void addSpecColPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_FieldPosition_specCol_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_FieldPosition_specCol_feature", "_UI_FieldPosition_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getFieldPosition_SpecCol(),
				true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object)
	{
		// The cast throws if this adapter is ever bound to anything other than a FieldPosition.
		FieldPosition position = (FieldPosition) object;
		StringBuffer label = new StringBuffer(getString("_UI_FieldPosition_type")); //$NON-NLS-1$
		label.append(" "); //$NON-NLS-1$
		// A relative row is shown with a leading plus, so a relative row of 2 at column 10 reads
		// "+2,10".
		if (position.isRelativeRow())
			label.append("+"); //$NON-NLS-1$
		label.append( position.getRow() );
		label.append(","); //$NON-NLS-1$
		label.append( position.getCol() );
		// A relative column appends its offset in brackets after the column, as in "5,10(3)".
		if (position.isRelativeColumn())
		{
			label.append("("); //$NON-NLS-1$
			label.append( position.getRelativeColumn() );
			label.append(")"); //$NON-NLS-1$
		}
		// The position's container must be a Field with a model; any other container throws a
		// ClassCastException, and a detached position throws a NullPointerException.
		DdsModel model = ((Field)position.eContainer()).getModel();
		// Only display files carry display sizes, so other file types show row and column alone.
		if (model.isDspf())
		{
			DspfFileLevel fileLevel = (DspfFileLevel)model.getFileLevel();
			// The device is named only when it differs from the file's primary display size, which
			// keeps labels short in the common case.
			if (fileLevel.getPrimaryDsz() != position.getDevice())
			{
				label.append(" "); //$NON-NLS-1$
				label.append( fileLevel.getDisplaySizeName( position.getDevice() ) );
			}
		}
		return label.toString();
	}

	/**
	 * This handles model notifications by calling updateChildren to update any cached
	 * children and by creating a viewer notification, which it passes to fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);

		// Feature IDs 0, 3 and 4 change only this item's label, so the viewer refreshes its label
		// and not its children.
		switch (notification.getFeatureID(FieldPosition.class))
		{
			case 0:
			case 3:
			case 4:
			{
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			}
		}
		// Every other feature goes to the superclass for its default handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds the descriptors of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator()
	{
		return DdsModelEditPlugin.INSTANCE;
	}

	/**
	 * This returns the image for the adapted class.
	 */
	public Object getImage(Object object)	{
		return getResourceLocator().getImage("full/obj27/FieldPosition_obj");	}

}
