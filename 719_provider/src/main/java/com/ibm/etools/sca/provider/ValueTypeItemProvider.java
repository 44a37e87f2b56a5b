/*
 * Adapts ValueType model objects for EMF-based viewers and editors by supplying their tree
 * children, icon, label, new-child menu entries and viewer refreshes. Tree children come from the
 * mixed and anyAttribute features, which are cached once in the inherited childrenFeatures list.
 * Model changes arrive through notifyChanged and are turned into viewer notifications. New
 * children are always created as feature-map entries inside the mixed feature. Strings and images
 * are looked up through AssemblyEditPlugin.INSTANCE.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.ValueType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.sca.ValueType} object.
 *
 */
public class ValueTypeItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ValueTypeItemProvider(AdapterFactory adapterFactory) {
		// The adapter factory is kept by the superclass, which uses it to find item providers for
		// child objects.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is built lazily and cached, so later calls return the same list;
		// this class adds no descriptors of its own beyond what the superclass creates.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The null check makes the two features be added only on the first call; without it every
		// call would append them again and children would be listed more than once.
		if (childrenFeatures == null) {
			// The superclass call creates the childrenFeatures list that the next two lines fill.
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.VALUE_TYPE__MIXED);
			childrenFeatures.add(ScaPackage.Literals.VALUE_TYPE__ANY_ATTRIBUTE);
		}
		return childrenFeatures;
	}

	/**
	 * Only delegates; the choice of feature for a dropped or pasted child comes entirely from the
	 * superclass logic over the features listed in getChildrenFeatures.
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Check the type of the specified child object and return the proper feature to use for
		// adding (see {@link AddCommand}) it as a child.

		return super.getChildFeature(object, child);
	}

	/**
	 * This returns ValueType.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// overlayImage lets the superclass decorate the base icon for the given object, and the
		// path is resolved through getResourceLocator, so the icon must exist in that plugin's
		// resources.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ValueType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The label is one fixed localized string, the same for every ValueType whatever its
		// contents.
		return getString("_UI_ValueType_type");
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached child wrappers are brought up to date before any viewer is told, so a refreshed
		// viewer sees the new children.
		updateChildren(notification);

		// The feature ID is taken relative to ValueType, so the case numbers are that class's
		// feature IDs rather than IDs from a subclass.
		switch (notification.getFeatureID(ValueType.class)) {
			case 0 :
			case 2 :
				// The flags ask viewers to refresh this object's content but not its label, since
				// the label does not depend on the object's state.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				// Returning here keeps the superclass from handling the same change again.
				return;
		}
		// Changes to any other feature are passed to the superclass handling unchanged.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// The superclass entries come first, then every entry below targets the mixed feature, and
		// their order here is the order users see them offered.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each child is wrapped as a feature-map entry whose key names the element it stands for,
		// so it lives in the mixed list yet keeps its element identity.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED,
			FeatureMapUtil.createEntry(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__COMMENT, "")));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED,
			FeatureMapUtil.createEntry(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, "")));

		// Unlike the comment, text and CDATA entries, which hold string values, a processing
		// instruction needs a freshly created model object as its value.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED,
			FeatureMapUtil.createEntry(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__PROCESSING_INSTRUCTION,
				XMLTypeFactory.eINSTANCE.createProcessingInstruction())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED,
			FeatureMapUtil.createEntry(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__CDATA, "")));

		// From here on the keys are SCA document-root features, each paired with a new empty
		// instance from ScaFactory, so any SCA top-level element can be nested in mixed content.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__BINDING_TYPE, ScaFactory.eINSTANCE.createBindingType())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__CALLBACK, ScaFactory.eINSTANCE.createCallback())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__COMPONENT_TYPE, ScaFactory.eINSTANCE.createComponentType())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__COMPOSITE, ScaFactory.eINSTANCE.createComposite())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__CONTRIBUTION, ScaFactory.eINSTANCE.createContribution())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__DEFINITIONS, ScaFactory.eINSTANCE.createDefinitions())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__DOCUMENTATION, ScaFactory.eINSTANCE.createDocumentation())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__EXTENSIONS, ScaFactory.eINSTANCE.createExtensionsType())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__EXTERNAL_ATTACHMENT, ScaFactory.eINSTANCE.createExternalAttachmentType())));

		newChildDescriptors
			.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
				ScaPackage.Literals.DOCUMENT_ROOT__IMPLEMENTATION_TYPE, ScaFactory.eINSTANCE.createImplementationType())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__INCLUDE, ScaFactory.eINSTANCE.createInclude())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__INTENT, ScaFactory.eINSTANCE.createIntent())));

		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET, ScaFactory.eINSTANCE.createPolicySet())));

		newChildDescriptors
			.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
				ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET_ATTACHMENT, ScaFactory.eINSTANCE.createPolicySetAttachment())));

		newChildDescriptors
			.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
				ScaPackage.Literals.DOCUMENT_ROOT__REQUIRES_GROUPS, ScaFactory.eINSTANCE.createRequiresGroup())));

		// A ValueType can be offered as a child of itself, so the content can nest to any depth.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.VALUE_TYPE__MIXED, FeatureMapUtil.createEntry(
			ScaPackage.Literals.DOCUMENT_ROOT__VALUE, ScaFactory.eINSTANCE.createValueType())));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// Both getImage and the getString call in getText resolve their resources through this
		// locator.
		return AssemblyEditPlugin.INSTANCE;
	}

}
