/*
 * Adapts ActionMapping model objects for EMF edit-based viewers and property sheets. Property
 * descriptors and child features are built lazily on first request and cached in the inherited
 * fields, after the superclass has added its own entries. Labels come from the mapping's path, and
 * images come from a shared overlay image provider. notifyChanged forwards changes to the
 * mapping's own features straight to listeners and leaves all others to the superclass. The
 * create-child methods offer exactly one option, a new Forward.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping} object.
 */
public class ActionMappingItemProvider
	extends DisplayableSetPropertyContainerItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public ActionMappingItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built once and then reused for every object; the super call must come first
		// because it creates the inherited list that this method appends to, so inherited
		// descriptors precede these.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			StrutsconfigPackage pkg = StrutsconfigPackage.eINSTANCE;
			// Each descriptor uses the root of the composed adapter factory, so property values
			// get labels and images from whichever provider handles them. The true argument makes
			// the property settable from the property sheet.
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Attribute", //$NON-NLS-1$
					"The attribute property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Attribute(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Forward", //$NON-NLS-1$
					"The forward property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Forward(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Include", //$NON-NLS-1$
					"The include property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Include(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Input", //$NON-NLS-1$
					"The input property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Input(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Name", //$NON-NLS-1$
					"The name property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Name(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Parameter", //$NON-NLS-1$
					"The parameter property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Parameter(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Path", //$NON-NLS-1$
					"The path property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Path(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Prefix", //$NON-NLS-1$
					"The prefix property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Prefix(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			// Scope is the only descriptor here shown with the generic value image instead of the
			// text image.
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Scope", //$NON-NLS-1$
					"The scope property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Scope(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Suffix", //$NON-NLS-1$
					"The suffix property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Suffix(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Type", //$NON-NLS-1$
					"The type property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Type(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			// Default and Validate are flagged as boolean values, so they get the boolean image.
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Default", //$NON-NLS-1$
					"The default property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Default(),
					true,
					ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Validate", //$NON-NLS-1$
					"The validate property of the action mapping", //$NON-NLS-1$
					pkg.getActionMapping_Validate(),
					true,
					ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren <code>getChildren</code>} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand <code>createCommand</code>}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Cached like the descriptors; forwards come before exceptions and both follow any
		// inherited child features, which fixes the order of children in the tree.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE.getActionMapping_Forwards());
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE.getActionMapping_Exceptions());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the decorated image for the action mapping.
	 */
	public Object getImage(Object object) {
		// All action mappings share one static overlay provider, which builds the decorated image
		// for the given object.
		return (Object) decoratedImageProvider.getImage(object);
	}
	/**
	 * Initialised once at class load and shared by every instance of this provider.
	 */
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider.newInstance();

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A mapping with path "/login" is labelled "/login"; a null path falls back to the
		// localized no-path label, while an empty path gives an empty label.
		String path = ((ActionMapping) object).getPath();
		return path != null ? path : ResourceHandler.Provider_NoPath_label;
	}


	/**
	 * This passes changes of the action mapping's own features to {@link #fireNotifyChanged}
	 * and hands all other notifications to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage pkg = StrutsconfigPackage.eINSTANCE;
		// The cast assumes the notifier reports an EStructuralFeature; a null feature differs from
		// every entry below and so goes to the superclass.
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		// The sixteen features checked include the Forwards and Exceptions containments and
		// Extends0, which has no property descriptor. Changes to any of them are fired directly
		// without going through superclass handling.
		if (feature != pkg.getActionMapping_Attribute()
			&& feature != pkg.getActionMapping_Forward()
			&& feature != pkg.getActionMapping_Include()
			&& feature != pkg.getActionMapping_Input()
			&& feature != pkg.getActionMapping_Name()
			&& feature != pkg.getActionMapping_Parameter()
			&& feature != pkg.getActionMapping_Path()
			&& feature != pkg.getActionMapping_Prefix()
			&& feature != pkg.getActionMapping_Scope()
			&& feature != pkg.getActionMapping_Suffix()
			&& feature != pkg.getActionMapping_Type()
			&& feature != pkg.getActionMapping_Default()
			&& feature != pkg.getActionMapping_Validate()
			&& feature != pkg.getActionMapping_Forwards()
			&& feature != pkg.getActionMapping_Extends0()
			&& feature != pkg.getActionMapping_Exceptions()) {
			super.notifyChanged(notification);
			return;
		}
		fireNotifyChanged(notification);
	}

	/**
	 * Always returns a fresh, unattached Forward whatever object is passed; adding it to the
	 * mapping is left to the caller.
	 */
	public Object createChild(Object object) {
		return StrutsconfigFactory.eINSTANCE.createForward();
	}

	public String getCreateChildText(Object object) {
		return "Create Forward"; //$NON-NLS-1$
	}

	public String getCreateChildToolTipText(Object object) {
		// For an object whose EClass is named X, the text reads "Create a child of type Forward
		// for the selected X."
		return "Create a child of type Forward for the selected " + ((EObject) object).eClass().getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Object getCreateChildImage(Object object) {
		return Images.getSetProperty();
	}

	public Object getParent(Object object) {
		// The parent is the containing model object, which is null for an object not held in any
		// container.
		return ((EObject) object).eContainer();
	}

}
