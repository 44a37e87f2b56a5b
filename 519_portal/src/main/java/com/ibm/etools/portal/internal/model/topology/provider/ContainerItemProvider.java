/*
 * Adapts topology Container objects for EMF editors, supplying their property-sheet entries, tree
 * children, icons and labels, and the commands that edit them. Property descriptors and children
 * features are built lazily on first request and cached in inherited fields, so later calls return
 * the same lists. Model changes first refresh cached children and then send viewer notifications.
 * createCommand matches the requested command class exactly, unpacks the CommandParameter slots
 * (feature, value, list, collection), which often carry non-feature data, and hands them to
 * protected factory methods that subclasses can override.
 */
package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.internal.commands.RemoveCommand;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portal.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portal.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portal.internal.model.commands.AddPortletEntityAndPortletCommand;
import com.ibm.etools.portal.internal.model.commands.AddPortletEntityCommand;
import com.ibm.etools.portal.internal.model.commands.AddRowCommand;
import com.ibm.etools.portal.internal.model.commands.CopyToClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.CutToClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.MoveContainerCommand;
import com.ibm.etools.portal.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portal.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portal.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portal.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portal.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.internal.model.topology.Container} object.
 */
public class ContainerItemProvider
  extends ItemProviderAdapter
  implements	
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource
{
    /**
     * This constructs an instance from a factory.
     */
    public ContainerItemProvider(AdapterFactory adapterFactory) {
        // The descriptor methods below cast this factory to ComposeableAdapterFactory, so a
        // factory of any other type makes getPropertyDescriptors throw ClassCastException.
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     */
    @Override
    public List getPropertyDescriptors(Object object) {
        // Built once per provider instance; after the first call the cached list is returned
        // whatever object is passed.
        if (itemPropertyDescriptors == null) {
            // The base call creates the inherited list; without it itemPropertyDescriptors stays
            // null and the add calls below would throw NullPointerException.
            super.getPropertyDescriptors(object);

            // Descriptors are appended in this order: type, then unique name.
            addTypePropertyDescriptor(object);
            addUniqueNamePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Type feature.
     */
    protected void addTypePropertyDescriptor(Object object) {
        // Using the root adapter factory lets the descriptor resolve items through the whole
        // composed factory, not just this provider; the true flag marks the type as settable in
        // the property sheet.
        itemPropertyDescriptors.add
                 (new ItemPropertyDescriptor
                         (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                          getString("_UI_Container_type_feature"),
                          getString("_UI_PropertyDescriptor_description", "_UI_Container_type_feature", "_UI_Container_type"),
                          TopologyPackage.eINSTANCE.getContainer_Type(),
                          true,
                          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This adds a property descriptor for the Unique Name feature.
     */
    protected void addUniqueNamePropertyDescriptor(Object object) {
        // The description reuses the "_UI_Container_type" key as the owning type name, the same as
        // the type descriptor; this descriptor is also settable.
        itemPropertyDescriptors.add
                 (new ItemPropertyDescriptor
                         (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
                          getString("_UI_Container_uniqueName_feature"),
                          getString("_UI_PropertyDescriptor_description", "_UI_Container_uniqueName_feature", "_UI_Container_type"),
                          TopologyPackage.eINSTANCE.getContainer_UniqueName(),
                          true,
                          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
    }

    /**
     * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
     * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
     * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
     */
    @Override
    public Collection getChildrenFeatures(Object object) {
        // Lazily cached like the property descriptors; only nested containers and windows become
        // tree children, so title, description and parameter children offered in
        // collectNewChildDescriptors are not shown in the tree.
        if (childrenFeatures == null) {
            // The base call creates the empty collection that the two adds fill.
            super.getChildrenFeatures(object);
            childrenFeatures.add(TopologyPackage.eINSTANCE.getContainer_Container());
            childrenFeatures.add(TopologyPackage.eINSTANCE.getContainer_Window());
        }
        return childrenFeatures;
    }

    /**
     * This returns the feature to use for adding the specified child.
     */
    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
        // Defers to the base choice among the features returned by getChildrenFeatures.
        return super.getChildFeature(object, child);
    }

    /**
     * This returns the image for the container, chosen by its type (row, column or other).
     */
    public Object getImage(Object object) {
        Object retVal = null;
        // The same locator serves every image path in this method, so each path must exist in its
        // bundle.
        ResourceLocator rl = getResourceLocator();
        if (object instanceof Container) {
            Container c = (Container)object;
            // The container's type must be non-null, because getValue is called on it directly.
            ContainerType ct = c.getType();
            // Selects the icon by the type's integer value; for example, a value of 1 yields
            // "obj16/column_obj", and any value other than 0 or 1 gets the generic container icon.
            switch (ct.getValue()) {
            case 0 : // row
                retVal = rl.getImage("obj16/row_obj");
                break;
            case 1 : // column
                retVal = rl.getImage("obj16/column_obj");
                break;
            default:
                retVal = rl.getImage("cview16/Container");
                break;
            }
        }
        else
            retVal = rl.getImage("cview16/Container");
        return retVal;
    }

    /**
     * This returns the label text for the adapted class.
     */
    public String getText(Object object) {
        String retVal = null;
        if (object instanceof Container) {
            Container c = (Container)object;
            ContainerType ct = c.getType();
            // Uses the same value mapping as getImage; the label carries only the type name, so
            // sibling rows of the same type show identical text.
            switch (ct.getValue()) {
            case 0 : // row
                retVal = getString("_UI_Container_type_row");
                break;
            case 1 : // column
                retVal = getString("_UI_Container_type_column");
                break;
            default:
                retVal = getString("_UI_Container_type");
                break;
            }
        }
        else
            retVal = getString("_UI_Container_type");
        return retVal;
    }
    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which
     * it passes to {@link #fireNotifyChanged}.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // Cached children are updated before any viewer is notified, so the viewer reads the new
        // child list when it refreshes.
        updateChildren(notification);

        // Feature IDs are resolved relative to Container. IDs 0 through 4 and IDs 5 and 6 each
        // send a viewer notification for the notifier with opposite flag pairs and return early.
        // Any other ID, for example 7, falls through to the base handler.
        switch (notification.getFeatureID(Container.class)) {
            // attribute and contained-value features: label update
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
                return;
            // child container and window features: content update
            case 5:
            case 6:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
     */
    @Override
    protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
        // The base descriptors come first; each descriptor added below holds a new instance
        // created at the moment the descriptors are collected.
        super.collectNewChildDescriptors(newChildDescriptors, object);

        // Title, description and parameter children can be created here even though they are not
        // tree children.
        newChildDescriptors.add
                (createChildParameter
                     (TopologyPackage.eINSTANCE.getContainer_Title(),
                      BaseFactory.eINSTANCE.createTitle()));

        newChildDescriptors.add
                (createChildParameter
                     (TopologyPackage.eINSTANCE.getContainer_Description(),
                      BaseFactory.eINSTANCE.createDescription()));

        newChildDescriptors.add
                (createChildParameter
                     (TopologyPackage.eINSTANCE.getContainer_Parameter(),
                      BaseFactory.eINSTANCE.createParameter()));

        // A Container can hold another Container, so rows and columns may nest to any depth the
        // model allows.
        newChildDescriptors.add
                (createChildParameter
                     (TopologyPackage.eINSTANCE.getContainer_Container(),
                      TopologyFactory.eINSTANCE.createContainer()));

        newChildDescriptors.add
                (createChildParameter
                     (TopologyPackage.eINSTANCE.getContainer_Window(),
                      TopologyFactory.eINSTANCE.createWindow()));
    }

    /**
     * Return the resource locator for this item provider's resources.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Every getString key and image path in this provider is looked up through this locator.
        return ModelResourceLocator.INSTANCE;
    }

    /**
     * This handles creating the command
     */
    @Override
    public Command createCommand(Object object, EditingDomain domain, Class commandClass,
            CommandParameter commandParameter) {

        // Matching is by class identity, so a subclass of one of these command classes does not
        // match and falls through to the base implementation.
        if (commandClass == AddRowCommand.class) {
            return createAddRowCommand(domain, commandParameter.getEOwner(),
                    commandParameter.getIndex());
        }
        else if (commandClass == AddColumnCommand.class) {
            return createAddColumnCommand(domain, commandParameter.getEOwner(),
                    commandParameter.getIndex());
        }
        else if (commandClass == AddPortletCommand.class) {
            return createAddPortletCommand(domain, commandParameter.getEOwner(),
                    (String) commandParameter.getValue(), commandParameter.getIndex());
        }
        else if (commandClass == AddPortletEntityAndPortletCommand.class) {

            // For this command the feature slot carries a Detail holding the web app UID, portlet
            // app UID, portlet name and title instead of a structural feature; anything else there
            // throws ClassCastException.
            AddPortletEntityCommand.Detail detail = (AddPortletEntityCommand.Detail) commandParameter
                    .getFeature();

            return createAddPortletEntityAndPortletCommand(domain, commandParameter.getEOwner(),
                    detail.webAppUID, detail.portletAppUID, detail.portletName, detail.title,
                    commandParameter.getIndex());
        }
        else if (commandClass == MoveContainerCommand.class) {

            // The first list element, when it is a Boolean, becomes the changeID flag. A null
            // list, an empty list or a non-Boolean first element gives false; for example, a list
            // of [Boolean.TRUE] gives true.
            Object value = null;
            List list = commandParameter.getList();
            if (list != null && !list.isEmpty())
                value = list.get(0);

            // The owner slot is the old parent, the value slot is the container being moved, and
            // the feature slot is the new parent Container.
            return createMoveContainerCommand(domain, (Container) commandParameter.getEOwner(),
                    (Container) commandParameter.getValue(),
                    (Container) commandParameter.getFeature(), commandParameter.getIndex(),
                    value instanceof Boolean ? ((Boolean) value).booleanValue() : false);
        }
        else if (commandClass == MovePortletCommand.class) {

            Object value = null;
            List list = commandParameter.getList();
            if (list != null && !list.isEmpty())
                value = list.get(0);

            // Mirrors the container move, but the value must be a Window.
            return createMovePortletCommand(domain, (Container) commandParameter.getEOwner(),
                    (Window) commandParameter.getValue(), (Container) commandParameter.getFeature(),
                    commandParameter.getIndex(),
                    value instanceof Boolean ? ((Boolean) value).booleanValue() : false);
        }
        else if (commandClass == RemoveCommand.class) {

            // The feature slot carries the virtual component that is passed on to the remove
            // command.
            return createRemoveCommand(domain, commandParameter.getEOwner(),
                    commandParameter.getValue(), (IVirtualComponent) commandParameter.getFeature());
        }
        else if (commandClass == AddParameterCommand.class) {

            // The value slot is the parameter name and the collection slot is passed through
            // unchanged; the set and remove parameter branches below use the same layout.
            return createAddParameterCommand(domain, commandParameter.getEOwner(),
                    (String) commandParameter.getValue(), commandParameter.getCollection());
        }
        else if (commandClass == SetParameterCommand.class) {

            return createSetParameterCommand(domain, commandParameter.getEOwner(),
                    (String) commandParameter.getValue(), commandParameter.getCollection());
        }
        else if (commandClass == RemoveParameterCommand.class) {

            return createRemoveParameterCommand(domain, commandParameter.getEOwner(),
                    (String) commandParameter.getValue(), commandParameter.getCollection());
        }
        else if (commandClass == SetSkinCommand.class) {

            // The skin travels in the value slot as an ApplicationElement.
            return createSetSkinCommand(domain, commandParameter.getEOwner(),
                    (ApplicationElement) commandParameter.getValue());
        }
        else if (commandClass == UnsetSkinCommand.class) {

            return createUnsetSkinCommand(domain, commandParameter.getEOwner());
        }
        else if (commandClass == PasteFromClipboardCommand.class) {
            // Unlike the move branches, the changeID flag here is read from the value slot; a
            // missing or non-Boolean value gives false.
            Object value = commandParameter.getValue();
            return createPasteFromClipboardCommand(domain, commandParameter.getEOwner(),
                    commandParameter.getFeature(), commandParameter.getIndex(),
                    value instanceof Boolean ? ((Boolean) value).booleanValue() : false);
        }
        else if (commandClass == CopyToClipboardCommand.class) {
            // The collection slot holds the objects to copy.
            return createCopyToClipboardCommand(domain, commandParameter.getEOwner(),
                    commandParameter.getCollection());
        }
        else if (commandClass == CutToClipboardCommand.class) {
            // The feature slot carries the virtual component used for the remove step of the cut.
            return createCutToClipboardCommand(domain, commandParameter.getEOwner(),
                    commandParameter.getCollection(), (IVirtualComponent) commandParameter
                            .getFeature());
        }
        else
            return super.createCommand(object, domain, commandClass, commandParameter);
    }

    /**
     * The protected factory methods from here on only construct the command, so a subclass can
     * override one of them to substitute its own command without touching the dispatch in
     * createCommand.
     */
    protected Command createAddRowCommand(EditingDomain domain, EObject owner, int index) {
        return new AddRowCommand(domain, owner, index);
    }

    protected Command createAddColumnCommand(EditingDomain domain, EObject owner, int index) {
        return new AddColumnCommand(domain, owner, index);
    }

    protected Command createAddPortletCommand(EditingDomain domain, EObject owner, String uid,
            int index) {
        return new AddPortletCommand(domain, owner, uid, index);
    }

    protected Command createAddPortletEntityAndPortletCommand(EditingDomain domain, EObject owner,
            String webAppUID, String portletAppUID, String portletName, Title title, int index) {
        return new AddPortletEntityAndPortletCommand(domain, owner, webAppUID, portletAppUID,
                portletName, title, index);
    }

    /**
     * The changeID flag comes from the first list element in createCommand.
     */
    protected Command createMoveContainerCommand(EditingDomain domain, Container oldOwner,
            Container value, Container newOwner, int index, boolean changeID) {
        return new MoveContainerCommand(domain, oldOwner, value, newOwner, index, changeID);
    }

    protected Command createMovePortletCommand(EditingDomain domain, Container oldOwner,
            Window value, Container newOwner, int index, boolean changeID) {
        return new MovePortletCommand(domain, oldOwner, value, newOwner, index, changeID);
    }

    /**
     * Builds the provider's own RemoveCommand, which takes a virtual component as well as the
     * owner and value.
     */
    protected Command createRemoveCommand(EditingDomain domain, EObject owner, Object value,
            IVirtualComponent component) {
        return new RemoveCommand(domain, owner, value, component);
    }

    protected Command createAddParameterCommand(EditingDomain domain, EObject owner, String name,
            Collection collection) {
        return new AddParameterCommand(domain, owner, name, collection);
    }

    protected Command createSetParameterCommand(EditingDomain domain, EObject owner, String name,
            Collection collection) {
        return new SetParameterCommand(domain, owner, name, collection);
    }

    protected Command createRemoveParameterCommand(EditingDomain domain, EObject owner, String name,
            Collection collection) {
        return new RemoveParameterCommand(domain, owner, name, collection);
    }

    protected Command createSetSkinCommand(EditingDomain domain, EObject owner,
            ApplicationElement skin) {
        return new SetSkinCommand(domain, owner, skin);
    }

    protected Command createUnsetSkinCommand(EditingDomain domain, EObject owner) {
        return new UnsetSkinCommand(domain, owner);
    }

    protected Command createPasteFromClipboardCommand(EditingDomain domain, Object owner,
            Object feature, int index, boolean changeID) {
        // The fifth constructor argument is fixed to true whatever the caller requests; only
        // changeID varies.
        return new PasteFromClipboardCommand(domain, owner, feature, index, true, changeID);
    }

    protected Command createCopyToClipboardCommand(EditingDomain domain, EObject owner,
            Collection collection) {
        return new CopyToClipboardCommand(domain, owner, collection);
    }
    
    protected Command createCutToClipboardCommand(EditingDomain domain, EObject owner,
            Collection collection, IVirtualComponent component) {
        
        // Integer.MAX_VALUE equals CompoundCommand.MERGE_COMMAND_ALL, so the compound's result and
        // affected objects merge those of every appended remove command.
        CompoundCommand removeCommand = new CompoundCommand(Integer.MAX_VALUE);
        // One remove command is appended per selected object; the collection must be non-null,
        // because its iterator is requested directly.
        for (Iterator iter = collection.iterator(); iter.hasNext();)
            removeCommand.append(RemoveCommand.create(domain, owner, iter.next(), component));
        
        // unwrap passes the sole remove command on directly when exactly one object was cut,
        // otherwise the compound itself, so the cut command wraps the smallest equivalent command.
        return new CutToClipboardCommand(domain, owner, removeCommand.unwrap());
    }

}
