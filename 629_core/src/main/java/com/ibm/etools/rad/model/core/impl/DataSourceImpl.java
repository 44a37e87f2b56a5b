/*
 * Makes a data source re-announce changes made to its fields. Each getFields call walks the list
 * from the generated base class and attaches this data source's single FieldAdapter to every
 * non-null field that lacks it. A field is therefore watched only once getFields has run after it
 * was added to the list. The adapter forwards event types 1 and 2 as new notifications whose
 * source is this data source, with position -1.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.impl.DataSourceGenImpl;

public class DataSourceImpl extends DataSourceGenImpl implements DataSource, DataSourceGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected DataSourceImpl() {
		super();
	}
		/**
		 * Add notification support to the fields
		 */
			public EList getFields() {
				// The list from the base class is returned as is, after the scan.
				EList result = super.getFields();
				// The scan runs on every call, so its cost grows with the field count; with three
				// fields already watched it performs three contains checks and no adds.
				for (int i = 0; i < result.size(); i++) {
					Field dataType = (Field) result.get(i);
					// Null entries are skipped, and the contains check keeps an already watched
					// field from getting the adapter twice.
					if (dataType != null && !dataType.getAdapters().contains(_fieldAdapter))
						dataType.addAdapter(_fieldAdapter);
				}
				return result;
			}

         
		
		/**
		 * One instance per data source, shared by all its fields, so contains can find it.
		 */
		protected FieldAdapter _fieldAdapter = new FieldAdapter();

	protected class FieldAdapter implements Adapter {
	public FieldAdapter() {
	}
	/**
	 * @see com.ibm.etools.emf.notify.Adapter#notifyChanged(com.ibm.etools.emf.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
	 // event types 1 and 2 of a field are forwarded to this data source
	 if (notification.getEventType() == 1 || notification.getEventType() == 2) 
	 ((Notifier) DataSourceImpl.this).notify(new NotificationImpl(DataSourceImpl.this, notification.getEventType(), notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1));
	}
	/**
	 * Unused
	 */
	public void notifyChanged(Notifier notifier, int type, RefObject feature, Object oldValue, Object newValue, int position){
	}
	/**
	 * Returns null because the adapter reaches its data source through the enclosing instance, not
	 * a stored target.
	 */
	public Notifier getTarget(){
	 return null;
	}
	public boolean isAdapterForType(Object type){
	 return false;
	}
	public void setTarget(Notifier newTarget){
	}
	}
	
		
}
