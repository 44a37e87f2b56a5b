package com.ibm.etools.wcg.ui.model.xjcl.provider;

import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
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

public class JobStepTypeItemProvider 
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
	public JobStepTypeItemProvider(AdapterFactory adapterFactory) {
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

			addJndiNamePropertyDescriptor(object);
			addClassnamePropertyDescriptor(object);
			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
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
				 getString("_UI_JobStepType_jndiName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_JobStepType_jndiName_feature", "_UI_JobStepType_type"),
				 xJCLPackage.Literals.JOB_STEP_TYPE__JNDI_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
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
				 getString("_UI_JobStepType_classname_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_JobStepType_classname_feature", "_UI_JobStepType_type"),
				 xJCLPackage.Literals.JOB_STEP_TYPE__CLASSNAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_JobStepType_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_JobStepType_name_feature", "_UI_JobStepType_type"),
				 xJCLPackage.Literals.JOB_STEP_TYPE__NAME,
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
			childrenFeatures.add(xJCLPackage.Literals.JOB_STEP_TYPE__RUN);
			childrenFeatures.add(xJCLPackage.Literals.JOB_STEP_TYPE__STEP_SCHEDULING);
			childrenFeatures.add(xJCLPackage.Literals.JOB_STEP_TYPE__CHECKPOINT_ALGORITHM_REF);
			childrenFeatures.add(xJCLPackage.Literals.JOB_STEP_TYPE__BATCH_DATA_STREAMS);
			childrenFeatures.add(xJCLPackage.Literals.JOB_STEP_TYPE__PROPS);
			childrenFeatures.add(xJCLPackage.Literals.JOB_STEP_TYPE__RESULTS_REF);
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
	 * This returns the job step icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("obj16/jobstep")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		String label = ((JobStepType)object).getName();
		Resource res = ((JobStepType)object).eResource();
		return Messages.Job_Step + label  + (res == null ? "" : " [" + res.getURI().lastSegment() + "] ");  //$NON-NLS-1$ //$NON-NLS-2$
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

		// Attributes refresh the label, contained children refresh the content.
		switch (notification.getFeatureID(JobStepType.class)) {
			case 0:
			case 1:
			case 8:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Job steps never show children in the tree.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean hasChildren(Object object) {
		return false;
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
				(xJCLPackage.Literals.JOB_STEP_TYPE__RUN,
				 xJCLFactory.eINSTANCE.createRunType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_STEP_TYPE__STEP_SCHEDULING,
				 xJCLFactory.eINSTANCE.createStepSchedulingType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_STEP_TYPE__CHECKPOINT_ALGORITHM_REF,
				 xJCLFactory.eINSTANCE.createCheckpointAlgorithmRefType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_STEP_TYPE__BATCH_DATA_STREAMS,
				 xJCLFactory.eINSTANCE.createBatchDataStreamsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_STEP_TYPE__PROPS,
				 xJCLFactory.eINSTANCE.createPropsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_STEP_TYPE__RESULTS_REF,
				 xJCLFactory.eINSTANCE.createResultsRefType()));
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

	/**
	 * @generated not
	 */
	public Collection<?> getChildren(Object object) {
		JobStepType jobStep = (JobStepType) object;
		return Collections.EMPTY_LIST;
	}

}
