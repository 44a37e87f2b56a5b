package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.AttributeExtension;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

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
 * This is the item provider adapter for a {@link com.ibm.etools.jsf.facesconfig.model.AttributeExtension} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class AttributeExtensionItemProvider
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
	public AttributeExtensionItemProvider(AdapterFactory adapterFactory) {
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

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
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
				getString("_UI_AttributeExtension_id_feature"), //$NON-NLS-1$
				getString(
					"_UI_PropertyDescriptor_description", //$NON-NLS-1$
					"_UI_AttributeExtension_id_feature", //$NON-NLS-1$
					"_UI_AttributeExtension_type"), //$NON-NLS-1$
				FacesConfigPackage.eINSTANCE.getAttributeExtension_Id(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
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
				.add(FacesConfigPackage.eINSTANCE.getAttributeExtension_Contents());
		}
		return childrenReferences;
	}

	/**
	 * This returns AttributeExtension.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return getResourceLocator().getImage(
			"full/obj16/AttributeExtension"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((AttributeExtension) object).getId();
		return label == null || label.length() == 0
			? getString("_UI_AttributeExtension_type") //$NON-NLS-1$
			: getString("_UI_AttributeExtension_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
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
			.getFeatureID(attributeExtensionClass == null
				? (attributeExtensionClass = classForName("com.ibm.etools.jsf.facesconfig.model.AttributeExtension")) : attributeExtensionClass)) { //$NON-NLS-1$
		// feature IDs of id and contents
		case 0:
		case 1:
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
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createActionListener()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createMessageBundle()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createNavigationHandler()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createViewHandler()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createStateManager()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createPropertyResolver()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createVariableResolver()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createDefaultLocale()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createSupportedLocale()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createLocaleConfig()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createApplication()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createApplicationFactory()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createAttributeName()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createAttributeExtension()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createAttribute()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createComponentType()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createComponentClass()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createPropertyExtension()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createProperty()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createComponentExtension()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createComponent()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createConverter()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createFacesContextFactory()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createLifecycleFactory()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createRenderKitFactory()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createFactory()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createMapEntry()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createMapEntries()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createNullValue()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createValue()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createListEntries()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createManagedProperty()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createManagedBean()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createRedirect()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createNavigationCase()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createNavigationRule()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createReferencedBean()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createSupportedComponentType()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createSupportedComponentClass()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createRendererExtension()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createRenderer()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createRenderKit()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createPhaseListener()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createLifecycle()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createValidator()));

		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getAttributeExtension_Contents(),
					FacesConfigFactory.eINSTANCE.createFacesConfig()));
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

	// lazily resolved AttributeExtension class, used for feature IDs
	static Class attributeExtensionClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
