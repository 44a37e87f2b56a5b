package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.MapEntries;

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

/**
 * Item provider that presents a MapEntries object in EMF viewers, property sheets and editing
 * commands.
 */
public class MapEntriesItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public MapEntriesItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Built only on the first call and then reused. The superclass call creates the list that
		// the three adds below fill in.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// Property sheet order follows the order of these calls: id, key class, value class.
			addIdPropertyDescriptor(object);
			addKeyClassPropertyDescriptor(object);
			addValueClassPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// Requires the adapter factory to be a ComposeableAdapterFactory, otherwise the cast
		// throws. The root factory lets value types be resolved across the whole composed model.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_MapEntries_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MapEntries_id_feature", "_UI_MapEntries_type"),
				 FacesConfigPackage.eINSTANCE.getMapEntries_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Key Class feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addKeyClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_MapEntries_keyClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MapEntries_keyClass_feature", "_UI_MapEntries_type"),
				 FacesConfigPackage.eINSTANCE.getMapEntries_KeyClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Value Class feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addValueClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_MapEntries_valueClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_MapEntries_valueClass_feature", "_UI_MapEntries_type"),
				 FacesConfigPackage.eINSTANCE.getMapEntries_ValueClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Collection getChildrenReferences(Object object) {
		// Cached after the first call. The single map-entry reference makes each contained
		// MapEntry a tree child and the target of add, remove and move commands.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);

			childrenReferences.add(FacesConfigPackage.eINSTANCE.getMapEntries_MapEntry());
		}
		return childrenReferences;
	}

	/**
	 * This returns the MapEntries icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/MapEntries");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// Labelled by id. With id "m1", the text is the type label followed by " m1". A null or
		// empty id falls back to the type label alone.
		String label = ((MapEntries)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_MapEntries_type") :
			getString("_UI_MapEntries_type") + " " + label;
	}

	/**
	 * This handles notification.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Changes to feature IDs 0 to 3 trigger a label refresh only. All other notifications go
		// to the superclass.
		switch (notification.getFeatureID(MapEntries.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The only child that can be created here is a new MapEntry, which matches the single
		// reference in getChildrenReferences.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getMapEntries_MapEntry(),
				 FacesConfigFactory.eINSTANCE.createMapEntry()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}
}
