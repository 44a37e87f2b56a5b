/*
 * Base provider for contracts, extended by the component reference and component service
 * providers: three editable attributes, six child features and a label that includes the contract
 * name. Descriptors and child features are cached on first use, and each level of the subclass
 * chain appends after its superclass. Attribute changes refresh labels, child-feature changes
 * refresh contents, and other features go up to the common extension base provider. New-child
 * choices cover callbacks, requires groups, policy set attachments and extensions.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Contract;
import com.ibm.etools.sca.ScaFactory;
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
 * The item provider of {@link Contract}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class ContractItemProvider extends CommonExtensionBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public ContractItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Subclasses call this through super inside their own null checks. The field is still null
		// at that point, so this builds the base and contract descriptors before the subclass
		// appends its own. A component reference, for example, gets the base descriptors, then
		// name, policy sets and requires, then its five attributes.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addNamePropertyDescriptor(object);
			addPolicySetQNamesPropertyDescriptor(object);
			addRequireQNamesPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object) {
		// Name, policy set and require descriptors all use the generic value icon and the same
		// settable, single-line, unsorted layout.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Contract_name_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Contract_name_feature", "_UI_Contract_type"), ScaPackage.Literals.CONTRACT__NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addPolicySetQNamesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Contract_policySetQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Contract_policySetQNames_feature", "_UI_Contract_type"), ScaPackage.Literals.CONTRACT__POLICY_SET_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	protected void addRequireQNamesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Contract_requireQNames_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Contract_requireQNames_feature", "_UI_Contract_type"), ScaPackage.Literals.CONTRACT__REQUIRE_QNAMES, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Cached after the first call; the base class's features come first, then these six in the
		// order that children are gathered.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Interface and bindings are child features, but the new-child choices below add
			// nothing for them at this level.
			childrenFeatures.add(ScaPackage.Literals.CONTRACT__INTERFACE);
			childrenFeatures.add(ScaPackage.Literals.CONTRACT__BINDINGS);
			childrenFeatures.add(ScaPackage.Literals.CONTRACT__CALLBACK);
			childrenFeatures.add(ScaPackage.Literals.CONTRACT__REQUIRES_GROUPS);
			childrenFeatures.add(ScaPackage.Literals.CONTRACT__POLICY_SET_ATTACHMENTS);
			childrenFeatures.add(ScaPackage.Literals.CONTRACT__EXTENSIONS);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged; the base class picks the listed feature that can hold the child.
		return super.getChildFeature(object, child);
	}

	@Override
	public String getText(Object object) {
		String label = ((Contract) object).getName();
		// If the name is "Pay", the label is the type label followed by " Pay"; a null or empty
		// name gives the type label alone. Every subclass shown overrides this with a fixed type
		// label.
		return label == null || label.length() == 0 ? getString("_UI_Contract_type") : getString("_UI_Contract_type") + " " + label; //$NON-NLS-1$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// IDs are relative to Contract; subclasses pass here any feature they do not handle
		// themselves.
		switch (notification.getFeatureID(Contract.class)) {
			case ScaPackage.CONTRACT__NAME:
			case ScaPackage.CONTRACT__POLICY_SET_QNAMES:
			case ScaPackage.CONTRACT__REQUIRE_QNAMES:
				// Attribute changes only affect text, so a label update is requested with no
				// content refresh.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case ScaPackage.CONTRACT__INTERFACE:
			case ScaPackage.CONTRACT__BINDINGS:
			case ScaPackage.CONTRACT__CALLBACK:
			case ScaPackage.CONTRACT__REQUIRES_GROUPS:
			case ScaPackage.CONTRACT__POLICY_SET_ATTACHMENTS:
			case ScaPackage.CONTRACT__EXTENSIONS:
				// Containment changes alter the tree, so a content refresh is requested with no
				// label update.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Contract children are added straight to their own containment features, with no feature
		// map entry wrapping.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.CONTRACT__CALLBACK, ScaFactory.eINSTANCE.createCallback()));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.CONTRACT__REQUIRES_GROUPS, ScaFactory.eINSTANCE.createRequiresGroup()));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.CONTRACT__POLICY_SET_ATTACHMENTS, ScaFactory.eINSTANCE.createPolicySetAttachment()));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.CONTRACT__EXTENSIONS, ScaFactory.eINSTANCE.createExtensionsType()));
	}

}
