/*
 * Watches the sourceEdges and targetEdges features of notation views, and acts only when the
 * notifier is exactly a Node. When such a notification carries as its new value an object that is
 * in no resource, trigger returns a RemoveCommand that takes that value back out of the same
 * feature of the node. The editing domain runs the returned command before the transaction
 * commits. Like the edge listener, it runs once per root transaction.
 */
package com.ibm.etools.model2.diagram.web.ui.resourcelisteners;

import com.ibm.etools.diagram.model.internal.Debug;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.TriggerListener;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class ViewNodePreCommitListener extends TriggerListener
{

    /**
     * Constructor for ViewNodePreCommitListener.
     */
    public ViewNodePreCommitListener()
    {
        // The filter accepts either edge feature on any view; trigger then narrows the work to
        // Node notifiers.
        super(NotificationFilter.createFeatureFilter(NotationPackage.eINSTANCE
                .getView_SourceEdges()).or(
                NotificationFilter.createFeatureFilter(NotationPackage.eINSTANCE
                        .getView_TargetEdges())));
    }

    public boolean isAggregatePrecommitListener()
    {
        return true;
    }

    /*
     * @see org.eclipse.emf.transaction.TriggerListener#trigger(org.eclipse.emf.transaction.TransactionalEditingDomain,
     *      org.eclipse.emf.common.notify.Notification)
     */
    protected Command trigger(TransactionalEditingDomain domain,
            Notification notification)
    {
        // This is an identity EClass check, so notifiers that are subclasses of Node are ignored.
        if (((EObject) notification.getNotifier()).eClass() == NotationPackage.eINSTANCE
                .getNode())
        {
            // This REMOVE block only inspects the node and has no effect on the result.
            if(notification.getEventType() == Notification.REMOVE){
                Node n = (Node) notification.getNotifier();
                if(n.eContainer() instanceof ChangeDescription){
                    Debug.noop();
                }
                List list= n.getTargetEdges();
                if(list.size() > 0){
                    Debug.noop();
                }
            }
            // For a plain EMF remove, getNewValue is null, so this branch handles the events that
            // add or set an edge that has no resource.
            if ((NotationPackage.eINSTANCE.getView_SourceEdges()
                    .equals(notification.getFeature()) || NotationPackage.eINSTANCE
                    .getView_TargetEdges().equals(notification.getFeature()))
                    && notification.getNewValue() instanceof EObject
                    && ((EObject) notification.getNewValue()).eResource() == null)
            {
                // remove edges that are not contained in a resource
                Debug.noop();
                // The owner, feature and value all come from the notification, so the edge is
                // removed from exactly the list it was added to.
                RemoveCommand cmd = new RemoveCommand(domain, (EObject)notification.getNotifier(),(EStructuralFeature)notification.getFeature(), notification.getNewValue());
                return cmd;
            }

        }
        return null;
    }

}
