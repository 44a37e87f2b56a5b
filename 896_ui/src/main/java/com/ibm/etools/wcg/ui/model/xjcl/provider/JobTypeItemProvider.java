package com.ibm.etools.wcg.ui.model.xjcl.provider;

import com.ibm.etools.wcg.model.xjcl.JobType;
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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.wcg.model.xjcl.JobType} object.
 */
public class JobTypeItemProvider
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
	public JobTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached in the inherited field, so later calls
		// return the same list; the order of the add calls is the order the properties are listed.
		if (itemPropertyDescriptors == null) {
			// The super call allocates the list and adds any inherited descriptors; the add
			// methods below assume it is no longer null.
			super.getPropertyDescriptors(object);

			addJobTypePropertyDescriptor(object);
			addJndiNamePropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addDefaultApplicationNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Job Type feature.
	 */
	protected void addJobTypePropertyDescriptor(Object object) {
		// The flags make the value settable, single-line and unsorted by category, with no filter
		// flags; the description is assembled from the feature and type names.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_JobType_jobType_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_JobType_jobType_feature", "_UI_JobType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 xJCLPackage.Literals.JOB_TYPE__JOB_TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Jndi Name feature.
	 */
	protected void addJndiNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_JobType_jndiName_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_JobType_jndiName_feature", "_UI_JobType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 xJCLPackage.Literals.JOB_TYPE__JNDI_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_JobType_name_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_JobType_name_feature", "_UI_JobType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 xJCLPackage.Literals.JOB_TYPE__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Default Application Name feature.
	 */
	protected void addDefaultApplicationNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_JobType_defaultApplicationName_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_JobType_defaultApplicationName_feature", "_UI_JobType_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 xJCLPackage.Literals.JOB_TYPE__DEFAULT_APPLICATION_NAME,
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
	 */
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// The feature list is built lazily once and cached; its order decides the order of
		// children in the tree and which feature an add, remove or move command deduces for a
		// child.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(xJCLPackage.Literals.JOB_TYPE__STEP_SCHEDULING_CRITERIA);
			childrenFeatures.add(xJCLPackage.Literals.JOB_TYPE__CHECKPOINT_ALGORITHM);
			childrenFeatures.add(xJCLPackage.Literals.JOB_TYPE__RESULTS_ALGORITHMS);
			childrenFeatures.add(xJCLPackage.Literals.JOB_TYPE__SUBSTITUTION_PROPS);
			childrenFeatures.add(xJCLPackage.Literals.JOB_TYPE__PROPS);
			childrenFeatures.add(xJCLPackage.Literals.JOB_TYPE__LISTENER);
			childrenFeatures.add(xJCLPackage.Literals.JOB_TYPE__JOB_STEP);
			childrenFeatures.add(xJCLPackage.Literals.JOB_TYPE__RUN);
		}
		return childrenFeatures;
	}

	/**
	 * This only delegates, so the child feature is found by matching the child against the
	 * features listed above.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the job icon.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("obj16/batch_compute_grid_job_obj")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label falls back to the type name alone when the name is null or empty; for example,
		// a job named "nightly" shows as the type string, a space, then "nightly".
		String label = ((JobType)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_JobType_type") : //$NON-NLS-1$
			new StringBuilder(String.valueOf(getString("_UI_JobType_type"))).append(" ").append(label).toString() ; //$NON-NLS-1$ //$NON-NLS-2$
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed before viewers are told, so a refresh sees the new child
		// list.
		updateChildren(notification);

		// These cases are raw feature IDs of JobType; if the model's feature order changes, they
		// must be renumbered to match or the wrong viewer update will fire.
		switch (notification.getFeatureID(JobType.class)) {
			// features that only change the label
			case 0:
			case 1:
			case 9:
			case 10:
				// The flags mean no content refresh but a label update, so only this node's text
				// is redrawn.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// features that change the content
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 11:
				// The flags mean a content refresh without a label update, so the subtree under
				// this node is rebuilt.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// IDs not listed fall through to the default handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each entry pairs a containment feature with a fresh instance, offered as a "new child"
		// choice; the features match those in getChildrenFeatures.
		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_TYPE__STEP_SCHEDULING_CRITERIA,
				 xJCLFactory.eINSTANCE.createStepSchedulingCriteriaType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_TYPE__CHECKPOINT_ALGORITHM,
				 xJCLFactory.eINSTANCE.createCheckpointAlgorithmType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_TYPE__RESULTS_ALGORITHMS,
				 xJCLFactory.eINSTANCE.createResultsAlgorithmsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_TYPE__SUBSTITUTION_PROPS,
				 xJCLFactory.eINSTANCE.createSubstitutionPropsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_TYPE__PROPS,
				 xJCLFactory.eINSTANCE.createPropsType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_TYPE__LISTENER,
				 xJCLFactory.eINSTANCE.createListenerType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_TYPE__JOB_STEP,
				 xJCLFactory.eINSTANCE.createJobStepType()));

		newChildDescriptors.add
			(createChildParameter
				(xJCLPackage.Literals.JOB_TYPE__RUN,
				 xJCLFactory.eINSTANCE.createRunType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// All strings and images for this provider are looked up through the plug-in, so the keys
		// used here must exist in its resources.
		return WCGUIPlugin.getDefault();
	}

}
