/*
 * Enables or disables the WAS home text field and its browse button according to the "text_log"
 * button in a shared widget map. storeWidgets must supply the map before takeAction runs. The
 * check on each widget's class name and the setEnabled call both go through reflection.
 */
package com.ibm.etools.logging.parsers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.eclipse.hyades.logging.parsers.importer.IWidgetListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;

public class WASActivityWListener implements IWidgetListener {

    Map _widgets;
    boolean _enabled = true;
    private static String WAS_TEXT = "was_home";
    private static String WAS_BUTTON = "was_home_Browse_Button";

    /**
     * Returns without change if any of the three widgets is missing or the last two have another
     * class.
     */
    public void takeAction(Event event) {
        Object checktextLog =  (Object) _widgets.get("text_log");
        if (checktextLog == null)
            return;

        // A selected text_log button disables both widgets; an unselected one enables them.
        Button textLog = (Button)_widgets.get("text_log");
        if(textLog.getSelection() == true)
            _enabled = false;
        else
            _enabled = true;


        Object widgetInstance = (Object) _widgets.get(WAS_TEXT);
        if (widgetInstance == null)
            return;

        Class widgetClass = widgetInstance.getClass();
        Object widgetInstance1 = (Object) _widgets.get(WAS_BUTTON);
        if (widgetInstance1 == null)
            return;

        Class widgetClass1 = widgetInstance1.getClass();
        // Names are compared exactly, so subclasses of Text or Button are rejected.
        if (!widgetClass.getName().equals("org.eclipse.swt.widgets.Text"))
            return;

        if (!widgetClass1.getName().equals("org.eclipse.swt.widgets.Button"))
            return;

        Method method;

        try {
            // The same Boolean argument is passed to both widgets.
            Class[] parameter = {boolean.class};
            method = widgetClass.getMethod("setEnabled", parameter);
            Object[] parameters = {new Boolean(_enabled)};
            method.invoke(widgetInstance, parameters);
            method = widgetClass1.getMethod("setEnabled", parameter);
            method.invoke(widgetInstance1, parameters);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }catch(IllegalAccessException e){
            e.printStackTrace();
        }catch(InvocationTargetException e){
            e.printStackTrace();
        }catch(SecurityException e){
            e.printStackTrace();
        }catch(NoSuchMethodException e){
            e.printStackTrace();
        }

    }

    public void storeWidgets(Map widgets) {
        this._widgets = widgets;
    }

}
