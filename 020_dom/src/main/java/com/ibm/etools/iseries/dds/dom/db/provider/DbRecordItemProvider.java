package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.db.DbFactory;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;
import com.ibm.etools.iseries.dds.dom.provider.RecordItemProvider;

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
 * <p><b>This class is an ItemProvider for a DbRecord. </b></p>
 *
 * The key fields of a database record follow its fields, as the key
 * specifications follow the field specifications in DDS source.
 *
 * See {@link com.ibm.etools.iseries.dds.dom.db.DbRecord}.
 ************************************************************************/
public class DbRecordItemProvider extends RecordItemProvider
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
  public DbRecordItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object) {
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

    }
    return itemPropertyDescriptors;
  }
  /**
   * This returns the features whose values are the children: those of a record, then the keys.
   */
  public Collection getChildrenFeatures(Object object) {
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
      childrenFeatures.add(DbPackage.eINSTANCE.getDbRecord_Keys());
    }
    return childrenFeatures;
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

    switch (notification.getFeatureID((dbRecordClass == null) ? (dbRecordClass = loadClass("com.ibm.etools.iseries.dds.dom.db.DbRecord")) : dbRecordClass)) {
      case 8:
        // The keys are children only; the label does not change.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
      default:
        super.notifyChanged(notification);
        return;
    }
  }
  /**
   * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s describing all of the children
   * that can be created under this object: a field of the record's kind (logical or physical) and a key.
   */
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    super.collectNewChildDescriptors(newChildDescriptors, object);

    newChildDescriptors.add
      (createChildParameter
         (DomPackage.eINSTANCE.getRecord_Fields(),
          object instanceof LfRecord ? (Object)DbFactory.eINSTANCE.createLfField() : DbFactory.eINSTANCE.createPfField()));

    newChildDescriptors.add
      (createChildParameter
         (DbPackage.eINSTANCE.getDbRecord_Keys(),
          DbFactory.eINSTANCE.createKey()));
  }
  /**
   * Return the resource locator for this item provider's resources.
   */
  public ResourceLocator getResourceLocator() {
    return DdsModelEditPlugin.INSTANCE;
  }
  /**
   * Cached DbRecord class, loaded on first use.
   */
  static Class dbRecordClass;
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
