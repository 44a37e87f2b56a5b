package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Validator;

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
 * Adapts a Validator for the editor's tree, labels and property sheet, and must be built by a
 * ComposeableAdapterFactory because the property descriptors cast the factory to that type.
 */
public class ValidatorItemProvider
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
	public ValidatorItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once per provider and then reused, so later calls ignore
		// the object passed in.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty itemPropertyDescriptors list that the add
			// methods below rely on; calling them before it would fail on a null list.
			super.getPropertyDescriptors(object);

			// The order of these calls is the order of the descriptors in the returned list.
			addIdPropertyDescriptor(object);
			addValidatorClassPropertyDescriptor(object);
			addValidatorIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The root adapter factory is passed so that property values can be labelled by any
		// provider in the composed factory, not just this one.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Validator_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Validator_id_feature", "_UI_Validator_type"),
				 FacesConfigPackage.eINSTANCE.getValidator_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Validator Class feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addValidatorClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Validator_validatorClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Validator_validatorClass_feature", "_UI_Validator_type"),
				 FacesConfigPackage.eINSTANCE.getValidator_ValidatorClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Validator Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addValidatorIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Validator_validatorId_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Validator_validatorId_feature", "_UI_Validator_type"),
				 FacesConfigPackage.eINSTANCE.getValidator_ValidatorId(),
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
		// Built once per provider; the superclass call creates the list that the adds below fill.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			// These five references make up the tree children and tell Add, Remove and Move
			// commands which feature to use; each needs a matching entry in
			// collectNewChildDescriptors to be creatable from the menu.
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getValidator_Description());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getValidator_DisplayName());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getValidator_Icon());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getValidator_Attribute());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getValidator_Property());
		}
		return childrenReferences;
	}

	/**
	 * This returns the child feature for the given child
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected EReference getChildReference(Object object, Object child) {
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the Validator icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Validator");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// A ClassCastException follows if this provider is handed anything but a Validator.
		String id = ((Validator)object).getId();
		// A null or empty id gives the bare type name; otherwise the id follows after one space,
		// so an id of "v1" gives the type name, a space and "v1".
		return id == null || id.length() == 0 ? 
			getString("_UI_Validator_type") : 
			getString("_UI_Validator_type") + " " + id;
	}

	/**
	 * This handles model notifications by passing changes of the Validator's own features
	 * to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// feature IDs 0 to 7 are the Validator's features
		switch (notification.getFeatureID(Validator.class)) {
			// Only the Validator's own feature IDs 0 through 7 are refreshed here and stop; any
			// other ID goes to the superclass handler.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				// Returning here keeps the notification from also reaching the superclass handler.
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
		// Keeps whatever child descriptors the superclass adds and appends one new-child choice
		// for each reference listed in getChildrenReferences.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getValidator_Description(),
				 FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getValidator_DisplayName(),
				 FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getValidator_Icon(),
				 FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getValidator_Attribute(),
				 FacesConfigFactory.eINSTANCE.createAttribute()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getValidator_Property(),
				 FacesConfigFactory.eINSTANCE.createProperty()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// Images and strings for every provider in this package come from the same edit plugin, so
		// the keys used here must exist in its resources.
		return FacesConfigEditPlugin.INSTANCE;
	}

}
