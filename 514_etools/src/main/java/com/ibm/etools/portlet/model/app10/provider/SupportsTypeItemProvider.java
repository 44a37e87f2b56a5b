/*
 * Supplies the editor-facing view of a SupportsType model object. It offers an editable id
 * property and shows its MIME type and portlet mode containments as tree children. A new-child
 * choice is offered for each of those. The descriptor and children-feature lists are built once
 * and cached in inherited fields. The label is built from the id. Notifications for feature IDs 0
 * to 2 are forwarded to listeners.
 */
package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.SupportsType;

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

public class SupportsTypeItemProvider	extends ItemProviderAdapter	implements
		IEditingDomainItemProvider,	IStructuredItemContentProvider,
		ITreeItemContentProvider,	IItemLabelProvider, IItemPropertySource {
	public SupportsTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List getPropertyDescriptors(Object object) {
		// The list is built on first use only. The super call allocates it before the id
		// descriptor is appended.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addIdPropertyDescriptor(Object object) {
		// The cast requires a ComposeableAdapterFactory. The description fills the looked-up id
		// feature and type names into the shared pattern, and true makes the id editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				((		(ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getString("_UI_PortletAppType_id_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_id_feature", "_UI_SupportsType_type"),
						JSRPortletPackage. eINSTANCE.getSupportsType_Id(),
						true));
	}

	public Collection getChildrenFeatures(Object object) {
		// The MIME type and portlet mode are listed in that order, which sets the order of this
		// node's children in tree views.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortletPackage. eINSTANCE.getSupportsType_MimeType());
			childrenFeatures.add(JSRPortletPackage. eINSTANCE.getSupportsType_PortletMode());
		}
		return childrenFeatures;
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/SupportsType");
	}

	public String getText(Object object) {
		// The label uses the id rather than any child value. A null or empty id gives the bare
		// type label, while id "s1" gives the type label, a space, then "s1".
		String label = ((SupportsType)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_SupportsType_type") :
			getString("_UI_SupportsType_type") + " " +	label;
	}

	public void notifyChanged(Notification notification) {
		// Feature IDs 0, 1 and 2 are forwarded to listeners before returning. Any other ID goes to
		// the superclass.
		switch (notification.getFeatureID(SupportsType.class)) {
			case 0:
			case 1:
			case 2:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Each call builds a new MimeTypeType and PortletModeType, one for each child feature.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage. eINSTANCE.getSupportsType_MimeType(),
				 JSRPortletFactory.eINSTANCE.createMimeTypeType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage. eINSTANCE.getSupportsType_PortletMode(),
				 JSRPortletFactory.eINSTANCE.createPortletModeType()));
	}

	public ResourceLocator	getResourceLocator() {
		// Every string and image lookup in this class resolves against this plug-in singleton.
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
