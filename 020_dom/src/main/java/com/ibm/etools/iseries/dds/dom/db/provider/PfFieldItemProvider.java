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

/************************************************************************
 * <p><b>This class is an ItemProvider for a PfField. </b></p>
 *  
 * See {@link com.ibm.etools.iseries.dds.dom.db.PfField}.
 ************************************************************************/
public class PfFieldItemProvider extends NamedFieldItemProvider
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
  public PfFieldItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    // The list is created and filled by NamedFieldItemProvider on the first call and cached.
    // PfField contributes no descriptors of its own.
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

    // The PfField class is loaded by name on first use and cached in pfFieldClass. Feature IDs are
    // resolved against it.
    switch (notification.getFeatureID((pfFieldClass == null) ? (pfFieldClass = loadClass("com.ibm.etools.iseries.dds.dom.db.PfField")) : pfFieldClass)) {
      case 9:
        // Feature 9 triggers both a content refresh and a label update. Any other feature goes to
        // the superclass.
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
   * Cached PfField class, loaded on first use.
   */
  static Class pfFieldClass;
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

    // The match is by identity against the DomPackage features, so only DataLength and
    // DecimalPosition select the qualified text.
    boolean qualify = 
    		childFeature == pkg.getNamedField_DataLength() ||
    		childFeature == pkg.getNamedField_DecimalPosition();

    if (qualify) {
      // Both branches pass the child type, feature text and owner type. Only the message key
      // differs.
      return getString("_UI_CreateChild_text2",
               new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
    }
    else {
      return getString("_UI_CreateChild_text",
               new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
          
    }
  }
}
