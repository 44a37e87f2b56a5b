package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/************************************************************************
 * <p><b>This class is an ItemProvider for a RefAccPathInfo. <b></p>
 *
 * See {@link com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo}.
 ************************************************************************/
public class RefAccPathInfoItemProvider extends ItemProviderAdapter
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {
  public static final String copyright =  " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
  /**
   * This constructs an instance from a factory and a notifier.
   */
  public RefAccPathInfoItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    // Only the descriptors built by ItemProviderAdapter are used. The list is created on the first
    // call and returned as cached afterwards.
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

    }
    return itemPropertyDescriptors;
  }
  /**
   * This returns the RefAccPathInfo image.
   */
  public Object getImage(Object object) {
    // Every RefAccPathInfo gets the same image, whatever its state.
    return getResourceLocator().getImage("full/obj27/RefAccPathInfo");
  }
  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
    // The label is the type name from the plugin's resources. It is the same for every instance
    // and uses no data from the object.
    return getString("_UI_RefAccPathInfo_type");
  }
  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and passing the notification on to the superclass.
   */
  public void notifyChanged(Notification notification) {
    // No feature gets its own viewer notification here. After cached children are updated, every
    // notification goes to ItemProviderAdapter.
    updateChildren(notification);

  
    super.notifyChanged(notification);
  }
  /**
   * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s describing all of the children
   * that can be created under this object.
   */
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }
  /**
   * Return the resource locator for this item provider's resources.
   */
  public ResourceLocator getResourceLocator() {
    return DdsModelEditPlugin.INSTANCE;
  }
}
