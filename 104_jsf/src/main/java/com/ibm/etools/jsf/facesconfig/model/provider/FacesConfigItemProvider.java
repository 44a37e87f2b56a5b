/*
 * Adapts FacesConfig model objects for EMF editors, supplying their property sheet entries, tree
 * children, label, icon and new-child choices. Property descriptors and child references are built
 * lazily on first request and cached in inherited fields, so later calls return the same lists.
 * Change notifications are filtered by the FacesConfig feature ID: matching changes go straight to
 * this provider's listeners. All strings and images come from the edit plugin's resource locator.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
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

public class FacesConfigItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public FacesConfigItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The inherited list is null until the first call; super creates it, and the two adds fill
		// it once. Later calls skip this block and return the cached list whatever object is
		// passed.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addXmlnsPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The root adapter factory lets the descriptor find item providers across the whole
		// composed factory. The `true` argument marks the property as settable, and both label and
		// description are built from the resource keys.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),

				 getString("_UI_FacesConfig_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FacesConfig_id_feature", "_UI_FacesConfig_type"),
				 FacesConfigPackage.eINSTANCE.getFacesConfig_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Xmlns feature.
	 */
	protected void addXmlnsPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),

				 getString("_UI_FacesConfig_xmlns_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FacesConfig_xmlns_feature", "_UI_FacesConfig_type"),
				 FacesConfigPackage.eINSTANCE.getFacesConfig_Xmlns(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenReferences(Object object) {
		// Built once, like the property descriptors. These ten references decide which contained
		// objects appear as tree children. They are also the candidates when choosing the feature
		// for add, remove and move commands.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);

			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_Application());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_Factory());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_Component());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_Converter());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_ManagedBean());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_NavigationRule());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_ReferencedBean());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_RenderKit());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_Lifecycle());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getFacesConfig_Validator());
		}
		return childrenReferences;
	}

	/**
	 * This returns the reference under which the given child is held.
	 */
	protected EReference getChildReference(Object object, Object child) {
		// Relies on the inherited lookup among the children references registered above.
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the FacesConfig icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/FacesConfig");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The id is the label suffix. With id "main" the label is the type text plus " main". A
		// null or empty id gives the type text alone.
		String label = ((FacesConfig)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_FacesConfig_type") :
			getString("_UI_FacesConfig_type") + " " + label;
	}

	/**
	 * This handles model notifications by passing changes of the FacesConfig
	 * features straight to fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification) {
		// The class is resolved on the first notification and cached in the static field.
		// getFeatureID maps the changed feature to its ID within FacesConfig. IDs 0 to 11 are
		// forwarded to listeners unchanged; any other ID falls through to the inherited handling.
		switch (notification.getFeatureID(facesConfigClass == null ? facesConfigClass = FacesConfigItemProvider.loadClass("com.ibm.etools.jsf.facesconfig.model.FacesConfig") : facesConfigClass)) {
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
			case 10:
			case 11:
				// Returning here keeps a matched notification from also reaching the superclass
				// handler.
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Inherited descriptors come first. Then one descriptor is added per child reference, each
		// holding a freshly created instance from the model factory. A new set of objects is
		// therefore built on every call.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_Application(),
				 FacesConfigFactory.eINSTANCE.createApplication()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_Factory(),
				 FacesConfigFactory.eINSTANCE.createFactory()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_Component(),
				 FacesConfigFactory.eINSTANCE.createComponent()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_Converter(),
				 FacesConfigFactory.eINSTANCE.createConverter()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_ManagedBean(),
				 FacesConfigFactory.eINSTANCE.createManagedBean()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_NavigationRule(),
				 FacesConfigFactory.eINSTANCE.createNavigationRule()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_ReferencedBean(),
				 FacesConfigFactory.eINSTANCE.createReferencedBean()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_RenderKit(),
				 FacesConfigFactory.eINSTANCE.createRenderKit()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_Lifecycle(),
				 FacesConfigFactory.eINSTANCE.createLifecycle()));
			
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getFacesConfig_Validator(),
				 FacesConfigFactory.eINSTANCE.createValidator()));
	}

	/**
	 * Returns the resource locator of the edit plugin.
	 */
	public ResourceLocator getResourceLocator() {
		// Used by getString and getImage above, so every key and image path here must exist in
		// this plugin's resources.
		return FacesConfigEditPlugin.INSTANCE;
	}

	/**
	 * Shared by all instances and filled lazily by notifyChanged; it stays null until the first
	 * notification arrives.
	 */
	static Class facesConfigClass;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the same
	 * message. A missing model class therefore surfaces as an Error rather than a checked
	 * exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
