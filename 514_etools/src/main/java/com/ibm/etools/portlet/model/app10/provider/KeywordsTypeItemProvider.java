package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.KeywordsType;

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
 * Item provider for KeywordsType, exposing its single Value feature as a generic property.
 */
public class KeywordsTypeItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider,	
             IStructuredItemContentProvider,	
             ITreeItemContentProvider,	
             IItemLabelProvider,	
             IItemPropertySource {	
  public KeywordsTypeItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
	 * This returns the property descriptors for the adapted class.
	 */
  public List getPropertyDescriptors(Object object) {
    // Built once and cached; only the Value descriptor is added after the superclass creates the
    // list.
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

      addValuePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
	 * This adds a property descriptor for the Value feature.
	 */
  protected void addValuePropertyDescriptor(Object object) {
    // The feature label reuses the DescriptionType value string; GENERIC_VALUE_IMAGE gives the
    // plain value icon.
    itemPropertyDescriptors.add
      (new ItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getString("_UI_DescriptionType_value_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_KeywordsType_type"),
         JSRPortletPackage.eINSTANCE.getKeywordsType_Value(),
         true,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  /**
	 * This returns the KeywordsType icon.
	 */
  public Object getImage(Object object) {
    return getResourceLocator().getImage("full/obj16/KeywordsType"); //$NON-NLS-1$
  }

  /**
	 * This returns the label text for the adapted class.
	 */
  public String getText(Object object) {
    String label = ((KeywordsType)object).getValue();
    // A null or empty value labels the item with the type name alone; otherwise the value follows
    // a single space.
    return label == null || label.length() == 0 ?
      getString("_UI_KeywordsType_type") :
      getString("_UI_KeywordsType_type") + " " + label;
  }
	
  /**
	 * This handles model notifications by passing changes of the own feature to {@link #fireNotifyChanged}.
	 */
  public void notifyChanged(Notification notification) {
    // Only feature 0 belongs to this type and refreshes the item; other IDs go to the superclass.
    switch (notification.getFeatureID(KeywordsType.class)) {
      case 0:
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
    // No child features exist, so only inherited descriptors are collected.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
	 * Return the resource locator for this item provider's resources.
	 */
  public ResourceLocator getResourceLocator() {
    return Portletapp_1_0EditPlugin.INSTANCE;
  }
}
