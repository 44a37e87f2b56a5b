/*
 * Supplies the process hierarchy tree from a HotspotsHierarchyRoot whose children are group nodes,
 * and remembers the predefined and user-defined groups as it returns them. It also reacts to
 * category change events: it marks a group or a single category node stale, refreshes it in the
 * viewer and then selects the affected node. inputChanged must run first so that the viewer and
 * the deferred content manager exist. getElements must then run on the root so that the groups are
 * known. Events are ignored until setCategoryResolver has supplied a resolver and the user-defined
 * group has been captured.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryChangeEvent;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryChangeListener;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfilePendingNode;
import com.ibm.etools.multicore.tuning.views.hotspots.HotspotsHierarchyRoot;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.progress.DeferredTreeContentManager;

/**
 * <code>ITreeContentProvider</code> for a stand alone tree
 *
 */
public class ProcessHierarchyContentProvider implements ITreeContentProvider, ICategoryChangeListener
{
    public static final String copyright = "(c) Copyright Example Vendor 2010."; //$NON-NLS-1$

    /**
     * Created in inputChanged for tree viewers and used only to cancel deferred fetches; it stays
     * null until such a viewer sets an input.
     */
    private DeferredTreeContentManager _mgr;
    private ICategoryResolver _categoryResolver;
    /**
     * Both groups are captured by getElements from the root's children. When several children
     * share the same predefined flag, the last one seen is kept.
     */
    private ProfileHierarchyGroupNode _predefinedGroup;
    private ProfileHierarchyGroupNode _userDefinedGroup;
    // The tree viewer
    private TreeViewer _viewer;

    public void dispose()
    {
        // Nothing to do here
    }

    public ProfileHierarchyGroupNode getUserDefinedGroup()
    {
        return _userDefinedGroup;
    }

    public ProfileHierarchyGroupNode getPredefinedGroup()
    {
        return _predefinedGroup;
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
        // Only an AbstractTreeViewer gets a deferred manager, but the cast that follows requires
        // the viewer to be a TreeViewer in every case.
        if (viewer instanceof AbstractTreeViewer)
        {
            _mgr = new DeferredTreeContentManager((AbstractTreeViewer) viewer);
        }
        _viewer = (TreeViewer) viewer;
    }

    public Object[] getElements(Object parentElement)
    {
        if (parentElement instanceof HotspotsHierarchyRoot)
        {
            try
            {
                List<IProfileTreeNode> categoryGroups = ((HotspotsHierarchyRoot) parentElement).getChildren();
                // Each child of the root is cast to ProfileHierarchyGroupNode. Any other type
                // throws ClassCastException, which the catch below logs before returning an empty
                // array.
                for (IProfileTreeNode group : categoryGroups)
                {
                    if (((ProfileHierarchyGroupNode) group).isPredefined())
                    {
                        _predefinedGroup = (ProfileHierarchyGroupNode) group;
                    }
                    else
                    {
                        _userDefinedGroup = (ProfileHierarchyGroupNode) group;
                    }
                }
                return categoryGroups.toArray();
            }
            catch (Exception ex)
            {
                Activator.logWarning(Messages.NL_Error_Retrieve_Profile, ex);
                return new Object[0];
            }
        }
        // Any input other than the root falls back to getChildren, so a hierarchy node used as
        // input shows its own children.
        return getChildren(parentElement);
    }

    public Object[] getChildren(Object parentElement)
    {
        try
        {
            if (parentElement instanceof ProfileHierarchyNode)
            {
                return ((ProfileHierarchyNode) parentElement).getChildren().toArray();
            }
            else if (parentElement instanceof ProfileHierarchyGroupNode)
            {
                return ((ProfileHierarchyGroupNode) parentElement).getChildren().toArray();
            }
            else
            {
                // Unknown parentElement, return empty children
                return new Object[0];
            }
        }
        catch (Exception e)
        {
            // Any failure while reading children, including a null child list, gives an empty
            // array instead of an exception reaching the viewer.
            return new Object[0];
        }
    }

    public Object getParent(Object child)
    {
        if (child instanceof IProfileTreeNode)
        {
            return ((IProfileTreeNode) child).getParent();
        }
        
        return null;
    }

