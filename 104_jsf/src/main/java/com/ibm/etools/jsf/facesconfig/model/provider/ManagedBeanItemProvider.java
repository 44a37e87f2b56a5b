package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ManagedBean;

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
 * Item provider for ManagedBean nodes. Unlike the other providers here, its label is built from
 * managedBeanName, not from the id.
 */
public class ManagedBeanItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public ManagedBeanItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built on the first call only; the four add calls below set the row order
		// and depend on the superclass having created the list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addManagedBeanClassPropertyDescriptor(object);
			addManagedBeanNamePropertyDescriptor(object);
			addManagedBeanScopePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// Each descriptor here casts adapterFactory to ComposeableAdapterFactory, so a plain
		// AdapterFactory would fail on the first property request.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedBean_id_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedBean_id_feature", "_UI_ManagedBean_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 FacesConfigPackage.eINSTANCE.getManagedBean_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Managed Bean Class feature.
	 */
	protected void addManagedBeanClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedBean_managedBeanClass_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedBean_managedBeanClass_feature", "_UI_ManagedBean_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 FacesConfigPackage.eINSTANCE.getManagedBean_ManagedBeanClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Managed Bean Name feature.
	 */
	protected void addManagedBeanNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedBean_managedBeanName_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedBean_managedBeanName_feature", "_UI_ManagedBean_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 FacesConfigPackage.eINSTANCE.getManagedBean_ManagedBeanName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Managed Bean Scope feature.
	 */
	protected void addManagedBeanScopePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ManagedBean_managedBeanScope_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ManagedBean_managedBeanScope_feature", "_UI_ManagedBean_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 FacesConfigPackage.eINSTANCE.getManagedBean_ManagedBeanScope(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenReferences(Object object) {
		// These six containment features become the children in the tree and drive the choice of
		// feature for add, remove and move commands; they are cached after the first call.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);

			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedBean_Description());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedBean_DisplayName());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedBean_Icon());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedBean_ManagedProperty());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedBean_MapEntries());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getManagedBean_ListEntries());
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
	 * This returns the ManagedBean icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ManagedBean"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label shows managedBeanName because it is the user-visible bean name; null or empty
		// gives the bare type name.
		String managedBeanName = ((ManagedBean)object).getManagedBeanName();
		String label =
			managedBeanName == null || managedBeanName.length() == 0 ?
			getString("_UI_ManagedBean_type") : //$NON-NLS-1$
			getString("_UI_ManagedBean_type") + " " + managedBeanName; //$NON-NLS-1$ //$NON-NLS-2$
		return label;
	}

	/**
	 * This forwards notifications about the features of ManagedBean to the viewers
	 * and passes all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// ManagedBean feature IDs 0 to 9 are refreshed in viewers; other IDs go to the superclass.
		// If features are added to or reordered in the model, this range has to change with them.
		switch (notification.getFeatureID(ManagedBean.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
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
		// One creation choice is offered per child reference, in the same order as in
		// getChildrenReferences, each with a new instance from the factory.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedBean_Description(),
				 FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedBean_DisplayName(),
				 FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedBean_Icon(),
				 FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedBean_ManagedProperty(),
				 FacesConfigFactory.eINSTANCE.createManagedProperty()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedBean_MapEntries(),
				 FacesConfigFactory.eINSTANCE.createMapEntries()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getManagedBean_ListEntries(),
				 FacesConfigFactory.eINSTANCE.createListEntries()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// All labels and icons for these providers come from this one plugin's resources, so every
		// getString key and image path must exist there.
		return FacesConfigEditPlugin.INSTANCE;
	}

}
