/*
 * Outline tree edit part that can keep its children sorted by label text and repaints itself after
 * workspace builds. Subclasses supply children through primGetModelChildren; getModelChildren
 * sorts them when the FCBTreeViewer reports sorting is on, and addChild lowers the insertion index
 * so a new part lands before the first sibling with larger text. activate registers a post-build
 * resource listener that refreshes visuals on the UI thread, and deactivate removes it, so the two
 * calls must be paired. deepRefreshChildren refreshes the whole subtree recursively.
 */
package com.ibm.etools.fcb.outline.editparts;

import com.ibm.etools.fcb.outline.FCBTreeViewer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class FCBVisibleTreeEditPart extends AbstractTreeEditPart {

    public FCBVisibleTreeEditPart(Object model) {
        super(model);
    }

    private class ResourceChangeListener implements IResourceChangeListener {

        public void resourceChanged(IResourceChangeEvent event) {

            // Refreshing is skipped when no workbench is running, since there is then no display
            // to paint on.
            if (PlatformUI.isWorkbenchRunning()) {

                // Resource events may arrive off the UI thread; syncExec runs refreshVisuals on
                // the display thread and blocks the notifying thread until it finishes.
                Display.getDefault().syncExec(new Runnable() {

                    public void run() {

                        refreshVisuals();
                    }
                });

            }

        }

    }

    private class ModelObjectComparator implements Comparator {

        /*
         * Only FCBVisibleTreeEditParts are ordered by their text; any other
         * pair compares as equal.
         */
        public int compare(Object o1, Object o2) {
            
            // The comparator receives model objects, so it looks up the edit part registered for
            // each one to read its text; a model with no registered part compares equal to
            // everything, and the stable sort leaves it where primGetModelChildren put it.
            Object ot1 = getRoot().getViewer().getEditPartRegistry().get(o1);
            Object ot2 = getRoot().getViewer().getEditPartRegistry().get(o2);

            if (ot1 instanceof FCBVisibleTreeEditPart && ot2 instanceof FCBVisibleTreeEditPart) {
                
                // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                return ((FCBVisibleTreeEditPart) ot1).getText().compareTo(((FCBVisibleTreeEditPart) ot2).getText());
            }

            return 0;
        }

    }

    protected ResourceChangeListener resourceChangeListener;

    /**
     * Lazy creation hands activate and deactivate the same instance, which
     * removeResourceChangeListener needs in order to find the listener that was added.
     */
    private ResourceChangeListener getResourceChangeListener() {

        if (resourceChangeListener == null) {
            resourceChangeListener = new ResourceChangeListener();
        }

        return resourceChangeListener;
    }

    protected ModelObjectComparator modelObjectComparator;

    private ModelObjectComparator getModelObjectComparator() {

        if (modelObjectComparator == null) {
            modelObjectComparator = new ModelObjectComparator();
        }

        return modelObjectComparator;
    }

    public void activate() {

        super.activate();

        // Only POST_BUILD events reach this listener.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(getResourceChangeListener(), IResourceChangeEvent.POST_BUILD);
    }

    public void deactivate() {

        ResourcesPlugin.getWorkspace().removeResourceChangeListener(getResourceChangeListener());

        super.deactivate();
    }

    /**
     * This method is final - subclasses should override primGetModelChildren().
     */
    protected final List getModelChildren() {

        // The list is sorted in place, so a subclass must return a modifiable list whenever the
        // viewer is sorted; the cast below requires the root viewer to be an FCBTreeViewer.
        List tList = primGetModelChildren();

        if (((FCBTreeViewer) getRoot().getViewer()).isSorted()) {

            Collections.sort(tList, getModelObjectComparator());
        }

        return tList;
    }

    protected List primGetModelChildren() {
        return Collections.EMPTY_LIST;
    }

    public void deepRefreshChildren() {

        // This level is refreshed first so getChildren already holds any newly created parts
        // before the recursion; children of other edit part types are not descended into.
        refreshChildren();

        for (Object node : getChildren()) {

            if (node instanceof FCBVisibleTreeEditPart) {
                ((FCBVisibleTreeEditPart) node).deepRefreshChildren();
            }
        }

    }

    protected void addChild(EditPart child, int index) {

        if (((FCBTreeViewer) getRoot().getViewer()).isSorted() && child instanceof FCBVisibleTreeEditPart) {

            // n counts siblings up to the first one whose text sorts after the child's. Example:
            // siblings "a", "c", "e", new child "d", requested index 3: the loop stops at "e" with
            // n = 2, so the index becomes 2. The index is only ever lowered, never raised.
            int n = 0;

            // Find the first child whose text sorts after the new child's text
            for (Object node : getChildren()) {

                if (node instanceof FCBVisibleTreeEditPart && ((FCBVisibleTreeEditPart) node).getText().compareTo(((FCBVisibleTreeEditPart) child).getText()) > 0) {

                    break;
                }

                ++n;
            }

            index = (n < index) ? n : index;
        }

        super.addChild(child, index);
    }

}
