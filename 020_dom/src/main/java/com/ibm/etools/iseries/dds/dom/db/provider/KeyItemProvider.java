package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.DdsStatementItemProvider;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/************************************************************************
 * <p><b>This class is an ItemProvider for a Key. </b></p>
 *  
 * See {@link com.ibm.etools.iseries.dds.dom.db.Key}.
 ************************************************************************/
public class KeyItemProvider extends DdsStatementItemProvider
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
  public KeyItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    // Descriptors are built once per provider instance and cached. Only the object passed on that
    // first call reaches the add methods; later calls return the cached list unchanged.
    if (itemPropertyDescriptors == null) {
      // The superclass call creates itemPropertyDescriptors. The add calls below append to that
      // list, so they must run after it.
      super.getPropertyDescriptors(object);

      addFieldPropertyDescriptor(object);
      addFieldNamePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }
  /**
   * This adds a property descriptor for the Field feature.
   */
  protected void addFieldPropertyDescriptor(Object object) {
    // This descriptor is editable (true) and has no value image, unlike the Field Name descriptor
    // below.
    itemPropertyDescriptors.add(new ItemPropertyDescriptor(
         ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Key_field_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Key_field_feature", "_UI_Key_type"),
         DbPackage.eINSTANCE.getKey_Field(),
         true));
  }
  /**
   * This adds a property descriptor for the Field Name feature.
   */
  protected void addFieldNamePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (new ItemPropertyDescriptor
         (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_Key_fieldName_feature"),
          getString("_UI_PropertyDescriptor_description", "_UI_Key_fieldName_feature", "_UI_Key_type"),
          DbPackage.eINSTANCE.getKey_FieldName(),
          true,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }
  /**
   * This returns the descending key image if DESCEND is specified,
   * otherwise the ascending key image.
   */
  
  public Object getImage(Object object) {
	Key key = (Key) object;
	// This assumes every key has a keyword container. Only DESCEND is checked, so any other
	// keyword, or none at all, gives the ascending image.
	if (key.getKeywordContainer().isKeywordSpecified(KeywordId.DESCEND_LITERAL))
		return getResourceLocator().getImage("full/obj27/KeyDescending_obj");
	  return getResourceLocator().getImage("full/obj27/KeyAscending_obj");
  }
  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
		// the key's field name if any, otherwise an empty string
		String field = ((Key)object).getFieldName();
		return (field!=null && field.length()!=0) ? field : "";	  
  }
  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  public void notifyChanged(Notification notification) {
    // Cached children are updated before the viewer is notified, so any refresh sees the new
    // state.
    updateChildren(notification);

    // The Key class is loaded by name on the first notification and kept in keyClass, and feature
    // IDs are resolved against it. Later calls reuse the cached class.
    switch (notification.getFeatureID((keyClass == null) ? (keyClass = loadClass("com.ibm.etools.iseries.dds.dom.db.Key")) : keyClass)) {
      case 6:
        // Feature 6 triggers a label update only: no content refresh (false), label update (true).
        // Every other feature goes to the superclass.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      default:
        super.notifyChanged(notification);
        return;
    }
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
  /**
   * Cached Key class, loaded on first use.
   */
  static Class keyClass;
  /**
   * This turns the checked ClassNotFoundException into an Error, so callers need no throws clause.
   * A missing class then ends notification handling instead of being silently ignored.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

}
