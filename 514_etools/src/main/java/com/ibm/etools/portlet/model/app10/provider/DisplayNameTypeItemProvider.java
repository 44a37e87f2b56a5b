package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.DisplayNameType;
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
 * Item provider for DisplayNameType, exposing its Value and Lang features; the feature labels
 * reuse the DescriptionType value and lang strings.
 */
public class DisplayNameTypeItemProvider
  extends ItemProviderAdapter
  implements IEditingDomainItemProvider,	
             IStructuredItemContentProvider,	
             ITreeItemContentProvider,	
             IItemLabelProvider,	
             IItemPropertySource {	
  public DisplayNameTypeItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
	 * This returns the property descriptors for the adapted class.
	 */
  public List getPropertyDescriptors(Object object) {
    // Descriptors are built once and cached, so the add order below is the display order for every
    // later call.
    if (itemPropertyDescriptors == null) {
      // The superclass call creates the empty list that the add methods below append to.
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
    // The root adapter factory is passed so that property values are adapted through the full
    // composed factory.
    itemPropertyDescriptors.add
      (new ItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getString("_UI_DescriptionType_value_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_DisplayNameType_type"),
         JSRPortletPackage.eINSTANCE.getDisplayNameType_Value(),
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
         getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_lang_feature", "_UI_DisplayNameType_type"),
         JSRPortletPackage.eINSTANCE.getDisplayNameType_Lang(),
         true));
  }

  /**
	 * This returns the DisplayNameType icon.
	 */
  public Object getImage(Object object) {
    return getResourceLocator().getImage("full/obj16/DisplayNameType"); //$NON-NLS-1$
  }

  /**
	 * This returns the label text for the adapted class.
	 */
  public String getText(Object object) {
    String label = ((DisplayNameType)object).getValue();
    // A null or empty value labels the item with the type name alone; any other value is appended
    // after a single space.
    return label == null || label.length() == 0 ?
      getString("_UI_DisplayNameType_type") :
      getString("_UI_DisplayNameType_type") + " " + label;
  }
	
  /**
	 * This handles model notifications by passing changes of the own features to {@link #fireNotifyChanged}.
	 */
  public void notifyChanged(Notification notification) {
    // IDs 0 and 1 are the two own features and refresh this item; all other IDs are handled by the
    // superclass.
    switch (notification.getFeatureID(DisplayNameType.class)) {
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
    // No child features exist for this type, so only the inherited descriptors are added.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
	 * Return the resource locator for this item provider's resources.
	 */
  public ResourceLocator getResourceLocator() {
    return Portletapp_1_0EditPlugin.INSTANCE;
  }
}
