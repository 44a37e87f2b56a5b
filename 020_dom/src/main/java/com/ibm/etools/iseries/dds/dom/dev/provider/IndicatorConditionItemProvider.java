package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition} object.
 */
public class IndicatorConditionItemProvider
	extends ConditionItemProvider
	implements	IEditingDomainItemProvider,	IStructuredItemContentProvider,	ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource
{
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved." ; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory.
	 */
	public IndicatorConditionItemProvider(AdapterFactory adapterFactory)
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
			// The superclass fills the list first; the indicator expression comes last in the
			// sheet.
			super.getPropertyDescriptors(object);

			addIndicatorExpressionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Indicator Expression feature.
	 */
	protected void addIndicatorExpressionPropertyDescriptor(Object object)
	{
		// The indicator expression is editable as a plain value shown with the generic value
		// image.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_IndicatorCondition_indicatorExpression_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_IndicatorCondition_indicatorExpression_feature", "_UI_IndicatorCondition_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				DevPackage.eINSTANCE.getIndicatorCondition_IndicatorExpression(),
				true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the features of the children of the adapted class.
	 */
	public Collection getChildrenFeatures(Object object)
	{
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
		return getResourceLocator().getImage("full/obj27/IndicatorCondition_obj");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object)
	{
		// A null or empty expression gives only the type name, so the label never ends with a
		// stray space.
		String label = ((IndicatorCondition)object).getIndicatorExpression();
		return label == null || label.length() == 0 ?
			getString("_UI_IndicatorCondition_type") : //$NON-NLS-1$
			getString("_UI_IndicatorCondition_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling updateChildren to update any cached
	 * children and by creating a viewer notification, which it passes to fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);

		switch (notification.getFeatureID(IndicatorCondition.class))
		{
			// Feature 1 refreshes only the children and feature 2 refreshes only the label; every
			// other feature goes to ConditionItemProvider.
			case 1:
			{
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			}
			case 2:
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

		// Lets the user create a SourceLocation child in the source location feature, after the
		// superclass's child options.
		newChildDescriptors.add(createChildParameter(
			DevPackage.eINSTANCE.getIndicatorCondition_SourceLocation(),
			DomFactory.eINSTANCE.createSourceLocation()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator()
	{
		return DdsModelEditPlugin.INSTANCE;
	}

}
