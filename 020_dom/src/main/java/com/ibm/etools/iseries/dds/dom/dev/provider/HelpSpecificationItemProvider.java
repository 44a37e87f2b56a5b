package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.DdsStatementItemProvider;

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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.HelpSpecification} object.
 */
public class HelpSpecificationItemProvider
	extends DdsStatementItemProvider
	implements	IEditingDomainItemProvider,	IStructuredItemContentProvider,	ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory.
	 */
	public HelpSpecificationItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object)
	{
		if (itemPropertyDescriptors == null)
		{
			// The superclass must create the list before the five help properties are appended
			// after its entries.
			super.getPropertyDescriptors(object);

			addContentPropertyDescriptor(object);
			addHelpArea24x80PropertyDescriptor(object);
			addHelpArea27x132PropertyDescriptor(object);
			addBoundaryPropertyDescriptor(object);
			addExcludePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Help Content feature.
	 */
	protected void addContentPropertyDescriptor(Object object)
	{
		// Help Content is read-only in the property sheet; the descriptor is created with editing
		// turned off.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_HelpSpecification_content_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_HelpSpecification_content_feature", "_UI_HelpSpecification_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getHelpSpecification_Content(),
				false));
	}

	/**
	 * This adds a property descriptor for the help Area 24 x 80 feature.
	 */
	protected void addHelpArea24x80PropertyDescriptor(Object object)
	{
		// The two help area properties are editable and use the default value image.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_HelpSpecification_helpArea24x80_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_HelpSpecification_helpArea24x80_feature", "_UI_HelpSpecification_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getHelpSpecification_HelpArea24x80(),
				true));
	}

	/**
	 * This adds a property descriptor for the help Area 27 x 132 feature.
	 */
	protected void addHelpArea27x132PropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_HelpSpecification_helpArea27x132_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_HelpSpecification_helpArea27x132_feature", "_UI_HelpSpecification_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getHelpSpecification_HelpArea27x132(),
				true));
	}

	/**
	 * This adds a property descriptor for the boundary feature.
	 */
	protected void addBoundaryPropertyDescriptor(Object object)
	{
		// Boundary and Exclude are editable flags shown with the boolean image.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_HelpSpecification_boundary_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_HelpSpecification_boundary_feature", "_UI_HelpSpecification_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getHelpSpecification_Boundary(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the exclude feature.
	 */
	protected void addExcludePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_HelpSpecification_exclude_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_HelpSpecification_exclude_feature", "_UI_HelpSpecification_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getHelpSpecification_Exclude(),
				true,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This returns the features of the children of the adapted class.
	 */
	public Collection getChildrenFeatures(Object object)
	{
		// No child features are added here, so the tree children are exactly those of
		// DdsStatementItemProvider.
		if (childrenFeatures == null)
		{
			super.getChildrenFeatures(object);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the image for the adapted class.
	 */
	public Object getImage(Object object)	{
		return getResourceLocator().getImage("full/obj27/HelpSpecification_obj");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object)
	{
		HelpSpecification spec = (HelpSpecification)object;

		// With no content, the label is an empty string, not the type name.
		String label = "";
		if (null != spec.getContent())
			label = spec.getContent().getDdsString();
		return label;
	}

	/**
	 * This handles model notifications by calling updateChildren to update any cached
	 * children and by creating a viewer notification, which it passes to fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);

		switch (notification.getFeatureID(HelpSpecification.class))
		{
			// Feature 5 changes what lies under this item, so only the children are refreshed and
			// the label stays.
			case 5:
			{
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			}
			// Features 9 and 10 change only the label, so the children are left alone.
			case 9:
			case 10:
			{
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			}
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds the descriptors of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Adds an IndicatorCondition as a creatable orphan indicator condition child, next to
		// whatever children the superclass offers.
		newChildDescriptors.add(createChildParameter(
			DevPackage.eINSTANCE.getHelpSpecification_OrphanIndicatorCondition(),
			DevFactory.eINSTANCE.createIndicatorCondition()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator()
	{
		return DdsModelEditPlugin.INSTANCE;
	}

}
