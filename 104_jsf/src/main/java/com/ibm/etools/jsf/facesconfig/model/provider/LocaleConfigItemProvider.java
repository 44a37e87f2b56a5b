package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.LocaleConfig;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * Item provider for LocaleConfig nodes, following the same pattern: cached descriptors and child
 * references, and a label built from the id.
 */
public class LocaleConfigItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public LocaleConfigItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once; the superclass must create the list before the Id descriptor is added to it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The cast needs a ComposeableAdapterFactory; any other factory type throws
		// ClassCastException here.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_LocaleConfig_id_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_LocaleConfig_id_feature", "_UI_LocaleConfig_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 FacesConfigPackage.eINSTANCE.getLocaleConfig_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenReferences(Object object) {
		// The superclass call creates childrenReferences; adding before it would fail on null.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);

			childrenReferences.add(FacesConfigPackage.eINSTANCE.getLocaleConfig_DefaultLocale());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getLocaleConfig_SupportedLocale());
		}
		return childrenReferences;
	}

	/**
	 * Returns the child reference chosen by the superclass.
	 */
	protected EReference getChildReference(Object object, Object child) {
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the LocaleConfig icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/LocaleConfig"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A null or empty id gives the bare type name; otherwise the type name, a space and the
		// id.
		String id	= ((LocaleConfig)object).getId();
		String label =
			id == null || id.length() == 0 ?
			getString("_UI_LocaleConfig_type") : //$NON-NLS-1$
			getString("_UI_LocaleConfig_type") + " " + id; //$NON-NLS-1$ //$NON-NLS-2$
		return label;
	}

	/**
	 * This forwards notifications about the features of LocaleConfig to the viewers
	 * and passes all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// Only LocaleConfig feature IDs 0 to 2 are passed on to the viewers; these numbers have to
		// follow the model's feature numbering.
		switch (notification.getFeatureID(LocaleConfig.class)) {
			case 0:
			case 1:
			case 2:
				fireNotifyChanged(notification);
				return;
			default:
				super.notifyChanged(notification);
				return;
		}
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getLocaleConfig_DefaultLocale(),
				 FacesConfigFactory.eINSTANCE.createDefaultLocale()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getLocaleConfig_SupportedLocale(),
				 FacesConfigFactory.eINSTANCE.createSupportedLocale()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

}
