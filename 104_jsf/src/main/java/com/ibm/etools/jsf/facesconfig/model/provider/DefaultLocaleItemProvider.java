package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.DefaultLocale;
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
 * Item provider for DefaultLocale model objects, with two editable properties and no child
 * references of its own.
 */
public class DefaultLocaleItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider,
	IStructuredItemContentProvider,
	ITreeItemContentProvider,
	IItemLabelProvider,
	IItemPropertySource {
 
  
    
  /**
   * This constructs an instance from a factory.
   */
  public DefaultLocaleItemProvider(AdapterFactory adapterFactory) {
  
    super(adapterFactory);
  
  }


  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    
    if (itemPropertyDescriptors == null) {
      // The superclass call creates the list. Without it the adds below would hit null. The
      // descriptors are built only on the first call and cached for the rest of this provider's
      // life.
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
    
    // The cast assumes the constructor's factory is a ComposeableAdapterFactory. Any other factory
    // throws ClassCastException.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
      ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
      getString("_UI_DefaultLocale_value_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_DefaultLocale_value_feature", "_UI_DefaultLocale_type"),
      FacesConfigPackage.eINSTANCE.getDefaultLocale_Value(),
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
      getString("_UI_DefaultLocale_id_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_DefaultLocale_id_feature", "_UI_DefaultLocale_type"),
      FacesConfigPackage.eINSTANCE.getDefaultLocale_Id(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
      ));
  
  }


  /**
   * This returns the DefaultLocale icon.
   */
  public Object getImage(Object object) {
  
    return getResourceLocator().getImage("full/obj16/DefaultLocale");
  
  }


  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
  
    // A null or empty value gives just the type string. A value "v" gives the type string, a
    // space, then "v".
    String label = ((DefaultLocale)object).getValue();
    return label == null || label.length() == 0 ?
      getString("_UI_DefaultLocale_type") :
      getString("_UI_DefaultLocale_type") + " " + label;
  
  }


  /**
   * This passes notifications about this class's own features to {@link #fireNotifyChanged};
   * all others are handled by the superclass.
   */
  public void notifyChanged(Notification notification) {
  
    // The class is resolved by name on the first notification and stored in the static field for
    // reuse.
    switch (notification.getFeatureID(
      (defaultLocaleClass == null) ?
        defaultLocaleClass = classForName("com.ibm.etools.jsf.facesconfig.model.DefaultLocale") :
        defaultLocaleClass)) {
      // Only feature IDs 0 and 1 are fired from here. All other IDs go to the superclass.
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

   static Class defaultLocaleClass;

   /**
    * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
    * carrying over the message.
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
