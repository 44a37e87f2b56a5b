package com.ibm.etools.umlx.cobol.model.provider;

import com.ibm.etools.umlx.cobol.model.File;
import com.ibm.etools.umlx.cobol.model.ModelPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.umlx.cobol.model.File} object.
 */
public class FileItemProvider
    extends ResourceItemProvider
    implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

  public static final String copyright =
    "Licensed Materials - Property of Acme Software\r\n" +
    "\"Restricted Materials of Acme Software\"\r\n" +
    "\r\n" +
    "5724-T07 Acme Software Rational Developer for System z\r\n" +
    "(C) Copyright Acme Software 2008.   All rights reserved.\r\n" +
    "\r\n" +
    "U.S. Government Users Restricted Rights - Use, duplication \r\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

/**
   * This constructs an instance from a factory.
   */
  public FileItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  public List getPropertyDescriptors(Object object) {
    // Descriptors are built once and cached; later calls return the same list regardless of which
    // object is passed.
    if (itemPropertyDescriptors == null) {
      // The superclass call must run first because it creates the list that the add methods below
      // append to.
      super.getPropertyDescriptors(object);

      addPhysicalNamePropertyDescriptor(object);
      addTypePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Physical Name feature.
   */
  protected void addPhysicalNamePropertyDescriptor(Object object) {
    // The descriptor is editable (true) and has no category or filter flags (null), so it shows as
    // a plain editable value.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_File_physicalName_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_File_physicalName_feature", "_UI_File_type"),
         ModelPackage.Literals.FILE__PHYSICAL_NAME,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Type feature.
   */
  protected void addTypePropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_File_type_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_File_type_feature", "_UI_File_type"),
         ModelPackage.Literals.FILE__TYPE,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This returns File.gif.
   */
  @Override
  public Object getImage(Object object) {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/File"));
  }

  /**
   * This returns the label text for the adapted class.
   */
  @Override
  public String getText(Object object) {
    // An empty or null logical name shows only the type name, for example "File" instead of "File
    // " with a trailing space.
    String label = ((File)object).getLogicalName();
    return label == null || label.length() == 0 ?
      getString("_UI_File_type") :
      getString("_UI_File_type") + " " + label;
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(Notification notification) {
    // Cached children are updated before any viewer notification fires, so the viewer sees the
    // current state when it refreshes.
    updateChildren(notification);

    // Feature IDs are resolved against File, so IDs 2 and 3 here are File's own numbering, not the
    // superclass's; if the model's feature order changes, these cases must be updated to match.
    switch (notification.getFeatureID(File.class)) {
      case 2:
      case 3:
        // These features only change the label (content refresh false, label update true), so the
        // viewer does not rebuild this item's children.
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
    }
    // Any other feature falls through to the superclass, which handles the features File inherits.
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   */
  @Override
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    // File offers no child types of its own beyond those the superclass collects.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

}
