package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.ComponentType;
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
 * Item provider for ComponentType model objects. It supplies the property sheet entries, label,
 * icon and change notifications. It adds no child references, so creating children falls through
 * to the superclass.
 */
public class ComponentTypeItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider,
	IStructuredItemContentProvider,
	ITreeItemContentProvider,
	IItemLabelProvider,
	IItemPropertySource {
 
  
    
  /**
   * This constructs an instance from a factory.
   */
  public ComponentTypeItemProvider(AdapterFactory adapterFactory) {
  
    super(adapterFactory);
  
  }


  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    
    if (itemPropertyDescriptors == null) {
      // The superclass call creates the empty list. Without it the adds below would fail on null.
      // The descriptors are built on the first call only and reused on every later call, whatever
      // object is passed.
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
    
    // The cast requires the factory given to the constructor to be a ComposeableAdapterFactory.
    // Any other factory throws ClassCastException here.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
      ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
      getString("_UI_ComponentType_value_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ComponentType_value_feature", "_UI_ComponentType_type"),
      FacesConfigPackage.eINSTANCE.getComponentType_Value(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
      ));
  
  }


  /**
   * This adds a property descriptor for the Id feature.
   */
  protected void addIdPropertyDescriptor(Object object) {
    
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
      ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
      getString("_UI_ComponentType_id_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_ComponentType_id_feature", "_UI_ComponentType_type"),
      FacesConfigPackage.eINSTANCE.getComponentType_Id(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
      ));
  
  }


  /**
   * This returns the ComponentType icon.
   */
  public Object getImage(Object object) {
  
    return getResourceLocator().getImage("full/obj16/ComponentType");
  
  }


  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
  
    // A null or empty value gives only the type string. A value "x" gives the type string, a
    // space, then "x".
    String label = ((ComponentType)object).getValue();
    return label == null || label.length() == 0 ?
      getString("_UI_ComponentType_type") :
      getString("_UI_ComponentType_type") + " " + label;
  
  }


  /**
   * This passes notifications about this class's own features to {@link #fireNotifyChanged};
   * all others are handled by the superclass.
   */
  public void notifyChanged(Notification notification) {
  
    // The class is looked up by name on the first notification and kept in the static field for
    // later calls.
    switch (notification.getFeatureID(
      (componentTypeClass == null) ?
        componentTypeClass = classForName("com.ibm.etools.jsf.facesconfig.model.ComponentType") :
        componentTypeClass)) {
      // Only feature IDs 0 and 1 are fired from here. Every other ID goes to the superclass.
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

   static Class componentTypeClass;

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
    * callers need no throws clause. The original message is kept.
    */
   static Class classForName(String className) {
  
    try {
       return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
       throw new NoClassDefFoundError(exception.getMessage());
    }
  
  }

}
