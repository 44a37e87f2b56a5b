package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.NullValue;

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
 * This is the item provider adapter for a null value.
 */
public class NullValueItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
/**
 * This constructs an instance from a factory.
 */
public NullValueItemProvider(AdapterFactory adapterFactory) {
	super(adapterFactory);
}
/**
 * This returns the property descriptors for the adapted class.
 */
public List getPropertyDescriptors(Object object) {
 // The descriptor list is built once per provider and cached; the base call must run first because
 // it creates the empty list that the add below appends to.
 if (itemPropertyDescriptors == null) {
   super.getPropertyDescriptors(object);
	 addIdPropertyDescriptor(object);
 }
 return itemPropertyDescriptors;
}
/**
 * This adds a property descriptor for the Id feature.
 */
protected void addIdPropertyDescriptor(Object object) {
// The cast assumes this provider was created by a ComposeableAdapterFactory; any other factory
// makes this throw ClassCastException. The root factory is passed so nested values resolve through
// the whole composed factory.
itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),  getString("_UI_NullValue_id_feature"), getString("_UI_PropertyDescriptor_description", "_UI_NullValue_id_feature", "_UI_NullValue_type"), FacesConfigPackage.eINSTANCE.getNullValue_Id(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)); }
/**
 * This returns the NullValue icon.
 */
public Object getImage(Object object) {
return getResourceLocator().getImage("full/obj16/NullValue"); }
/**
 * This returns the label text for the adapted class.
 */
public String getText(Object object) {
	String label = ((NullValue)object).getId();
	// A null or empty id gives the bare type name; otherwise the type name and the id are joined
	// by one space, so an id of "x" gives the type string followed by " x".
	return label == null || label.length() == 0 ?
	getString("_UI_NullValue_type") :
		getString("_UI_NullValue_type") + " " + label;
}
/**
 * This handles model notifications by passing changes of the own features
 * to fireNotifyChanged.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public void notifyChanged(Notification notification) {
 // The model class is looked up lazily and cached in a static field; concurrent first calls may
 // each load it, which is harmless because they store the same Class.
 switch (notification.getFeatureID(nullValueClass == null ? nullValueClass = classForName("com.ibm.etools.jsf.facesconfig.model.NullValue") : nullValueClass)) {
   // Feature 0 is this class's own feature, so its change is forwarded to listeners here; every
   // other ID falls through to the base handling.
   case 0:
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
 super.collectNewChildDescriptors(newChildDescriptors, object);
}
/**
 * Return the resource locator for this item provider's resources.
 */
public ResourceLocator getResourceLocator() {
	return FacesConfigEditPlugin.INSTANCE;
}
/**
 * <!-- begin-user-doc -->
 * Cached Class of the NullValue model interface
 * <!-- end-user-doc -->
 */
static Class nullValueClass;
/**
 * <!-- begin-user-doc -->
 * Loads a class by name via Class.forName()
 * <!-- end-user-doc -->
 */
static Class classForName(String className) {
	try {
		// A missing model class is rethrown as NoClassDefFoundError, an Error, so callers cannot
		// catch it as a checked exception.
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
