/*
 * Supplies the editor's view of a Struts forward element: its tree label, icon, table cells and
 * parent, plus editable property sheet entries for name, path, redirect and context-relative.
 * Changes to those attributes and to the extends feature are relayed straight to viewers, and
 * every other feature goes to the superclass. The descriptor list is built once on first request,
 * on top of whatever the superclass contributes, and is then reused by this adapter.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

public class ForwardItemProvider extends DisplayableSetPropertyContainerItemProvider
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource, ITableItemLabelProvider {
	/**
	 * This constructs an instance from a factory.
	 */
	public ForwardItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * Created once when the class loads and shared by every forward provider instance.
	 */
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider.newInstance();
	/**
	 * This returns the image to use for the item given.
	 */
	public Object getImage(Object object) {
		return decoratedImageProvider.getImage(object);
	}

	/**
	 * This returns the text associated with the given object.
	 */
	public String getText(Object object) {
		String label = ((Forward) object).getName();
		// A null name shows the localized no-name text, so an unnamed forward still has a visible
		// label; an empty string is shown as is.
		return label == null ? ResourceHandler.Provider_NoName_label : label;
	}

	/**
	 * This is called whenever the object changes.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;
		// Features are matched by identity against the singleton package's metadata; these five
		// are relayed to viewers unchanged, anything else is left to the superclass.
		if (notification.getFeature() == pack.getForward_Name()
				|| notification.getFeature() == pack.getForward_Path()
				|| notification.getFeature() == pack.getForward_Redirect()
				|| notification.getFeature() == pack.getForward_ContextRelative()
				|| notification.getFeature() == pack.getForward_Extends0()) {
			fireNotifyChanged(notification);
		} else {
			super.notifyChanged(notification);
		}
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass call runs first so that itemPropertyDescriptors exists and holds any
			// inherited entries before the four forward entries are appended after them.
			super.getPropertyDescriptors(object);

			StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;

			// The root adapter factory is passed so values can be adapted through the whole
			// composed factory; the cast fails with ClassCastException if this provider was built
			// from a non-composeable factory, and true makes the field editable.
			itemPropertyDescriptors.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					 "Name",
					 "The name property of the forward",
					 pack.getForward_Name(),
					 true,
					 ItemPropertyDescriptor.TEXT_VALUE_IMAGE));

			itemPropertyDescriptors.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					 "Path",
					 "The path property of the forward",
					 pack.getForward_Path(),
					 true,
					 ItemPropertyDescriptor.TEXT_VALUE_IMAGE));

			// BOOLEAN_VALUE_IMAGE gives redirect and context-relative a true/false style cell,
			// unlike the text image used for name and path.
			itemPropertyDescriptors.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					 "Redirect",
					 "The redirect property of the forward",
					 pack.getForward_Redirect(),
					 true,
                        ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));			

			itemPropertyDescriptors.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					 "ContextRelative",
					 "The contextRelative property of the forward",
					pack.getForward_ContextRelative(),
					 true,
					ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));			

		}
		return itemPropertyDescriptors;
	}

	/**
	 * Return the parent for the model object.
	 */
	public Object getParent(Object object) {	
		// eContainer gives null for a forward not held by any container, so callers must allow a
		// null parent.
		return ((EObject)object).eContainer();
	}

	/**
	 * Return the column image for the specified column index.
	 * @see org.eclipse.emf.edit.provider.ITableItemLabelProvider#getColumnImage(Object, int)
	 */
	public Object getColumnImage(Object object, int columnIndex) {
		return null;
	}

	/**
	 * Return the column text for the specified column index.
	 * @see org.eclipse.emf.edit.provider.ITableItemLabelProvider#getColumnText(Object, int)
	 */
	public String getColumnText(Object object, int columnIndex) {
		// Anything other than a Forward gets the literal marker text instead of a cast failure.
		if (!(object instanceof Forward))
			return "BAD!";

		Forward forward = (Forward) object;

		// Column 0 is the name and column 1 the path, so a forward named success with a null path
		// renders as success and an empty cell; any other index, such as 2, falls through to the
		// name again.
		switch (columnIndex) {
			case 0 :
				return forward.getName() == null ? ResourceHandler.NoName : forward.getName();
			case 1 :
				return forward.getPath() == null ? "" : forward.getPath();
		}
		return forward.getName() == null ? ResourceHandler.NoName : forward.getName();
	}

}
