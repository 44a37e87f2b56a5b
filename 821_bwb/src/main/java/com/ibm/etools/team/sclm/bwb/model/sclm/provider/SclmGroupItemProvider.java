/*
 * Supplies the Eclipse EMF edit-framework tree, label and property behaviour for SclmGroup
 * objects. The property sheet gets read-only name, level and development-group descriptors, which
 * are built on first request and then cached. Children are computed lazily from the containing
 * project's types and held in the children field until clearChildren is called. In the explorer
 * view they are transient per-type providers, limited to types with members in this group; in any
 * other view they are the types themselves. hasChildren, getTransientProvider and dispose all work
 * from that cache, and model notifications become viewer label or content refreshes.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.provider;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.custom.TransientSclmTypeItemProvider;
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
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class SclmGroupItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	// Chooses how getChildren builds the children: EXPLORER yields transient per-type providers,
	// and any other value yields the project's types directly.
	private final SclmView.ViewType viewType;

	public SclmGroupItemProvider(AdapterFactory adapterFactory, SclmView.ViewType viewType) {
		super(adapterFactory);
		this.viewType = viewType;
	}

	// The list is built only on the first call, while the inherited field is still null, and is
	// reused afterwards. The super call creates the empty list that the three add methods append
	// to.
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addLevelPropertyDescriptor(object);
			addDevelopmentGroupPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object) {
		// Read-only (not settable), single-line, with sorted choices and no category or filter
		// flags. The display name and description resolve through getResourceLocator.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmGroup_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmGroup_name_feature", "_UI_SclmGroup_type"),
				 SclmPackage.Literals.SCLM_GROUP__NAME,
				 false,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addLevelPropertyDescriptor(Object object) {
		// Read-only like the name, but with unsorted choices.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmGroup_level_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmGroup_level_feature", "_UI_SclmGroup_type"),
				 SclmPackage.Literals.SCLM_GROUP__LEVEL,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addDevelopmentGroupPropertyDescriptor(Object object) {
		// Read-only and shown with the boolean value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmGroup_developmentGroup_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmGroup_developmentGroup_feature", "_UI_SclmGroup_type"),
				 SclmPackage.Literals.SCLM_GROUP__DEVELOPMENT_GROUP,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	// Cached the same way as the descriptors. Authorization codes is the only feature added here
	// as holding children for the edit framework.
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(SclmPackage.Literals.SCLM_GROUP__AUTHORIZATION_CODES);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	public Object getImage(Object object) {
		// The icon path is resolved by the plugin's locator, and overlayImage may decorate the
		// result.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SclmGroup"));
	}

	@Override
	public String getText(Object object) {
		// The label is the group's name, so the object must be an SclmGroup.
		return ((SclmGroup)object).getName();
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature IDs 1 and 2 refresh only the notifier's label, and ID 3 refreshes its content
		// but not its label. Each case returns early, so only other IDs reach super.notifyChanged.
		switch (notification.getFeatureID(SclmGroup.class)) {
			case 1:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Adds one new-child option, for the authorization codes feature, after the options the
		// superclass collects.
		newChildDescriptors.add
			(createChildParameter
				(SclmPackage.Literals.SCLM_GROUP__AUTHORIZATION_CODES,
				 ""));
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString and image lookup in this class resolves through this plugin singleton.
		return SCLMEditPlugin.INSTANCE;
	}

	@Override
	public boolean hasChildren(Object obj) {
		// A null object gives false. Otherwise the answer comes from getChildren, which builds and
		// caches the list, so it reflects the cache until clearChildren is called.
		if (obj == null)
			return false;

		if (getChildren(obj).size() > 0)
			return true;

		return false;
	}

	/**
	 * The cached children: TransientSclmTypeItemProviders in the explorer view,
	 * otherwise the project's types.
	 */
	protected List children = null;

	/**
	 * Clear children. (force a refresh).
	 */
	public void clearChildren() {
		// The next getChildren call rebuilds the list from the project's current types and
		// members.
		this.children = null;
	}

	/**
	 * In the explorer view, returns a transient provider for each type of the
	 * project that has at least one member in this group.
	 */
	public Collection<?> getChildren(Object obj) {
		// The list is computed once. obj is read only on this path, so later calls return the same
		// list whatever object is passed.
		if (children == null) {
			// A separate factory supplies a type provider whose getChildren lists a type's
			// members.
			SclmItemProviderAdapterFactory factory = new SclmItemProviderAdapterFactory(this.viewType);
			SclmTypeItemProvider provider = (SclmTypeItemProvider)factory.createSclmTypeAdapter();
			children = new ArrayList();
			SclmGroup group = (SclmGroup)obj;
			// The group's container is cast to its project, and the project's types drive both
			// branches.
			SclmProject project = (SclmProject) group.eContainer();
			if (this.viewType == SclmView.ViewType.EXPLORER) {
			    for (Iterator<SclmType> iter = project.getTypes().iterator(); iter.hasNext();) {
			        SclmType type = iter.next();
			        Collection<?> members = provider.getChildren(type);
		            for (Iterator<?> iterMem = members.iterator(); iterMem.hasNext();) {
		                SclmMember member = (SclmMember) iterMem.next();
		                // Membership is tested by identity with this group, and break keeps each
		                // type to at most one entry. For example, with types COBOL (members in DEV
		                // and PROD) and JCL (members only in PROD), group DEV gets one child, for
		                // COBOL.
		                if(member.getGroup() == group) {
		                    children.add(new TransientSclmTypeItemProvider(adapterFactory, type, group));
		                    break;
		                }
                    }
			    }
			} else {
				children.addAll(project.getTypes());
			}
		}
		return children;
	}

	/**
	 * Searching for a specified provider of a certain type
	 * @param type defines what provider to return.
	 * @return the requested provider or null
	 */
	public Object getTransientProvider(SclmType type) {
		// Matches by type name, not identity, and returns the first match. It returns null when
		// nothing matches or when getChildren has not yet filled the cache, since this method
		// never builds it.
		if (children != null) {
			for (Iterator<Object> iter = children.iterator(); iter.hasNext();) {
				TransientSclmTypeItemProvider p = (TransientSclmTypeItemProvider)iter.next();
				if (p.getType().getName().equals(type.getName()))
					return p;
			}
		}
		return null;
	}

	@Override
	public void dispose() {
		// After the superclass dispose, each cached child is disposed as an IDisposable, and the
		// cache field keeps its list.
		super.dispose();
		if (children != null) {
			for (Iterator<IDisposable> iter = children.iterator(); iter.hasNext();) {
				IDisposable disp = iter.next();
				disp.dispose();
			}
		}
	}
}
