package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ManagedProperty;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * Item provider that presents a ManagedProperty in EMF viewers, property sheets and editing
 * commands. Labels and icons come from FacesConfigEditPlugin.
 */
public class ManagedPropertyItemProvider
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
	public ManagedPropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once, on the first call, and cached for this provider.
		// Later calls return the same list even if the object passed in differs.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty list that the add methods below write into. If
			// it were skipped, the first add would hit a null list.
			super.getPropertyDescriptors(object);

			// The order of these calls sets the order in which the properties are listed.
			addIdPropertyDescriptor(object);
			addNullValuePropertyDescriptor(object);
			addPropertyClassPropertyDescriptor(object);
			addPropertyNamePropertyDescriptor(object);
			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The cast fails if this provider was built from a factory that is not a
		// ComposeableAdapterFactory. The root factory is used so that values of any type in the
		// composed model find their own providers.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedProperty_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedProperty_id_feature", "_UI_ManagedProperty_type"),
				 FacesConfigPackage.eINSTANCE.getManagedProperty_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Null Value feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addNullValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedProperty_nullValue_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedProperty_nullValue_feature", "_UI_ManagedProperty_type"),
				 FacesConfigPackage.eINSTANCE.getManagedProperty_NullValue(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Property Class feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addPropertyClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedProperty_propertyClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedProperty_propertyClass_feature", "_UI_ManagedProperty_type"),
				 FacesConfigPackage.eINSTANCE.getManagedProperty_PropertyClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Property Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addPropertyNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedProperty_propertyName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedProperty_propertyName_feature", "_UI_ManagedProperty_type"),
				 FacesConfigPackage.eINSTANCE.getManagedProperty_PropertyName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedProperty_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedProperty_value_feature", "_UI_ManagedProperty_type"),
				 FacesConfigPackage.eINSTANCE.getManagedProperty_Value(),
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
		// Built once and cached, like the property descriptors. These references decide which
		// contained objects appear as tree children and which feature add, remove and move
		// commands target.
		if (childrenReferences == null) {
			// Creates the empty collection that the adds below fill in.
			super.getChildrenReferences(object);

			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedProperty_Description());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedProperty_DisplayName());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedProperty_Icon());
			// Map entries and list entries are both offered as child kinds here. Nothing in this
			// class stops both from being present at once.
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedProperty_MapEntries());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedProperty_ListEntries());
		}
		return childrenReferences;
	}

	/**
	 * Only delegates, so child-to-feature matching is the inherited behaviour based on the
	 * references above.
	 */
	protected EReference getChildReference(Object object, Object child) {
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the ManagedProperty icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ManagedProperty");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The label uses the property name, not the id. If the name is "count", the label is the
		// type label, a space, and "count". A null or empty name gives the bare type label.
		String label = ((ManagedProperty)object).getPropertyName();
		return label == null || label.length() == 0 ?
			getString("_UI_ManagedProperty_type") :
			getString("_UI_ManagedProperty_type") + " " + label;
	}

	/**
	 * This handles notification.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Feature IDs 0 through 9 only refresh this item's label, without rebuilding children, and
		// then return. Any other ID falls through to the inherited handling. If features are added
		// to the model, this list must be extended.
		switch (notification.getFeatureID(ManagedProperty.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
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
		// Offers one new-child option for each containment reference in getChildrenReferences. The
		// two lists should be kept in step, or a created child will have no matching tree
		// reference.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedProperty_Description(),
				 FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedProperty_DisplayName(),
				 FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedProperty_Icon(),
				 FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedProperty_MapEntries(),
				 FacesConfigFactory.eINSTANCE.createMapEntries()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedProperty_ListEntries(),
				 FacesConfigFactory.eINSTANCE.createListEntries()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// The single shared plugin instance supplies all strings and images for this provider.
		return FacesConfigEditPlugin.INSTANCE;
	}
}
