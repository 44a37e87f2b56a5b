/*
 * Supplies the editor-facing view of a SecurityConstraintType model object: a fixed label and
 * icon, one editable id property, three containment features shown as tree children, and a
 * new-child choice for each of them. ItemProviderAdapter calls these hooks. The descriptor and
 * children-feature lists are built on first request and kept in inherited fields, so later calls
 * return the same lists. Change notifications enter through notifyChanged and are either forwarded
 * to listeners or left to the superclass. Strings and images resolve through the plug-in's
 * resource locator.
 */
package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;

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

public class SecurityConstraintTypeItemProvider	extends ItemProviderAdapter	implements
		IEditingDomainItemProvider,	IStructuredItemContentProvider,
		ITreeItemContentProvider,	IItemLabelProvider, IItemPropertySource {
	public SecurityConstraintTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Builds the list only once. The super call must come first because it creates the inherited
	 * list that addIdPropertyDescriptor appends to.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addIdPropertyDescriptor(Object object) {
		// The cast requires the adapter factory to be a ComposeableAdapterFactory, or this throws
		// ClassCastException. The description fills the looked-up feature and type names into the
		// generic description pattern, and true makes the id editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				((		(ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getString("_UI_PortletAppType_id_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_id_feature", "_UI_SecurityConstraintType_type"),
						JSRPortletPackage. eINSTANCE.getSecurityConstraintType_Id(),
						true));
	}

	public Collection getChildrenFeatures(Object object) {
		// Uses the same build-once pattern. The three features listed here are the containments
		// whose values appear as this node's children in tree views.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortletPackage. eINSTANCE.getSecurityConstraintType_DisplayName());
			childrenFeatures.add(JSRPortletPackage. eINSTANCE.getSecurityConstraintType_PortletCollection());
			childrenFeatures.add(JSRPortletPackage. eINSTANCE.getSecurityConstraintType_UserDataConstraint());
		}
		return childrenFeatures;
	}

	/**
	 * This returns SecurityConstraintType.gif.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/SecurityConstraintType"); //$NON-NLS-1$
	}

	public String getText(Object object) {
		// The object is ignored, so every security constraint node shows the same label.
		return getString("_UI_SecurityConstraintType_type") ; //$NON-NLS-1$
	}

	public void notifyChanged(Notification notification) {
		// For feature IDs 0 to 3 the notification is forwarded to this adapter's listeners and the
		// method returns. Any other ID falls through to the superclass.
		switch (notification.getFeatureID(SecurityConstraintType.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Each call creates fresh instances from the factory, one per child feature. The New Child
		// choices are therefore a display name, a portlet collection and a user-data constraint.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage. eINSTANCE.getSecurityConstraintType_DisplayName(),
				 JSRPortletFactory.eINSTANCE.createDisplayNameType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage. eINSTANCE.getSecurityConstraintType_PortletCollection(),
				 JSRPortletFactory.eINSTANCE.createPortletCollectionType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage. eINSTANCE.getSecurityConstraintType_UserDataConstraint(),
				 JSRPortletFactory.eINSTANCE.createUserDataConstraintType()));
	}

	public ResourceLocator	getResourceLocator() {
		// Every getString and getImage lookup in this class resolves against this plug-in
		// singleton.
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
