/*
 * Prints every notification to standard output at pre-commit time, as one aggregate trigger
 * listener, and calls Debug.noop() on two notification kinds. It always returns null, so it never
 * adds a command and never changes the model.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners;

import com.ibm.etools.diagram.model.internal.Debug;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.TriggerListener;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class PreCommitDumper extends TriggerListener {
	/**
	 * Returning true makes the transaction call trigger for the notifications in one aggregated
	 * pass before commit, not once per nested change.
	 */
	public boolean isAggregatePrecommitListener(){
		return true;
	}
	/**
	 * A null result means no trigger command is appended to the transaction.
	 */
	protected Command trigger(TransactionalEditingDomain domain,
			Notification notification) {		
		System.out.println(notification);
		if (NotationPackage.eINSTANCE.getView_TransientChildren().equals(notification.getFeature())
				&& Notification.REMOVE == notification.getEventType()) {
			Debug.noop();
		}
		if (Notification.SET == notification.getEventType() && NotationPackage.eINSTANCE.getEdge_Source().equals(notification.getFeature())) {
			Debug.noop();
		}		
		return null;
	}
}
