package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ListEntries;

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
 * Item provider for ListEntries nodes: it supplies the tree children, labels, icon, property sheet
 * entries and new-child choices for the editor.
 */
public class ListEntriesItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public ListEntriesItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached in the field, so later calls return the
		// same list; descriptors added outside this block appear only on the first build.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the list into itemPropertyDescriptors, so it must run
			// before the add calls below, which would otherwise hit a null field.
			super.getPropertyDescriptors(object);

			// The order of these calls sets the order of the rows in the property sheet.
			addIdPropertyDescriptor(object);
			addValueClassPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// Descriptors use the root adapter factory, so this cast requires the factory passed to
		// the constructor to be a ComposeableAdapterFactory.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ListEntries_id_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ListEntries_id_feature", "_UI_ListEntries_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 FacesConfigPackage.eINSTANCE.getListEntries_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Value Class feature.
	 */
	protected void addValueClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_ListEntries_valueClass_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_ListEntries_valueClass_feature", "_UI_ListEntries_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 FacesConfigPackage.eINSTANCE.getListEntries_ValueClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenReferences(Object object) {
		// Cached on first call, the same way as the property descriptors; the superclass call must
		// come first because it creates the collection.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);

			// Only these two containment features show up as tree children and take part in add,
			// remove and move commands.
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getListEntries_NullValue());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getListEntries_Value());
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
	 * This returns the ListEntries icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ListEntries"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// With an empty or null id the label is just the type name; otherwise the id follows after
		// one space, so an id of "list1" gives the type name, a space, then "list1".
		String id	= ((ListEntries)object).getId();
		String label =
			id == null || id.length() == 0 ?
			getString("_UI_ListEntries_type") : //$NON-NLS-1$
			getString("_UI_ListEntries_type") + " " + id; //$NON-NLS-1$ //$NON-NLS-2$
		return label;
	}

	/**
	 * This forwards notifications about the features of ListEntries to the viewers
	 * and passes all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// The numeric feature IDs are those of ListEntries; changes to features 0 to 3 are
		// forwarded to the viewers, and any other ID goes to the superclass. Renumbering the model
		// features means changing these cases as well.
		switch (notification.getFeatureID(ListEntries.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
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
		// Each entry pairs a containment feature with a fresh instance, so a new object is created
		// every time the descriptors are collected.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getListEntries_NullValue(),
				 FacesConfigFactory.eINSTANCE.createNullValue()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getListEntries_Value(),
				 FacesConfigFactory.eINSTANCE.createValue()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

}
