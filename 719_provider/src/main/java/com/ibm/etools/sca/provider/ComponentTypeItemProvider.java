/*
 * Presents a component type in edit trees. Its children come from a mixed group list, an
 * implementation and extensions, and the provider offers new services, references, properties and
 * extensions for it. Child features are cached on first request after the base class adds its own.
 * A change to any of the three child features triggers a content refresh of the component type's
 * node. It adds no property descriptors beyond those of its base class.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.ComponentType;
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
 * The item provider of {@link ComponentType}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class ComponentTypeItemProvider extends CommonExtensionBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public ComponentTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Like the descriptor list, childrenFeatures is filled only once. The super call creates
		// it and adds the inherited features, and these three follow in this order, which sets the
		// order in which children are gathered.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// group is a feature map that holds services, references and properties as tagged
			// entries, so listing the group itself keeps those members in the order they are
			// stored.
			childrenFeatures.add(ScaPackage.Literals.COMPONENT_TYPE__GROUP);
			childrenFeatures.add(ScaPackage.Literals.COMPONENT_TYPE__IMPLEMENTATION);
			childrenFeatures.add(ScaPackage.Literals.COMPONENT_TYPE__EXTENSIONS);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged; the base class matches a child to whichever listed feature can hold
		// it.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ComponentType")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		return getString("_UI_ComponentType_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(ComponentType.class)) {
			case ScaPackage.COMPONENT_TYPE__GROUP:
			case ScaPackage.COMPONENT_TYPE__IMPLEMENTATION:
			case ScaPackage.COMPONENT_TYPE__EXTENSIONS:
				// Changes to child lists reshape the tree, so this asks for a content refresh of
				// the notifier (third argument true) and no label update.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT_TYPE__EXTENSIONS, ScaFactory.eINSTANCE.createExtensionsType()));
		// Group members are added as feature map entries: createEntry tags the new service with
		// the services feature, so it lands in group under that feature.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT_TYPE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPONENT_TYPE__SERVICES, ScaFactory.eINSTANCE.createComponentService())));
		// References under a component type are created as ComponentTypeReference objects, whose
		// provider carries the reference attributes on top of the contract ones.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT_TYPE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPONENT_TYPE__REFERENCES, ScaFactory.eINSTANCE.createComponentTypeReference())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.COMPONENT_TYPE__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.COMPONENT_TYPE__PROPERTIES, ScaFactory.eINSTANCE.createProperty())));
	}

}
