/*
 * Inspects Edge notation views near the end of a transaction, looking for edges that have lost an
 * end, left their resource, lost their semantic element, or had their source removed. When an edge
 * has no source or no target and its semantic element is an MEdge, it finds that MEdge's diagram
 * and searches the diagram's direct children for the Node view of the matching semantic end. Every
 * path through trigger returns null, so this listener never adds a command to the transaction.
 * When the node view is found, the only visible effect is a console message.
 */
package com.ibm.etools.model2.diagram.web.ui.resourcelisteners;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.TriggerListener;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class ViewEdgePreCommitListener extends TriggerListener
{

    /**
     * Constructor for ViewEdgePreCommitListener.
     */
    public ViewEdgePreCommitListener()
    {
        // Both conditions must hold: the notifier must be of the Edge type, and touch
        // notifications, which change no value, are dropped.
        super(NotificationFilter
                .createNotifierTypeFilter(NotationPackage.eINSTANCE.getEdge())
                .and(NotificationFilter.NOT_TOUCH));
    }

    /**
     * Returning true asks the editing domain to call this listener once, when the root transaction
     * commits, with the notifications of nested transactions gathered together, rather than at
     * each nested commit.
     */
    public boolean isAggregatePrecommitListener()
    {
        return true;
    }

    /*
     * @see org.eclipse.emf.transaction.TriggerListener#trigger(org.eclipse.emf.transaction.TransactionalEditingDomain, org.eclipse.emf.common.notify.Notification)
     */
    protected Command trigger(TransactionalEditingDomain domain,
            Notification notification)
    {
        // This is an identity check on the Edge EClass, so an instance of a subclass of Edge does
        // not enter this branch.
        if (((EObject) notification.getNotifier()).eClass() == NotationPackage.eINSTANCE.getEdge())
        {
            Debug.noop();
            Edge e = (Edge) notification.getNotifier();
            if (e.getSource() != null && e.getSource().eContainer() == null)
            {
                Debug.noop();
            }
            // Any one of these states sends the edge on to the end lookup; for example, a
            // notification of a removal from the Edge source feature qualifies even when both ends
            // are still set.
            if (e.getSource() == null
                    || e.getTarget() == null
                    || e.eResource() == null
                    || e.getElement() == null
                    || (NotationPackage.eINSTANCE.getEdge_Source()
                            .equals(notification.getFeature()) && Notification.REMOVE == notification
                            .getEventType()))
            {
                Debug.noop();

                // If both ends are null, only the source branch runs, because the target case is
                // an else-if.
                if (e.getSource() == null)
                {
                    View sourceNodeView = null;
                    // When the semantic element is not an MEdge, sourceNodeView stays null and
                    // nothing happens.
                    if (e.getElement() instanceof MEdge)
                    {
                        MEdge m = (MEdge) e.getElement();
                        // A semantic edge that has been detached ends the lookup at once.
                        if (m.eResource() == null)
                        {
                            return null;
                        }
                        Diagram diagram = null;
                        // weird but this is how we know the diagram for a View.
                        java.util.Iterator itr = m.eResource()
                                .getAllContents();

                        // getAllContents visits the resource's root objects first, so this takes
                        // the first root, and the cast requires it to be a Diagram.
                        if (itr.hasNext())
                            diagram = (Diagram) itr.next();

                        MNode sourceNode = m.getSource();
                        java.util.Iterator iter = diagram.getChildren()
                                .iterator();
                        // Only the diagram's direct children are scanned, and elements are
                        // compared by identity; the labelled break keeps the first match.
                        findSource: while (iter.hasNext())
                        {
                            View view;
                            view = (View) iter.next();
                            if (view instanceof Node)
                            {
                                if (view.getElement() == sourceNode)
                                {
                                    sourceNodeView = view; // found orphaned
                                    // View of node.
                                    break findSource;
                                }
                            }
                        }

                    }
                    // A found view is only reported, and no command is built from it.
                    if (sourceNodeView != null)
                    {
                        System.out.println("Doing TRIGGER COMMAND: SOURCe");
                        return null;
                    }
                }
                else if (e.getTarget() == null)
                {
                    View targetNodeView = null;
                    if (e.getElement() instanceof MEdge)
                    {
                        MEdge m = (MEdge) e.getElement();
                        if (m.eResource() == null)
                        {
                            return null;
                        }
                        Diagram diagram = null;
                        // weird but this is how we know the diagram for a View.
                        java.util.Iterator itr = m.eResource()
                                .getAllContents();

                        if (itr.hasNext())
                            diagram = (Diagram) itr.next();

                        // This holds the semantic target node, which the scan below matches views
                        // against.
                        MNode sourceNode = m.getTarget();
                        java.util.Iterator iter = diagram.getChildren()
                                .iterator();
                        findTarget: while (iter.hasNext())
                        {
                            View view;
                            view = (View) iter.next();
                            if (view instanceof Node)
                            {
                                if (view.getElement() == sourceNode)
                                {
                                    targetNodeView = view; // found orphaned
                                    // View of node.
                                    break findTarget;
                                }
                            }
                        }

                    }
                    if (targetNodeView != null)
                    {
                        System.out.println("Doing TRIGGER COMMAND: TARGET" );
                        return null;
                    }
                }

            }
        }
        // Edges that fail the checks above end here too, so the transaction commits unchanged.
        return null;
    }

}
