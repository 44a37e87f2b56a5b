package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;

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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app20.EventDefinitionType} object.
 */
public class EventDefinitionTypeItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public EventDefinitionTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. The superclass call creates the list, and the five descriptors
		// are then appended in a fixed order: qname, name, alias, value type, id. That order is
		// the order in which the properties are listed.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addQnamePropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addAliasPropertyDescriptor(object);
			addValueTypePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Qname feature.
	 */
	protected void addQnamePropertyDescriptor(Object object) {
		// Settable, single-line, unsorted property, with no category and no filter flags. The same
		// argument pattern repeats for every descriptor below.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EventDefinitionType_qname_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EventDefinitionType_qname_feature", "_UI_EventDefinitionType_type"),
				 JSRPortlet20Package.Literals.EVENT_DEFINITION_TYPE__QNAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EventDefinitionType_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EventDefinitionType_name_feature", "_UI_EventDefinitionType_type"),
				 JSRPortlet20Package.Literals.EVENT_DEFINITION_TYPE__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Alias feature.
	 */
	protected void addAliasPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EventDefinitionType_alias_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EventDefinitionType_alias_feature", "_UI_EventDefinitionType_type"),
				 JSRPortlet20Package.Literals.EVENT_DEFINITION_TYPE__ALIAS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Value Type feature.
	 */
	protected void addValueTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EventDefinitionType_valueType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EventDefinitionType_valueType_feature", "_UI_EventDefinitionType_type"),
				 JSRPortlet20Package.Literals.EVENT_DEFINITION_TYPE__VALUE_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_EventDefinitionType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_EventDefinitionType_id_feature", "_UI_EventDefinitionType_type"),
				 JSRPortlet20Package.Literals.EVENT_DEFINITION_TYPE__ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		// Only the description feature is exposed as children. The other attributes appear solely
		// as properties.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.EVENT_DEFINITION_TYPE__DESCRIPTION);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the EventDefinitionType image.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/EventDefinitionType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label uses the name, not the qname or the id. A null or empty name gives the bare
		// type string; otherwise a space and the name follow it.
		String label = ((EventDefinitionType)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_EventDefinitionType_type") :
			new StringBuilder(getString("_UI_EventDefinitionType_type")).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are brought up to date before any viewer notification is fired.
		updateChildren(notification);

		// Feature ID 0 causes a content refresh only. IDs 1 through 5 cause a label update only,
		// and any other ID is passed to the superclass. These numbers follow the feature order of
		// EventDefinitionType and must change with it.
		switch (notification.getFeatureID(EventDefinitionType.class)) {
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Offers only a new description child, created through the package factory.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.EVENT_DEFINITION_TYPE__DESCRIPTION,
				 JSRPortlet20Factory.eINSTANCE.createDescriptionType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString and getImage call in this class resolves against this locator.
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

}
