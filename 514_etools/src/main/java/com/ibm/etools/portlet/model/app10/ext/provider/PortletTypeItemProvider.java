/*
 * Provides the editor view of an extension portlet entry: three settable property rows, an icon,
 * and a label built from its remote cache scope. It declares no child features of its own, and its
 * new-child descriptors come only from the inherited implementation. Descriptors are cached after
 * the first request, as in the other providers of this package. Notifications for its first three
 * features cause label-only viewer updates.
 */
package com.ibm.etools.portlet.model.app10.ext.provider;

import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletType;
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

public class PortletTypeItemProvider extends
		ItemProviderAdapter implements
				IEditingDomainItemProvider, IStructuredItemContentProvider,
				ITreeItemContentProvider, IItemLabelProvider,
				IItemPropertySource {
	public PortletTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	/**
	 * Rows are appended in the order scope, dynamic, href, which differs from the document root's
	 * order for the same two cache features.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addRemoteCacheScopePropertyDescriptor(object);
			addRemoteCacheDynamicPropertyDescriptor(object);
			addHrefPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	/**
	 * The scope is a free value shown with the generic image, while the dynamic flag below uses
	 * the boolean image.
	 */
	protected void addRemoteCacheScopePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
					 getResourceLocator(),
					 getString(
						 "_UI_PortletType_remoteCacheScope_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_PortletType_remoteCacheScope_feature", "_UI_PortletType_type"),
					 JSRPortletExtPackage.eINSTANCE.getPortletType_RemoteCacheScope(),
					 true,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	protected void addRemoteCacheDynamicPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
					 getResourceLocator(),
					 getString(
						 "_UI_PortletType_remoteCacheDynamic_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_PortletType_remoteCacheDynamic_feature", "_UI_PortletType_type"),
					 JSRPortletExtPackage.eINSTANCE.getPortletType_RemoteCacheDynamic(),
					 true,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}
	/**
	 * The href row can be edited directly here. It is also written by the portlet-name set command
	 * in this package, which copies a new portlet name into it.
	 */
	protected void addHrefPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_PortletType_href_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_PortletType_href_feature", "_UI_PortletType_type"),
					 JSRPortletExtPackage.eINSTANCE.getPortletType_Href(),
					 true,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/PortletType");
	}
	/**
	 * The cast throws ClassCastException for anything other than an extension PortletType.
	 */
	public String getText(Object object) {
		PortletType pt = (PortletType) object;
		String remoteCacheScope = pt.getRemoteCacheScope();
		// Both checks matter. A null or empty scope yields just the type label, while a scope of
		// "abc" yields the type label, a space and abc.
		if (remoteCacheScope != null && remoteCacheScope.length() != 0)
			return getString("_UI_PortletType_type") + " " + remoteCacheScope;
		return getString("_UI_PortletType_type");
	}
	
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// IDs 0, 1 and 2 each fire a label-only update with no content refresh, since this type
		// has no child features. Any other ID goes to the inherited handler.
		switch (notification.getFeatureID(PortletType.class)) {
			case 0:
				case 1:
				case 2:
					fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
					return;
		}
		super.notifyChanged(notification);
	}
	protected void collectNewChildDescriptors
		(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
	public ResourceLocator getResourceLocator() {
		return Portletapp_1_0EditPlugin.INSTANCE;
	}
}
