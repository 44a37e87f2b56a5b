/*
 * Supplies the editor-facing view of a ShortTitleType, a model object with a single editable
 * value. It has no tree children and no new-child choices of its own. The value descriptor is
 * created once and cached in the inherited list. The label appends the value to the type name.
 * Only notifications for feature ID 0 are forwarded directly.
 */
package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.ShortTitleType;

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

public class ShortTitleTypeItemProvider	extends ItemProviderAdapter	implements
		IEditingDomainItemProvider,	IStructuredItemContentProvider,
		ITreeItemContentProvider,	IItemLabelProvider, IItemPropertySource {
	public ShortTitleTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List getPropertyDescriptors(Object object) {
		// The list is built on the first call only. The super call creates it before the value
		// descriptor is appended.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addValuePropertyDescriptor(Object object) {
		// The cast requires a ComposeableAdapterFactory. The label key is shared with the
		// description type's value feature. GENERIC_VALUE_IMAGE gives the property the generic
		// value icon in the property sheet.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				((		(ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getString("_UI_DescriptionType_value_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_ShortTitleType_type"),
						JSRPortletPackage. eINSTANCE.getShortTitleType_Value(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ShortTitleType");
	}

	public String getText(Object object) {
		// A null or empty value yields just the type label. The value "Home" yields the type
		// label, a space, then "Home".
		String label = ((ShortTitleType)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_ShortTitleType_type") :
			getString("_UI_ShortTitleType_type") + " " +	label;
	}

	public void notifyChanged(Notification notification) {
		// Feature ID 0 is forwarded to listeners and the method returns. Every other ID is left to
		// the superclass.
		switch (notification.getFeatureID(ShortTitleType.class)) {
			case 0:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Nothing is added beyond what the superclass collects, so this type offers no child
		// objects to create.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator	getResourceLocator() {
		// All getString and getImage calls here resolve through this plug-in singleton.
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
