/*
 * Serves as the EMF item provider for the portal topology root object, giving viewers its property
 * descriptors, tree children, label and icon, and the commands that edit it. Property descriptors
 * and children features are built on the first request and then cached in fields inherited from
 * ItemProviderAdapter, so later calls return the same lists. Model change notifications pass
 * through notifyChanged, which first updates child wrappers and then tells viewers whether to
 * refresh content or only labels. createCommand chooses a branch by the requested command class,
 * unpacks arguments that callers place in the CommandParameter slots, and hands them to protected
 * factory methods that subclasses may override.
 */
package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.internal.commands.RemoveCommand;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portal.internal.model.commands.AddPageCommand;
import com.ibm.etools.portal.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portal.internal.model.commands.AddTaskPortletEntityCommand;
import com.ibm.etools.portal.internal.model.commands.AddTransformationCommand;
import com.ibm.etools.portal.internal.model.commands.AddURLCommand;
import com.ibm.etools.portal.internal.model.commands.MoveCommand;
import com.ibm.etools.portal.internal.model.support.PortalModelHelper;
import com.ibm.etools.portal.internal.model.support.PortalModelHelperFactory;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Adapts IbmPortalTopology instances for EMF editors; the implemented interfaces let the same
 * adapter act as content, label and property source for tree, table and property views.
 */
