/*
 * Watches change notifications on a model tree and reacts to those sent by notation views. The
 * EContentAdapter base keeps this adapter attached to the objects a container gains and loses.
 * Most branches only call Debug.noop(). The last branch prints the semantic element and the
 * notification when an HREF edge view gets an ADD or REMOVE.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners;

import com.ibm.etools.diagram.model.internal.Debug;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

public class AdapterDumper extends EContentAdapter {

	public void notifyChanged(Notification notification) {
		// The base class runs first so that contents added or removed by this notification gain or
		// lose this adapter before the checks below.
		super.notifyChanged(notification);
		if (notification.getNotifier() instanceof View) {
			View theView = (View) notification.getNotifier();
			// This matches only the case where the view's semantic element reference is unset, not
			// when it is replaced.
			if (NotationPackage.eINSTANCE.getView_Element().equals(notification.getFeature())
					&& (notification.getEventType() == Notification.UNSET)) {
				Debug.noop();
			}
			if (notification.getEventType() == Notification.REMOVING_ADAPTER) {
				Debug.noop();
			}
			if (notification.getEventType() == Notification.REMOVE_MANY) {
				Debug.noop();
			}
			if (theView.getType().equals("com.ibm.etools.model2.diagram.web.WebPageNode")
					&&(notification.getEventType() == Notification.REMOVE)) {
				Debug.noop();
			}
			// && binds tighter than ||, so this reads as (HREF edge and REMOVE) or (HREF edge and
			// REMOVING_ADAPTER).
			if ((theView.getType().equals("com.ibm.etools.model2.diagram.web.HREFEdgeType"))
					&&(notification.getEventType() == Notification.REMOVE)
					|| (theView.getType().equals("com.ibm.etools.model2.diagram.web.HREFEdgeType"))
					&&(notification.getEventType() == Notification.REMOVING_ADAPTER)) {
				Debug.noop();
			}
			if ( (theView.getType().equals("com.ibm.etools.model2.diagram.web.HREFEdgeType"))
					&& (notification.getEventType() == Notification.REMOVE || notification.getEventType() == Notification.ADD)) {
				// The notifier is printed from its own cast rather than theView, but both refer to
				// the same object.
				Debug.println("Notifier Sem Element "+((View)notification.getNotifier()).getElement());
				Debug.println(notification.toString());
			}
		}
	}
}
