/*
 * Project model object that passes changes on its data sources up to its own listeners.
 * getDataSources lets the base getDataSources run, then adds the one shared DataSourceAdapter to
 * each data source that lacks it, so a source is only watched once this method has run after it
 * was added. The adapter resends every event, whatever its type, as a new notification from this
 * project that copies type, feature and both values with position -1.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.gen.impl.RADProjectGenImpl;

public class RADProjectImpl extends RADProjectGenImpl implements RADProject, RADProjectGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADProjectImpl() {
	super();
}

public EList getDataSources() {
	// The base's return value is dropped; the loop and the return read the dataSources field, so
	// this call has to come first.
	super.getDataSources();
	
	//++listen for property changes
	for (int i = 0; i < dataSources.size();i++){
		DataSource dataSource = (DataSource)dataSources.get(i);
		
		if(!dataSource.getAdapters().contains(_dataSourceAdapter)){
			dataSource.addAdapter(_dataSourceAdapter);
		}
	}
	//--listen for property changes
	
	return dataSources;
}


//++listen for property changes
/**
 * _dataSourceAdapter
 * 
 * 
 */
protected DataSourceAdapter _dataSourceAdapter = new DataSourceAdapter();
protected class DataSourceAdapter implements Adapter{

	public DataSourceAdapter(){
		super();
	}

	/* (non-Javadoc)
	 * @see Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		//propagate notification upwards
		Notification  tempNotification = new NotificationImpl
				(RADProjectImpl.this, notification.getEventType(), 
				notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1);

		RADProjectImpl.this.notify(tempNotification);
	}
	
		// Adapter interface
	    public boolean isAdapterForType(Object type) { return false; }
		public Notifier getTarget() { return null; }
	    public void setTarget(Notifier notifier) {};
		public void notifyChanged(Notifier notifier, int notificationType, RefObject feature, Object oldValue, Object newValue, int position) {}		
};
//--listen for property changes		
}
