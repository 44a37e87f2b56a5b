/*
 * Adapts the extension model's document root for EMF editors. It supplies property sheet rows,
 * tree children, a label, an icon, new-child menu entries and viewer refresh events. The
 * descriptor and children lists are built on the first request and cached in fields inherited from
 * ItemProviderAdapter, so later calls return the same lists for any object. Strings and images are
 * resolved through the edit plugin returned by getResourceLocator.
 */
package com.ibm.etools.portlet.model.app10.ext.provider;

import com.ibm.etools.portal.model.app10.ext.DocumentRoot;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtFactory;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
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

public class DocumentRootItemProvider extends
		ItemProviderAdapter implements
				IEditingDomainItemProvider, IStructuredItemContentProvider,
				ITreeItemContentProvider, IItemLabelProvider,
				IItemPropertySource {
	public DocumentRootItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	/**
	 * The block runs only while the inherited field is null. The super call creates the empty
	 * list, and then three settable rows are appended in this order. Later calls return the cached
	 * list, so the object passed in after the first call has no effect.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addAnonymousSessionPropertyDescriptor(object);
			addRemoteCacheDynamicPropertyDescriptor(object);
			addRemoteCacheScopePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	protected void addAnonymousSessionPropertyDescriptor(Object object) {
		// The descriptor takes the root of the composed factory, so adapterFactory must be a
		// ComposeableAdapterFactory or the cast throws. The description fills the generic
		// description template with the feature and type labels.
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
					 getResourceLocator(),
					 getString(
						 "_UI_DocumentRoot_anonymousSession_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_anonymousSession_feature", "_UI_DocumentRoot_type"),
					 JSRPortletExtPackage.eINSTANCE.getDocumentRoot_AnonymousSession(),
					 true,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}
	protected void addRemoteCacheDynamicPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
					 getResourceLocator(),
					 getString(
						 "_UI_DocumentRoot_remoteCacheDynamic_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_remoteCacheDynamic_feature", "_UI_DocumentRoot_type"),
					 JSRPortletExtPackage.eINSTANCE.getDocumentRoot_RemoteCacheDynamic(),
					 true,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}
	protected void addRemoteCacheScopePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory)
						.getRootAdapterFactory(),
					 getResourceLocator(),
					 getString(
						 "_UI_DocumentRoot_remoteCacheScope_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_remoteCacheScope_feature", "_UI_DocumentRoot_type"),
					 JSRPortletExtPackage.eINSTANCE.getDocumentRoot_RemoteCacheScope(),
					 true,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	/**
	 * Only the mixed feature is registered as a source of tree children, and it is cached like the
	 * descriptor list.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
				.add(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_Mixed());
		}
		return childrenFeatures;
	}
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/DocumentRoot");
	}
	/**
	 * The label is the type name, a space and the flag, so an unset anonymous session gives the
	 * type label followed by " false". The cast throws for any other class.
	 */
	public String getText(Object object) {
		DocumentRoot documentRoot = (DocumentRoot)object;
		return getString("_UI_DocumentRoot_type") +
		  " "+documentRoot.isAnonymousSession();
	}
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// Feature IDs are resolved against DocumentRoot. ID 0 requests a content refresh only, and
		// IDs 3, 6 and 7 request a label update only. Any other ID falls to the inherited handler,
		// after updateChildren has already run.
		switch (notification.getFeatureID(DocumentRoot.class)) {
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 3:
			case 6:
			case 7:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}
	/**
	 * After the inherited entries, two choices are added: a new PortletType under Portlet and a
	 * new PortletAppType under PortletApp. The factory creates both objects afresh on every call.
	 */
	protected void collectNewChildDescriptors
		(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add
			(createChildParameter
				(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_Portlet(),
				 JSRPortletExtFactory.eINSTANCE.createPortletType()));
		newChildDescriptors.add
			(createChildParameter
				(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_PortletApp(),
				 JSRPortletExtFactory.eINSTANCE.createPortletAppType()));
	}
	public ResourceLocator getResourceLocator() {
		return Portletapp_1_0EditPlugin.INSTANCE;
	}
}
