package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.Description;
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
 * Item provider for Description model objects. It has three editable properties: value, id and
 * lang. It adds no child references, so it contributes no new-child descriptors beyond the
 * superclass.
 */
public class DescriptionItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider,
	IStructuredItemContentProvider,
	ITreeItemContentProvider,
	IItemLabelProvider,
	IItemPropertySource {
 

  
    
  /**
   * This constructs an instance from a factory.
   */
  public DescriptionItemProvider(AdapterFactory adapterFactory) {
  
    super(adapterFactory);
  
  }


  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    
    if (itemPropertyDescriptors == null) {
      // The superclass call creates the list. The three adds below depend on it being non-null.
      // The descriptors are built once, on the first call, and the cached list is returned
      // afterwards.
      super.getPropertyDescriptors(object);

      addValuePropertyDescriptor(object);
      addIdPropertyDescriptor(object);
      addLangPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }


  /**
   * This adds a property descriptor for the Value feature.
   */
  protected void addValuePropertyDescriptor(Object object) {
    
    // The cast requires the factory given to the constructor to be a ComposeableAdapterFactory.
    // Otherwise each of the three descriptors throws ClassCastException.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
      ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
      getString("_UI_Description_value_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_Description_value_feature", "_UI_Description_type"),
      FacesConfigPackage.eINSTANCE.getDescription_Value(),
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
      getString("_UI_Description_id_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_Description_id_feature", "_UI_Description_type"),
      FacesConfigPackage.eINSTANCE.getDescription_Id(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
      ));
  
  }


  /**
   * This adds a property descriptor for the Lang feature.
   */
  protected void addLangPropertyDescriptor(Object object) {
    
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
      ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
      getString("_UI_Description_lang_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_Description_lang_feature", "_UI_Description_type"),
      FacesConfigPackage.eINSTANCE.getDescription_Lang(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
      ));
  
  }


  /**
   * This returns the Description icon.
   */
  public Object getImage(Object object) {
  
    return getResourceLocator().getImage("full/obj16/Description");
  
  }


  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
  
    // The label uses the value only; lang and id do not appear. A null or empty value gives just
    // the type string. A value "d" gives the type string, a space, then "d".
    String label = ((Description)object).getValue();
    return label == null || label.length() == 0 ?
      getString("_UI_Description_type") :
      getString("_UI_Description_type") + " " + label;
  
  }


  /**
   * This passes notifications about this class's own features to {@link #fireNotifyChanged};
   * all others are handled by the superclass.
   */
  public void notifyChanged(Notification notification) {
  
    // The model class is looked up by name on the first notification and kept in the static field
    // afterwards.
    switch (notification.getFeatureID(
      (descriptionClass == null) ?
        descriptionClass = classForName("com.ibm.etools.jsf.facesconfig.model.Description") :
        descriptionClass)) {
      // Feature IDs 0 through 2 are fired from here. Every other ID falls through to the
      // superclass.
      case 0:
      case 1:
      case 2:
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

   static Class descriptionClass;

   /**
    * Rethrows ClassNotFoundException as NoClassDefFoundError, an unchecked Error, keeping the
    * message, so callers declare nothing.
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
