/*
 * Adapts page layout elements of the portal topology model for EMF viewers and editors. It
 * supplies property sheet descriptors, tree children, the icon and the label, turns model
 * notifications into viewer refreshes, and builds the page-editing commands. An editing domain's
 * command request reaches createCommand, which matches the command class and unpacks the
 * CommandParameter into a protected factory method; any other command class falls back to the EMF
 * default. The descriptor and children-feature lists are built lazily on the first call and then
 * kept for the life of this provider instance.
 */
package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.commands.RemoveCommand;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portal.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portal.internal.model.commands.AddPortletWithColumnCommand;
import com.ibm.etools.portal.internal.model.commands.AddRowCommand;
import com.ibm.etools.portal.internal.model.commands.AddWireCommand;
import com.ibm.etools.portal.internal.model.commands.AddWireElementCommand;
import com.ibm.etools.portal.internal.model.commands.CopyToClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.CutToClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveWireCommand;
import com.ibm.etools.portal.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portal.internal.model.commands.SetThemeCommand;
import com.ibm.etools.portal.internal.model.commands.SetTitleCommand;
import com.ibm.etools.portal.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portal.internal.model.commands.UnsetThemeCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;
import com.ibm.etools.portal.internal.utils.TaskListUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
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

public class LayoutElementItemProvider extends ItemProviderAdapter implements
        IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public LayoutElementItemProvider(AdapterFactory adapterFactory) {
		// The factory must be a ComposeableAdapterFactory, because every property descriptor below
		// casts it to reach the root factory; any other factory fails with a ClassCastException on
		// the first getPropertyDescriptors call.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built once, and later calls return it unchanged whatever object they pass,
		// so the descriptors must not depend on the object.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty itemPropertyDescriptors list; without it the
			// adds below would hit a null field.
			super.getPropertyDescriptors(object);

			// Descriptors appear in the order they are added: keyword, parent tree, unique name.
			addKeywordPropertyDescriptor(object);
			addParentTreePropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Keyword feature.
	 */
	protected void addKeywordPropertyDescriptor(Object object) {
		// The root adapter factory lets the descriptor find item providers for values from any
		// factory in the composed set; the true flag makes the keyword settable in the property
		// sheet, and GENERIC_VALUE_IMAGE selects the generic value icon.
		itemPropertyDescriptors
		 .add
		   (new ItemPropertyDescriptor
		         (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
		          getString("_UI_LayoutElement_keyword_feature"), //$NON-NLS-1$
		          getString("_UI_PropertyDescriptor_description", "_UI_LayoutElement_keyword_feature", "_UI_LayoutElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		          TopologyPackage.eINSTANCE.getLayoutElement_Keyword(),
		          true,
		          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Parent Tree feature.
	 */
	protected void addParentTreePropertyDescriptor(Object object) {
		// Same shape as the keyword descriptor, bound to the parent tree feature; its description
		// string is composed from the feature key and the type key.
		itemPropertyDescriptors
		 .add
		   (new ItemPropertyDescriptor
		         (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
		          getString("_UI_LayoutElement_parentTree_feature"), //$NON-NLS-1$
		          getString("_UI_PropertyDescriptor_description", "_UI_LayoutElement_parentTree_feature", "_UI_LayoutElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		          TopologyPackage.eINSTANCE.getLayoutElement_ParentTree(),
		          true,
		          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Unique Name feature.
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		// The unique name is also settable, and getText falls back to this value when no usable
		// title exists.
		itemPropertyDescriptors
		 .add
		   (new ItemPropertyDescriptor
		         (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
		          getString("_UI_LayoutElement_uniqueName_feature"), //$NON-NLS-1$
		          getString("_UI_PropertyDescriptor_description", "_UI_LayoutElement_uniqueName_feature", "_UI_LayoutElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		          TopologyPackage.eINSTANCE.getLayoutElement_UniqueName(),
		          true,
		          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Built once, like the descriptors; the superclass call creates the list before the
		// container feature is added.
		if (this.childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Only the container feature is listed, so getChildren returns containers and nothing
			// else; titles, descriptions and parameters are not listed as children, though
			// collectNewChildDescriptors still offers them.
			this.childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutElement_Container());
		}
		return this.childrenFeatures;
	}

	/**
	 * This returns the feature to use for adding the child, as determined by the superclass.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Plain delegate, so the feature for an add, remove or move is chosen by the superclass
		// from the features in getChildrenFeatures.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the page icon, depending on the page's task list role.
	 */
	public Object getImage(Object object) {
		// Any object other than a LayoutElement fails this cast with a ClassCastException.
		LayoutElement le = (LayoutElement)object;
		// The two checks give four icons: a page that is both a task list page and a task page
		// container gets tsklstpg_obj, one that is only a container gets s_tskcntpg_obj, and one
		// that is neither gets page_obj.
		boolean isTaskListPage = ProjectUtil.isTaskListPage(le); //Is source page a TaskListPage?
		boolean isTaskPageContainerPage = TaskListUtil.isTaskContainerPage(le); //Is source page a TaskPageContainerPage?

		// Determined whether the target page is one which contains the task list portlet
		if (isTaskListPage && isTaskPageContainerPage)
			return getResourceLocator().getImage("obj16/tsklstpg_obj"); //$NON-NLS-1$
		else if (isTaskListPage)
			return getResourceLocator().getImage("obj16/s_tsklstpg_obj"); //$NON-NLS-1$
		else if (isTaskPageContainerPage)
			return getResourceLocator().getImage("obj16/s_tskcntpg_obj"); //$NON-NLS-1$
		else
			return getResourceLocator().getImage("obj16/page_obj"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The title is resolved for the plugin's UI locale; a null or empty result falls through
		// to the unique-name label.
		String retVal = ModelUtil.getTitleString(((LayoutElement)object).getTitle(), PortalPlugin.getDefault().getUILocale());
		if (retVal == null || retVal.length() < 1) {
			String label = ((LayoutElement)object).getUniqueName();
			// For example, with no usable title and unique name home, the label is the type
			// string, a space and home; with no unique name either, it is the type string alone.
			retVal = label == null || label.length() == 0 ?
					getString("_UI_LayoutElement_type") : //$NON-NLS-1$
					getString("_UI_LayoutElement_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return retVal;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated first, so viewers refreshed by the notifications below see
		// the current child list.
		updateChildren(notification);

		// Feature IDs are resolved relative to LayoutElement. IDs 0 to 3 request a content refresh
		// without a label update, IDs 4 to 6 request a label update without a content refresh, and
		// any other ID goes to the superclass.
		switch (notification.getFeatureID(LayoutElement.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				// Returning here keeps the handled features from also reaching
				// super.notifyChanged.
				return;
			case 4:
			case 5:
			case 6:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The superclass entries come first; the four below offer a new title, description,
		// parameter and container, each a fresh instance from the base or topology factory on
		// every call.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutElement_Title(),
				 BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutElement_Description(),
				 BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutElement_Parameter(),
				 BaseFactory.eINSTANCE.createParameter()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutElement_Container(),
				 TopologyFactory.eINSTANCE.createContainer()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every image and string lookup in this provider, including the getString keys, resolves
		// through this shared locator.
		return ModelResourceLocator.INSTANCE;
	}

	@Override
	public Command createCommand(Object object, EditingDomain domain,
			Class commandClass, CommandParameter commandParameter) {
		// Dispatch compares classes with ==, so a subclass of one of these command classes does
		// not match and reaches the EMF default at the end. The object argument is unused in these
		// branches; the owner always comes from getEOwner.
		if (commandClass == AddRowCommand.class) {
			return createAddRowCommand(domain, commandParameter.getEOwner(), commandParameter.getIndex());
		} else if (commandClass == AddColumnCommand.class) {
			return createAddColumnCommand(domain, commandParameter.getEOwner(), commandParameter.getIndex());
		} else if (commandClass == AddPortletWithColumnCommand.class) {
			return createAddPortletWithColumnCommand(domain, (LayoutElement)commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getIndex());
		} else if (commandClass == RemoveCommand.class) {
			// The feature slot carries the IVirtualComponent here rather than a model feature; the
			// cut branch below follows the same convention.
			return createRemoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(), (IVirtualComponent)commandParameter.getFeature());
		} else if (commandClass == AddWireCommand.class) {
			// For wires the feature slot carries an AddWireElementCommand.Detail, whose fields are
			// passed on one by one in constructor order.
			AddWireElementCommand.Detail detailObject = (AddWireElementCommand.Detail)commandParameter.getFeature();
			return createAddWireCommand(
					domain,
					(LayoutElement)commandParameter.getEOwner(),
					detailObject.sourcePortlet,
					detailObject.sourceProperty,
					detailObject.targetPortlet,
					detailObject.targetAction,
					detailObject.targetParam,
					detailObject.sourceContentNode,
					detailObject.targetContentNode,
					detailObject.user,
					detailObject.immediateSwitch);
		} else if (commandClass == RemoveWireCommand.class) {
			return createRemoveWireCommand(domain, (LayoutElement)commandParameter.getEOwner(), (String)commandParameter.getValue());
		} else if (commandClass == AddParameterCommand.class) {
			// The parameter commands take a string id from the value slot and their entries from
			// the collection slot.
			return createAddParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		} else if (commandClass == SetParameterCommand.class) {
			return createSetParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		} else if (commandClass == RemoveParameterCommand.class) {
			return createRemoveParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		} else if (commandClass == SetThemeCommand.class) {
			return createSetThemeCommand(domain, commandParameter.getEOwner(), (ApplicationElement) commandParameter.getValue());
		} else if (commandClass == SetSkinCommand.class) {
			return createSetSkinCommand(domain, commandParameter.getEOwner(), (ApplicationElement) commandParameter.getValue());
		} else if (commandClass == UnsetThemeCommand.class) {
			return createUnsetThemeCommand(domain, commandParameter.getEOwner());
		} else if (commandClass == UnsetSkinCommand.class) {
			return createUnsetSkinCommand(domain, commandParameter.getEOwner());
		} else if (commandClass == SetTitleCommand.class) {
			// SetTitleCommand is built without the editing domain; the collection holds the locale
			// and title pairs.
			return createSetTitleCommand(commandParameter.getEOwner(), commandParameter.getCollection());
		} else if(commandClass == PasteFromClipboardCommand.class) {
			Object argVal = commandParameter.getValue();
			// A value that is not a Boolean, including null, gives changeID false; Boolean.TRUE
			// gives true.
			return createPasteFromClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getFeature(), commandParameter.getIndex(), 
					(argVal instanceof Boolean ? ((Boolean)argVal).booleanValue() : false));
		} else if(commandClass == CopyToClipboardCommand.class) {
			return createCopyToClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getCollection());
		} else if(commandClass == CutToClipboardCommand.class) {
			return createCutToClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getCollection(), (IVirtualComponent)commandParameter.getFeature());
		}
		// Any other command class is handled by the superclass.
		return super.createCommand(object, domain, commandClass, commandParameter);
	}

	/**
	 * Each create method is a protected hook called only from createCommand, so a subclass can
	 * substitute its own command for one operation without touching the dispatch.
	 */
	protected Command createAddRowCommand(EditingDomain domain, EObject owner, int index) {
		return new AddRowCommand(domain, owner, index);
	}

	protected Command createAddColumnCommand(EditingDomain domain, EObject owner, int index) {
		return new AddColumnCommand(domain, owner, index);
	}

	protected Command createAddPortletWithColumnCommand(EditingDomain domain, LayoutElement owner, String portletRef, int beforeColumn) {
		return new AddPortletWithColumnCommand(domain, owner, portletRef, beforeColumn);
	}

	/**
	 * This RemoveCommand is the portal's own class, not the EMF one, and also takes the
	 * application component.
	 */
	protected Command createRemoveCommand(EditingDomain domain, EObject owner, Object value, IVirtualComponent app) {
		return new RemoveCommand(domain, owner, value, app);
	}

	protected Command createAddWireCommand(EditingDomain domain, LayoutElement page, String sourcePortlet, String sourceProperty,
			String targetPortlet, String targetAction, String targetParam, String sourceContentNode,
			String targetContentNode, String user, boolean immediateSwitch) {
		return new AddWireCommand(domain, page, sourcePortlet, sourceProperty, targetPortlet, targetAction, targetParam, sourceContentNode, targetContentNode, user, immediateSwitch);
	}

	protected Command createRemoveWireCommand(EditingDomain domain, LayoutElement page, String wireId) {
		return new RemoveWireCommand(domain, page, wireId);
	}

	protected Command createAddParameterCommand(EditingDomain domain, EObject page, String portletId, Collection parameters) {
		return new AddParameterCommand(domain, page, portletId, parameters);
	}

	protected Command createSetParameterCommand(EditingDomain domain, EObject application, String elementId, Collection attributeInstances) {
		return new SetParameterCommand(domain, application, elementId, attributeInstances);
	}

	protected Command createRemoveParameterCommand(EditingDomain domain, EObject page, String portletId, Collection parameters) {
		return new RemoveParameterCommand(domain, page, portletId, parameters);
	}

	protected Command createSetThemeCommand(EditingDomain domain, EObject page, ApplicationElement theme) {
		return new SetThemeCommand(domain, page, theme);
	}

	protected Command createSetSkinCommand(EditingDomain domain, EObject page, ApplicationElement skin) {
		return new SetSkinCommand(domain, page, skin);
	}

	protected Command createUnsetThemeCommand(EditingDomain domain, EObject page) {
		return new UnsetThemeCommand(domain, page);
	}

	protected Command createUnsetSkinCommand(EditingDomain domain, EObject page) {
		return new UnsetSkinCommand(domain, page);
	}

	protected Command createSetTitleCommand(EObject layoutElement, Collection localeTitlePairs) {
		return new SetTitleCommand(layoutElement, localeTitlePairs);
	}

	protected Command createPasteFromClipboardCommand(EditingDomain domain, Object owner, Object feature, int index, boolean changeID) {
		// The fifth constructor argument is always true here; only changeID varies with the
		// caller's parameter.
		return new PasteFromClipboardCommand(domain, owner, feature, index, true, changeID);
	}

	protected Command createCopyToClipboardCommand(EditingDomain domain, EObject owner, Collection objects) {
		return new CopyToClipboardCommand(domain, owner, objects);
	}

	protected Command createCutToClipboardCommand(EditingDomain domain, EObject owner, Collection objects, IVirtualComponent app) {
		// MERGE_COMMAND_ALL makes the compound's result merge the results of every remove, not
		// just the last one.
		CompoundCommand removeCommand = new CompoundCommand(CompoundCommand.MERGE_COMMAND_ALL);
		// A null objects collection throws a NullPointerException here.
		Iterator iter = objects.iterator();
		while(iter.hasNext()) {
			// One portal remove per selected object, each carrying the application component.
			removeCommand.append(RemoveCommand.create(domain, owner, iter.next(), app));
		}
		// unwrap yields the single remove itself for one object, the compound for several, and an
		// unexecutable command when the collection is empty.
		return new CutToClipboardCommand(domain, owner, removeCommand.unwrap());
	}
}
