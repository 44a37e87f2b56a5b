package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.PhaseListener;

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
 * This is the item provider adapter for a phase listener.
 */
public class PhaseListenerItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
/**
 * This constructs an instance from a factory.
 */
public PhaseListenerItemProvider(AdapterFactory adapterFactory) {
	super(adapterFactory);
}
/**
 * This returns the property descriptors for the adapted class.
 */
public List getPropertyDescriptors(Object object) {
 // Built once and cached; the base call creates the list, then Value and Id are appended in that
 // order, which is the order the properties appear in.
 if (itemPropertyDescriptors == null) {
   super.getPropertyDescriptors(object);
	 addValuePropertyDescriptor(object);
	 addIdPropertyDescriptor(object);
 }
 return itemPropertyDescriptors;
}
/**
 * This adds a property descriptor for the Value feature.
 */
protected void addValuePropertyDescriptor(Object object) {
// The cast requires a ComposeableAdapterFactory; the root factory lets the descriptor find
// providers for values anywhere in the composed model.
itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),  getString("_UI_PhaseListener_value_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PhaseListener_value_feature", "_UI_PhaseListener_type"), FacesConfigPackage.eINSTANCE.getPhaseListener_Value(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)); }
/**
 * This adds a property descriptor for the Id feature.
 */
protected void addIdPropertyDescriptor(Object object) {
// Same shape as the Value descriptor; only the feature and its label keys differ.
itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),  getString("_UI_PhaseListener_id_feature"), getString("_UI_PropertyDescriptor_description", "_UI_PhaseListener_id_feature", "_UI_PhaseListener_type"), FacesConfigPackage.eINSTANCE.getPhaseListener_Id(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE)); }
/**
 * This returns the PhaseListener icon.
 */
public Object getImage(Object object) {
return getResourceLocator().getImage("full/obj16/PhaseListener"); }
/**
 * This returns the label text for the adapted class.
 */
public String getText(Object object) {
	String label = ((PhaseListener)object).getValue();
	// The label is taken from Value, not Id, so a listener with only an id shows just the type
	// name; a null or empty value also yields the bare type name.
	return label == null || label.length() == 0 ?
	getString("_UI_PhaseListener_type") :
		getString("_UI_PhaseListener_type") + " " + label;
}
/**
 * This handles model notifications by passing changes of the own features
 * to fireNotifyChanged.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 */
public void notifyChanged(Notification notification) {
 // The Class is loaded on first notification and cached in a static field; a second racing load
 // stores the same Class.
 switch (notification.getFeatureID(phaseListenerClass == null ? phaseListenerClass = classForName("com.ibm.etools.jsf.facesconfig.model.PhaseListener") : phaseListenerClass)) {
   // Features 0 and 1 are this class's own, so their changes refresh the viewer here instead of
   // going to the base handler.
   case 0:
   case 1:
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
 // No child kinds are added, so only the descriptors the base class supplies are offered.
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
 * Cached Class of the PhaseListener model interface
 * <!-- end-user-doc -->
 */
static Class phaseListenerClass;
/**
 * <!-- begin-user-doc -->
 * Loads a class by name via Class.forName()
 * <!-- end-user-doc -->
 */
static Class classForName(String className) {
	try {
		// A missing model class surfaces as NoClassDefFoundError, an unchecked Error.
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
