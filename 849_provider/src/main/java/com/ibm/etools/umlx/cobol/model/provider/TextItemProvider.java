package com.ibm.etools.umlx.cobol.model.provider;

import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Text;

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
 * This is the item provider adapter for a {@link com.ibm.etools.umlx.cobol.model.Text} object.
 */
public class TextItemProvider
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
  public TextItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  @SuppressWarnings("unchecked")
  public List getPropertyDescriptors(Object object) {
    // The list is built once and cached for this provider; later calls skip the adds.
    if (itemPropertyDescriptors == null) {
      // The superclass call first creates the list and fills the inherited Statement descriptors,
      // which the two Text ones then follow.
      super.getPropertyDescriptors(object);

      addContentPropertyDescriptor(object);
      addCommentPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Content feature.
   */
  protected void addContentPropertyDescriptor(Object object) {
    // The booleans mark the content as settable, single line and not sorted, with no category or
    // filter flags.
    itemPropertyDescriptors
      .add(
        createItemPropertyDescriptor(
          ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_Text_content_feature"), //$NON-NLS-1$
          getString(
            "_UI_PropertyDescriptor_description", "_UI_Text_content_feature", "_UI_Text_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          ModelPackage.Literals.TEXT__CONTENT,
          true,
          false,
          false,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
          null,
          null));
  }

  /**
   * This adds a property descriptor for the Comment feature.
   */
  protected void addCommentPropertyDescriptor(Object object) {
    // The comment feature uses the boolean image, so the property sheet shows it as a true or
    // false value.
    itemPropertyDescriptors
      .add(
        createItemPropertyDescriptor(
          ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_Text_comment_feature"), //$NON-NLS-1$
          getString(
            "_UI_PropertyDescriptor_description", "_UI_Text_comment_feature", "_UI_Text_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          ModelPackage.Literals.TEXT__COMMENT,
          true,
          false,
          false,
          ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
          null,
          null));
  }

  /**
   * This returns the Text icon.
   */
  @Override
  public Object getImage(Object object) {
    // overlayImage lets the framework decorate the base Text icon.
    return overlayImage(object, getResourceLocator().getImage("full/obj16/Text")); //$NON-NLS-1$
  }

  /**
   * This returns the label text for the adapted class.
   */
  @Override
  public String getText(Object object) {
    // The label shows the content after the type name, or only the type name when the content is
    // null or empty.
    String label = ((Text) object).getContent();
    return label == null || label.length() == 0
      ? getString("_UI_Text_type") //$NON-NLS-1$
      : getString("_UI_Text_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(Notification notification) {
    // Children are refreshed before the viewer notification is fired.
    updateChildren(notification);

    // IDs are resolved against Text, so 0 and 1 are its own two attributes, content and comment.
    switch (notification.getFeatureID(Text.class)) {
      // the Text's own attribute features
      case 0:
      case 1:
        // Only the label changes for these attributes, so viewers update the text and leave the
        // children untouched.
        fireNotifyChanged(new ViewerNotification(
          notification, notification.getNotifier(), false, true));
        // Returning skips the superclass so the same change is not reported twice.
        return;
    }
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
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

}
