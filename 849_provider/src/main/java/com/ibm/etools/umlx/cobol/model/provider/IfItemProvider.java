/*
 * Adapts If statement objects for EMF-based editors: it adds a property sheet entry for the
 * condition, exposes the then and else branches as tree children, labels nodes with the condition
 * text, and lists the statement kinds a user may create in each branch. The property list and the
 * child-feature list are built lazily on first request and cached in fields inherited from the
 * superclass, so each is computed once per provider instance. Model changes arrive through
 * notifyChanged, which updates cached children and then tells viewers either to relabel the node
 * or to rebuild its content, depending on which feature changed.
 */
package com.ibm.etools.umlx.cobol.model.provider;

import com.ibm.etools.umlx.cobol.model.If;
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
 * This is the item provider adapter for a {@link com.ibm.etools.umlx.cobol.model.If} object.
 */
public class IfItemProvider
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
  public IfItemProvider(AdapterFactory adapterFactory) {
    // The superclass keeps this factory; addCondPropertyDescriptor later casts it to
    // ComposeableAdapterFactory, so a factory that does not implement that interface fails there
    // with a ClassCastException.
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   */
  @Override
  public List getPropertyDescriptors(Object object) {
    // Null means the cache has not been built yet; after the first call the same list is returned
    // and nothing more is added, so descriptors are never duplicated.
    if (itemPropertyDescriptors == null) {
      // Runs first so the inherited Statement descriptors come ahead of the condition, and so the
      // list exists before addCondPropertyDescriptor appends to it.
      super.getPropertyDescriptors(object);

      addCondPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Cond feature.
   */
  protected void addCondPropertyDescriptor(Object object) {
    // Uses the root adapter factory so property values are labeled by the whole composed factory;
    // the three booleans make the property settable, single-line and unsorted, with no category
    // and no filter flags.
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_If_cond_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_If_cond_feature", "_UI_If_type"),
         ModelPackage.Literals.IF__COND,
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
    // Built once, like the descriptors: the superclass call creates the list and adds inherited
    // features, then the two branch features are appended.
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
      // Then is added before else, so getChildren lists then-branch children ahead of else-branch
      // children, and add, remove and move commands can resolve to either branch.
      childrenFeatures.add(ModelPackage.Literals.IF__THEN);
      childrenFeatures.add(ModelPackage.Literals.IF__ELSE);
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
   * This returns If.gif.
   */
  @Override
  public Object getImage(Object object) {
    // overlayImage may decorate the base icon for the given object before it is returned.
    return overlayImage(object, getResourceLocator().getImage("full/obj16/If"));
  }

  /**
   * This returns the label text for the adapted class.
   */
  @Override
  public String getText(Object object) {
    // The condition text serves as the label; a condition of A = B gives the type name, a space,
    // then A = B, while a null or empty condition gives the type name alone.
    String label = ((If)object).getCond();
    return label == null || label.length() == 0 ?
      getString("_UI_If_type") :
      getString("_UI_If_type") + " " + label;
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   */
  @Override
  public void notifyChanged(Notification notification) {
    // Cached children are updated before viewers are told, so a refresh does not show stale
    // children.
    updateChildren(notification);

    // Feature IDs are taken relative to If, so the case values refer to If's own feature
    // numbering.
    switch (notification.getFeatureID(If.class)) {
      // ID 0 changes only what the node shows, so viewers relabel it without rebuilding its
      // children (content refresh false, label update true).
      case 0:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      // IDs 1 and 2 alter the node's children, so viewers rebuild the content under the notifier
      // but leave its label as is.
      case 1:
      case 2:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
    }
    // Reached only for IDs not handled above; the early returns keep a single change from firing
    // twice.
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   */
  @Override
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
    // Inherited child choices come first; every entry below is appended after them.
    super.collectNewChildDescriptors(newChildDescriptors, object);

    // Seventeen statement kinds are offered for the then branch, each backed by a fresh instance
    // from the model factory, a nested If among them.
    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createSequence()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createSwitch()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createClose()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createOpen()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createCall()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createIf()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createConditional()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createMove()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createPerform()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createRead()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createWrite()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createDelete()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createText()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createWhile()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createUntil()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createLabel()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__THEN,
         ModelFactory.eINSTANCE.createGoto()));

    // The same seventeen kinds are repeated for the else branch in the same order, so the two
    // branch menus line up entry for entry.
    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createSequence()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createSwitch()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createClose()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createOpen()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createCall()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createIf()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createConditional()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createMove()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createPerform()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createRead()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createWrite()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createDelete()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createText()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createWhile()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createUntil()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createLabel()));

    newChildDescriptors.add
      (createChildParameter
        (ModelPackage.Literals.IF__ELSE,
         ModelFactory.eINSTANCE.createGoto()));
  }

  /**
   * Qualifies the create-child text with the feature name for children of the then and else branches.
   */
  @Override
  public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
    // The parameters are copied to local names that the text arguments below are built from.
    Object childFeature = feature;
    Object childObject = child;

    // Feature literals are single shared objects, so identity comparison is enough to tell whether
    // the child goes into one of the branches.
    boolean qualify =
      childFeature == ModelPackage.Literals.IF__THEN ||
      childFeature == ModelPackage.Literals.IF__ELSE;

    // Because each statement kind can be created in both branches, naming the feature keeps two
    // otherwise identical menu entries apart; the arguments are the child type, the feature name
    // and the owner type, in that order.
    if (qualify) {
      return getString
        ("_UI_CreateChild_text2",
         new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
    }
    // Any other feature falls back to the inherited text.
    return super.getCreateChildText(owner, feature, child, selection);
  }

}
