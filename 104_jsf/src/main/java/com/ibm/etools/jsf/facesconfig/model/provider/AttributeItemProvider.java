package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.Attribute;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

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
 * This is the item provider adapter for a {@link com.ibm.etools.jsf.facesconfig.model.Attribute} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class AttributeItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AttributeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addAttributeClassPropertyDescriptor(object);
			addDefaultValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addSuggestedValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Attribute Class feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addAttributeClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getString("_UI_Attribute_attributeClass_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_Attribute_attributeClass_feature", //$NON-NLS-1$
					"_UI_Attribute_type"), //$NON-NLS-1$
				FacesConfigPackage.eINSTANCE.getAttribute_AttributeClass(),
				true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Default Value feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDefaultValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getString("_UI_Attribute_defaultValue_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_Attribute_defaultValue_feature", //$NON-NLS-1$
					"_UI_Attribute_type"), //$NON-NLS-1$
				FacesConfigPackage.eINSTANCE.getAttribute_DefaultValue(),
				true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getString("_UI_Attribute_id_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_Attribute_id_feature", //$NON-NLS-1$
					"_UI_Attribute_type"), //$NON-NLS-1$
				FacesConfigPackage.eINSTANCE.getAttribute_Id(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Suggested Value feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSuggestedValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(),
				getString("_UI_Attribute_suggestedValue_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_Attribute_suggestedValue_feature", //$NON-NLS-1$
					"_UI_Attribute_type"), //$NON-NLS-1$
				FacesConfigPackage.eINSTANCE.getAttribute_SuggestedValue(),
				true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or 
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Collection getChildrenReferences(Object object) {
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE.getAttribute_Description());
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE.getAttribute_DisplayName());
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE.getAttribute_Icon());
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE.getAttribute_AttributeName());
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE
					.getAttribute_AttributeExtension());
		}
		return childrenReferences;
	}

	@Override
	protected EReference getChildReference(Object object, Object child) {
		return super.getChildReference(object, child);
	}

	/**
	 * This returns Attribute.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/Attribute"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((Attribute) object).getAttributeClass();
		return label == null || label.length() == 0
			? getString("_UI_Attribute_type") //$NON-NLS-1$
			: getString("_UI_Attribute_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by passing them to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		switch (notification
			.getFeatureID(attributeClass == null
				? (attributeClass = classForName("com.ibm.etools.jsf.facesconfig.model.Attribute")) : attributeClass)) { //$NON-NLS-1$
		// feature IDs 0 to 8 all refresh the viewer
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE.getAttribute_Description(),
					FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE.getAttribute_DisplayName(),
					FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE.getAttribute_Icon(),
					FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE.getAttribute_AttributeName(),
					FacesConfigFactory.eINSTANCE.createAttributeName()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttribute_AttributeExtension(),
					FacesConfigFactory.eINSTANCE.createAttributeExtension()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

	// lazily resolved Attribute class, used for feature IDs
	static Class attributeClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
