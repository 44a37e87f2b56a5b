/*
 * Adapts PropertyExtension model objects for EMF editors, supplying their label, icon, property
 * sheet entries, tree children and the child objects that may be created under them. The Id
 * property descriptor and the Contents children reference are each built once, on first request,
 * into lists cached by the superclass and reused for every later call. Model change notifications
 * are filtered by feature ID, measured against a lazily loaded and statically cached
 * PropertyExtension class, so that only this type's own features are passed straight on to
 * listeners. Strings and images come from the edit plugin through getResourceLocator.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.PropertyExtension;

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
 * This is the item provider adapter for a property extension.
 */
public class PropertyExtensionItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
/**
 * This constructs an instance from a factory.
 */
public PropertyExtensionItemProvider(AdapterFactory adapterFactory) {
	// The factory is kept by the superclass and later cast to ComposeableAdapterFactory when
	// descriptors are built, so it must be of that kind.
	super(adapterFactory);
}
/**
 * This returns the property descriptors for the adapted class.
 */
public List getPropertyDescriptors(Object object) {
 // The descriptor list is built only on the first call; later calls, whatever object they pass,
 // get the same cached list.
 if (itemPropertyDescriptors == null) {
   // The superclass call creates the empty itemPropertyDescriptors list; it must run before the
   // add below, or that add would find a null list.
   super.getPropertyDescriptors(object);
	 addIdPropertyDescriptor(object);
 }
 // Returns the shared list itself, so callers see one descriptor per call to an add method, here
 // just Id.
 return itemPropertyDescriptors;
}
/**
 * This adds a property descriptor for the Id feature.
 */
protected void addIdPropertyDescriptor(Object object) {
// The descriptor is bound to the root of the composed factory, so items shown in the property
// sheet adapt through the whole composition. The description string fills the generic description
// pattern with the feature and type names, and true makes the Id value editable.
itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),  getString("_UI_PropertyExtension_id_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PropertyExtension_id_feature", "_UI_PropertyExtension_type"), FacesConfigPackage.eINSTANCE.getPropertyExtension_Id(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)); }
/**
 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public Collection getChildrenReferences(Object object) {
 // Like the property descriptors, the children references are built once and cached for every
 // later call on this provider.
 if (childrenReferences == null) {
   // The superclass call creates the childrenReferences collection that the next line adds to.
   super.getChildrenReferences(object);
	 // Contents is the only reference added here, so getChildren shows the objects held in it and
	 // add, remove and move commands use it.
	 childrenReferences.add(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents());
 }
 // The same cached collection is returned on each call.
 return childrenReferences;
}
/**
 * This returns the PropertyExtension icon.
 */
public Object getImage(Object object) {
// The image key is resolved by the plugin returned from getResourceLocator.
return getResourceLocator().getImage("full/obj16/PropertyExtension"); }
/**
 * This returns the label text for the adapted class.
 */
public String getText(Object object) {
	// The cast throws ClassCastException when object is not a PropertyExtension.
	String label = ((PropertyExtension)object).getId();
	// For an id of "ext1" the label is the type name followed by a space and "ext1"; a null or
	// empty id gives the type name alone.
	return label == null || label.length() == 0 ?
	getString("_UI_PropertyExtension_type") :
		getString("_UI_PropertyExtension_type") + " " + label;
}
/**
 * This handles model notifications by passing changes of the own features
 * to fireNotifyChanged.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public void notifyChanged(Notification notification) {
 // getFeatureID turns the notification's feature into an ID relative to the PropertyExtension
 // class; the class is loaded on the first notification and stored in the static field for reuse.
 switch (notification.getFeatureID(propertyExtensionClass == null ? propertyExtensionClass = classForName("com.ibm.etools.jsf.facesconfig.model.PropertyExtension") : propertyExtensionClass)) {
   // Feature IDs 0 and 1 share one branch.
   case 0:
   case 1:
		 // Forwards the notification unchanged to the listeners registered on this item provider.
		 fireNotifyChanged(notification);
		 // Returning here keeps these two features from also reaching the superclass handler.
		 return;
 }
 // Any other feature ID, including a notification whose feature does not belong to this class, is
 // left to the superclass.
 super.notifyChanged(notification);
}

/**
 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
 * describing all of the children that can be created under this object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
 // Whatever descriptors the superclass contributes stay first; the entries below are appended
 // after them.
 super.collectNewChildDescriptors(newChildDescriptors, object);
	// Each entry pairs the Contents reference with a newly created model object, so every call to
	// this method builds a fresh set of instances.
	newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createActionListener()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createMessageBundle()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createNavigationHandler()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createViewHandler()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createStateManager()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createPropertyResolver()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createVariableResolver()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createDefaultLocale()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createSupportedLocale()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createLocaleConfig()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createApplication()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createApplicationFactory()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createDescription()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createDisplayName()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createIcon()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createAttributeName()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createAttributeExtension()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createAttribute()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createComponentType()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createComponentClass()));

 // A PropertyExtension is offered as a child of itself, so extensions can nest to any depth
 // through Contents.
 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createPropertyExtension()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createProperty()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createComponentExtension()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createComponent()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createConverter()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createFacesContextFactory()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createLifecycleFactory()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createRenderKitFactory()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createFactory()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createMapEntry()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createMapEntries()));

 // Entries go through the single Contents reference no matter what type the new object has.
 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createNullValue()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createValue()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createListEntries()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createManagedProperty()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createManagedBean()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createRedirect()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createNavigationCase()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createNavigationRule()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createReferencedBean()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createSupportedComponentType()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createSupportedComponentClass()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createRendererExtension()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createRenderer()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createRenderKit()));

 // Entries are appended in the order written here, and every one of them goes into the same
 // Contents reference.
 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createPhaseListener()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createLifecycle()));

 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createValidator()));

 // Last of the 49 Contents entries; adding a new model type as an allowed child means appending
 // another block like this one.
 newChildDescriptors.add
		(createChildParameter
			(FacesConfigPackage.eINSTANCE.getPropertyExtension_Contents(),
			 FacesConfigFactory.eINSTANCE.createFacesConfig()));
}
/**
 * Return the resource locator for this item provider's resources.
 */
public ResourceLocator getResourceLocator() {
	// getString and getImage both resolve keys through this plugin instance.
	return FacesConfigEditPlugin.INSTANCE;
}
/**
 * <!-- begin-user-doc -->
 * Cached Class of the PropertyExtension model interface
 * <!-- end-user-doc -->
 */
static Class propertyExtensionClass;
/**
 * <!-- begin-user-doc -->
 * Loads a class by name via Class.forName()
 * <!-- end-user-doc -->
 */
static Class classForName(String className) {
	// Only notifyChanged calls this, passing the fully qualified name of the model interface.
	try {
		// Class.forName loads and initialises the class through the caller's class loader.
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError carrying
		// the same message, so notifyChanged needs no throws clause.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
