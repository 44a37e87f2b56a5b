package com.ibm.etools.team.sclm.bwb.model.sclm.provider;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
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
 * This is the item provider adapter for a {@link com.ibm.etools.team.sclm.bwb.model.sclm.SclmType} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class SclmTypeItemProvider
	extends ItemProviderAdapter
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	
	private final SclmView.ViewType viewType;
	
	
	
	
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SclmTypeItemProvider(AdapterFactory adapterFactory, SclmView.ViewType viewType) {
		super(adapterFactory);
		this.viewType = viewType;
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

			addNamePropertyDescriptor(object);
			addRecordLengthPropertyDescriptor(object);
			addRecordFormatPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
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
				 getString("_UI_SclmType_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmType_name_feature", "_UI_SclmType_type"),
				 SclmPackage.Literals.SCLM_TYPE__NAME,
				 true,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Record Length feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRecordLengthPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmType_recordLength_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmType_recordLength_feature", "_UI_SclmType_type"),
				 SclmPackage.Literals.SCLM_TYPE__RECORD_LENGTH,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Record Format feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRecordFormatPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmType_recordFormat_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmType_recordFormat_feature", "_UI_SclmType_type"),
				 SclmPackage.Literals.SCLM_TYPE__RECORD_FORMAT,
				 true,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}


	
	

	/**
	 * This returns the shared folder image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		return SCLMImages.getSharedImage("IMG_OBJ_FOLDER");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		return ((SclmType)object).getName();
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

		switch (notification.getFeatureID(SclmType.class)) {
			case 1: // label-only refresh for this feature
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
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
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return SCLMEditPlugin.INSTANCE;
	}
	

    /**
     * Checks whether an SclmType has children.
     * 
     * @param obj
     *            A SclmType object.
     * @return true if type has children. false otherwise.
     */
    public boolean hasChildren(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getChildren(obj).size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the children of a SclmType.
     * 
     * @param obj
     *            A SclmType object.
     * @return Collection of SclmMember objects.
     */
    public Collection<?> getChildren(final Object obj) {
        Collection<Object> children = new ArrayList<Object>();
        if (obj == null) {
            return children;
        }
        if (viewType == SclmView.ViewType.DEVELOPER) {
    		return getDeveloperViewMembers((SclmType)obj);
        }
    	SclmType type = (SclmType)obj;
        SclmProject project = (SclmProject) type.eContainer();
		children.addAll(project.getFilteredMembers(SclmView.FILTER, type));
        return children;
    }

	


    // Groups members by name and type; per group, picks the first non-build-map-only member by descending level.
	private static Collection<SclmMember> getDeveloperViewMembers(SclmType t) {
		SclmProject project = SclmResourceManager.getProjectFor(t);
		Map<String, List<SclmMember>> stacks = new HashMap<String, List<SclmMember>>();
		Iterator<SclmMember> iter = project.getFilteredMembers(SclmView.FILTER, t).iterator();
		while (iter.hasNext()) {
			SclmMember member = iter.next();
			String key = member.getShortName() + "." + member.getType().getName();
			List<SclmMember> mems = stacks.get(key);
			if (mems == null) {
				mems = new ArrayList<SclmMember>();
				stacks.put(key, mems);
			}
			mems.add(member);

			
			Collections.sort(mems, new Comparator<SclmMember>() {
				@Override
				public int compare(SclmMember m1, SclmMember m2) {
					return m2.getGroup().getLevel() - m1.getGroup().getLevel(); // use level, descending
				}
			});

		}

		List<SclmMember> members = new ArrayList<SclmMember>();
		for (Iterator<String> iter1 = stacks.keySet().iterator(); iter1.hasNext();) {

			String key = iter1.next();
			List<SclmMember> memberList = stacks.get(key);
			SclmMember lowestMember = null;
			for (Iterator<SclmMember> iter2 = memberList.iterator(); iter2.hasNext();) {
				SclmMember m = iter2.next();
				if (!m.isBuildMapOnly()) {
					lowestMember = m;
					break;
				}
			}
			if (lowestMember == null) {
				lowestMember = memberList.get(0);
			}
			members.add(lowestMember);
		}
		Collections.sort(members);
		return members;
	}

}
