package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.portal.internal.model.topology.NavigationContent}
 * object.
 */
public class NavigationContentItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public NavigationContentItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// The list is built once, on the first call, and then cached in itemPropertyDescriptors,
		// so the object passed on later calls is ignored.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty list, and it must run before the add calls
			// below, which add to that field without checking it.
			super.getPropertyDescriptors(object);

			// The order of these calls sets the order in which the properties appear in the
			// property sheet.
			addApplicationElementRefPropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
			addWindowRefPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Application Element Ref feature.
	 */
	protected void addApplicationElementRefPropertyDescriptor(Object object) {
		// The root adapter factory is passed so that the values of this reference are labelled by
		// whichever factory sits at the top of the composition. The cast assumes the factory
		// implements ComposeableAdapterFactory.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_NavigationContent_applicationElementRef_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_NavigationContent_applicationElementRef_feature",
								"_UI_NavigationContent_type"),
						TopologyPackage.eINSTANCE
								.getNavigationContent_ApplicationElementRef(),
						true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Unique Name feature.
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_NavigationContent_uniqueName_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_NavigationContent_uniqueName_feature",
								"_UI_NavigationContent_type"),
						TopologyPackage.eINSTANCE
								.getNavigationContent_UniqueName(),
						true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Window Ref feature.
	 */
	protected void addWindowRefPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_NavigationContent_windowRef_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_NavigationContent_windowRef_feature",
								"_UI_NavigationContent_type"),
						TopologyPackage.eINSTANCE
								.getNavigationContent_WindowRef(), true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the cview16/NavigationContent image.
	 */
	public Object getImage(Object object) {
		// The image key is looked up through the resource locator returned below, so the image
		// must exist under that plug-in's icons.
		return getResourceLocator().getImage("cview16/NavigationContent");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is the type name followed by the unique name, or just the type name when the
		// unique name is null or empty. For example, a unique name "home" gives the type string, a
		// space, then "home".
		String label = ((NavigationContent) object).getUniqueName();
		return label == null || label.length() == 0 ? getString("_UI_NavigationContent_type")
				: new StringBuilder(String.valueOf(getString("_UI_NavigationContent_type"))).append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// The feature IDs 0 to 2 are matched by number, so they must stay in step with the feature
		// order in the NavigationContent metaclass.
		switch (notification.getFeatureID(NavigationContent.class)) {
		case 0:
		case 1:
		case 2:
			// These attribute and reference changes only refresh the label (content false, label
			// true); they never change the tree's children.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			return;
		}
		// All other features, including unknown ones, are passed to the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Nothing is added beyond what the superclass offers, so no child can be created under
		// this element.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

}
