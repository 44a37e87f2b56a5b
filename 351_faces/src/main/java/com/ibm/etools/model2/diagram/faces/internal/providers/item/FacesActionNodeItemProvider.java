/*
 * Keeps the from-view items of a faces action node's compartment in line with the faces navigation
 * that applies to the node's action. refreshNodeItems reads the action adapter of the
 * compartment's parent and gathers the navigations that apply to its bean action. It groups them
 * by from view and diffs that grouping against the items from getModelChildren, keyed on each
 * item's title property. Matched items keep sub items whose navigation handle is still present,
 * unmatched navigations get new items or sub items through create commands, and items with no
 * group are removed last. An item titled "*" is created when no item titled "*" or with an empty
 * title would remain.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.item;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.commands.CreateSubItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.INodeItemProvider;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.diagram.faces.internal.DiagramFacesConstants;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Maintains the from-view node items of a faces action node compartment
 * and the outcome sub items below each of them.
 */
public class FacesActionNodeItemProvider extends WebProvider implements INodeItemProvider {

    public FacesActionNodeItemProvider() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.diagram.model.internal.providers.INodeItemProvider#compartmentCollapsed(com.ibm.etools.diagram.model.internal.emf.Compartment)
     */
    @Override
	public void compartmentCollapsed(final Compartment node) {
        // don't need to do anything
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.diagram.model.internal.providers.INodeItemProvider#compartmentExpanded(com.ibm.etools.diagram.model.internal.emf.Compartment)
     */
    @Override
	public void compartmentExpanded(final Compartment node) {
        // just leave it
    }

    /**
     * Builds a new map on each call from the compartment's items of the from-view type, each
     * mapped to the list its getChildren returned; refreshNodeItems removes entries from this map
     * and from those lists while diffing.
     */
    @Override
	public HashMap<NodeItem,List<SubItem>> getModelChildren(final Compartment node) {
        final HashMap<NodeItem,List<SubItem>> results = new HashMap<NodeItem,List<SubItem>>();
        final List<NodeItem> item = node.getItems();
        for (final Iterator<NodeItem> iter = item.iterator(); iter.hasNext();) {
            final NodeItem nodeItem = iter.next();
            // Only items of the from-view type are returned, so any other items in the compartment
            // are never matched, orphaned or removed by refreshNodeItems.
            if ("com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem".equals(nodeItem.getType())) {
                results.put(nodeItem, nodeItem.getChildren());
            }
        }
        return results;
    }

    /**
     * Works out from the faces navigation which from views the action node
     * should show, updates the matching node items and their outcome sub items,
     * creates the missing ones and removes the orphaned ones.
     */
    @Override
	public void refreshNodeItems(final Compartment node) {
        
        // Creates a from-view node item titled "*" with no sub items; refreshNodeItems uses it
        // only when neither the diff nor the kept items leave an item for any from view.
        class CreateMissingFromViews extends CreateNodeItemCommand {

            public CreateMissingFromViews(final CreateElementRequest request) {
                super(request,true);
            }

            /* (non-Javadoc)
             * @see com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand#doDefaultElementCreation()
             */
            @Override
			protected EObject doDefaultElementCreation() {
                final Object createdObject = super.doDefaultElementCreation();

                final NodeItem item = (NodeItem) createdObject;
                Property property = DiagramModelFactory.eINSTANCE.createProperty();
                property.setDisplayable(false);
                property.setEditable(false);
                // The title is added to the transient properties, not the persisted ones that
                // outcome sub items use; refreshNodeItems reads it back by this same name to match
                // the item against the from-view tree.
                property.setName("faces.action.fromview.item.name");
                property.setValue("*");
                item.setTitleProperty(property);

                item.getTransientProperties().add(property);
                return item;
            }
            
        }
        
        // Creates one outcome sub item for one navigation handle, titled with that handle's
        // outcome.
        class CA extends CreateSubItemCommand {
            private final FacesNavigation navCaseHandle;
            private final String outcome;
            public CA(final FacesNavigation navCaseHandle, final String outcome, final CreateElementRequest request) {
                super(request,true);
                this.navCaseHandle = navCaseHandle;
                this.outcome = outcome;
            }

            @Override
            protected EObject doDefaultElementCreation() {
                final SubItem subItem = (SubItem) super.doDefaultElementCreation();

                Property property = DiagramModelFactory.eINSTANCE.createProperty();
                property.setDisplayable(true);
                property.setEditable(true);
                property.setName("faces.action.outcome.subitem.name");
                property.setValue(this.outcome);

                // Unlike the from-view title, the outcome title is persisted, shown and editable.
                subItem.getPersistedProperties().add(property);
                subItem.setTitleProperty(property);

                // set its properties and its adapter
                subItem.addAdapter(this.navCaseHandle, FacesNavigation.class);
                // With this strategy, a later FacesNavigation lookup drops the handle once any of
                // its parts is invalid; if the lookup then yields null, refreshNodeItems removes
                // the sub item.
                subItem.setStrategy(FacesItemAdapterStrategy.INSTANCE);
                return subItem;
            }
        }

        final HashMap<NodeItem,List<SubItem>> modelChildren = this.getModelChildren(node);
        final MNode parent = node.getParent();
        // Everything below is driven by the parent's action adapter; with no adapter the
        // compartment is left exactly as it is, orphans included.
        final FacesAction facesActionHandle = (FacesAction) parent.getAdapter(FacesAction.class);
        if (facesActionHandle == null) {
            // the reference hasn't been resolved, and we don't handle the adding of the reference here.
            return;
        }
        
        boolean match = false;
        final IProject project = FacesProvider.getProjectForElement(parent);
        List<FacesNavigation> navs = FacesLinkUtil.getAllFacesNavigation(project,null);
        // All faces navigation of the project is loaded, then narrowed to the entries that apply
        // to the action's bean action name after it is passed through BindingUtil.makeVbl.
        navs = FacesLinkUtil.applicableToAction(BindingUtil.makeVbl(facesActionHandle.getBeanActionName()), navs);

        // Boolean.valueOf gives true only for the text "true" in any letter case; for a missing or
        // other value the set stays null and is passed to createFromViewTree as is.
        final boolean ignoringFromViewIds = Boolean.valueOf(WebProvider.getStringProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID,parent));
        Set<String> considerFromViewIds = null;
        
        // if we're not ignoringFromViewIds, then we're considering all of them
        if(ignoringFromViewIds) {
            // search the sources of the action invocation edges for the from views to consider
            considerFromViewIds = new HashSet<String>();
            final List<MEdge> input = parent.getInput();
            for (final Iterator<MEdge> iter=input.iterator(); iter.hasNext();) {
                final MEdge edge = iter.next();
                if(FacesProvider.isActionInvocationEdge(edge)) {
                    // Each action invocation edge into the parent adds its source node's
                    // "web.path.key" value; sources without that value add nothing, so with no
                    // such edges the set is empty rather than null.
                    final String fromViewId = WebProvider.getStringProperty("web.path.key",edge.getSource());
                    if(fromViewId != null) {
                        considerFromViewIds.add(fromViewId);
                    }
                }
            }
        }
        // The tree maps each from view to the navigations that start there; its keys are matched
        // against item titles below.
        final Map<String,List<FacesNavigation>> tree = FacesLinkUtil.createFromViewTree(considerFromViewIds,navs);
        
        // Map.keySet is a view backed by the map, so each tree.remove in the next loop also takes
        // the key out of fromViews; afterwards it holds only from views that no existing item
        // matched.
        final Set<String> fromViews = tree.keySet();
        final List<NodeItem> orphaned = new ArrayList<NodeItem>();

        // match the existing from view items against the tree; matched entries are taken off the tree
        for (final Iterator<NodeItem> iter=modelChildren.keySet().iterator(); iter.hasNext();) {
            final NodeItem modelItem = iter.next();
            final String fromViewTitle = WebProvider.getStringProperty("faces.action.fromview.item.name",modelItem);
            
            // remove both looks up and consumes the group, so a from view can match at most one
            // existing item; a second item with the same title finds nothing and is orphaned.
            final List<FacesNavigation> newItemChildren = tree.remove(fromViewTitle);
            if(newItemChildren == null) {
                // Removing through the key set iterator also drops the entry from modelChildren,
                // so the later "*" check sees only matched items; the orphan stays in the
                // compartment until the final loop.
                iter.remove();
                orphaned.add(modelItem);
                continue;
            }
            
            final List<SubItem> modelItemChildren = modelChildren.get(modelItem);
            for (final Iterator<SubItem> modelSubItemIter = modelItemChildren.iterator(); modelSubItemIter.hasNext();) {
                final SubItem item = modelSubItemIter.next();    
                // Sub items are compared with the new navigations through their attached handle;
                // the remove below relies on FacesNavigation equality, and each handle it removes
                // is not created again.
                final FacesNavigation childHandle = (FacesNavigation)item.getAdapter(FacesNavigation.class);
                if(childHandle == null) {
                    // it wasn't a child handle to start with, this means we don't have consistency on our own model (which we did our math against!)
                    modelSubItemIter.remove();
                    continue;
                }
                // For example, an item with sub items for handles A and B whose group is now [B,
                // C] keeps B with its outcome refreshed, loses A, and gets a new sub item for C in
                // the following loop.
                if(newItemChildren.remove(childHandle)) {
                    // its the same
                    WebProvider.updateStringProperty("faces.action.outcome.subitem.name",childHandle.getFromOutcome(),item);
                } else {
                    // no longer part of the navigation, drop it
                    modelSubItemIter.remove();
                    continue;
                }
            }
            // the handles still left in newItemChildren are new and get sub items created for them
            for (final Iterator<FacesNavigation> newHandleIter = newItemChildren.iterator(); newHandleIter.hasNext();) {
                final FacesNavigation newHandle = newHandleIter.next();
                // The new sub item's container is the matched from-view item itself.
                final CreateElementRequest req = new CreateElementRequest(modelItem,
                        ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem"));
                final CA caa = new CA(newHandle,newHandle.getFromOutcome(),req);    
                try {
                    // A failing create is only printed, and the loop goes on with the next handle.
                    caa.execute(null, null);
                } catch (final ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
        // now we have things remaining on the tree
        for (final Iterator<String> fromViewIter = fromViews.iterator(); fromViewIter.hasNext();) {
            final String fromView = fromViewIter.next();

            // A remaining "*" key means a catch-all item is about to be created, so no extra one
            // is needed afterwards.
            if ("*".equals(fromView)) {
                // if what's _left_ is that Any of the from views, then weight as a match.
                match = true;
            }
            
            // Both this list and fromView are final locals so the anonymous command below can use
            // them once the new node item exists.
            final List<FacesNavigation> newItemChildren = tree.get(fromView);
            
            // this is something created new
            final CreateElementRequest req = new CreateElementRequest(
            node,
            ElementTypeRegistry.getInstance().getType(
                    "com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem"));
            final CreateNodeItemCommand cmfv = new CreateNodeItemCommand(req, true) { 
                    @Override
                    protected EObject doDefaultElementCreation() {
                        final Object createdObject = super.doDefaultElementCreation();

                        final NodeItem item = (NodeItem) createdObject;
                        final Property property = DiagramModelFactory.eINSTANCE.createProperty();
                        property.setDisplayable(false);
                        property.setEditable(false);
                        property.setName("faces.action.fromview.item.name");
                        property.setValue(fromView);
                        item.setTitleProperty(property);

                        item.getTransientProperties().add(property);
                        
                        // The sub items are created inside doDefaultElementCreation because they
                        // need the freshly created item as their container.
                        for (Iterator<FacesNavigation> subIter = newItemChildren.iterator(); subIter.hasNext();) {
                            final FacesNavigation navCaseHandle = (FacesNavigation) subIter.next();
                            final String outcome = navCaseHandle.getFromOutcome();

                            final CreateElementRequest req = new CreateElementRequest(item,
                                    ElementTypeRegistry.getInstance().getType(
                                            "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem"));
                            final CA caa = new CA(navCaseHandle,outcome,req);    
                            try {
                                caa.execute(null, null);
                            } catch (final ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                        
                        return item;
                    }
                };
            try {
                // Each remaining from view yields one new item; an exception is printed and the
                // next from view is still processed.
                cmfv.execute(null, null);
            } catch (final ExecutionException e) {
                e.printStackTrace();
            }
            Debug.noop();
        }
        
        // At this point modelChildren holds only matched items, since orphans were taken out of
        // its key set, and none of the items just created.
        if(!match) {
            // see if one of the remaining model items already matches any from view
            for (final Iterator<NodeItem> modelChildIter = modelChildren.keySet().iterator(); modelChildIter.hasNext();) {
                final NodeItem item = modelChildIter.next();
                if(!"com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem".equals(item.getType())) {
                    continue;
                }
                final String property = WebProvider.getStringProperty("faces.action.fromview.item.name",item);
                // An item with an empty title or "*" already covers any from view and ends the
                // search.
                if(!"".equals(property) && !"*".equals(property)) {
                    continue;
                }
                match=true;
                break;
            }
        }
        
        if(!match) {
            // add an item matching any from view
            final CreateElementRequest req = new CreateElementRequest(
                    node,
                    ElementTypeRegistry.getInstance().getType(
                            "com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem"));
            // Reached when neither the tree nor the kept items gave such an item; for example, an
            // existing "*" item whose group is gone was orphaned, so a new "*" item is created
            // here before the old one is removed.
            final CreateMissingFromViews cmfv = new CreateMissingFromViews(req);
            try {
                cmfv.execute(null, null);
            } catch (final ExecutionException e) {
                e.printStackTrace();
            }
        }
        // get rid of the orphans
        for (final Iterator<NodeItem> orphanedIter = orphaned.iterator(); orphanedIter.hasNext();) {
            final NodeItem item = orphanedIter.next();
            node.getItems().remove(item);
        }
    }

}
