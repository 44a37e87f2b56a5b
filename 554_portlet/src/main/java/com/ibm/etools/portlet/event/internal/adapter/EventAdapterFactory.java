/*
 * Supplies a JSREventAdapter for an EMF notifier and adds or removes state change listeners on it.
 * The inherited adapt finds an adapter already attached to the target or creates and attaches one,
 * and the listener is then registered on that adapter.
 */
package com.ibm.etools.portlet.event.internal.adapter;

import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

/**
 * EventAdapter factory
 * 
 *
 */
public class EventAdapterFactory extends AdapterFactoryImpl {

	public EventAdapterFactory() {
		super();
	}

	/**
	 * Tests whether this adapter factory is factory for the specified type.
	 */
	public boolean isFactoryForType(Object type) {

		if (EventAdapterFactory.class == type) {
			return true;
		}
		return false;
	}

	/**
	 * @see AdapterFactoryImpl
	 */
	protected Adapter createAdapter(Notifier target) {
		// Every target gets a JSREventAdapter, whatever type was asked for.
		return new JSREventAdapter();
	}

	
	/**
	 * @see org.eclipse.emf.common.notify.AdapterFactory#adapt(Notifier,Object)
	 */
	public Object adapt(Object target, Object type) {
		if (target == null) {
			return null;
		}
		return super.adapt(target, type);
	}
	public Object adapt(Object target, Object type,PortletItemStateChangeListener obj){
		EventAdapter adapter=(EventAdapter)adapt(target,type);	
		adapter.addListener(obj);
		return adapter;
	}
	
	/**
	 * The lookup goes through adapt, so a target without an adapter gets one attached before the
	 * listener is removed.
	 */
	public void remove(Object target,Object type,PortletItemStateChangeListener obj){
		EventAdapter adapter=(EventAdapter)adapt(target,type);	
		adapter.removeListener(obj);
	}
}
