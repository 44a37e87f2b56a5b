/*
 * Adapts an SCLM project model object for EMF-based viewers and property sheets. It supplies
 * editable property descriptors, the containment features and new-child templates used by editing
 * commands, and a label and icon. Change notifications are turned into content refreshes or label
 * updates. The tree children are not taken from the containment features. They come from the view
 * type fixed at construction: an explorer view shows the project's groups, and a developer view
 * shows only the types that have children under a type provider built for the same view type.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.provider;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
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

public class SclmProjectItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/**
	 * Decides which children getChildren returns, so one provider instance serves a single kind of
	 * view. It is set once in the constructor and never changes.
	 */
	private final SclmView.ViewType viewType;

	
	/**
	 * The adapter factory must be a ComposeableAdapterFactory, because every property descriptor
	 * casts it to reach the root factory; any other factory makes getPropertyDescriptors throw
	 * ClassCastException.
	 */
	public SclmProjectItemProvider(AdapterFactory adapterFactory, SclmView.ViewType viewType) {
		super(adapterFactory);
		this.viewType = viewType;
	}

	/**
	 * Builds the descriptor list only on the first call and caches it in itemPropertyDescriptors,
	 * so later calls return the same list whatever object they pass. The add order below is the
	 * order of the seventeen descriptors after those the superclass adds.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The super call creates the empty list that the add methods append to; calling an add
		// method before it would fail on a null list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addAlternatePropertyDescriptor(object);
			addLocationPropertyDescriptor(object);
			addAsciiCodePagePropertyDescriptor(object);
			addEbcdicCodePagePropertyDescriptor(object);
			addHostVersionPropertyDescriptor(object);
			addRealDSNPatternPropertyDescriptor(object);
			addCodePagesPropertyDescriptor(object);
			addChangeCodeRequiredPropertyDescriptor(object);
			addForegroundBuildEnabledPropertyDescriptor(object);
			addForegroundPromoteEnabledPropertyDescriptor(object);
			addDeploymentSecurityEnabledPropertyDescriptor(object);
			addPromoteOnlyFromArchdefPropertyDescriptor(object);
			addGlobalInformationPropertyDescriptor(object);
			addPromoteApproverNamePropertyDescriptor(object);
			addBuildApproverNamePropertyDescriptor(object);
			addSyslibCachePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Every add method follows this shape: the root adapter factory, this provider's resource
	 * locator, a display name and a description filled from the shared description pattern, the
	 * model feature, settable true, multi-line false, a sort-choices flag, a value image, and no
	 * category or filter flags.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_name_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addAlternatePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_alternate_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_alternate_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__ALTERNATE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addLocationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_location_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_location_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__LOCATION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addAsciiCodePagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_asciiCodePage_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_asciiCodePage_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__ASCII_CODE_PAGE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addEbcdicCodePagePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_ebcdicCodePage_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_ebcdicCodePage_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__EBCDIC_CODE_PAGE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addHostVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_hostVersion_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_hostVersion_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__HOST_VERSION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addRealDSNPatternPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_realDSNPattern_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_realDSNPattern_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__REAL_DSN_PATTERN,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Unlike most descriptors here, this one passes true for sort choices, so a choice list shown
	 * for the code pages value is sorted.
	 */
	protected void addCodePagesPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_codePages_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_codePages_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__CODE_PAGES,
				 true,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * The boolean image marks this and the next three flags as true/false values, in contrast to
	 * the generic image used for text-like features.
	 */
	protected void addChangeCodeRequiredPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_changeCodeRequired_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_changeCodeRequired_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__CHANGE_CODE_REQUIRED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addForegroundBuildEnabledPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_foregroundBuildEnabled_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_foregroundBuildEnabled_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__FOREGROUND_BUILD_ENABLED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addForegroundPromoteEnabledPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_foregroundPromoteEnabled_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_foregroundPromoteEnabled_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__FOREGROUND_PROMOTE_ENABLED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addDeploymentSecurityEnabledPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_deploymentSecurityEnabled_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_deploymentSecurityEnabled_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__DEPLOYMENT_SECURITY_ENABLED,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Promote Only From Archdef feature.
	 */
	protected void addPromoteOnlyFromArchdefPropertyDescriptor(Object object) {
		// A boolean value whose descriptor follows the same settable, single-line, unsorted
		// pattern as the other flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_promoteOnlyFromArchdef_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_promoteOnlyFromArchdef_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__PROMOTE_ONLY_FROM_ARCHDEF,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Global Information feature.
	 */
	protected void addGlobalInformationPropertyDescriptor(Object object) {
		// Like code pages, this descriptor sorts its choices and is the only other one here that
		// does.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_globalInformation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_globalInformation_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__GLOBAL_INFORMATION,
				 true,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Promote Approver Name feature.
	 */
	protected void addPromoteApproverNamePropertyDescriptor(Object object) {
		// A plain settable text-style property, displayed with the generic value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_promoteApproverName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_promoteApproverName_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__PROMOTE_APPROVER_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Build Approver Name feature.
	 */
	protected void addBuildApproverNamePropertyDescriptor(Object object) {
		// A plain settable text-style property, built the same way as the promote approver
		// descriptor.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_buildApproverName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_buildApproverName_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__BUILD_APPROVER_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Syslib Cache feature.
	 */
	protected void addSyslibCachePropertyDescriptor(Object object) {
		// The last descriptor added, so it appears after every other project property.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmProject_syslibCache_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmProject_syslibCache_feature", "_UI_SclmProject_type"),
				 SclmPackage.Literals.SCLM_PROJECT__SYSLIB_CACHE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * Lists the seven containment features once and caches them. The superclass uses these
	 * features when it builds editing commands and when updateChildren reacts to changes. The
	 * getChildren override below does not read this list, so adding a feature here does not make
	 * it show in the tree.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(
			Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SclmPackage.Literals.SCLM_PROJECT__BUILD_JOB_CARDS);
			childrenFeatures.add(SclmPackage.Literals.SCLM_PROJECT__PROMOTE_JOB_CARDS);
			childrenFeatures.add(SclmPackage.Literals.SCLM_PROJECT__DEPLOY_JOB_CARDS);
			childrenFeatures.add(SclmPackage.Literals.SCLM_PROJECT__GROUPS);
			childrenFeatures.add(SclmPackage.Literals.SCLM_PROJECT__TYPES);
			childrenFeatures.add(SclmPackage.Literals.SCLM_PROJECT__LANGUAGES);
			childrenFeatures.add(SclmPackage.Literals.SCLM_PROJECT__MEMBERS);
		}
		return childrenFeatures;
	}

	/**
	 * Delegates to the superclass, which matches the child against the features from
	 * getChildrenFeatures.
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * The icon comes from the plugin's resource locator under the given path. overlayImage can
	 * decorate it depending on the object's state.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SclmProject"));
	}

	@Override
	public String getText(Object object) {
		String label = ((SclmProject)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_SclmProject_type") :
			getString("_UI_SclmProject_type") + " " + label;
	}
	

	/**
	 * updateChildren runs first so any cached child state is brought up to date before viewers are
	 * told to refresh.
	 */
	@Override
	public void notifyChanged(Notification notification) {
        updateChildren(notification);
        
        /* Feature IDs 7 to 13 refresh the children; the other listed IDs refresh the label */
        switch (notification.getFeatureID(SclmProject.class)) {
		// The ViewerNotification flags are content refresh true and label update false, so viewers
		// reload the children of this project. Returning skips the superclass handling.
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
			return;
		// These IDs request only a label update, with no content refresh, so the children are not
		// reloaded when such a feature changes.
		case 0:
		case 1:
        case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 21:
		case 22:
		case 23:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}

		// Feature IDs that no case lists, for example 14 or 20, fall through to the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * Adds the superclass descriptors first, then one template per containment feature, in the
	 * same order as getChildrenFeatures. The three job-card features get an empty string as their
	 * value. The other four get a new model object from the factory each time this runs, so
	 * templates never share an instance.
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(SclmPackage.Literals.SCLM_PROJECT__BUILD_JOB_CARDS,
				 ""));

		newChildDescriptors.add
			(createChildParameter
				(SclmPackage.Literals.SCLM_PROJECT__PROMOTE_JOB_CARDS,
				 ""));

		newChildDescriptors.add
			(createChildParameter
				(SclmPackage.Literals.SCLM_PROJECT__DEPLOY_JOB_CARDS,
				 ""));

		newChildDescriptors.add
			(createChildParameter
				(SclmPackage.Literals.SCLM_PROJECT__GROUPS,
				 SclmFactory.eINSTANCE.createSclmGroup()));

		newChildDescriptors.add
			(createChildParameter
				(SclmPackage.Literals.SCLM_PROJECT__TYPES,
				 SclmFactory.eINSTANCE.createSclmType()));

		newChildDescriptors.add
			(createChildParameter
				(SclmPackage.Literals.SCLM_PROJECT__LANGUAGES,
				 SclmFactory.eINSTANCE.createSclmLanguage()));

		newChildDescriptors.add
			(createChildParameter
				(SclmPackage.Literals.SCLM_PROJECT__MEMBERS,
				 SclmFactory.eINSTANCE.createSclmMember()));
	}

	/**
	 * Every getString and getImage lookup in this provider resolves through this plugin instance,
	 * including the labels built for the property descriptors.
	 */
	public ResourceLocator getResourceLocator() {
		return SCLMEditPlugin.INSTANCE;
	}

    /**
     * Delegates to the superclass without change. The local variable only holds the result before
     * it is returned.
     */
    @Override
    public Object getParent(Object obj) {
        Object parent = super.getParent(obj);
        return parent;
    }

    /**
     * Answers by building the full child list, so in the developer view each call walks every type
     * and asks a type provider for its children. A null object has no children.
     */
    public boolean hasChildren(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getChildren(obj).size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new list on every call. A null object gives an empty list, and an object that is
     * not an SclmProject throws ClassCastException. A view type other than explorer or developer
     * also gives an empty list.
     */
    public Collection<?> getChildren(Object obj) {
        ArrayList<Object> children = new ArrayList<Object>();
        if (obj == null) {
            return children;
        }
        SclmProject project = (SclmProject) obj;
        if (viewType == SclmView.ViewType.EXPLORER) {
        	// In the explorer view the children are exactly the project's groups, in the order the
        	// model returns them.
        	children.addAll(project.getGroups());
        } else if (viewType == SclmView.ViewType.DEVELOPER) {
        	// A new factory and type provider are created on each call, built with the same view
        	// type, so a type's member count is judged under the same view rules as this project.
        	SclmItemProviderAdapterFactory factory = new SclmItemProviderAdapterFactory(viewType);
        	SclmTypeItemProvider provider = (SclmTypeItemProvider) factory.createSclmTypeAdapter();
        	Iterator<SclmType> iter = project.getTypes().iterator();
        	while (iter.hasNext()) {
        		SclmType type = iter.next();
        		// A type is kept only if it has at least one child. For example, types A with two
        		// members and B with none give a list holding only A, and project order is kept.
        		Collection<?> members = provider.getChildren(type);
        		if (members.size() > 0) {
        			 children.add(type);
        		}
        	}
            return children;
        }
        return children;
    }
	
}
