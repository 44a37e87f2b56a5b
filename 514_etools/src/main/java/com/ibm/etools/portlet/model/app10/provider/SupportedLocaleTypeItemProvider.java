/*
 * Supplies the editor-facing view of a SupportedLocaleType, which holds one editable value. The
 * value is shown as a property and appended to the node label. There are no tree children or
 * new-child choices. The descriptor list is built on first request and reused from the inherited
 * field afterwards. Notifications for feature ID 0 go straight to listeners.
 */
package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;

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

public class SupportedLocaleTypeItemProvider	extends ItemProviderAdapter	implements
		IEditingDomainItemProvider,	IStructuredItemContentProvider,
		ITreeItemContentProvider,	IItemLabelProvider, IItemPropertySource {
	public SupportedLocaleTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List getPropertyDescriptors(Object object) {
		// The check makes the list build once. The super call must precede the add because it
		// allocates the list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addValuePropertyDescriptor(Object object) {
		// The cast requires a ComposeableAdapterFactory. Unlike the title providers, no image
		// argument is passed, so no value image is set here. True makes the value editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				((		(ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getString("_UI_DescriptionType_value_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_SupportedLocaleType_type"),
						JSRPortletPackage. eINSTANCE.getSupportedLocaleType_Value(),
						true));
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/SupportedLocaleType");
	}

	public String getText(Object object) {
		// An empty or null locale gives only the type label. A value such as "de" produces the
		// type label followed by a space and "de".
		String label = ((SupportedLocaleType)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_SupportedLocaleType_type") :
			getString("_UI_SupportedLocaleType_type") + " " +	label;
	}

	public void notifyChanged(Notification notification) {
		// Feature ID 0 is forwarded to listeners and returns early. Other IDs reach the
		// superclass.
		switch (notification.getFeatureID(SupportedLocaleType.class)) {
			case 0:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Only the superclass contributes, so no new-child choices are specific to this type.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator	getResourceLocator() {
		// This singleton is the source for every string key and image path used above.
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
