/*
 * Supplies the editor view of an extension portlet application: two settable property rows, a
 * label, an icon, and the Portlet list as both its tree children and its only new-child choice. As
 * in the document root provider, the descriptor and children lists are filled once on the first
 * request and reused for every object after that. Notifications are mapped to content refreshes or
 * label-only updates by feature ID.
 */
package com.ibm.etools.portlet.model.app10.ext.provider;

import com.ibm.etools.portal.model.app10.ext.JSRPortletExtFactory;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portlet.model.app10.provider.Portletapp_1_0EditPlugin;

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

public class PortletAppTypeItemProvider extends
		ItemProviderAdapter implements
				IEditingDomainItemProvider, IStructuredItemContentProvider,
				ITreeItemContentProvider, IItemLabelProvider,
				IItemPropertySource {
	public PortletAppTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	/**
	 * The anonymous-session row is added before the version row, so that is their order in the
	 * cached list.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addAnonymousSessionPropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	/**
	 * The row is shown with the boolean image and is marked settable, and the cast of
	 * adapterFactory assumes a composeable factory.
	 */
	protected void addAnonymousSessionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
					 getResourceLocator(),
					 getString(
						 "_UI_PortletAppType_anonymousSession_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_anonymousSession_feature", "_UI_PortletAppType_type"),
					 JSRPortletExtPackage.eINSTANCE.getPortletAppType_AnonymousSession(),
					 true,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}
	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
					 getResourceLocator(),
					 getString(
						 "_UI_PortletAppType_version_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_version_feature", "_UI_PortletAppType_type"),
					 JSRPortletExtPackage.eINSTANCE.getPortletAppType_Version(),
					 true,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	/**
	 * Registering the Portlet feature here lets the inherited getChildren list contained portlets
	 * as tree children.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
				.add
					(JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet());
		}
		return childrenFeatures;
	}
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/PortletAppType");
	}
	/**
	 * The label is the type name, a space and the flag, for example the type label plus " true"
	 * when anonymous sessions are set.
	 */
	public String getText(Object object) {
		PortletAppType portletAppType = (PortletAppType)object;
		return getString("_UI_PortletAppType_type") +
		  " "+portletAppType.isAnonymousSession();
	}
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// Unlike the document root, ID 1 triggers a content refresh, while IDs 0 and 2 trigger a
		// label update only. Unlisted IDs go to the inherited handler.
		switch (notification.getFeatureID(PortletAppType.class)) {
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 0:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}
	/**
	 * Each call creates a fresh PortletType through the factory, so the menu parameter never
	 * shares an instance with the model.
	 */
	protected void collectNewChildDescriptors
		(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add
			(createChildParameter
				(JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet(),
				 JSRPortletExtFactory.eINSTANCE.createPortletType()));
	}
	public ResourceLocator getResourceLocator() {
		return Portletapp_1_0EditPlugin.INSTANCE;
	}
}
