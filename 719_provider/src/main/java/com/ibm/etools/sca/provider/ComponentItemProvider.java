/*
 * Supplies the edit-time view of an SCA Component on top of CommonExtensionBaseItemProvider. It
 * provides four property descriptors, child features, a name-based label and image, and the new
 * children a user can add. Each list-building method calls the superclass first and then appends,
 * so documentations from the base class precede the component's own entries. notifyChanged
 * separates attribute changes, which refresh the label, from child changes, which refresh the
 * content.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * The item provider of {@link Component}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class ComponentItemProvider extends CommonExtensionBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public ComponentItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once; the inherited descriptors come first, then autowire, name, policy set QNames
		// and require QNames in that order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addAutowirePropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addPolicySetQNamesPropertyDescriptor(object);
			addRequireQNamesPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addAutowirePropertyDescriptor(Object object) {
		// Each descriptor uses the root adapter factory and is settable, single-line and unsorted;
		// the description string combines the feature key with the component type key.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Component_autowire_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Component_autowire_feature", "_UI_Component_type"), ScaPackage.Literals.COMPONENT__AUTOWIRE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Component_name_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Component_name_feature", "_UI_Component_type"), ScaPackage.Literals.COMPONENT__NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addPolicySetQNamesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Component_policySetQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Component_policySetQNames_feature", "_UI_Component_type"), ScaPackage.Literals.COMPONENT__POLICY_SET_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addRequireQNamesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Component_requireQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Component_requireQNames_feature", "_UI_Component_type"), ScaPackage.Literals.COMPONENT__REQUIRE_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The group feature map carries services, references, properties, requires groups and
		// policy set attachments, so one child feature covers all of them.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.COMPONENT__GROUP);
			childrenFeatures.add(ScaPackage.Literals.COMPONENT__IMPLEMENTATION);
			childrenFeatures.add(ScaPackage.Literals.COMPONENT__EXTENSIONS);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// The base Component icon is passed through overlayImage, which can add decorations
		// depending on the object.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Component")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((Component) object).getName();
		// A name of "Orders" yields the type label followed by " Orders"; a null or empty name
		// yields the type label alone.
		return label == null || label.length() == 0 ? getString("_UI_Component_type") : getString("_UI_Component_type") + " " + label; //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// Attribute changes refresh only the label (false, true), while group, implementation and
		// extensions changes refresh the children (true, false); anything else goes to the
		// superclass.
		switch (notification.getFeatureID(Component.class)) {
			case ScaPackage.COMPONENT__AUTOWIRE:
			case ScaPackage.COMPONENT__NAME:
			case ScaPackage.COMPONENT__POLICY_SET_QNAMES:
			case ScaPackage.COMPONENT__REQUIRE_QNAMES:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case ScaPackage.COMPONENT__GROUP:
			case ScaPackage.COMPONENT__IMPLEMENTATION:
			case ScaPackage.COMPONENT__EXTENSIONS:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// A new ExtensionsType is offered directly under extensions.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT__EXTENSIONS, ScaFactory.eINSTANCE.createExtensionsType()));
		// Group children are offered as feature map entries, so each new child is stored in the
		// group under its own feature, e.g. a ComponentService under services.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPONENT__SERVICES, ScaFactory.eINSTANCE.createComponentService())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPONENT__REFERENCES, ScaFactory.eINSTANCE.createComponentReference())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPONENT__PROPERTIES, ScaFactory.eINSTANCE.createPropertyValue())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPONENT__REQUIRES_GROUPS, ScaFactory.eINSTANCE.createRequiresGroup())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPONENT__POLICY_SET_ATTACHMENTS, ScaFactory.eINSTANCE.createPolicySetAttachment())));
	}

}
