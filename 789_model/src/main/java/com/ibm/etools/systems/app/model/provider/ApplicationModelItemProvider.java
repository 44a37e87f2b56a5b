package com.ibm.etools.systems.app.model.provider;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.bin.BinFactory;
import com.ibm.etools.systems.app.model.src.SrcFactory;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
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
 * This is the item provider adapter for a {@link com.ibm.etools.systems.app.model.ApplicationModel} object.
 */
public class ApplicationModelItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "\u00a9 Copyright Example Systems 2003, 2006.";

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ApplicationModelItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. The superclass call creates the list before the model version
		// descriptor is added.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addModelVersionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Model Version feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addModelVersionPropertyDescriptor(Object object) {
		// The cast requires the adapter factory to be a ComposeableAdapterFactory. The property is
		// settable and single-line, and its choices are sorted.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ApplicationModel_modelVersion_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ApplicationModel_modelVersion_feature", "_UI_ApplicationModel_type"),
				 ModelPackage.Literals.APPLICATION_MODEL__MODEL_VERSION,
				 true,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		// Artifacts come before relationships, after any inherited features, and getChildren walks
		// the features in this order.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS);
			childrenFeatures.add(ModelPackage.Literals.APPLICATION_MODEL__RELATIONSHIPS);
		}
		return childrenFeatures;
	}

	/**
	 * Delegates unchanged to the superclass choice of feature for a given child.
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the ApplicationModel icon.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ApplicationModel")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The label uses the model version, not a name. A null or empty version shows only the
		// type name.
		String label = ((ApplicationModel)object).getModelVersion();
		return label == null || label.length() == 0 ?
			getString("_UI_ApplicationModel_type") ://$NON-NLS-1$
			getString("_UI_ApplicationModel_type") + " " + label;//$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated first, so the viewers refreshed below see the current
		// children.
		updateChildren(notification);

		// Feature IDs are relative to ApplicationModel. The listed IDs refresh content without a
		// label update, and every other ID goes to the superclass.
		switch (notification.getFeatureID(ApplicationModel.class)) {
			case 0:
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			default:
				super.notifyChanged(notification);
				break;
		}
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each parameter becomes one create-child choice. Several subtypes are offered for the
		// same artifacts feature, and the choices appear in the order they are added.
		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS,
				 ModelFactory.eINSTANCE.createArtifact()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS,
				 SrcFactory.eINSTANCE.createCallableBlock()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS,
				 SrcFactory.eINSTANCE.createCallableBlockWithSignature()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS,
				 SrcFactory.eINSTANCE.createSourceContainer()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS,
				 BinFactory.eINSTANCE.createBoundModule()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS,
				 BinFactory.eINSTANCE.createBinaryArtifact()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS,
				 BinFactory.eINSTANCE.createLibrary()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__ARTIFACTS,
				 BinFactory.eINSTANCE.createExecutable()));

		// Relationship subtypes, in turn, are all offered under the relationships feature.
		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__RELATIONSHIPS,
				 ModelFactory.eINSTANCE.createRelationship()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__RELATIONSHIPS,
				 SrcFactory.eINSTANCE.createIncludesRelationship()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__RELATIONSHIPS,
				 SrcFactory.eINSTANCE.createInvokesRelationship()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__RELATIONSHIPS,
				 SrcFactory.eINSTANCE.createCallsRelationship()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.APPLICATION_MODEL__RELATIONSHIPS,
				 BinFactory.eINSTANCE.createBoundRelationship()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// This class's strings and icons, and those used for create-child images, are looked up in
		// this plugin.
		return BaseModelEditPlugin.INSTANCE;
	}

	/**
	 * {@inheritDoc}
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getCreateChildImage(Object owner, Object feature, Object child, Collection selection) {
		// Check if the child object is stored in a feature map.
		//
		if (feature instanceof EStructuralFeature && FeatureMapUtil.isFeatureMap((EStructuralFeature)feature)) {
			// For a feature map, the child arrives as an entry, so the real feature and value are
			// taken from it before the icon is chosen.
			FeatureMap.Entry entry = (FeatureMap.Entry)child;
			feature = entry.getEStructuralFeature();
			child = entry.getValue();
		}
		
		// When handling a reference, use the same icon used for that type
		//
		if (feature instanceof EReference && child instanceof EObject) {
			// The icon key comes from the child's class name. For example, a child whose EClass is
			// named Library gives "full/obj16/Library", the same image that Library items use.
			String iconURL = "full/obj16/" + ((EObject)child).eClass().getName(); //$NON-NLS-1$
			
			try {
				return getResourceLocator().getImage(iconURL);
			}
			catch (Exception e) {
				// If the image lookup throws, the error is logged and the superclass create-child
				// image is used instead.
				BaseModelEditPlugin.INSTANCE.log(e);
			}
		}
		
		return super.getCreateChildImage(owner, feature, child, selection);
	}

}
