package com.ibm.etools.iseries.dds.dom.db.provider;

import com.ibm.etools.iseries.dds.dom.db.DbFactory;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.provider.DdsModelEditPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/************************************************************************
 * <p><b>This class is an ItemProvider for a LfRecord. </b></p>
 *  
 * See {@link com.ibm.etools.iseries.dds.dom.db.LfRecord}.
 ************************************************************************/
public class LfRecordItemProvider extends DbRecordItemProvider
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
  public LfRecordItemProvider(AdapterFactory adapterFactory) {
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
   * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
   * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
   * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
   */
  public Collection getChildrenFeatures(Object object) {
    if (childrenFeatures == null) {
      // The superclass fills childrenFeatures first. SelectOmits is appended after every inherited
      // feature, so its children come after theirs.
      super.getChildrenFeatures(object);
	  childrenFeatures.add(DbPackage.eINSTANCE.getLfRecord_SelectOmits());
    }
    return childrenFeatures;
  }
  
  /**
   * Adds the Joins feature as a pre-field children feature.
   */
  protected void addPreFieldFeatures(Object object) {
	  // This appends straight to childrenFeatures, so it may only run once that list exists.
	  childrenFeatures.add(DbPackage.eINSTANCE.getLfRecord_Joins());
  }

  /**
   * This returns the feature that holds the given child.
   */
  protected EStructuralFeature getChildFeature(Object object, Object child) {
	  return super.getChildFeature(object, child);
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

    // The LfRecord class is loaded once and cached in lfRecordClass. The case numbers are feature
    // IDs of that class.
    switch (notification.getFeatureID((lfRecordClass == null) ? (lfRecordClass = loadClass("com.ibm.etools.iseries.dds.dom.db.LfRecord")) : lfRecordClass)) {
      case 7:
        // Feature 7 refreshes both the children and the label.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
        return;
      case 9:
      case 10:
        // Features 9 and 10 refresh the children only (true, false); the label is not updated.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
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
    // Inherited descriptors come first, then SelectOmit, then Join, in that order. Each call
    // creates new model objects through DbFactory, so no child instance is shared between calls.
    super.collectNewChildDescriptors(newChildDescriptors, object);

	// Add New Select/Omit
	newChildDescriptors.add
      (createChildParameter
         (DbPackage.eINSTANCE.getLfRecord_SelectOmits(),
          DbFactory.eINSTANCE.createSelectOmit()));

	// Add New Join
	newChildDescriptors.add
	      (createChildParameter
	         (DbPackage.eINSTANCE.getLfRecord_Joins(),
	          DbFactory.eINSTANCE.createJoin()));

  }
  /**
   * Return the resource locator for this item provider's resources.
   */
  public ResourceLocator getResourceLocator() {
    return DdsModelEditPlugin.INSTANCE;
  }
  /**
   * Cached LfRecord class, loaded on first use.
   */
  static Class lfRecordClass;
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
