package com.ibm.etools.umlx.cobol.model.provider;

import com.ibm.etools.umlx.cobol.model.Until;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.umlx.cobol.model.Until} object.
 */
public class UntilItemProvider
  extends LoopItemProvider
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
  public UntilItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  @SuppressWarnings("unchecked")
  public List getPropertyDescriptors(Object object) {
    // Until adds no properties of its own; the cached list holds only what the Loop superclass
    // supplies.
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

    }
    return itemPropertyDescriptors;
  }

  /**
   * This returns the Until icon.
   */
  @Override
  public Object getImage(Object object) {
    // overlayImage lets the framework decorate the base Until icon.
    return overlayImage(object, getResourceLocator().getImage("full/obj16/Until")); //$NON-NLS-1$
  }

  /**
   * This returns the label text for the adapted class.
   */
  @Override
  public String getText(Object object) {
    // The condition is appended to the type name, and a null or empty one leaves only the type
    // name.
    String label = ((Until) object).getCondition();
    return label == null || label.length() == 0
      ? getString("_UI_Until_type") //$NON-NLS-1$
      : getString("_UI_Until_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(Notification notification) {
    // Every notification, attribute changes included, goes on to the Loop superclass, since Until
    // handles none itself.
    updateChildren(notification);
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
    // Only children offered by the superclass can be created under an Until.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

}
