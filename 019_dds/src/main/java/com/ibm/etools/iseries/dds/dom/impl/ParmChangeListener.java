package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.visitor.AbstractVisitor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * This class is used to simply send an event to an {@link IParmChangeAction}
 * when any PARM within a {@link ParmContainer} has changed.
 */
public class ParmChangeListener extends AdapterImpl {

	IParmChangeAction _action;
	ParmContainer _parmContainer;
	boolean _deliverUpdates = true;
	
	/**
	 * @param newValue whether updates are delivered to the action
	 */
	public void setDeliverUpdates(boolean newValue) {
		// Re-enabling delivery always sends one event with a null notification, since events that
		// arrived while delivery was off are not replayed. The action must accept null.
		_deliverUpdates = newValue;
		if (newValue)
			// Tell the client something changed, whatever has changed
			// while not delivering updates.
			_action.parmChange(null);
	}


	/**
	 * This constructor will make this instance a notification adapter for all PARM changes within
	 * the passed parms container.
	 * @param action This is executed when any member of the parms parameter changes.
	 * @param parms These are the PARMs to listen to.
	 */
	public ParmChangeListener(IParmChangeAction action, ParmContainer parms) {
		this._action = action;
		this._parmContainer = parms;
		
		// Add this listener to the parms, and any children, that may
		// have their values change (leaf parms, parm expressions, keywords)
		parms.eAdapters().add(this);
		// Each visit method returns false; the visitor handles leaves, expressions and keywords in
		// the tree itself, not through the return value.
		parms.accept(new AbstractVisitor() {
			public boolean visitParmLeaf(ParmLeaf parm) {
				parm.eAdapters().add(ParmChangeListener.this);
				return false;
			}
			public boolean visitParmExpression(ParmExpression parm) {
				parm.eAdapters().add(ParmChangeListener.this);
				return false;
			}
			public boolean visitKeyword(Keyword kwd) {
				kwd.eAdapters().add(ParmChangeListener.this);
				return false;
			}
		});
	}

	/**
	 * This is the adapter callback.
	 * This is called when any change to the parms passed into the constructor has occurred.
	 * Action is invoked for value changes that do not come from the container itself,
	 * and for parms added to, removed from or moved within the container's parm list.
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getEventType()) {
			case Notification.ADD :
				// Feature 3 of ParmContainer is the parm list. Adapters are kept in step with that
				// list before the action is called, so the action already sees new parms being
				// listened to.
				switch (notification.getFeatureID(ParmContainer.class)) {
					case 3 :
						// Parm added, listen to its changes.
						((EObject)notification.getNewValue()).eAdapters().add(this);
						break;
				}
				break;
			case Notification.REMOVE :
				switch (notification.getFeatureID(ParmContainer.class)) {
					case 3 :
						// Stop listening to the removed parm.
						((EObject)notification.getOldValue()).eAdapters().remove(this);
						break;
				}
				break;
			case Notification.ADD_MANY :
				switch (notification.getFeatureID(ParmContainer.class)) {
					case 3 : // We have to start listening to these objects.
						Iterator newParms = ((Collection)notification.getNewValue()).iterator();
						while (newParms.hasNext()) {
							// Listen for changes to these values.
							((EObject)newParms.next()).eAdapters().add(this);
						}
						break;
				}
				break;
			case Notification.REMOVE_MANY :
				switch (notification.getFeatureID(ParmContainer.class)) {
					case 3 : // We have to stop listening to these objects.
						Iterator removedParms = ((Collection)notification.getOldValue()).iterator();
						while (removedParms.hasNext()) {
							// Don't listen for changes to these values. They are gone,
							// and will cause errors.
							((EObject)removedParms.next()).eAdapters().remove(this);
						}
						break;
				}
				break;
			default :
				break;
		}

		if (_deliverUpdates)
			switch (notification.getEventType()) {
				case Notification.SET :
				case Notification.UNSET :
					// Here is where we deliver the value update, if it is
					// not from the parms themselves, otherwise it would never stop.
					if (notification.getNotifier() != _parmContainer) {
						_action.parmChange(notification);
					}
					break;
				case Notification.ADD :
				case Notification.REMOVE :
				case Notification.ADD_MANY :
				case Notification.REMOVE_MANY :
				case Notification.MOVE :
					switch (notification.getFeatureID(ParmContainer.class)) {
						case 3 : // Tell the caller the parm list has changed.
							_action.parmChange(notification);
							break;
					}
					break;
				default :
					break;
			}

	}

	/**
	 * If this listener will no longer be needed, this must be invoked to clean up.
	 */
	public void stopListening() {
		// This must mirror the constructor's registrations; otherwise the children keep a
		// reference to this listener and keep calling the action.
		_parmContainer.eAdapters().remove(this);
		_parmContainer.accept(new AbstractVisitor() {
			public boolean visitParmLeaf(ParmLeaf parm) {
				parm.eAdapters().remove(ParmChangeListener.this);
				return false;
			}
			public boolean visitParmExpression(ParmExpression parm) {
				parm.eAdapters().remove(ParmChangeListener.this);
				return false;
			}
			public boolean visitKeyword(Keyword kwd) {
				kwd.eAdapters().remove(ParmChangeListener.this);
				return false;
			}
		});
	}
}
