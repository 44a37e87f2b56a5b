package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;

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

public class NavigationCaseItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public NavigationCaseItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptors are built lazily once and cached in the inherited field; the add order
		// below sets the order of the properties.
		if (itemPropertyDescriptors == null) {
			// This must run first, because it creates the list the add methods append to.
			super.getPropertyDescriptors(object);

			addFromActionPropertyDescriptor(object);
			addFromOutcomePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addToViewIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the From Action feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addFromActionPropertyDescriptor(Object object) {
		// The cast requires the constructor's factory to be a ComposeableAdapterFactory, or a
		// ClassCastException is thrown on first use.
		itemPropertyDescriptors
			.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_NavigationCase_fromAction_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_NavigationCase_fromAction_feature",
						"_UI_NavigationCase_type"),
					FacesConfigPackage.eINSTANCE
						.getNavigationCase_FromAction(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the From Outcome feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addFromOutcomePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_NavigationCase_fromOutcome_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_NavigationCase_fromOutcome_feature",
						"_UI_NavigationCase_type"),
					FacesConfigPackage.eINSTANCE
						.getNavigationCase_FromOutcome(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_NavigationCase_id_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_NavigationCase_id_feature",
						"_UI_NavigationCase_type"),
					FacesConfigPackage.eINSTANCE
						.getNavigationCase_Id(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the To View Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addToViewIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_NavigationCase_toViewId_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_NavigationCase_toViewId_feature",
						"_UI_NavigationCase_type"),
					FacesConfigPackage.eINSTANCE
						.getNavigationCase_ToViewId(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Collection getChildrenReferences(Object object) {
		// The containment references are computed once and cached; getChildren and the add, remove
		// and move commands all rely on this list.
		if (childrenReferences == null) {
			// The superclass call creates the empty collection before the four references are
			// added.
			super.getChildrenReferences(object);
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE
					.getNavigationCase_Description());
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE
					.getNavigationCase_DisplayName());
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE.getNavigationCase_Icon());
			// The order of the references here sets the order in which children of each kind
			// appear in the tree.
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE
					.getNavigationCase_Redirect());
		}
		return childrenReferences;
	}

	/**
	 * Returns the reference used for adding the given child, as chosen by the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected EReference getChildReference(
		Object object,
		Object child) {
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the NavigationCase image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/NavigationCase"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The label is built from the from-action value; when that is null or empty, only the type
		// name is shown, even if other features such as from-outcome are set.
		String label = ((NavigationCase) object).getFromAction();
		return label == null || label.length() == 0 ? getString("_UI_NavigationCase_type") : getString("_UI_NavigationCase_type") + " " + label; //$NON-NLS-$3
	}

	/**
	 * This passes notifications of the navigation case's own features to {@link #fireNotifyChanged};
	 * all others go to the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// IDs 0 to 7 are taken to be all of NavigationCase's own features, the attributes and the
		// child references alike; the numbering has to match the generated package.
		switch (notification.getFeatureID(NavigationCase.class)) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
				// The notification is passed on without content or label refresh flags, so viewers
				// are not told that the children changed when a containment feature changes.
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(
		Collection newChildDescriptors,
		Object object) {
		// Each descriptor below pairs a containment feature with a fresh, unattached instance
		// offered as a new child; there is one per reference in getChildrenReferences.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	
		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getNavigationCase_Description(),
					FacesConfigFactory.eINSTANCE
						.createDescription()));
	
		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getNavigationCase_DisplayName(),
					FacesConfigFactory.eINSTANCE
						.createDisplayName()));
	
		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getNavigationCase_Icon(),
					FacesConfigFactory.eINSTANCE.createIcon()));
	
		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getNavigationCase_Redirect(),
					FacesConfigFactory.eINSTANCE
						.createRedirect()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

}
