package com.ibm.etools.wcg.ui.model.xjcl.provider;

import com.ibm.etools.wcg.model.xjcl.DocumentRoot;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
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

public class DocumentRootItemProvider 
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
	 * @generated
	 */
	public DocumentRootItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addClassnamePropertyDescriptor(object);
			addImplClassPropertyDescriptor(object);
			addJndiNamePropertyDescriptor(object);
			addLogicalNamePropertyDescriptor(object);
			addSchedulingModePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Classname feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addClassnamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DocumentRoot_classname_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_classname_feature", "_UI_DocumentRoot_type"),
				 xJCLPackage.Literals.DOCUMENT_ROOT__CLASSNAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Impl Class feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addImplClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DocumentRoot_implClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_implClass_feature", "_UI_DocumentRoot_type"),
				 xJCLPackage.Literals.DOCUMENT_ROOT__IMPL_CLASS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Jndi Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addJndiNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DocumentRoot_jndiName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_jndiName_feature", "_UI_DocumentRoot_type"),
				 xJCLPackage.Literals.DOCUMENT_ROOT__JNDI_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Logical Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addLogicalNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DocumentRoot_logicalName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_logicalName_feature", "_UI_DocumentRoot_type"),
				 xJCLPackage.Literals.DOCUMENT_ROOT__LOGICAL_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Scheduling Mode feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSchedulingModePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DocumentRoot_schedulingMode_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DocumentRoot_schedulingMode_feature", "_UI_DocumentRoot_type"),
				 xJCLPackage.Literals.DOCUMENT_ROOT__SCHEDULING_MODE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__BATCH_DATA_STREAMS);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__BDS);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM_REF);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__JOB);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__JOB_STEP);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__PROP);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__PROPS);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHM);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHMS);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_REF);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__RETURNCODE_EXPRESSION);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING_CRITERIA);
			childrenFeatures.add(xJCLPackage.Literals.DOCUMENT_ROOT__SUBSTITUTION_PROPS);
		}
		return childrenFeatures;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Check the type of the specified child object and return the proper feature to use for
		// adding (see {@link AddCommand}) it as a child.

		return super.getChildFeature(object, child);
	}

	/**
	 * This returns DocumentRoot.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/DocumentRoot")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		String label = ((DocumentRoot)object).getClassname();
		return label == null || label.length() == 0 ?
			getString("_UI_DocumentRoot_type") :
			getString("_UI_DocumentRoot_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Contained children refresh the content, attributes refresh the label.
		switch (notification.getFeatureID(DocumentRoot.class)) {
			case 3:
			case 4:
			case 5:
			case 6:
			case 10:
			case 11:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 20:
			case 21:
			case 22:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 7:
			case 8:
			case 9:
			case 12:
			case 19:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			default:
				super.notifyChanged(notification);
				return;
		}
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__BATCH_DATA_STREAMS,
				 xJCLFactory.eINSTANCE.createBatchDataStreamsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__BDS,
				 xJCLFactory.eINSTANCE.createBdsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM,
				 xJCLFactory.eINSTANCE.createCheckpointAlgorithmType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__CHECKPOINT_ALGORITHM_REF,
				 xJCLFactory.eINSTANCE.createCheckpointAlgorithmRefType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__JOB,
				 xJCLFactory.eINSTANCE.createJobType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__JOB_STEP,
				 xJCLFactory.eINSTANCE.createJobStepType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__PROP,
				 xJCLFactory.eINSTANCE.createPropType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__PROPS,
				 xJCLFactory.eINSTANCE.createPropsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHM,
				 xJCLFactory.eINSTANCE.createResultsAlgorithmType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_ALGORITHMS,
				 xJCLFactory.eINSTANCE.createResultsAlgorithmsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__RESULTS_REF,
				 xJCLFactory.eINSTANCE.createResultsRefType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__RETURNCODE_EXPRESSION,
				 xJCLFactory.eINSTANCE.createReturncodeExpressionType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING,
				 xJCLFactory.eINSTANCE.createStepSchedulingType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__STEP_SCHEDULING_CRITERIA,
				 xJCLFactory.eINSTANCE.createStepSchedulingCriteriaType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.DOCUMENT_ROOT__SUBSTITUTION_PROPS,
				 xJCLFactory.eINSTANCE.createSubstitutionPropsType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return WCGUIPlugin.getDefault();
	}

}
