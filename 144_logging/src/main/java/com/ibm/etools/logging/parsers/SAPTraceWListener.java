/*
 * Enables or disables the trace-pattern text field according to the entry picked in the version
 * combo, both looked up by key in a widget map. storeWidgets must run before takeAction, because
 * takeAction reads that map. The field is switched only when it is exactly an SWT Text.
 */
package com.ibm.etools.logging.parsers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.eclipse.hyades.logging.parsers.importer.IWidgetListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;

public class SAPTraceWListener implements IWidgetListener {
    
    Map _widgets;
    
    /**
     * Holds the last computed state and is recomputed on each takeAction call that finds a version
     * combo.
     */
    boolean _enabled = true;
    
    public SAPTraceWListener() {
    	super();
    }

    public void takeAction(Event e) {
        Object droptextLog = _widgets.get("version");
        
        if (droptextLog == null) {
            return;
        }
        
        _enabled = false;
        
        // Only selection indices 4 and 5 enable the field; index 3, for example, leaves _enabled
        // false.
        if(((Combo)droptextLog).getSelectionIndex() == 4 || ((Combo)droptextLog).getSelectionIndex() == 5) {
        	_enabled = true;
        }
        
        Object widgetInstance = _widgets.get("trace_pattern");    
        if (widgetInstance == null) {
            return;
        }
        //Get the class type of the widget object passed
        Class widgetClass = widgetInstance.getClass();
        // The exact class name must match, so a subclass of Text is left unchanged.
        if (!widgetClass.getName().equals("org.eclipse.swt.widgets.Text")) {
            return;
        }    
        
        
        try {
            //Invoke on the method for setting enabled/disabled
            Class[] parameter = {boolean.class};
            // Any reflection failure is only printed, and the field's state stays as it was.
            Method method = widgetClass.getMethod("setEnabled", parameter);
            Object[] parameters = {new Boolean(_enabled)};
            method.invoke(widgetInstance, parameters);
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        }        
    }

    public void storeWidgets(Map widgets) {
        this._widgets = widgets;
    }

}
