/*
 * Base widget listener that keeps the map of named widgets passed to storeWidgets and lets
 * subclasses switch text fields on or off. storeWidgets must run before takeAction or
 * updateEnablement, which read the map.
 */
package com.ibm.etools.iseries.logging.adapter;

import java.lang.reflect.Method;
import java.util.Map;

import org.eclipse.hyades.logging.parsers.importer.IWidgetListener;
import org.eclipse.swt.widgets.Event;

public class LogFileModeListener implements IWidgetListener, IISeriesLogAdapterConstant{

    public static final String copyright = "(c) Copyright Example Corporation 2005.";
	
    protected Map widgets;
	protected boolean enabled = true;
	
	public LogFileModeListener() {
		super();
	}
    
    public void takeAction(Event event){
        //To be overridden.
    }
    

	protected void updateEnablement(String widgetName, boolean enable) {
		// Missing widgets, and any widget whose class is not exactly SWT Text, are left alone;
		// setEnabled is called through reflection, and any failure of that call is ignored.
		Object widget = widgets.get(widgetName);
		if (widget == null) {
			return;
		}
		Class widgetClass = widget.getClass();
		if (!widgetClass.getName().equals("org.eclipse.swt.widgets.Text")) {
			return;
		}
		
		try {
			Class[] parameter = new Class[]{boolean.class};
			Method method = widgetClass.getMethod("setEnabled",parameter);
			Object[] parameters = new Object[]{new Boolean(enable)};
			method.invoke(widget,parameters);
		} catch (Exception e) {
			return;
		}
	}

    public void storeWidgets(Map widgets){
        this.widgets = widgets; 
    }
}
