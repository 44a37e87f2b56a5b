package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ReferencedBean;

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

public class ReferencedBeanItemProvider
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
	public ReferencedBeanItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. The superclass call creates the list, then the Id, class and name
		// descriptors are appended in that order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addReferencedBeanClassPropertyDescriptor(object);
			addReferencedBeanNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The root factory comes from a composeable factory, and the cast throws
		// ClassCastException otherwise. The description fills the generic template with the
		// feature and type names, and true makes the feature editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ReferencedBean_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReferencedBean_id_feature", "_UI_ReferencedBean_type"),
				 FacesConfigPackage.eINSTANCE.getReferencedBean_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Referenced Bean Class feature.
	 */
	protected void addReferencedBeanClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ReferencedBean_referencedBeanClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReferencedBean_referencedBeanClass_feature", "_UI_ReferencedBean_type"),
				 FacesConfigPackage.eINSTANCE.getReferencedBean_ReferencedBeanClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Referenced Bean Name feature.
	 */
	protected void addReferencedBeanNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ReferencedBean_referencedBeanName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ReferencedBean_referencedBeanName_feature", "_UI_ReferencedBean_type"),
				 FacesConfigPackage.eINSTANCE.getReferencedBean_ReferencedBeanName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the property names for the children
	 * of the adapted class that are references.
	 */
	public Collection getChildrenReferences(Object object) {
		// Cached. The superclass call creates the collection before the three containment features
		// that form the tree children are added.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);

			childrenReferences.add(FacesConfigPackage.eINSTANCE.getReferencedBean_Description());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getReferencedBean_DisplayName());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getReferencedBean_Icon());
		}
		return childrenReferences;
	}

	protected EReference getChildReference(Object object, Object child) {
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the ReferencedBean image.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ReferencedBean");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// Labelled by bean name, not Id. Null or empty gives the type string alone; otherwise it
		// is the type string, a space and the name.
		String label = ((ReferencedBean)object).getReferencedBeanName();
		return label == null || label.length() == 0 ?
			getString("_UI_ReferencedBean_type") :
			getString("_UI_ReferencedBean_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by passing them to fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification) {
		// Feature IDs 0 to 5 of ReferencedBean are forwarded to listeners, and others go to the
		// superclass. The IDs follow the package's feature order, so changes there need these
		// cases checked.
		switch (notification.getFeatureID(ReferencedBean.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// One new-child choice per feature listed in getChildrenReferences, each with a fresh
		// instance on every call.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getReferencedBean_Description(),
				 FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getReferencedBean_DisplayName(),
				 FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getReferencedBean_Icon(),
				 FacesConfigFactory.eINSTANCE.createIcon()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

}
