package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.NamedFieldItemProvider;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for LfField. Image, label and property descriptors come from
 * NamedFieldItemProvider; only notification handling and create-child text are specialised here.
 */
public class LfFieldItemProvider extends NamedFieldItemProvider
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
  public LfFieldItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    // The superclass creates and fills the list on the first call. This class adds no descriptors
    // of its own, so later calls return that cached list.
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

    }
    return itemPropertyDescriptors;
  }
  /**
   * This returns the image of the superclass.
   */
  public Object getImage(Object object) {
    return super.getImage(object);
  }
  /**
   * This returns the label text for the adapted class.
   */
  public String getText(Object object) {
    return super.getText(object);
  }
  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  public void notifyChanged(Notification notification) {
    updateChildren(notification);

    // The LfField class is loaded by name once and cached in lfFieldClass. Feature IDs below are
    // relative to that class.
    switch (notification.getFeatureID((lfFieldClass == null) ? (lfFieldClass = loadClass("com.ibm.etools.iseries.dds.dom.db.LfField")) : lfFieldClass)) {
      case 9:
        // Feature 9 refreshes both the children and the label. All other features are handled by
        // NamedFieldItemProvider.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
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
   * Cached LfField class, loaded on first use.
   */
  static Class lfFieldClass;
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  
  /**
   * Uses the qualified create-child text for the data length and decimal
   * position features, the plain one otherwise.
   */
  public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
	DomPackage pkg = DomPackage.eINSTANCE;
    Object childFeature = feature;
    Object childObject = child;

    // The features are compared by identity with the DomPackage singleton's features. Only these
    // two NamedField features get the qualified text.
    boolean qualify = 
    		childFeature == pkg.getNamedField_DataLength() ||
    		childFeature == pkg.getNamedField_DecimalPosition();

    if (qualify) {
      // Both message keys take the same three arguments in the same order: child type, feature
      // text and owner type.
      return getString("_UI_CreateChild_text2",
               new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
    }
    else {
      return getString("_UI_CreateChild_text",
               new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
    }  
  } 
}
