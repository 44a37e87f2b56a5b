package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.FacesContextFactory;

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
 * This is the item provider adapter for a {@link com.ibm.etools.jsf.facesconfig.model.FacesContextFactory} object.
 */
public class FacesContextFactoryItemProvider 
	extends ItemProviderAdapter
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider,	
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public FacesContextFactoryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once per provider and then reused. Because one provider serves all
		// FacesContextFactory objects, the object passed in on the first call is the only one seen
		// here. Calling the superclass first creates the list that the add methods below rely on;
		// without it they would hit a null list.
		if (super.itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The order of these calls sets the order of properties in the descriptor list: value
			// first, then id.
			addValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return super.itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// Taking the root factory rather than the local one lets a property's value be adapted by
		// whichever composed factory handles its type.
		super.itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)super.adapterFactory).getRootAdapterFactory(),
				 ((ItemProviderAdapter)this).getString("_UI_FacesContextFactory_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FacesContextFactory_value_feature", "_UI_FacesContextFactory_type"),
				 FacesConfigPackage.eINSTANCE.getFacesContextFactory_Value(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		super.itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)super.adapterFactory).getRootAdapterFactory(),
				 ((ItemProviderAdapter)this).getString("_UI_FacesContextFactory_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FacesContextFactory_id_feature", "_UI_FacesContextFactory_type"),
				 FacesConfigPackage.eINSTANCE.getFacesContextFactory_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the FacesContextFactory icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/FacesContextFactory");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A null or empty value gives the bare type name. Otherwise the label is the type name, a
		// space, and the value.
		String label = ((FacesContextFactory)object).getValue();
		return label == null || label.length() == 0 ?
			((ItemProviderAdapter)this).getString("_UI_FacesContextFactory_type") :
			 new StringBuffer().append(((ItemProviderAdapter)this).getString("_UI_FacesContextFactory_type")).append(" ").append(label).toString();
	}

	/**
	 * This passes changes of the value and id features on to the listeners;
	 * all other notifications are handled by the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// The feature ID is resolved relative to the FacesContextFactory class, so 0 and 1 are its
		// own feature numbers, not IDs inherited from another class. The class is loaded once and
		// cached in the static field below.
		switch (notification.getFeatureID((facesContextFactoryClass == null ? facesContextFactoryClass = classForName("com.ibm.etools.jsf.facesconfig.model.FacesContextFactory") : facesContextFactoryClass))) {
			// value and id features
			case 0:
			case 1:
				// Changes to these two features are forwarded to listeners and return early, so
				// the superclass never sees them.
				fireNotifyChanged(notification);
				return;
		}
		// Notifications for any other feature fall through to the default handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(
		Collection newChildDescriptors,
		Object object) {
		// Nothing is added beyond what the superclass supplies, so no child types are offered for
		// creation under this object.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}
	/**
	 * This loads a class by name, throwing a NoClassDefFoundError if it is missing.
	 */
	static Class classForName(String name) {
		// A missing class becomes NoClassDefFoundError, so notifyChanged needs no checked
		// exception handling.
		try { return Class.forName(name); }
		catch (ClassNotFoundException exception) { throw new NoClassDefFoundError(exception.getMessage()); }
	}
	static Class facesContextFactoryClass;
}
