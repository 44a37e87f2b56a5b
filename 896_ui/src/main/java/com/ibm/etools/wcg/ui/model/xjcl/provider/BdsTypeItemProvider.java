/*
 * EMF item provider for BdsType objects, supplying the labels, icon, property descriptors,
 * child-creation choices and viewer refreshes that EMF viewers use. Property descriptors are built
 * once on first request and cached in the inherited list; they expose the logical name and
 * implementation class as editable values. Model notifications are turned into label-only or
 * content-only viewer refreshes. The creation menu offers a PropsType child, while hasChildren
 * reports false for every object.
 */
package com.ibm.etools.wcg.ui.model.xjcl.provider;

import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class BdsTypeItemProvider 	extends ItemProviderAdapter
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider, 
		IItemPropertySource {
	public BdsTypeItemProvider(AdapterFactory adapterFactory){
		super(adapterFactory);
	}

	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The null check makes the build happen once per provider; later calls return the same
		// cached list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addLogicalNamePropertyDescriptor(object);
			addImplClassPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addLogicalNamePropertyDescriptor(Object object) {
		// The three flags make the value settable, single-line and without sorted choices, and it
		// is shown with the generic value image and no category.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_BdsType_logicalName_feature"), 
				 getString("_UI_PropertyDescriptor_description", "_UI_BdsType_logicalName_feature", "_UI_BdsType_type"),
				 xJCLPackage.Literals.BDS_TYPE__LOGICAL_NAME, 
				 true, false, false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, 
				 null, null));
	}

	protected void addImplClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_BdsType_implClass_feature"), 
				 getString("_UI_PropertyDescriptor_description", "_UI_BdsType_implClass_feature", "_UI_BdsType_type"),
				 xJCLPackage.Literals.BDS_TYPE__IMPL_CLASS, 
				 true, false, false, 
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, 
				 null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
		}
		return childrenFeatures;
	}
	
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}
	
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("obj16/bds"));
	}


	public String getText(Object object) {
		String label = ((BdsType)object).getLogicalName();
		Resource res = ((BdsType)object).eResource();
		
		// For example, logical name "input" in a resource whose URI ends in "job.xjcl" gives the
		// Data_Stream text plus "input [job.xjcl] ". A BdsType outside any resource gets no
		// bracketed suffix, and a null name appears as "null".
		return Messages.Data_Stream + label + ((res == null ? "" : " [" + res.getURI().lastSegment() + "] "));
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Child bookkeeping is updated before any refresh is fired.
		updateChildren(notification);
		
		switch (notification.getFeatureID(BdsType.class)) {
			// Feature IDs 0 and 1 fall through to the same label-only refresh, ID 2 refreshes
			// content but not the label, and any other ID goes to the superclass.
			case 0:
			
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Adds a new PropsType under the props feature to the choices the superclass collected.
		newChildDescriptors.add
			(createChildParameter(xJCLPackage.Literals.BDS_TYPE__PROPS, xJCLFactory.eINSTANCE.createPropsType()));
	}

	public ResourceLocator getResourceLocator() {
		return WCGUIPlugin.getDefault();
	}

	/**
	 * Returns false for every object, so viewers show no expansion arrow for a data stream.
	 */
	public boolean hasChildren(Object object) {
		return false;
	}

}
