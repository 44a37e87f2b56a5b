/*
 * Feeds the rules tree from a collection of optimization artifacts, walking each artifact's
 * children and parent links. Top-level items are always shown, while children that report
 * themselves unavailable are left out unless the provider was built to show them.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.internal.IOptimizationArtifact;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the content for the rules tree
 *
 */
public class RuleTreeContentProvider implements ITreeContentProvider {

    /** Indicates whether or not unavailable rules should be shown in the tree */
    private final boolean showUnavailable;

    /**
     * Creates the content provider.
     * 
     * @param show
     *        a Boolean flag indicating whether of not unavailable rules should be
     *        shown
     */
    public RuleTreeContentProvider(boolean show) {
        // Fixed for the life of the provider; a viewer that must switch modes needs a new
        // provider.
        showUnavailable = show;
    }

    @Override
    public void dispose() {
        // do nothing

    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // do nothing

    }

    @Override
    public Object[] getElements(Object inputElement) {
        Object[] elements = null;

        // Only a collection input yields elements; any other input gives null. Every member must
        // be an IOptimizationArtifact, since they are stored into an array of that type.
        if (inputElement instanceof Collection<?>) {
            Collection<?> collectionElement = (Collection<?>) inputElement;
            elements =
                    collectionElement.toArray(new IOptimizationArtifact[collectionElement.size()]);
        }
        return elements;
    }

    @Override
    public Object[] getChildren(Object parentElement) {

        Object[] elements = null;
        if (parentElement instanceof IOptimizationArtifact) {
            IOptimizationArtifact parent = (IOptimizationArtifact) parentElement;

            Collection<IOptimizationArtifact> rulesList =
                    parent.getChildren();
            Collection<IOptimizationArtifact> rules = new LinkedList<IOptimizationArtifact>();

            for (Iterator<IOptimizationArtifact> rulesListIterator = rulesList.iterator();
                    rulesListIterator.hasNext();) {

                IOptimizationArtifact rule = rulesListIterator.next();
                // if the rule is available or we are showing unavailable items
                // add the rule
                if (showUnavailable || rule.isAvailable()) {
                    rules.add(rule);
                }
            }

            elements =
                    rules.toArray(new IOptimizationArtifact[rules.size()]);
        }

        return elements;
    }

    @Override
    public Object getParent(Object element) {

        Object parentElement = null;

        if (element instanceof IOptimizationArtifact) {
            IOptimizationArtifact child = (IOptimizationArtifact) element;

            // Returns the artifact's own parent link; non-artifacts have no parent.
            parentElement = child.getParent();
        }

        return parentElement;
    }

    @Override
    public boolean hasChildren(Object element) {
        boolean hasChildren = false;

        if (element instanceof IOptimizationArtifact) {
            IOptimizationArtifact olement = (IOptimizationArtifact) element;
            // A non-null child collection counts as having children even when it is empty or every
            // child is filtered out, so such nodes can still show an expand arrow.
            hasChildren = (olement.getChildren() != null);
        }
        return hasChildren;
    }

}
