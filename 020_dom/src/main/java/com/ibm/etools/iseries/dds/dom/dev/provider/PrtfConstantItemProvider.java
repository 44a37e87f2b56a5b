package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class PrtfConstantItemProvider
	extends ConstantFieldItemProvider
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource 
{
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory.
	 */
	public PrtfConstantItemProvider(AdapterFactory adapterFactory)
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
			// All properties come from ConstantFieldItemProvider; a page constant has no extra
			// properties.
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}
	/**
	 * This returns the image for the adapted class; page number constants get their own image.
	 */
	public Object getImage(Object object)
	{
		PrtfConstant constant = (PrtfConstant)object;
		// A page number constant gets its own image and label; every other constant keeps the ones
		// its superclass gives.
		if (constant.isPageConstant())
			return getResourceLocator().getImage("full/obj27/ConstantPageNumber_obj"); //$NON-NLS-1$
		else
			return super.getImage(object);
	}
	
	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object)
	{
		PrtfConstant constant = (PrtfConstant)object;
		// The page number label is a fixed string, so a page constant's label never reflects its
		// value.
		if (constant.isPageConstant())
			return getString("_MRM_UI_ConstantField_Pagnbr"); //$NON-NLS-1$
		else
			return super.getText(object);
	}

	/**
	 * This handles model notifications by calling updateChildren to update any cached
	 * children and then passing the notification on to the superclass.
	 */
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);
		// Notifications are not filtered here; ConstantFieldItemProvider decides which changes
		// refresh labels or children.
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

}
