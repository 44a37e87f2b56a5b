/*
 * Adapts SCAPropertyBase model objects for EMF.Edit viewers, supplying their label, icon,
 * property-sheet descriptors, tree children and create-child menu entries. Property descriptors
 * and children features are built lazily on first request and cached in inherited fields, so later
 * calls reuse the same lists. Model notifications are first used to update cached children, then
 * turned into viewer notifications that either refresh content or update labels. All strings and
 * images are resolved through the plugin locator returned by getResourceLocator.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.SCAPropertyBase;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.ScaPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.sca.SCAPropertyBase} object.
 */
public class SCAPropertyBaseItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SCAPropertyBaseItemProvider(AdapterFactory adapterFactory) {
		// Every add*PropertyDescriptor method later casts this factory to
		// ComposeableAdapterFactory, so passing any other factory type makes descriptor creation
		// throw ClassCastException.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The null check makes the descriptor list build only once; without it each call would
		// append a further five duplicate descriptors to the cached list.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty itemPropertyDescriptors list that the add
			// methods below append to; calling them before it would fail on a null list.
			super.getPropertyDescriptors(object);

			// The call order here fixes the order of descriptors in the returned list: element,
			// many, name, type, value.
			addElementPropertyDescriptor(object);
			addManyPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Element feature.
	 */
	protected void addElementPropertyDescriptor(Object object) {
		// Uses the root adapter factory so values are labelled by whichever composed provider
		// handles them; the three flags mark the property settable, not multi-line and without
		// sorted choices, and the two trailing nulls give no category and no filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
				getResourceLocator(), 
				getString("_UI_SCAPropertyBase_element_feature"), 
				getString("_UI_PropertyDescriptor_description", "_UI_SCAPropertyBase_element_feature", "_UI_SCAPropertyBase_type"), 
				ScaPackage.Literals.SCA_PROPERTY_BASE__ELEMENT, 
				true, false, false, 
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Many feature.
	 */
	protected void addManyPropertyDescriptor(Object object) {
		// Differs from the other four descriptors only in using the boolean value image instead of
		// the generic one.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
				getResourceLocator(), 
				getString("_UI_SCAPropertyBase_many_feature"), 
				getString("_UI_PropertyDescriptor_description", "_UI_SCAPropertyBase_many_feature", "_UI_SCAPropertyBase_type"), 
				ScaPackage.Literals.SCA_PROPERTY_BASE__MANY, 
				true, false, false, 
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The description string is built from the shared description template, filled in with the
		// feature key and the type key.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
				getResourceLocator(), 
				getString("_UI_SCAPropertyBase_name_feature"), 
				getString("_UI_PropertyDescriptor_description", "_UI_SCAPropertyBase_name_feature", "_UI_SCAPropertyBase_type"), 
				ScaPackage.Literals.SCA_PROPERTY_BASE__NAME, 
				true, false, false, 
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Type feature.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		// Same settable, single-line, unsorted configuration as the other generic-valued
		// descriptors.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
				getResourceLocator(), 
				getString("_UI_SCAPropertyBase_type_feature"), 
				getString("_UI_PropertyDescriptor_description", "_UI_SCAPropertyBase_type_feature", "_UI_SCAPropertyBase_type"), 
				ScaPackage.Literals.SCA_PROPERTY_BASE__TYPE, 
				true, false, false, 
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// Last descriptor added, so it appears at the end of the list returned by
		// getPropertyDescriptors.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), 
				getResourceLocator(), 
				getString("_UI_SCAPropertyBase_value_feature"), 
				getString("_UI_PropertyDescriptor_description", "_UI_SCAPropertyBase_value_feature", "_UI_SCAPropertyBase_type"), 
				ScaPackage.Literals.SCA_PROPERTY_BASE__VALUE, 
				true, false, false, 
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Cached after the first call like the property descriptors; the null check prevents the
		// two features being added again on later calls.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Mixed content and anyAttribute feature maps become the child features, so their
			// entries appear as tree children and serve as targets for add, remove and move
			// commands.
			childrenFeatures.add(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED);
			childrenFeatures.add(ScaPackage.Literals.SCA_PROPERTY_BASE__ANY_ATTRIBUTE);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged, so the superclass picks which children feature a given child
		// belongs to.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the SCAPropertyBase icon.
	 */
	@Override
	public Object getImage(Object object) {
		// The icon key is resolved through the plugin locator, and overlayImage may decorate it
		// before it is returned.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SCAPropertyBase"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The object must be an SCAPropertyBase, otherwise the cast throws ClassCastException.
		String label = ((SCAPropertyBase)object).getName();
		// A null or empty name yields just the type label; a name such as "rate" yields the type
		// label, a space, and "rate".
		return label == null || label.length() == 0 ?
			getString("_UI_SCAPropertyBase_type") :
			getString("_UI_SCAPropertyBase_type") + " " + label;
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are told to refresh, so they read the new
		// child list.
		updateChildren(notification);

		// The feature ID is resolved against SCAPropertyBase; the ViewerNotification flags are
		// content refresh then label update.
		switch (notification.getFeatureID(SCAPropertyBase.class)) {
			case 0:
			// IDs 0 and 7 request a content refresh of the notifier without a label update.
			case 7:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 2:
			case 3:
			case 4:
			case 5:
			// IDs 2 through 6 request only a label update, with no content refresh.
			case 6:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any other ID, including 1, falls through to the superclass handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited descriptors are collected first, so the entries below follow them in the list.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each new-child entry is a feature-map entry placed in the mixed feature; here an XML
		// comment whose initial text is the empty string.
		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__COMMENT,
					 "")));

		// Text node entry, also starting from the empty string.
		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT,
					 "")));

		// Unlike the string-valued entries, a processing instruction needs a newly created object
		// as its value.
		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__PROCESSING_INSTRUCTION,
					 XMLTypeFactory.eINSTANCE.createProcessingInstruction())));

		// CDATA section entry starting from the empty string.
		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__CDATA,
					 "")));

		// From here on the entries are SCA document-root elements, each with a fresh object
		// created by the SCA factory every time the descriptors are collected.
		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__BINDING_TYPE,
					 ScaFactory.eINSTANCE.createBindingType())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__CALLBACK,
					 ScaFactory.eINSTANCE.createCallback())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__COMPONENT_TYPE,
					 ScaFactory.eINSTANCE.createComponentType())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__COMPOSITE,
					 ScaFactory.eINSTANCE.createComposite())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__CONTRIBUTION,
					 ScaFactory.eINSTANCE.createContribution())));

		// Each element keeps its own document-root feature, so the chosen entry records which
		// element it is inside the mixed feature map.
		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__DEFINITIONS,
					 ScaFactory.eINSTANCE.createDefinitions())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__DOCUMENTATION,
					 ScaFactory.eINSTANCE.createDocumentation())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__EXTENSIONS,
					 ScaFactory.eINSTANCE.createExtensionsType())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__EXTERNAL_ATTACHMENT,
					 ScaFactory.eINSTANCE.createExternalAttachmentType())));

		// The created object's type follows the factory method paired with each feature, such as
		// createImplementationType for the implementation-type feature.
		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__IMPLEMENTATION_TYPE,
					 ScaFactory.eINSTANCE.createImplementationType())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__INCLUDE,
					 ScaFactory.eINSTANCE.createInclude())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__INTENT,
					 ScaFactory.eINSTANCE.createIntent())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET,
					 ScaFactory.eINSTANCE.createPolicySet())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET_ATTACHMENT,
					 ScaFactory.eINSTANCE.createPolicySetAttachment())));

		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__REQUIRES_GROUPS,
					 ScaFactory.eINSTANCE.createRequiresGroup())));

		// Final entry, so the value element appears last among the new-child choices.
		newChildDescriptors.add
			(createChildParameter
				(ScaPackage.Literals.SCA_PROPERTY_BASE__MIXED,
				 FeatureMapUtil.createEntry
					(ScaPackage.Literals.DOCUMENT_ROOT__VALUE,
					 ScaFactory.eINSTANCE.createValueType())));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString and getImage lookup in this provider resolves through this plugin
		// instance.
		return AssemblyEditPlugin.INSTANCE;
	}

}
