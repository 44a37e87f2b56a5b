package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.DescriptionType;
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
 * Item provider for DescriptionType, exposing its Value and Lang features to tree viewers,
 * property sheets and label providers.
 */
public class DescriptionTypeItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider,	
             IStructuredItemContentProvider,	
             ITreeItemContentProvider,	
             IItemLabelProvider,	
             IItemPropertySource {	
  public DescriptionTypeItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
	 * This returns the property descriptors for the adapted class.
	 */
  public List getPropertyDescriptors(Object object) {
    // Descriptors are built once and cached in itemPropertyDescriptors; later calls return the
    // same list, so order of the add calls fixes the order shown.
    if (itemPropertyDescriptors == null) {
      // The superclass call creates the empty list that the add methods below append to; without
      // it the adds would fail on a null list.
      super.getPropertyDescriptors(object);

      addValuePropertyDescriptor(object);
      addLangPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
	 * This adds a property descriptor for the Value feature.
	 */
  protected void addValuePropertyDescriptor(Object object) {
    // Descriptors are given the root adapter factory so that property values reaching other model
    // objects find their providers through the full composed factory.
    itemPropertyDescriptors.add
      (new ItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getString("_UI_DescriptionType_value_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_DescriptionType_type"),
         JSRPortletPackage.eINSTANCE.getDescriptionType_Value(),
         true));
  }

  /**
	 * This adds a property descriptor for the Lang feature.
	 */
  protected void addLangPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (new ItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getString("_UI_DescriptionType_lang_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_lang_feature", "_UI_DescriptionType_type"),
         JSRPortletPackage.eINSTANCE.getDescriptionType_Lang(),
         true));
  }

  /**
	 * This returns the DescriptionType icon.
	 */
  public Object getImage(Object object) {
    return getResourceLocator().getImage("full/obj16/DescriptionType"); //$NON-NLS-1$
  }

  /**
	 * This returns the label text for the adapted class.
	 */
  public String getText(Object object) {
    String label = ((DescriptionType)object).getValue();
    // An empty or null value gives only the type name, so "" and null label the same; otherwise a
    // value of "Hello" gives the type name, a space and "Hello".
    return label == null || label.length() == 0 ?
      getString("_UI_DescriptionType_type") :
      getString("_UI_DescriptionType_type") + " " + label;
  }
	
  /**
	 * This handles model notifications by passing changes of the own features to {@link #fireNotifyChanged}.
	 */
  public void notifyChanged(Notification notification) {
    // Feature IDs 0 and 1 are this type's own features; a change to either refreshes this item
    // only, and every other ID goes to the superclass.
    switch (notification.getFeatureID(DescriptionType.class)) {
      case 0:
      case 1:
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
    // This type declares no child features, so only the inherited descriptors are collected.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
	 * Return the resource locator for this item provider's resources.
	 */
  public ResourceLocator getResourceLocator() {
    return Portletapp_1_0EditPlugin.INSTANCE;
  }
}
