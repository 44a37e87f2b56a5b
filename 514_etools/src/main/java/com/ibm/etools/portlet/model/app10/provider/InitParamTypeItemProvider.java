package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;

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
 * Item provider for InitParamType: Id is a property, while Description, Name and Value are shown
 * as child nodes in the tree.
 */
public class InitParamTypeItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider,	
             IStructuredItemContentProvider,	
             ITreeItemContentProvider,	
             IItemLabelProvider,	
             IItemPropertySource {	
  public InitParamTypeItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
	 * This returns the property descriptors for the adapted class.
	 */
  public List getPropertyDescriptors(Object object) {
    // Built once and cached; only Id is a property here, as the other features appear as children.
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
    // The label reuses the PortletAppType id feature string.
    itemPropertyDescriptors.add
      (new ItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getString("_UI_PortletAppType_id_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_id_feature", "_UI_InitParamType_type"),
         JSRPortletPackage.eINSTANCE.getInitParamType_Id(),
         true));
  }

  /**
	 * This returns the features whose values are shown as children of the adapted class.
	 */
  public Collection getChildrenFeatures(Object object) {
    // Cached after the first call; the add order sets the order in which children appear and which
    // feature a new child is matched against.
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
      childrenFeatures.add(JSRPortletPackage.eINSTANCE.getInitParamType_Description());
      childrenFeatures.add(JSRPortletPackage.eINSTANCE.getInitParamType_Name());
      childrenFeatures.add(JSRPortletPackage.eINSTANCE.getInitParamType_Value());
    }
    return childrenFeatures;
  }

  /**
	 * This returns the InitParamType icon.
	 */
  public Object getImage(Object object) {
    return getResourceLocator().getImage("full/obj16/InitParamType"); //$NON-NLS-1$
  }

  /**
	 * This returns the label text for the adapted class.
	 */
  public String getText(Object object) {
    String label = ((InitParamType)object).getId();
    // A null or empty id labels the item with the type name alone; otherwise the id follows a
    // single space.
    return label == null || label.length() == 0 ?
      getString("_UI_InitParamType_type") :
      getString("_UI_InitParamType_type") + " " + label;
  }
	
  /**
	 * This handles model notifications by passing changes of the own features to {@link #fireNotifyChanged}.
	 */
  public void notifyChanged(Notification notification) {
    // IDs 0 to 3 cover the three child features and Id; every change to them refreshes this item.
    switch (notification.getFeatureID(InitParamType.class)) {
      case 0:
      case 1:
      case 2:
      case 3:
        fireNotifyChanged(notification);
        return;
      default:
      super.notifyChanged(notification);
    }
  }

  /**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all the children that can be created under this object.
	 */
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    // One create-child entry is offered per child feature, each paired with a fresh object of the
    // matching type.
    super.collectNewChildDescriptors(newChildDescriptors, object);
    newChildDescriptors.add
      (createChildParameter
        (JSRPortletPackage.eINSTANCE.getInitParamType_Description(),
         JSRPortletFactory.eINSTANCE.createDescriptionType()));

    newChildDescriptors.add
      (createChildParameter
        (JSRPortletPackage.eINSTANCE.getInitParamType_Name(),
         JSRPortletFactory.eINSTANCE.createNameType()));

    newChildDescriptors.add
      (createChildParameter
        (JSRPortletPackage.eINSTANCE.getInitParamType_Value(),
         JSRPortletFactory.eINSTANCE.createValueType()));
  }

  /**
	 * Return the resource locator for this item provider's resources.
	 */
  public ResourceLocator getResourceLocator() {
    return Portletapp_1_0EditPlugin.INSTANCE;
  }
}
