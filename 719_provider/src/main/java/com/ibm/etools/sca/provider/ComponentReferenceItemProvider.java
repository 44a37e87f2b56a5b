/*
 * Supplies the properties, label, icon and change handling that edit views use for a component
 * reference, building on the contract provider it extends. Its descriptor list is built once, on
 * first request. The contract chain fills the list first, and five reference attributes are then
 * appended, so they always follow the inherited ones. Changes to those five attributes become
 * label refreshes here, and every other feature goes to the contract provider, which handles
 * names, policy lists and child containment.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * The item provider of {@link ComponentReference}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class ComponentReferenceItemProvider extends ContractItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public ComponentReferenceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is cached in the inherited field, so descriptors are built only on the first
		// call and later calls return the same list. The super call must come first: it creates
		// the list and adds the inherited name, policy set and require descriptors, and the adds
		// below would throw on a null list without it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addAutowirePropertyDescriptor(object);
			addMultiplicityPropertyDescriptor(object);
			addNonOverridablePropertyDescriptor(object);
			addTargetURIsPropertyDescriptor(object);
			addWiredByImplPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addAutowirePropertyDescriptor(Object object) {
		// Each descriptor in this class has the same shape. It passes the root adapter factory so
		// property cells can find providers for any value, and a label and description built from
		// the feature and type keys. It then sets settable to true, multi-line to false and sorted
		// choices to false, gives an icon, and leaves category and filter flags empty. The cast
		// requires the adapter factory to be composeable.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ComponentReference_autowire_feature"), getString("_UI_PropertyDescriptor_description", "_UI_ComponentReference_autowire_feature", "_UI_ComponentReference_type"), ScaPackage.Literals.COMPONENT_REFERENCE__AUTOWIRE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addMultiplicityPropertyDescriptor(Object object) {
		// Same layout as the autowire descriptor, but it shows the generic value icon instead of
		// the boolean one.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ComponentReference_multiplicity_feature"), getString("_UI_PropertyDescriptor_description", "_UI_ComponentReference_multiplicity_feature", "_UI_ComponentReference_type"), ScaPackage.Literals.COMPONENT_REFERENCE__MULTIPLICITY, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addNonOverridablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ComponentReference_nonOverridable_feature"), getString("_UI_PropertyDescriptor_description", "_UI_ComponentReference_nonOverridable_feature", "_UI_ComponentReference_type"), ScaPackage.Literals.COMPONENT_REFERENCE__NON_OVERRIDABLE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	protected void addTargetURIsPropertyDescriptor(Object object) {
		// The target URIs descriptor also uses the generic value icon; only autowire,
		// nonOverridable and wiredByImpl use the boolean icon.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ComponentReference_targetURIs_feature"), getString("_UI_PropertyDescriptor_description", "_UI_ComponentReference_targetURIs_feature", "_UI_ComponentReference_type"), ScaPackage.Literals.COMPONENT_REFERENCE__TARGET_UR_IS, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addWiredByImplPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_ComponentReference_wiredByImpl_feature"), getString("_UI_PropertyDescriptor_description", "_UI_ComponentReference_wiredByImpl_feature", "_UI_ComponentReference_type"), ScaPackage.Literals.COMPONENT_REFERENCE__WIRED_BY_IMPL, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	@Override
	public Object getImage(Object object) {
		// The icon is looked up by path through the resource locator, and overlayImage may
		// decorate it before it is returned.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ComponentReference")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label is the type name alone; unlike the contract provider's label, it never appends
		// the reference name.
		return getString("_UI_ComponentReference_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs before the feature dispatch so that any children the base class
		// stores are current when viewers react.
		updateChildren(notification);
		// Feature IDs are taken relative to ComponentReference, so the five own attributes match
		// here. Inherited contract features fall through to super, which compares them against its
		// own IDs.
		switch (notification.getFeatureID(ComponentReference.class)) {
			case ScaPackage.COMPONENT_REFERENCE__AUTOWIRE:
			case ScaPackage.COMPONENT_REFERENCE__MULTIPLICITY:
			case ScaPackage.COMPONENT_REFERENCE__NON_OVERRIDABLE:
			case ScaPackage.COMPONENT_REFERENCE__TARGET_UR_IS:
			case ScaPackage.COMPONENT_REFERENCE__WIRED_BY_IMPL:
				// Attribute changes only alter text, so the viewer notification asks for a label
				// update (last argument true) and no content refresh (third argument false).
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

}
