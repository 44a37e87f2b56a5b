package com.ibm.etools.umlx.cobol.model.provider;

import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Switch;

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
 * This is the item provider adapter for a {@link com.ibm.etools.umlx.cobol.model.Switch} object.
 */
public class SwitchItemProvider
  extends StatementItemProvider
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {
  public static final String copyright =
    "Licensed Materials - Property of Example Vendor\r\n" + //$NON-NLS-1$
      "\"Restricted Materials of Example Vendor\"\r\n" + //$NON-NLS-1$
      "\r\n" + //$NON-NLS-1$
      "5724-T07 Example Vendor Rational Developer for System z\r\n" + //$NON-NLS-1$
      "(C) Copyright Example Vendor 2008.   All rights reserved.\r\n" + //$NON-NLS-1$
      "\r\n" + //$NON-NLS-1$
      "U.S. Government Users Restricted Rights - Use, duplication \r\n" + //$NON-NLS-1$
      "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * This constructs an instance from a factory.
   */
  public SwitchItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  @SuppressWarnings("unchecked")
  public List getPropertyDescriptors(Object object) {
    // The descriptor list is built once and cached; later calls return the same list regardless of
    // which Switch is passed.
    if (itemPropertyDescriptors == null) {
      // The superclass call comes first so it creates the list and adds the inherited Statement
      // descriptors before the Switch ones are appended.
      super.getPropertyDescriptors(object);

      // Adding order sets the order in which the three Switch properties follow the inherited ones
      // in the property sheet.
      addParametrePropertyDescriptor(object);
      addCasePropertyDescriptor(object);
      addDefaultPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Parametre feature.
   */
  protected void addParametrePropertyDescriptor(Object object) {
    // The three booleans mark the property as settable, single line and not sorted; the two nulls
    // give no category and no filter flags.
    itemPropertyDescriptors
      .add(
        createItemPropertyDescriptor(
          ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_Switch_parametre_feature"), //$NON-NLS-1$
          getString(
            "_UI_PropertyDescriptor_description", "_UI_Switch_parametre_feature", "_UI_Switch_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          ModelPackage.Literals.SWITCH__PARAMETRE,
          true,
          false,
          false,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
          null,
          null));
  }

  /**
   * This adds a property descriptor for the Case feature.
   */
  protected void addCasePropertyDescriptor(Object object) {
    itemPropertyDescriptors
      .add(
        createItemPropertyDescriptor(
          ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_Switch_case_feature"), //$NON-NLS-1$
          getString(
            "_UI_PropertyDescriptor_description", "_UI_Switch_case_feature", "_UI_Switch_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          ModelPackage.Literals.SWITCH__CASE,
          true,
          false,
          false,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
          null,
          null));
  }

  /**
   * This adds a property descriptor for the Default feature.
   */
  protected void addDefaultPropertyDescriptor(Object object) {
    itemPropertyDescriptors
      .add(
        createItemPropertyDescriptor(
          ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_Switch_default_feature"), //$NON-NLS-1$
          getString(
            "_UI_PropertyDescriptor_description", "_UI_Switch_default_feature", "_UI_Switch_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          ModelPackage.Literals.SWITCH__DEFAULT,
          true,
          false,
          false,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
          null,
          null));
  }

  /**
   * This returns the Switch icon.
   */
  @Override
  public Object getImage(Object object) {
    // overlayImage lets the framework decorate the base Switch icon, so the plain image is not
    // returned as is.
    return overlayImage(object, getResourceLocator().getImage("full/obj16/Switch")); //$NON-NLS-1$
  }

  /**
   * This returns the label text for the adapted class.
   */
  @Override
  public String getText(Object object) {
    // A null or empty parametre falls back to the bare type name, so the label is never followed
    // by a trailing space.
    String label = ((Switch) object).getParametre();
    return label == null || label.length() == 0
      ? getString("_UI_Switch_type") //$NON-NLS-1$
      : getString("_UI_Switch_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(Notification notification) {
    // Cached children are refreshed before any viewer is told of the change, so a refresh sees the
    // new children.
    updateChildren(notification);

    // Feature IDs are resolved against Switch, so 0 to 2 here mean the Switch's own attributes and
    // not IDs from the Statement numbering.
    switch (notification.getFeatureID(Switch.class)) {
      // the Switch's own attribute features
      case 0:
      case 1:
      case 2:
        // The flags mark a label change with no content change, so viewers update the text without
        // rebuilding the subtree.
        fireNotifyChanged(new ViewerNotification(
          notification, notification.getNotifier(), false, true));
        // Returning here keeps the superclass from sending a second notification for the same
        // attribute change.
        return;
    }
    // Any other feature, including inherited ones, is handled by the superclass.
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   */
  @Override
  protected void collectNewChildDescriptors(
    Collection newChildDescriptors,
    Object object) {
    // No Switch-specific children are added; only those the superclass offers can be created.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

}
