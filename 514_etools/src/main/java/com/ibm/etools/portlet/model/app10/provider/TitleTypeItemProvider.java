/*
 * Supplies the editor-facing view of a TitleType, a model object with a single editable value. The
 * value appears as a property with the generic value icon and is appended to the node label. The
 * type has no tree children and adds no new-child choices. The descriptor list is built once and
 * cached in the inherited field. Only feature ID 0 notifications are forwarded directly.
 */
package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.TitleType;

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

public class TitleTypeItemProvider	extends ItemProviderAdapter	implements
		IEditingDomainItemProvider,	IStructuredItemContentProvider,
		ITreeItemContentProvider,	IItemLabelProvider, IItemPropertySource {
	public TitleTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public List getPropertyDescriptors(Object object) {
		// The list is built on the first call only. The super call must run first because it
		// creates the list that the value descriptor is added to.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addValuePropertyDescriptor(Object object) {
		// The cast requires a ComposeableAdapterFactory. The description pattern receives the
		// looked-up value-feature and type names, and true makes the value editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				((		(ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getString("_UI_DescriptionType_value_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_TitleType_type"),
						JSRPortletPackage. eINSTANCE.getTitleType_Value(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/TitleType");
	}

	public String getText(Object object) {
		// A null or empty value yields the bare type label. The value "Weather" yields the type
		// label, a space, then "Weather".
		String label = ((TitleType)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_TitleType_type") :
			getString("_UI_TitleType_type") + " " +	label;
	}

	public void notifyChanged(Notification notification) {
		// Feature ID 0 is forwarded to listeners and the method returns. Other IDs go to the
		// superclass.
		switch (notification.getFeatureID(TitleType.class)) {
			case 0:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// No choices are added beyond the superclass's own.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	public ResourceLocator	getResourceLocator() {
		// All getString and getImage calls here resolve through this plug-in singleton.
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
