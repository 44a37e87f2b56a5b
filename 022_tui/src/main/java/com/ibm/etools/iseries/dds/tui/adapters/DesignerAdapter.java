package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.models.events.ITuiChangeSupport;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.INotifyChangedListener;

public abstract class DesignerAdapter
	extends AbstractTuiAdapter
	implements ITuiChangeSupport, Adapter, INotifyChangedListener
{
	//////////////////////////////////////////////////////////// CONSTANTS

    public static final String copyright =
        "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
	
	//////////////////////////////////////////////////////////// DATA MEMBERS

	protected DesignerAdapter _adapterParent = null;

	protected boolean _bBlockEvents = false;
	protected boolean _bTargetIsSet = false;
	protected TuiModelEvent _eventQueued = null;
	protected EObject _model = null;

	///////////////////////////////////////////////////// INITIALIZATION

	/**
	 * @param model Model object adapted by this adapter; the adapter
	 *        registers itself on it.
	 */
	public DesignerAdapter(EObject model)
	{
		// the following two calls should be composed into a single 'direct/immediate' method
		setModel(model);
	   	setTarget(model);
	}

	/**
	 * Starts a compound change. Events dispatched until endCompoundChange()
	 * is called are held back; only the last one is kept and broadcast then.
	 */
	public void beginCompoundChange()
	{
		_bBlockEvents = true;
	}

	/**
	 * Makes a shallow copy of this adapter, clears its listeners, target flag
	 * and queued event, and gives it a copy of the model object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DesignerAdapter adapterClone = (DesignerAdapter) super.clone();
		
		// Wipe out members the clone should not have
		adapterClone.listeners = null;
		adapterClone._bTargetIsSet = false;
		adapterClone._eventQueued = null;
		
		// Copy model object.
		Object objModel = adapterClone.getModel();
		if (objModel instanceof EObject)
		{
		    EObject objModelClone = EcoreUtil.copy((EObject) objModel);
		    adapterClone.setModel(objModelClone);
		}
		return adapterClone;
	}

	/**
	 * @return Object which contains a shallow copy of this object, or null
	 * if cloning is not supported.
	 */
	protected Object createClone()
	{
		DesignerAdapter adapterClone = null;
		try
		{
			adapterClone = (DesignerAdapter) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
		
		return adapterClone;
	}

	/**
	 * Creates the TUI event corresponding to an EMF notification.
	 */
	protected TuiModelEvent createTuiEvent(Notification notification)
	{
		return new TuiModelEvent(0, notification);
	}

	/**
	 * Queues the event while a compound change is in progress; otherwise
	 * dispatches it.
	 */
	public void dispatchModelEvent(TuiModelEvent event)
	{
		if (_bBlockEvents)
		{
			_eventQueued = event;
			return;
		}
		super.dispatchModelEvent(event);
	}
		
	//////////////////////////////////////////////////////// INSTANCE METHODS

	/**
	 * Signal end of compound (multi-step) change event.  Call this method to trigger
	 * notification of the change event.
	 */
	public void endCompoundChange()
	{
		_bBlockEvents = false;
		
		// broadcast the last event
		if (_eventQueued != null)
		{
			dispatchModelEvent(_eventQueued);
			_eventQueued = null;
		}
	}

	/**
	 * Signal end of compound (multi-step) change event.  Call this method to trigger
	 * notification of the change event.
	 */
	public void endCompoundChange(boolean broadcast)
	{
		endCompoundChange();
	}
	
	/**
	 * @return Object modeled by this adapter
	 */
	public Object getModel()
	{
		return _model;
	}
	
	public Object getParent()
	{
		return getParentAdapter();
	}


	/**
	 * @return DesignerAdapter current parent adapter.
	 */
	public DesignerAdapter getParentAdapter()
	{
		return _adapterParent;
	}

	/**
	 * @return Notifier current target
	 */
	public Notifier getTarget()
	{
		return _model;
	}

	/**
	 * @param type Target type being adapted.
	 * @return boolean true (adaptable) , false (not adaptable)
	 */
    abstract public boolean isAdapterForType(Object type);

	public boolean isChanging()
	{
		return _bBlockEvents;
	}
	
    /**
     * This method is called after a model attribute has changed.  The notification
     * parameter describes the model object source and all affected attributes.
     * Use these cues to broadcast the appropriate adaptable change events.
     */
	public void notifyChanged(Notification notification)
	{
		 
		// Filter touch and adapter-removal events.
		if (notification.isTouch() || notification.getEventType() == Notification.REMOVING_ADAPTER)
			return;

		// Create corresponding TUI notification event
		TuiModelEvent event = createTuiEvent(notification);            

		// Dispatch notification event to listening model adapters.
		try
		{
			dispatchModelEvent(event);
		}
		catch (Exception e)
		{
			// Ignore
		}
	}

	public void setModel(EObject model)
	{
		_model = model;
		dispatchModelEvent(new TuiModelEvent(0, this));
	}

	/**
	 * @param adapter DesignerAdapter parent 
	 */
	public void setParent(DesignerAdapter adapter)
	{
		_adapterParent = adapter;
	}

	/**
	 * Registers this adapter on the model once, if the target is the model.
	 * @param newTarget Notifier to be targeted
	 */
	public void setTarget(Notifier newTarget)
	{
		if (_model != null && !_bTargetIsSet && newTarget == _model)
		{
		    _bTargetIsSet = true;
		    _model.eAdapters().add(this); // register as adapter on the model
		}
	}
}