public class IbmPortalTopologyItemProvider extends ItemProviderAdapter
		implements

			IEditingDomainItemProvider, IStructuredItemContentProvider,
			ITreeItemContentProvider, IItemLabelProvider,
			IItemPropertySource {

	/**
	 * The factory is kept by the superclass and is later cast to ComposeableAdapterFactory when
	 * descriptors are built, so it must be composeable.
	 */
	public IbmPortalTopologyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The list is built once: the super call creates the empty inherited list, then four
	 * descriptors are appended in the order shown; every later call skips this block and returns
	 * the cached list.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addAboutPagePropertyDescriptor(object);
			addPAARefPropertyDescriptor(object);
			addAppIDPropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Uses the root of the composed adapter factory so values of the aboutPage feature are
	 * labelled by whichever provider in the whole composition handles them; the description is a
	 * generic template filled with this feature's name and the type name, and true makes the
	 * property editable.
	 */
	protected void addAboutPagePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_IbmPortalTopology_aboutPage_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_IbmPortalTopology_aboutPage_feature",
								"_UI_IbmPortalTopology_type"),

						TopologyPackage.eINSTANCE
								.getIbmPortalTopology_AboutPage(), true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Built the same way as the aboutPage descriptor, but bound to the pAARef feature.
	 */
	protected void addPAARefPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_IbmPortalTopology_pAARef_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_IbmPortalTopology_pAARef_feature",
								"_UI_IbmPortalTopology_type"),

						TopologyPackage.eINSTANCE.getIbmPortalTopology_PAARef(),
						true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Built the same way as the aboutPage descriptor, but bound to the appID feature.
	 */
	protected void addAppIDPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_IbmPortalTopology_appID_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_IbmPortalTopology_appID_feature",
								"_UI_IbmPortalTopology_type"),

						TopologyPackage.eINSTANCE.getIbmPortalTopology_AppID(),
						true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Built the same way as the aboutPage descriptor, but bound to the version feature.
	 */
	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_IbmPortalTopology_version_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_IbmPortalTopology_version_feature",
								"_UI_IbmPortalTopology_type"),

						TopologyPackage.eINSTANCE.getIbmPortalTopology_Version(),
						true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Lazily fills the inherited childrenFeatures list with three containment features; these
	 * decide which contained objects show as children in the tree and are used by the base class
	 * when it works out child features for commands.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TopologyPackage.eINSTANCE
					.getIbmPortalTopology_ApplicationTree());
			childrenFeatures.add(TopologyPackage.eINSTANCE
					.getIbmPortalTopology_LayoutTree());
			childrenFeatures.add(TopologyPackage.eINSTANCE
					.getIbmPortalTopology_NavigationElement());
		}
		return childrenFeatures;
	}

	/**
	 * Delegates unchanged to the superclass.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * The image key is resolved through getResourceLocator, so the icon comes from the
	 * ModelResourceLocator bundle.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("obj16/portaltopology_obj");
	}

	/**
	 * The object is cast to IbmPortalTopology, so any other type throws ClassCastException; the
	 * label is the localized type name alone when aboutPage is null or empty, else the type name,
	 * a space and aboutPage, e.g. type text "Topology" with aboutPage "home" gives "Topology
	 * home".
	 */
	public String getText(Object object) {
		String retVal = null;

		if (retVal == null || retVal.length() < 1) {
			String label = ((IbmPortalTopology) object).getAboutPage();

			retVal = label == null
					|| label.length() == 0
					? getString("_UI_IbmPortalTopology_type")
					: new StringBuilder(String.valueOf(getString("_UI_IbmPortalTopology_type"))).append(" ").append(label)
							.toString();
		}

		return retVal;
	}

	/**
	 * updateChildren runs first so cached child wrappers match the model before any viewer refresh
	 * is fired.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature IDs 0, 1 and 4 to 7 trigger a content refresh without a label update; 2, 3, 8
		// and 9 trigger only a label update; the return stops the superclass from firing a second
		// notification.
		switch (notification.getFeatureID(IbmPortalTopology.class)) {
			case 0 :
			case 1 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), true, false));
				return;
			case 2 :
			case 3 :
			case 8 :
			case 9 :
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), false, true));
				return;
		}
		// Any other feature ID falls through to the default handling of the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * Adds six create-child options, each holding a new instance made by the model factories, so
	 * every call produces fresh objects for the Title, Description, Requires, ApplicationTree,
	 * LayoutTree and NavigationElement features.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getIbmPortalTopology_Title(), BaseFactory.eINSTANCE
						.createTitle()));

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getIbmPortalTopology_Description(),
						BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getIbmPortalTopology_Requires(),
						TopologyFactory.eINSTANCE.createRequires()));

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getIbmPortalTopology_ApplicationTree(),
						TopologyFactory.eINSTANCE.createApplicationTree()));

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getIbmPortalTopology_LayoutTree(),
						TopologyFactory.eINSTANCE.createLayoutTree()));

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getIbmPortalTopology_NavigationElement(),
						TopologyFactory.eINSTANCE.createNavigationElement()));
	}

	/**
	 * Supplies the bundle used by getString and getImage in this provider.
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

	/**
	 * Callers pass arguments in the CommandParameter slots by convention: the feature slot may
	 * hold a Locale, a detail object, a component or the new owner, depending on the branch, and
	 * each cast throws ClassCastException if the wrong type is supplied.
	 */
	public Command createCommand(Object object, EditingDomain domain,
			Class commandClass, CommandParameter commandParameter) {
		if (commandClass == AddLabelCommand.class) {
			return createAddLabelCommand(domain, commandParameter.getEOwner(),
					(Locale) commandParameter.getFeature(),
					commandParameter.getIndex());
		} else if (commandClass == AddPageCommand.class) {
			// Both flags default to true, so a null value or any value that is not a
			// VersionDependentValue builds the page with caching and metadata enabled.
			boolean caching = true;
			boolean haveMetadata = true;
			Object value = commandParameter.getValue();
			if (value instanceof AddPageCommand.VersionDependentValue) {
				caching = ((AddPageCommand.VersionDependentValue) value).caching;
				haveMetadata = ((AddPageCommand.VersionDependentValue) value).haveMetadata;
			}
			return createAddPageCommand(domain, commandParameter.getEOwner(),
					(Locale) commandParameter.getFeature(),
					commandParameter.getIndex(), caching, haveMetadata);
		} else if (commandClass == AddPageWithRowAndColumnCommand.class) {
			// Flags are unpacked the same way as for AddPageCommand, including the same
			// VersionDependentValue type and defaults.
			boolean caching = true;
			boolean haveMetadata = true;
			Object value = commandParameter.getValue();
			if (value instanceof AddPageCommand.VersionDependentValue) {
				caching = ((AddPageCommand.VersionDependentValue) value).caching;
				haveMetadata = ((AddPageCommand.VersionDependentValue) value).haveMetadata;
			}
			return createAddPageWithRowAndColumnCommand(domain, commandParameter.getEOwner(),
					(Locale) commandParameter.getFeature(),
					commandParameter.getIndex(), caching, haveMetadata);
		} else if (commandClass == AddURLCommand.class) {
			// The feature slot carries the URL details; when it is null the command gets type
			// "external", an empty URL, and no label or locale.
			AddURLCommand.Detail detail = (AddURLCommand.Detail) commandParameter.getFeature();
			if (detail == null) {
				return createAddURLCommand(domain, commandParameter.getEOwner(),
						"external", "", null, null, commandParameter.getIndex());	//$NON-NLS-1$ //$NON-NLS-2$
			} else {
				return createAddURLCommand(domain, commandParameter.getEOwner(),
						detail.type, detail.url, detail.label, detail.locale, commandParameter.getIndex());
			}
		} else if (commandClass == AddTaskPortletEntityCommand.class) {
			// The detail is read field by field without a null check, so this branch needs a
			// non-null Detail in the feature slot and an IbmPortalTopology owner.
			AddTaskPortletEntityCommand.Detail detail = (AddTaskPortletEntityCommand.Detail) commandParameter.getFeature();
			return createAddTaskPortletEntityCommand(domain, (IbmPortalTopology) commandParameter.getEOwner(),
					detail.locale,
					detail.uniqueName,
					detail.webAppUID,
					detail.portletAppUID,
					detail.pageUniqueName);
		} else if (commandClass == AddTransformationCommand.class) {
			// The owner must be the topology root, since the helper that supplies the
			// transformation identifiers is looked up from it.
			return createAddTransformationCommand(domain, (IbmPortalTopology) commandParameter.getEOwner(),
					(String) commandParameter.getValue());
		} else if (commandClass == RemoveCommand.class) {
			// The feature slot carries the IVirtualComponent that is handed to the remove command
			// together with the owner and the value to remove.
			return createRemoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(),
					(IVirtualComponent) commandParameter.getFeature());
		} else if (commandClass == MoveCommand.class) {
			// the first list entry, if Boolean, is passed on as the changeID flag
			Object value = null;
			// For example, a list of [Boolean.TRUE] gives changeID true, while a null or empty
			// list, or a non-Boolean first entry, gives false; the feature slot holds the new
			// owner.
			List list = commandParameter.getList();
			if (list != null && !list.isEmpty()) {				
				value = list.get(0); 
			}
			return createMoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(),
					(EObject) commandParameter.getFeature(), commandParameter.getIndex(), value instanceof Boolean ? ((Boolean) value).booleanValue():false);
		}
		// Command classes not handled above, such as the standard EMF ones, are built by the
		// superclass.
		return super.createCommand(object, domain, commandClass, commandParameter);
	}

	/**
	 * Each factory method below only constructs the command, so a subclass can override one to
	 * substitute its own command type.
	 */
	protected Command createAddLabelCommand(EditingDomain domain,
			EObject owner, Locale locale, int index) {
		return new AddLabelCommand(domain, owner, locale, index);
	}

	protected Command createAddPageCommand(EditingDomain domain,
			EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata) {
		return new AddPageCommand(domain, owner, locale, index, caching, haveMetadata);
	}

	protected Command createAddPageWithRowAndColumnCommand(EditingDomain domain,
			EObject owner, Locale locale, int index, boolean caching, boolean haveMetadata) {
		return new AddPageWithRowAndColumnCommand(domain, owner, locale, index, caching, haveMetadata);
	}

	protected Command createAddURLCommand(EditingDomain domain,
			EObject owner, String type, String url, String label, Locale locale, int index) {
		return new AddURLCommand(domain, owner, type, url, label, locale, index);
	}

	protected Command createAddTaskPortletEntityCommand(EditingDomain domain,
			IbmPortalTopology root, Locale locale, String uniqueName,
			String webAppUID, String portletAppUID, String pageUniqueName) {
		return new AddTaskPortletEntityCommand(domain, root, locale, uniqueName,
				webAppUID, portletAppUID, pageUniqueName);
	}

	/**
	 * The transformation unique name, web application UID, application UID and name are all read
	 * from the PortalModelHelper that the factory returns for this root.
	 */
	protected Command createAddTransformationCommand(EditingDomain domain,
			IbmPortalTopology root, String uniqueName) {
		PortalModelHelper helper = PortalModelHelperFactory
				.getPortalModelHelper(root);
		String transUniqueName = helper.getTransformationUniqueName();
		String transWebAppUID = helper.getTransformationWebAppUID();
		String transAppUID = helper.getTransformationAppUID();
		String transName = helper.getTransformationTransformationName();
		return new AddTransformationCommand(domain, root, transUniqueName,
				transWebAppUID, transAppUID, transName);
	}
	
	protected Command createRemoveCommand(EditingDomain domain,
			EObject owner, Object value, IVirtualComponent component) {
		return new RemoveCommand(domain, owner, value, component);
	}
	
	/**
	 * changeID is passed through unchanged; MoveCommand receives both the old and the new owner
	 * along with the target index.
	 */
	protected Command createMoveCommand(EditingDomain domain,
		    EObject oldOwner, Object value, EObject newOwner, int index, boolean changeID) {
		return new MoveCommand(domain, oldOwner, value, newOwner, index, changeID);
	}	
	
}