    public boolean hasChildren(Object element)
    {
        if (element instanceof HotspotsHierarchyRoot)
        {
            try
            {
                HotspotsHierarchyRoot root = (HotspotsHierarchyRoot) element;
                // The root can be expanded only when its child list is non-empty; a failure is
                // logged and treated as having no children.
                return (root.getChildren().size() != 0);
            }
            catch (Exception ex)
            {
                Activator.logWarning(Messages.NL_Error_Retrieve_Profile, ex);
                return false;
            }
        }
        else if (element instanceof ProfilePendingNode)
        {
            // Pending placeholders are always leaves, so the viewer never tries to expand them.
            return false;
        }
        else if (element instanceof ProfileHierarchyGroupNode)
        {
            // Group nodes always have children
            return true;
        }
        else if (element instanceof ProfileHierarchyNode)
        {
            ProfileHierarchyNode node = (ProfileHierarchyNode) element;
            // A hierarchy node's container flag decides whether it can be expanded without loading
            // its children.
            return node.isContainer();
        }
        else
        {
            // Don't know exact what the node is -- assume it might have children
            return true;
        }
    }

    public void cancelPendingLazyFetch(Object element)
    {
        // Only the root and hierarchy nodes are passed to the deferred manager. Other elements,
        // and calls made before inputChanged, do nothing.
        if (_mgr != null && (element instanceof HotspotsHierarchyRoot || element instanceof ProfileHierarchyNode))
        {
            _mgr.cancel(element);
        }
    }

    public void handleCategoryChangeEvent(ICategoryChangeEvent event)
    {
        ICategoryChangeEvent.EventType eventType = event.getEventType();
        event.getCategories();
        // Bail out if the resolver or the groups are not initialized
        if (_categoryResolver == null || _userDefinedGroup == null) return;
        // ADD, ENABLE, DELETE and DISABLE all mark the whole user-defined group stale and refresh
        // it, so its category children are rebuilt.
        switch (eventType)
        {
            case ENABLE:
            case ADD:
                _userDefinedGroup.setStale(true);
                _viewer.refresh(_userDefinedGroup);
                break;
            case DELETE:
            case DISABLE:
                _userDefinedGroup.setStale(true);
                _viewer.refresh(_userDefinedGroup);
                break;
            // EDIT on a predefined category refreshes the whole predefined group. Otherwise the
            // first user-defined child whose result holds this same category object (compared by
            // identity) is marked stale, re-resolved and refreshed on its own.
            case EDIT:
            {
                // Find group
                ICategory category = event.getCategory();
                if (category == null) break;
                if (category.isPredefined())
                {
                    _predefinedGroup.setStale(true);
                    _viewer.refresh(_predefinedGroup);
                }
                else
                {
                    List<IProfileTreeNode> children = _userDefinedGroup.getChildren();
                    testLoop: 
                    for (IProfileTreeNode child : children)
                    {
                        IDataModel model = child.getProfileData();
                        if (model instanceof ICategoryResult && ((ICategoryResult) model).getCategory() == category)
                        {
                            child.setStale(true);
                            // The resolver comes from the group's adapter; the _categoryResolver
                            // field is only checked as a guard at the top of this method.
                            ICategoryResolver resolver = (ICategoryResolver) _userDefinedGroup.getAdapter(ICategoryResolver.class);
                            resolver.resolve((ICategoryResult) model);
                            ((ICategoryResult) model).setStale(true);
                            _viewer.refresh(child);
                            // Break out for loop
                            break testLoop;
                        }
                    }
                }
            }
            default:
        }
        // After the refresh, DELETE and DISABLE select the user-defined group. Other event types
        // select the category's node, but only when the event carries a category.
        ICategory category = event.getCategory();
        if (eventType == ICategoryChangeEvent.EventType.DELETE || eventType == ICategoryChangeEvent.EventType.DISABLE)
        {
            // Select the user defined group
            setSelection(null);
        }
        else
        {
            // Otherwise select the category
            if (category != null) setSelection(category);
        }
    }

    public void setCategoryResolver(ICategoryResolver categoryResolver)
    {
        _categoryResolver = categoryResolver;
    }

    public void setSelection(ICategory category)
    {
        if (category != null)
        {
            // The group to search is chosen by the category's predefined flag. Only the first
            // child whose result holds this exact category is expanded and selected with reveal,
            // and nothing changes if no child matches.
            List<IProfileTreeNode> children = category.isPredefined() ? _predefinedGroup.getChildren() : _userDefinedGroup.getChildren();
            for (IProfileTreeNode child : children)
            {
                IDataModel model = child.getProfileData();
                if (model instanceof ICategoryResult && ((ICategoryResult) model).getCategory() == category)
                {
                    _viewer.expandToLevel(child, 0);
                    _viewer.setSelection(new StructuredSelection(child), true);
                    break;
                }
            }
        }
        else
        {
            // A null category selects and reveals the user-defined group itself.
            _viewer.setSelection(new StructuredSelection(_userDefinedGroup), true);
        }
    }
}
