/*
 * Adapts Loop statement objects for EMF-based editors: it adds a property sheet entry for the loop
 * condition, exposes the body as the loop's own child feature in the tree, labels nodes with the
 * condition text, and lists the statement kinds that can be created inside the body. Property
 * descriptors and child features are built once on first request and cached in inherited fields.
 * notifyChanged updates cached children and then asks viewers either to rebuild the node's content
 * or to relabel it, depending on which feature changed.
 */
package com.ibm.etools.umlx.cobol.model.provider;

import com.ibm.etools.umlx.cobol.model.Loop;
import com.ibm.etools.umlx.cobol.model.ModelFactory;
import com.ibm.etools.umlx.cobol.model.ModelPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.umlx.cobol.model.Loop} object.
 */
public class LoopItemProvider
    extends StatementItemProvider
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
  public LoopItemProvider(AdapterFactory adapterFactory) {
    // The superclass keeps this factory; addConditionPropertyDescriptor later casts it to
    // ComposeableAdapterFactory, so the factory must implement that interface.
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  public List getPropertyDescriptors(Object object) {
    // The list is built only while null; later calls return the cached list unchanged, so the
    // condition descriptor is added once.
    if (itemPropertyDescriptors == null) {
      // Runs first so inherited Statement descriptors precede the condition and the list exists
      // before it is appended to.
      super.getPropertyDescriptors(object);

      addConditionPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Condition feature.
   */
  protected void addConditionPropertyDescriptor(Object object) {
    // Uses the root adapter factory so property values are labeled by the composed factory; the
    // property is settable, single-line and unsorted, with no category or filter flags.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Loop_condition_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Loop_condition_feature", "_UI_Loop_type"),
         ModelPackage.Literals.LOOP__CONDITION,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
   * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
   * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
   */
  @Override
  public Collection getChildrenFeatures(Object object) {
    // The superclass call creates the list with inherited features; the body feature is appended
    // once and then cached.
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
      childrenFeatures.add(ModelPackage.Literals.LOOP__BODY);
    }
    return childrenFeatures;
  }

  /**
   * This returns the parent's feature for the specified child.
   */
  @Override
  protected EStructuralFeature getChildFeature(Object object, Object child) {
    return super.getChildFeature(object, child);
  }

  /**
   * This returns Loop.gif.
   */
  @Override
  public Object getImage(Object object) {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/Loop"));
  }

  /**
   * This returns the label text for the adapted class.
   */
  @Override
  public String getText(Object object) {
    // A condition such as X < 10 gives the type name, a space, then X < 10; a null or empty
    // condition gives the type name alone.
    String label = ((Loop)object).getCondition();
    return label == null || label.length() == 0 ?
      getString("_UI_Loop_type") :
      getString("_UI_Loop_type") + " " + label;
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(Notification notification) {
    // Cached children are updated before viewers are notified, so a refresh sees the current body.
    updateChildren(notification);

    // The mapping is the reverse of IfItemProvider's: here ID 0 rebuilds content and ID 1
    // relabels.
    switch (notification.getFeatureID(Loop.class)) {
      // ID 0 alters the node's children, so viewers rebuild the content under the notifier but
      // keep its label.
      case 0:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
      // ID 1 changes only what the node shows, so viewers relabel it without rebuilding its
      // children.
      case 1:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
    }
    // Only IDs not handled above reach the superclass; the early returns keep a change from being
    // fired twice.
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   */
  @Override
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    // Inherited child choices come first; the body entries below follow them.
    super.collectNewChildDescriptors(newChildDescriptors, object);

    // Seventeen statement kinds can be created in the body, each backed by a fresh instance from
    // the model factory, nested If and loop-style statements among them.
    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createSequence()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createSwitch()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createClose()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createOpen()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createCall()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createIf()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createConditional()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createMove()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createPerform()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createRead()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createWrite()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createDelete()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createText()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createWhile()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createUntil()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createLabel()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.LOOP__BODY,
         ModelFactory.eINSTANCE.createGoto()));
  }

}
