/*
 * Adapts an Application model object for EMF editing views by supplying an editable Id property, a
 * tree label built from the type name and the id, an icon, eight child references and one
 * new-child template for each. The descriptor list and the reference list are each built on first
 * request and then cached in fields inherited from ItemProviderAdapter. Model notifications whose
 * feature id falls between 0 and 8 are passed to this adapter's listeners so views can refresh,
 * and the rest go to the superclass.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.Application;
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

public class ApplicationItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public ApplicationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The inherited field stays null until the first call, when super creates the list and the
		// Id descriptor is appended; later calls return that same list without adding it again.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The cast assumes the constructor was given a ComposeableAdapterFactory, so any other
		// factory fails here with a ClassCastException; the root factory is passed so the
		// property's values are resolved through the whole composed factory, and the true flag
		// makes the property settable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_Application_id_feature"), getString(
				"_UI_PropertyDescriptor_description", "_UI_Application_id_feature",
				"_UI_Application_type"),
				FacesConfigPackage.eINSTANCE.getApplication_Id(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public Collection getChildrenReferences(Object object) {
		// Uses the same lazy pattern as the descriptors, filling the list once; these eight
		// references are the ones getChildren draws from and createCommand searches when it
		// deduces the feature for add, remove or move.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);
			childrenReferences
					.add(FacesConfigPackage.eINSTANCE.getApplication_ActionListener());
			childrenReferences
					.add(FacesConfigPackage.eINSTANCE.getApplication_MessageBundle());
			childrenReferences
					.add(FacesConfigPackage.eINSTANCE.getApplication_NavigationHandler());
			childrenReferences
					.add(FacesConfigPackage.eINSTANCE.getApplication_ViewHandler());
			childrenReferences
					.add(FacesConfigPackage.eINSTANCE.getApplication_StateManager());
			childrenReferences
					.add(FacesConfigPackage.eINSTANCE.getApplication_PropertyResolver());
			childrenReferences
					.add(FacesConfigPackage.eINSTANCE.getApplication_VariableResolver());
			childrenReferences
					.add(FacesConfigPackage.eINSTANCE.getApplication_LocaleConfig());
		}
		return childrenReferences;
	}
	
	/**
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildReference(java.lang.Object, java.lang.Object)
	 */
	protected EReference getChildReference(Object object, Object child) {
		// Delegates unchanged, so the superclass chooses among the references collected in
		// getChildrenReferences.
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the Application icon.
	 */
	public Object getImage(Object object) {
		// The path is resolved by the plug-in returned from getResourceLocator.
		return getResourceLocator().getImage("full/obj16/Application");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// For an id of "app1" the label is the localized type name followed by " app1"; a null or
		// empty id gives the type name alone.
		String label = ((Application) object).getId();
		return label == null || label.length() == 0
				? getString("_UI_Application_type") : getString("_UI_Application_type") + " " + label; //$NON-NLS-2$
	}

	
	/**
	 * This handles model notifications by passing changes of the Id and
	 * child features to fireNotifyChanged. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// The class is looked up by name on the first notification and then kept in the static
		// field; getFeatureID turns the notification's feature into an id relative to that class.
		switch (notification.getFeatureID(applicationClass == null ? (applicationClass = classForName("com.ibm.etools.jsf.facesconfig.model.Application")) : applicationClass)) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(
			Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// A fresh, empty instance is created for each descriptor on every call, and each is paired
		// with the reference that will hold it when the new-child command runs.
		newChildDescriptors
				.add(createChildParameter(
						FacesConfigPackage.eINSTANCE.getApplication_ActionListener(),
						FacesConfigFactory.eINSTANCE.createActionListener()));

		newChildDescriptors
				.add(createChildParameter(
						FacesConfigPackage.eINSTANCE.getApplication_MessageBundle(),
						FacesConfigFactory.eINSTANCE.createMessageBundle()));

		newChildDescriptors
				.add(createChildParameter(
						FacesConfigPackage.eINSTANCE.getApplication_NavigationHandler(),
						FacesConfigFactory.eINSTANCE.createNavigationHandler()));

		newChildDescriptors
				.add(createChildParameter(
						FacesConfigPackage.eINSTANCE.getApplication_ViewHandler(),
						FacesConfigFactory.eINSTANCE.createViewHandler()));

		newChildDescriptors
				.add(createChildParameter(
						FacesConfigPackage.eINSTANCE.getApplication_StateManager(),
						FacesConfigFactory.eINSTANCE.createStateManager()));

		newChildDescriptors
				.add(createChildParameter(
						FacesConfigPackage.eINSTANCE.getApplication_PropertyResolver(),
						FacesConfigFactory.eINSTANCE.createPropertyResolver()));

		newChildDescriptors
				.add(createChildParameter(
						FacesConfigPackage.eINSTANCE.getApplication_VariableResolver(),
						FacesConfigFactory.eINSTANCE.createVariableResolver()));

		newChildDescriptors
				.add(createChildParameter(
						FacesConfigPackage.eINSTANCE.getApplication_LocaleConfig(),
						FacesConfigFactory.eINSTANCE.createLocaleConfig()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString key and icon path in this class is resolved against this plug-in.
		return FacesConfigEditPlugin.INSTANCE;
	}
	/**
	 * Static, so it is shared by all instances and stays null until the first notification
	 * arrives.
	 */
	static Class applicationClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error, so callers such as notifyChanged
	 * need no throws clause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
