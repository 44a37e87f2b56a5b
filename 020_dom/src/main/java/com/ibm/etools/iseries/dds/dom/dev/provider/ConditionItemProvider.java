/*
 * Adapts Condition model objects for EMF editors and viewers, giving them one editable boolean
 * property, an empty label and no icon. getPropertyDescriptors builds its descriptor list on first
 * call and caches it in the inherited itemPropertyDescriptors field, so later calls reuse it.
 * notifyChanged turns a change of feature ID 0 into a label-only viewer refresh and passes every
 * other change to the superclass.
 */
package com.ibm.etools.iseries.dds.dom.dev.provider;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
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

public class ConditionItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public ConditionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List getPropertyDescriptors(Object object) {
		// The inherited call creates the list; the inError descriptor is then appended once and
		// kept for all later calls.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
	
			addInErrorPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addInErrorPropertyDescriptor(Object object) {
		// Cast expects the adapter factory to be a ComposeableAdapterFactory, so property values
		// are adapted through the root of the composed factory chain; the true flag makes the
		// value settable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				 (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IValidatableDdsElement_inError_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IValidatableDdsElement_inError_feature", "_UI_IValidatableDdsElement_type"),
				 DomPackage.eINSTANCE.getIValidatableDdsElement_InError(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	public Object getImage(Object object) {
		return null;
	}

	public String getText(Object object) {
		return "";
	}

	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature ID 0 only needs labels redrawn: contentRefresh false, labelUpdate true;
		// returning skips the superclass handling.
		switch (notification.getFeatureID(Condition.class)) {
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Adds no child descriptors beyond those from the superclass.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Strings such as the descriptor names and images resolve through the edit plug-in's locator.
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}
	
	final public static String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";	
}
