package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.ActionListener;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * Item provider that shows an ActionListener in EMF editors, giving its label, icon and the two
 * editable properties Value and Id.
 */
public class ActionListenerItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public ActionListenerItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached, so later calls return the same list and
		// the add methods run only on the first call.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list that the two add methods append to; without it
			// they would hit a null list.
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// Descriptors use the root adapter factory so nested values are adapted by the whole
		// composed factory; this cast fails if the factory is not composeable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ActionListener_value_feature"), getString(
				"_UI_PropertyDescriptor_description", "_UI_ActionListener_value_feature",
				"_UI_ActionListener_type"),
				FacesConfigPackage.eINSTANCE.getActionListener_Value(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ActionListener_id_feature"), getString(
				"_UI_PropertyDescriptor_description", "_UI_ActionListener_id_feature",
				"_UI_ActionListener_type"),
				FacesConfigPackage.eINSTANCE.getActionListener_Id(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	/**
	 * This returns the ActionListener icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage(
				"full/obj16/ActionListener");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is "type" alone when Value is null or empty, otherwise "type value", for
		// example "ActionListener MyListener".
		String label = ((ActionListener) object).getValue();
		return label == null || label.length() == 0
				? getString("_UI_ActionListener_type") : getString("_UI_ActionListener_type") + " " + label; //$NON-NLS-2$
	}

	
	/**
	 * This handles model notifications by passing changes of the Value and Id
	 * features to fireNotifyChanged. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// The feature class is looked up by name once and cached in a static field; IDs 0 and 1
		// are taken to be Value and Id, so this must track the model's feature order.
		switch (notification.getFeatureID(actionListenerClass == null ? (actionListenerClass = classForName("com.ibm.etools.jsf.facesconfig.model.ActionListener")) : actionListenerClass)) {
			case 0:
			case 1:
				// Value or Id changes are passed on to viewers directly; other features go to the
				// default handling below.
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(
			Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

	

	/**
	 * Cached class for the feature ID lookup in notifyChanged, filled in on first use.
	 */
	static Class actionListenerClass;
	static Class classForName(String className)  {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// A missing model class is rethrown as an Error, so it is never caught as an
				// ordinary exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
}
