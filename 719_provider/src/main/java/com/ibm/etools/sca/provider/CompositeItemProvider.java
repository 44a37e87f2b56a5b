/*
 * Describes a composite for edit views: six editable attributes, children drawn from a mixed
 * group, any-content and includes, and a label that carries the composite name. Descriptors and
 * child features are each built once, on first use, after the base class adds its own. Change
 * notifications are handled two ways: attribute changes refresh only the label, and changes to the
 * three child features refresh the node's contents. The new-child choices are includes plus group
 * entries for requires groups, policy set attachments, services, properties, components,
 * references and wires.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Composite;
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
 * The item provider of {@link Composite}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class CompositeItemProvider extends CommonExtensionBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public CompositeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built once into the inherited cached list. super runs first to create the list, and the
		// six adds follow in a fixed order, which sets their position after the base descriptors.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addAutowirePropertyDescriptor(object);
			addLocalPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addPolicySetQNamesPropertyDescriptor(object);
			addRequireQNamesPropertyDescriptor(object);
			addTargetNamespacePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addAutowirePropertyDescriptor(Object object) {
		// These methods share one argument layout: the root adapter factory, the resource locator,
		// a display name, a description made from the feature and type keys, and the feature.
		// These are followed by settable, not multi-line, unsorted choices, an icon, and no
		// category or filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Composite_autowire_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Composite_autowire_feature", "_UI_Composite_type"), ScaPackage.Literals.COMPOSITE__AUTOWIRE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addLocalPropertyDescriptor(Object object) {
		// Autowire and local use the boolean icon; the other four use the generic value icon.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Composite_local_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Composite_local_feature", "_UI_Composite_type"), ScaPackage.Literals.COMPOSITE__LOCAL, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addNamePropertyDescriptor(Object object) {
		// Composite defines its own name descriptor because it extends the common extension base
		// provider, not the contract provider that supplies one for contracts.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Composite_name_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Composite_name_feature", "_UI_Composite_type"), ScaPackage.Literals.COMPOSITE__NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addPolicySetQNamesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Composite_policySetQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Composite_policySetQNames_feature", "_UI_Composite_type"), ScaPackage.Literals.COMPOSITE__POLICY_SET_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addRequireQNamesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Composite_requireQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Composite_requireQNames_feature", "_UI_Composite_type"), ScaPackage.Literals.COMPOSITE__REQUIRE_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addTargetNamespacePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Composite_targetNamespace_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Composite_targetNamespace_feature", "_UI_Composite_type"), ScaPackage.Literals.COMPOSITE__TARGET_NAMESPACE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Cached after the first call; the super call creates the collection and adds the base
		// features before these three are appended in order.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.COMPOSITE__GROUP);
			childrenFeatures.add(ScaPackage.Literals.COMPOSITE__ANY);
			childrenFeatures.add(ScaPackage.Literals.COMPOSITE__INCLUDES);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged; the base class picks the listed feature that can hold the given
		// child.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Composite")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// If the name is "Shop", the label is the type label, a space, then "Shop". If the name is
		// null or empty, the label is only the type label, with no trailing space.
		String label = ((Composite) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_Composite_type") : getString("_UI_Composite_type") + " " + label; //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// IDs are taken relative to Composite; any feature not matched, such as one handled by the
		// base class, is passed to super.
		switch (notification.getFeatureID(Composite.class)) {
			case ScaPackage.COMPOSITE__AUTOWIRE:
			case ScaPackage.COMPOSITE__LOCAL:
			case ScaPackage.COMPOSITE__NAME:
			case ScaPackage.COMPOSITE__POLICY_SET_QNAMES:
			case ScaPackage.COMPOSITE__REQUIRE_QNAMES:
			case ScaPackage.COMPOSITE__TARGET_NAMESPACE:
				// The label shows the name, so a rename has to reach the viewer. Only a label
				// update is requested, because these attributes do not change the children.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case ScaPackage.COMPOSITE__GROUP:
			case ScaPackage.COMPOSITE__ANY:
			case ScaPackage.COMPOSITE__INCLUDES:
				// Group, any-content and include changes alter the child list, so a content
				// refresh is requested with no label update.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Includes are a plain containment list, so the new include is offered directly under that
		// feature.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPOSITE__INCLUDES, ScaFactory.eINSTANCE.createInclude()));
		// Each group member is wrapped by createEntry so the new object enters the group map under
		// its specific feature; for example, a new requires group is stored as a requiresGroups
		// entry inside group.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPOSITE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPOSITE__REQUIRES_GROUPS, ScaFactory.eINSTANCE.createRequiresGroup())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPOSITE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPOSITE__POLICY_SET_ATTACHMENTS, ScaFactory.eINSTANCE.createPolicySetAttachment())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPOSITE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPOSITE__SERVICES, ScaFactory.eINSTANCE.createService())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPOSITE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPOSITE__PROPERTIES, ScaFactory.eINSTANCE.createProperty())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPOSITE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPOSITE__COMPONENTS, ScaFactory.eINSTANCE.createComponent())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPOSITE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPOSITE__REFERENCES, ScaFactory.eINSTANCE.createReference())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPOSITE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPOSITE__WIRES, ScaFactory.eINSTANCE.createWire())));
	}

}
