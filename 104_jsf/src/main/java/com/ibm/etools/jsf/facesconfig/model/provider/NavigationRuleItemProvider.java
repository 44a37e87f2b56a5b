package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;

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

public class NavigationRuleItemProvider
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
	public NavigationRuleItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addFromViewIdPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the From View Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addFromViewIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_NavigationRule_fromViewId_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_NavigationRule_fromViewId_feature",
						"_UI_NavigationRule_type"),
					FacesConfigPackage.eINSTANCE
						.getNavigationRule_FromViewId(),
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
					getString("_UI_NavigationRule_id_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_NavigationRule_id_feature",
						"_UI_NavigationRule_type"),
					FacesConfigPackage.eINSTANCE
						.getNavigationRule_Id(),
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
		// The children references are cached after the first call; navigation cases, descriptions,
		// display names and icons all become tree children.
		if (childrenReferences == null) {
			// This creates the collection before the references are added, so it has to stay
			// first.
			super.getChildrenReferences(object);
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE
					.getNavigationRule_Description());
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE
					.getNavigationRule_DisplayName());
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE.getNavigationRule_Icon());
			// Navigation cases are contained in the rule, which is why they appear as tree
			// children and can be created beneath it.
			childrenReferences
				.add(FacesConfigPackage.eINSTANCE
					.getNavigationRule_NavigationCase());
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
	 * This returns the NavigationRule image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator()
			.getImage("full/obj16/NavigationRule"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The rule is labelled by its from-view-id; a null or empty id shows only the type name,
		// e.g. "/a.jsp" gives the type name, a space, then "/a.jsp".
		String label = ((NavigationRule) object).getFromViewId();
		return label == null || label.length() == 0 ? getString("_UI_NavigationRule_type") : getString("_UI_NavigationRule_type") + " " + label; //$NON-NLS-$3
	}

	/**
	 * This passes notifications of the navigation rule's own features to {@link #fireNotifyChanged};
	 * all others go to the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// IDs 0 to 5 are taken to be every feature of NavigationRule, including the four
		// containment references; the numbering must match the package.
		switch (notification.getFeatureID(NavigationRule.class)) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
				// Changes to contained lists fire a plain notification here, with no structural
				// refresh of the tree.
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
		super.collectNewChildDescriptors(newChildDescriptors, object);
	
		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getNavigationRule_Description(),
					FacesConfigFactory.eINSTANCE
						.createDescription()));
	
		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getNavigationRule_DisplayName(),
					FacesConfigFactory.eINSTANCE
						.createDisplayName()));
	
		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getNavigationRule_Icon(),
					FacesConfigFactory.eINSTANCE.createIcon()));
	
		// A new rule child is offered as a fresh NavigationCase created by the factory, with none
		// of its features set.
		newChildDescriptors
			.add(
				createChildParameter(
					FacesConfigPackage.eINSTANCE
						.getNavigationRule_NavigationCase(),
					FacesConfigFactory.eINSTANCE
						.createNavigationCase()));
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
