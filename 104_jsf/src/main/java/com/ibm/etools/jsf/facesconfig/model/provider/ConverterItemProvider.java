package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.Converter;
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
 * Item provider for Converter model objects. It supplies four editable properties and five child
 * references. It also offers new-child descriptors for those same five references.
 */
public class ConverterItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider,
	IStructuredItemContentProvider,
	ITreeItemContentProvider,
	IItemLabelProvider,
	IItemPropertySource {
 

  
    
  /**
   * This constructs an instance from a factory.
   */
  public ConverterItemProvider(AdapterFactory adapterFactory) {
  
    super(adapterFactory);
  
  }


  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    
    if (itemPropertyDescriptors == null) {
      // The superclass call creates the empty list that the four adds below fill. The list is
      // built once, on the first call, and returned from the cache after that.
      super.getPropertyDescriptors(object);

      addConverterClassPropertyDescriptor(object);
      addConverterForClassPropertyDescriptor(object);
      addConverterIdPropertyDescriptor(object);
      addIdPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }


  /**
   * This adds a property descriptor for the Converter Class feature.
   */
  protected void addConverterClassPropertyDescriptor(Object object) {
    
    // The cast requires the constructor's factory to be a ComposeableAdapterFactory, or this
    // throws ClassCastException. The same holds for the three descriptors below.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
      ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
      getString("_UI_Converter_converterClass_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_Converter_converterClass_feature", "_UI_Converter_type"),
      FacesConfigPackage.eINSTANCE.getConverter_ConverterClass(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
      ));
  
  }


  /**
   * This adds a property descriptor for the Converter For Class feature.
   */
  protected void addConverterForClassPropertyDescriptor(Object object) {
    
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
      ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
      getString("_UI_Converter_converterForClass_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_Converter_converterForClass_feature", "_UI_Converter_type"),
      FacesConfigPackage.eINSTANCE.getConverter_ConverterForClass(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
      ));
  
  }


  /**
   * This adds a property descriptor for the Converter Id feature.
   */
  protected void addConverterIdPropertyDescriptor(Object object) {
    
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
      ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
      getString("_UI_Converter_converterId_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_Converter_converterId_feature", "_UI_Converter_type"),
      FacesConfigPackage.eINSTANCE.getConverter_ConverterId(),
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
      getString("_UI_Converter_id_feature"),
      getString("_UI_PropertyDescriptor_description", "_UI_Converter_id_feature", "_UI_Converter_type"),
      FacesConfigPackage.eINSTANCE.getConverter_Id(),
      true,
      ItemPropertyDescriptor.GENERIC_VALUE_IMAGE
      ));
  
  }


  /**
   * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
   * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
   * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
   */
  public Collection getChildrenReferences(Object object) {
    
    if (childrenReferences == null) {
      // The superclass call creates the collection. The five references added after it decide what
      // getChildren returns and which feature Add, Remove and Move commands act on. They match the
      // references used in collectNewChildDescriptors, so a reference added in one place belongs
      // in the other.
      super.getChildrenReferences(object);

      childrenReferences.add(FacesConfigPackage.eINSTANCE.getConverter_Description());
      childrenReferences.add(FacesConfigPackage.eINSTANCE.getConverter_DisplayName());
      childrenReferences.add(FacesConfigPackage.eINSTANCE.getConverter_Icon());
      childrenReferences.add(FacesConfigPackage.eINSTANCE.getConverter_Attribute());
      childrenReferences.add(FacesConfigPackage.eINSTANCE.getConverter_Property());
    }
    return childrenReferences;
  }


  /**
   * This is the generic way to find out what feature we are referencing in getChildren and where, what type of
   *  node, to add to, in both from-model-to-viewer, and from-viewer-to-model directions.
   *
   * This can be much more efficiently overridden when we know what kind of model object we are working with.
   */
  protected EReference getChildReference(Object object, Object child) {
  
    // Delegates unchanged to the generic lookup, which searches the children references above.
    return super.getChildReference(object, child);
  
  }


  /**
   * This returns the Converter icon.
   */
  public Object getImage(Object object) {
  
    return getResourceLocator().getImage("full/obj16/Converter");
  
  }


  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
  
    // The label comes from the converter class, not from either id. A null or empty class gives
    // only the type string. A class "C" gives the type string, a space, then "C".
    String label = ((Converter)object).getConverterClass();
    return label == null || label.length() == 0 ?
      getString("_UI_Converter_type") :
      getString("_UI_Converter_type") + " " + label;
  
  }


  /**
   * This passes notifications about this class's own features to {@link #fireNotifyChanged};
   * all others are handled by the superclass.
   */
  public void notifyChanged(Notification notification) {
  
    // The model class is resolved by name on the first notification only and kept in the static
    // field afterwards.
    switch (notification.getFeatureID(
      (converterClass == null) ?
        converterClass = classForName("com.ibm.etools.jsf.facesconfig.model.Converter") :
        converterClass)) {
      // Feature IDs 0 through 8 are fired from here. Any other ID is passed to the superclass.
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
   */
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
  
    // Each call builds fresh model objects from the factory, one per descriptor. Nothing is shared
    // between calls.
    super.collectNewChildDescriptors(newChildDescriptors, object);

    newChildDescriptors.add(createChildParameter(

      FacesConfigPackage.eINSTANCE.getConverter_Description(),
      FacesConfigFactory.eINSTANCE.createDescription()));

    newChildDescriptors.add(createChildParameter(

      FacesConfigPackage.eINSTANCE.getConverter_DisplayName(),
      FacesConfigFactory.eINSTANCE.createDisplayName()));

    newChildDescriptors.add(createChildParameter(

      FacesConfigPackage.eINSTANCE.getConverter_Icon(),
      FacesConfigFactory.eINSTANCE.createIcon()));

    newChildDescriptors.add(createChildParameter(

      FacesConfigPackage.eINSTANCE.getConverter_Attribute(),
      FacesConfigFactory.eINSTANCE.createAttribute()));

    newChildDescriptors.add(createChildParameter(

      FacesConfigPackage.eINSTANCE.getConverter_Property(),
      FacesConfigFactory.eINSTANCE.createProperty()));

  }

  /**
   * Return the resource locator for this item provider's resources.
   */
  public ResourceLocator getResourceLocator() {
  
    // All label strings and image paths used by this provider resolve through this plugin
    // instance.
    return FacesConfigEditPlugin.INSTANCE;
  
  }

   static Class converterClass;

   /**
    * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked Error, keeping
    * its message.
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
